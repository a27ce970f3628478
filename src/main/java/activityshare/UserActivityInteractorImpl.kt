/*
 * Carries out the activity requests for the presenter on top of BaseRefreshActivity's disposables
 * container. Each method adds its observer to disposables, then subscribes it to one
 * UserActivityRepository or UserRepository call. The work runs on the IO scheduler, and results
 * are delivered on the Android main thread, so callbacks can update views directly. The mapping is
 * not by name: loadActivityComments deletes an activity, loadActivityLikes likes one,
 * loadUserActivities deletes a like, and loadActivityFeed fetches one post.
 */
package activityshare

import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

open class UserActivityInteractorImpl : BaseRefreshActivity(), ActivityLoader {

    /**
     * Adding the observer to disposables before subscribing ties it to that container for the
     * whole request; every method below repeats this two-step pattern.
     */
    override fun loadActivityDetail(userActivityPostId: String, sharePreviewObserver: DisposableSingleObserver<String>) {
        disposables.add(sharePreviewObserver)
        UserActivityRepository.getActivityUrl(userActivityPostId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(sharePreviewObserver)
    }

    override fun loadActivityComments(userActivityId: String, deleteObserver: DisposableCompletableObserver) {
        disposables.add(deleteObserver)
        UserActivityRepository.deleteUserActivity(userActivityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(deleteObserver)
    }

    override fun loadActivityLikes(userActivityId: String, likesObserver: DisposableSingleObserver<UserActivityLike>) {
        disposables.add(likesObserver)
        UserActivityRepository.likeUserActivity(userActivityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(likesObserver)
    }

    override fun loadUserActivities(userActivityId: String, likeId: String, likesObserver: DisposableCompletableObserver) {
        disposables.add(likesObserver)
        UserActivityRepository.deleteLike(userActivityId, likeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(likesObserver)
    }

    override fun saveActivityEdit(userActivityEdit: UserActivityEdit, googlePlaceId: GooglePlaceId, userActivityPostId: String, activityEditObserver: DisposableCompletableObserver) {
        disposables.add(activityEditObserver)
        UserActivityRepository.editUserActivity(userActivityEdit, userActivityPostId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(activityEditObserver)
    }

    /**
     * withComments and withLikes pass unchanged to getUserActivityPost.
     */
    override fun loadActivityFeed(activityId: String, withComments: Boolean, withLikes: Boolean, detailedActivityObserver: DisposableSingleObserver<UserActivityPost>) {
        disposables.add(detailedActivityObserver)
        UserActivityRepository.getUserActivityPost(activityId, withComments, withLikes).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(detailedActivityObserver)
    }

    /**
     * The cache policy and expiry period pass straight to getUserProfileById; this is the only
     * request here that goes to UserRepository.
     */
    override fun searchActivities(userId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod, userObserver: DisposableSingleObserver<User>) {
        disposables.add(userObserver)
        UserRepository.getUserProfileById(userId, cachePolicy, expiryPeriod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(userObserver)
    }
}
