/*
 * Fetches one page of follower requests after nextCursor. The observer is first added to the
 * inherited subscriptions, then the request subscribes on the io scheduler and delivers its result
 * on the Android main thread.
 */
package app.feed

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import com.lorvitia.formandroid.util.repository.FriendRepository
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.user.User

class FriendRequestsPresenter : BaseRefreshActivity(), Interactor {
    fun loadFriendRequests(nextCursor: String, requestsObserver: DisposableSingleObserver<Page<User>>) {
        subscriptions.add(requestsObserver)
        FriendRepository.getFollowerRequests("1", nextCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(requestsObserver)
    }
}
