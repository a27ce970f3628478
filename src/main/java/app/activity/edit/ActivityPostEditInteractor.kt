/*
 * Wraps repository calls for tagging a place on an activity post, saving an edit, deleting a post
 * and searching members. Each call runs on the IO scheduler and delivers its result on the Android
 * main thread. Every method registers the caller's observer with disposables() before subscribing
 * it, so the observer is tracked before any result can arrive. The presenter supplies the
 * observers and reacts to their callbacks; no state is kept between calls.
 */
package app.activity.edit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.model.request.GooglePlaceId
import com.lorvitia.formandroid.model.request.UserActivityEdit
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.model.user.User

/*
* Runs the repository calls for editing and deleting activity posts and for searching members.
* Work is subscribed on a background scheduler and observed on the main thread.
* */
class ActivityPostEditInteractor : BaseRefreshActivity(), Interactor {

    /**
     * Only tags the place; the post's text and privacy are left untouched.
     */
    fun updateActivityPost(googlePlaceId: GooglePlaceId, userActivityPostId: String, activityEditObserver: DisposableCompletableObserver) {
        disposables().add(activityEditObserver)
        UserActivityRepository
                .tagGooglePlace(googlePlaceId, userActivityPostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityEditObserver)
    }

    /**
     * The query is passed on as given; the presenter strips "@" and skips empty queries before
     * calling.
     */
    fun searchMembers(query: String, memberSearchObserver: DisposableSingleObserver<List<User>>) {
        disposables().add(memberSearchObserver)
        UserRepository
                .searchMembers(query, "10", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberSearchObserver)
    }

    fun deleteActivityPost(userActivityId: String, deleteObserver: DisposableCompletableObserver) {
        disposables().add(deleteObserver)
        UserActivityRepository
                .deleteUserActivity(userActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteObserver)
    }

    /**
     * When the place changed, andThen starts tagging only after the edit completes. A failed edit
     * therefore skips tagging, and the observer sees a single error; otherwise only the edit runs.
     */
    fun saveActivityPostEdit(userActivityEdit: UserActivityEdit, googlePlaceId: GooglePlaceId, userActivityPostId: String, activityEditObserver: DisposableCompletableObserver) {
        disposables().add(activityEditObserver)
        val completableObservable = UserActivityRepository
                .editUserActivity(userActivityEdit, userActivityPostId)

        if (googlePlaceId.isEdited) {
            completableObservable
                    .andThen(UserActivityRepository.tagGooglePlace(googlePlaceId, userActivityPostId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activityEditObserver)

        } else {
            completableObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activityEditObserver)
        }
    }

    companion object
}
