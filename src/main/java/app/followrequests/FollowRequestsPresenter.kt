/*
 * Pages follower requests for a ListingView. fetchRequests asks the interactor for the page after
 * the stored cursor. On success it keeps the returned paging info, takes its total as pendingCount
 * and hands the users to the view. isLoading makes loadMore return early while a fetch is in
 * flight, and answering a request lowers pendingCount before the base presenter sends the answer.
 */
package app.followrequests

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import friendsearch.BaseFriendsSearchPresenter
import app.base.Presenter

class FollowRequestsPresenter(followRequestsView: ListingView) : BaseFriendsSearchPresenter(followRequestsView, FollowRequestsInteractor()), Presenter {

    private val view: ListingView = followRequestsView
    private val interactor: FollowRequestsInteractor = this.friendInteractor as FollowRequestsInteractor

    /**
     * Replaced by each page's paging info. While it is null, fetchRequests sets isLoading and then
     * issues no request.
     */
    private var pagingInfo: PagingInfo? = PagingInfo()
    private var isLoading: Boolean = false
    /**
     * Holds the total from the last page, lowered by one for each answer sent; the fragment shows
     * it and tests whether it is above zero.
     */
    var pendingCount: Int = 0

    fun resetPendingCount() {
        pendingCount = 0
    }

    fun loadMore() {
        if (isLoading) {
            return
        }
        // Stops once the paging info reports the last page.
        if (pagingInfo != null && !pagingInfo!!.isLastPage()) {
            fetchRequests()
        }
    }

    override fun followUser(user: User) {
        super.updateFollowState(user, object : DisposableCompletableObserver() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in followUser(): ", e)
                view.refreshUserPosition(user)
                if (e is AuthErrorException) {
                    view.logDebug(e.message)
                }
            }
        })
    }

    override fun respondToFollowerRequest(user: User, allowFollowing: Boolean) {
        // Lowered before the base call, so a count the fragment reads right afterwards already
        // reflects this answer.
        pendingCount--
        super.respondToFollowerRequest(user, allowFollowing)
    }

    fun resetPaging() {
        if (pagingInfo != null) {
            pagingInfo!!.resetNextCursor()
        }
    }

    fun fetchRequests() {
        isLoading = true

        val currentPagingInfo = pagingInfo
        if (currentPagingInfo != null) {
            val nextCursor = currentPagingInfo.nextCursor
            interactor.loadRequests(nextCursor, object : DisposableSingleObserver<Page<User>>() {
                override fun onSuccess(requestsPage: Page<User>) {
                    isLoading = false
                    this@FollowRequestsPresenter.pagingInfo = requestsPage.paging
                    // Each page replaces the count with the server's total, which drops any local
                    // decrements made since the previous page.
                    pendingCount = requestsPage.paging.total
                    view.showItems(requestsPage.data)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(TAG, "onError in getFollowRequests(): ", e)
                    isLoading = false
                    view.showEmptyState()
                    if (e is AuthErrorException) {
                        view.logDebug(e.message)
                    }
                }
            })
        }
    }

    companion object {
        private val TAG = FollowRequestsPresenter::class.java.simpleName

        val pageSize = 30
    }
}
