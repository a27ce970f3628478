/*
 * Drives the blocked users screen. It keeps the paging cursor and an isLoading flag, requests
 * pages through BlockedUsersInteractor and pushes the results into BlockedUsersView. loadMore adds
 * a loading row and fetches the next page, unless a request is already running or the last page
 * has been reached. refresh resets the cursor and fetches from the start. Each successful page
 * replaces pagingInfo, so the next request continues after it. An unblock reports success through
 * addUser, which removes the user's row, and failure through onLoadError.
 */
package blockedusers

import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class BlockedUsersPresenter(private val blockedUsersView: BlockedUsersView)
    : BasePresenter(BlockedUsersInteractor()), Presenter {

    private val blockedUsersInteractor: BlockedUsersInteractor
            = getInteractor() as BlockedUsersInteractor

    var pagingInfo = PagingInfo()
    var isLoading = false

    fun loadMore() {
        // Drops the call while a page is being fetched, since repeated scrolls to the bottom would
        // otherwise start duplicate requests.
        if (isLoading) return
        if (!pagingInfo.isLastPage()) {
            blockedUsersView.addLoadingItem()
            loadBlockedUsers()
        }
    }

    fun loadBlockedUsers() {
        // Set before the request starts and cleared in both callbacks, so loadMore stays blocked
        // until this page finishes.
        isLoading = true
        val cursor = pagingInfo.nextCursor
        blockedUsersInteractor.loadBlockedUsers(cursor, object : DisposableSingleObserver<Page<User>>() {
            override fun onSuccess(usersPage: Page<User>) {
                isLoading = false
                // The server's paging replaces the old state, so isLastPage and the next cursor
                // now describe the page after this one.
                pagingInfo = usersPage.paging

                blockedUsersView.clearInteractorState()
                // The loading row is removed before showUsers runs, so the view's empty check
                // counts user rows only.
                blockedUsersView.removeLoadingItem()
                blockedUsersView.showUsers(usersPage.data)
            }

            override fun onError(error: Throwable) {
                AppLogger.logWtf(TAG, "onError in getBlockedUsers(): ", error)
                isLoading = false
                blockedUsersView.clearInteractorState()
                blockedUsersView.removeLoadingItem()
                blockedUsersView.onLoadError()
                // Only auth errors are also sent to the view's debug log; all errors are logged
                // and reported through onLoadError.
                when (error) {
                    is AuthErrorException -> {
                        blockedUsersView.logDebug(error.message)
                    }
                }
            }
        })
    }

    fun refresh() {
        pagingInfo.resetNextCursor()
        loadBlockedUsers()
    }

    fun unblockUser(user: User) {
        blockedUsersInteractor.unblockUser(user.id, object : DisposableCompletableObserver() {
            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "onError in unblockUser(): ", error)
                blockedUsersView.onLoadError()
            }

            override fun onComplete() {
                blockedUsersView.addUser(user)
            }
        })
    }

    companion object {
        private val TAG = BlockedUsersPresenter::class.java.simpleName
    }
}
