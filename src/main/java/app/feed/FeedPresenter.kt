/*
 * Asks the interactor for pending follow requests and shows or hides a view element depending on
 * whether the returned page has entries. The interactor is the FriendRequestsPresenter handed to
 * BasePresenter's constructor. Failures are logged, and only authentication errors reach the view,
 * as a logout.
 */
package app.feed

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import app.base.BasePresenter
import com.lorvitia.formandroid.model.user.User

class FeedPresenter(private val feedView: FeedView) : BasePresenter(FriendRequestsPresenter()),
    FeedContract {

    /**
     * The cast throws ClassCastException if getInteractor() returns anything other than a
     * FriendRequestsPresenter.
     */
    private val interactor = getInteractor() as FriendRequestsPresenter

    override fun loadFollowRequests() {
        interactor.loadFriendRequests("", object : DisposableSingleObserver<Page<User>>() {
            override fun onSuccess(response: Page<User>) {
                response as Page
                // An empty data list hides the element; one or more requests show it.
                val displayFollowerIndicator = response.data.isNotEmpty()
                feedView.setSearchVisible(displayFollowerIndicator)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logWtf(TAG, "onError in getFollowRequests(): ", throwable)
                // Any other throwable is only logged and leaves the view unchanged.
                when (throwable) {
                    is AuthErrorException -> {
                        feedView.onUnauthorizedLogout(throwable.message)
                    }
                }
            }
        })
    }

    companion object {

        private val TAG = FeedPresenter::class.java.simpleName
    }
}
