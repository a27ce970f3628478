/*
 * Fetches one page of follower requests from FriendRepository on the IO scheduler and delivers it
 * on the Android main thread to the observer the presenter supplies. The observer is added to this
 * interactor's disposables before the subscription starts.
 */
package app.followrequests

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.repository.FriendRepository
import friendsearch.FriendActionInteractor
import app.base.Interactor

class FollowRequestsInteractor : FriendActionInteractor(), Interactor {

    /**
     * The page size comes from FollowRequestsPresenter.pageSize, 30, sent as a string. The cursor
     * is passed through unchanged.
     */
    fun loadRequests(nextCursor: String, requestsObserver: DisposableSingleObserver<Page<User>>) {
        disposables().add(requestsObserver)
        FriendRepository
                .getFollowerRequests(Integer.toString(FollowRequestsPresenter.pageSize), nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestsObserver)
    }

    companion object {
        private val TAG = FollowRequestsInteractor::class.java.simpleName
    }
}
