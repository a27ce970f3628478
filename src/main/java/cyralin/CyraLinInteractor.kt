/*
 * Runs the network calls behind the likes page: fetching one page of a post's likes from a cursor,
 * and following or unfollowing a user. Each call first adds the caller's observer to
 * compositeDisposable, so disposing that container cancels it along with the interactor's other
 * subscriptions. The work is then subscribed on the io scheduler, and results are delivered on the
 * Android main thread, where the observer may touch views.
 */
package cyralin

import activityshare.ActivityLoader
import activityshare.UserActivityInteractorImpl
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CyraLinInteractor: UserActivityInteractorImpl(), ActivityLoader {
    companion object

    /**
     * The cursor comes from the presenter's PagingInfo and picks which page the repository returns
     * for this activity.
     */
    fun fetchActivityLikes(cursor: String?, activityId: String, activityLikeObserver: DisposableSingleObserver<Page<UserActivityLike>>) {
        compositeDisposable.add(activityLikeObserver)
        UserActivityRepository.getUserActivityLikes(cursor, activityId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(activityLikeObserver)
    }

    fun followUser(userId: String, unfollow: Boolean, followUserObserver: DisposableCompletableObserver) {
        compositeDisposable.add(followUserObserver)
        // When unfollow is true the user is unfollowed; otherwise the user is followed with "feed"
        // as the source argument.
        if (unfollow) {
            FriendRepository
                .unfollowUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followUserObserver)
        } else {
            FriendRepository
                .followUser(userId, "feed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(followUserObserver)
        }
    }
}
