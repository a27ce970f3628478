/*
 * Presents a user's friends in two separately paged lists, chosen by isFirstPage, and also handles
 * opening profiles, removing followers and following. Each list keeps its own PagingInfo.
 * loadFriendsPage reads that list's cursor and FriendsInteractor fetches the page.
 * FriendsPageObserver then stores the returned paging back into the same slot and hands the users
 * to the view. A single isLoading flag blocks loadNextPage while any page is in flight; it is set
 * when a request starts and cleared in either observer callback. Errors are logged and shown, and
 * an AuthErrorException is also reported as an auth error.
 */
package app.friends

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.paging.PagingInfo
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import friendsearch.BaseFriendsSearchPresenter

class ViewFriendsSearchPresenter(viewFriendsViewSearch: FriendsView) :
  BaseFriendsSearchPresenter(
    viewFriendsViewSearch,
    FriendsInteractor()
  ),
  FriendsPagingPresenter {
  private val view: FriendsView = viewFriendsViewSearch
  private val friendsInteractor: FriendsInteractor = getInteractor() as FriendsInteractor
  /**
   * Shared by both lists, so a pending request for one list also holds back loadNextPage for the
   * other.
   */
  private var isLoading = false
  private var firstPagingInfo = PagingInfo()
  private var secondPagingInfo = PagingInfo()
  fun loadUser(userId: String) {
    // Passes the NetworkElseCache policy with the INVALID expiry period; on success the view opens
    // the returned user's profile.
    friendsInteractor.loadUser(userId, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.INVALID,
      object : DisposableSingleObserver<User>() {
        override fun onSuccess(user: User) {
          view.onUserProfileClick(user)
        }

        override fun onError(throwable: Throwable) {
          AppLogger.logWtf(
            TAG,
            "onError in getUser(): ",
            throwable
          )
          view.showError(throwable)
          if (throwable is AuthErrorException) {
            view.showAuthError(throwable.message)
          }
        }
      })
  }

  fun removeFollower(userId: String, position: Int) {
    friendsInteractor.removeFollower(
      userId,
      object : DisposableCompletableObserver() {
        override fun onError(t: Throwable) {
          AppLogger.logWtf(TAG, "onError in removeFollower($userId): ", t)
          view.showError(t)
          if (t is AuthErrorException) {
            view.showAuthError(t.message)
          }
        }

        override fun onComplete() {
          // The row is removed only after the server confirms; position is the index the caller
          // passed when it started the request.
          view.removeItem(position)
        }
      })
  }

  /**
   * Replaces both paging states with new default PagingInfo objects, so later loads take their
   * cursors from these instead of from the last pages received.
   */
  fun resetPaging() {
    firstPagingInfo = PagingInfo()
    secondPagingInfo = PagingInfo()
  }

  override fun loadFriendsPage(userId: String, isFirstPage: Boolean, isRefresh: Boolean) {
    if (isRefresh) {
      // For a refresh the view is told to insert an item before the request starts; the observer
      // calls onItemRemoved once the page arrives.
      view.onItemInserted()
    }
    isLoading = true
    // Example: with isFirstPage false, the cursor comes from secondPagingInfo, which holds the
    // paging of the last second-list page received.
    val nextCursor =
      if (isFirstPage) firstPagingInfo.nextCursor else secondPagingInfo.nextCursor
    friendsInteractor.loadFriends(
      userId,
      nextCursor,
      isFirstPage,
      FriendsPageObserver(isRefresh, this, isFirstPage)
    )
  }

  fun updateFollowersCount(userId: String, count: Int) {
    val userManager = UserManager.getInstance()
    val currentUser = userManager.currentUser
    // Only the signed-in user's counts change; for any other userId nothing happens. The edited
    // user is written back through the currentUser setter.
    if (currentUser.isCurrentUserId(userId)) {
      currentUser.followersCount = count
      userManager.currentUser = currentUser
    }
  }

  fun updateFollowingCount(userId: String, count: Int) {
    val userManager = UserManager.getInstance()
    val currentUser = userManager.currentUser
    if (currentUser.isCurrentUserId(userId)) {
      currentUser.followingCount = count
      userManager.currentUser = currentUser
    }
  }

  override fun followUser(user: User) {
    super.followUser(user, object : DisposableCompletableObserver() {
      override fun onError(t: Throwable) {
        AppLogger.logWtf(TAG, "onError in followUser(): ", t)
        view.refreshUserPosition(user)
        view.showError(t)
        if (t is AuthErrorException) {
          view.showAuthError(t.message)
        }
      }

      override fun onComplete() {
      }
    })
    // This runs right after the follow request starts, without waiting for its result, so the view
    // changes at once. If the request fails, onError asks the view to refresh that user's row.
    if (view.isSelectionEnabled()) {
      if (user.isAlreadyFollowed) {
        view.onUserAdded(user)
      } else {
        view.onUserChanged(user)
      }
    } else {
      view.updateFollowerUser(user)
    }
  }

  fun loadNextPage(userId: String, isFirstPage: Boolean) {
    // A page request is still running
    if (isLoading) return
    val pagingInfo = if (isFirstPage) firstPagingInfo else secondPagingInfo
    // A list whose paging reports its last page is not requested again until resetPaging replaces
    // its PagingInfo.
    if (!pagingInfo.isLastPage()) {
      loadFriendsPage(userId, isFirstPage)
    }
  }

  private class FriendsPageObserver(
    private val isRefresh: Boolean,
    private val presenter: ViewFriendsSearchPresenter,
    private val isFirstPage: Boolean
  ) :
    DisposableSingleObserver<Page<User>>() {
    override fun onSuccess(friendsPage: Page<User>) {
      if (isRefresh) {
        presenter.view.onItemRemoved()
      }
      presenter.isLoading = false
      val totalCount: Int = friendsPage.paging.total
      if (isFirstPage) {
        // The stored paging supplies this list's next cursor and the state that isLastPage checks.
        presenter.firstPagingInfo = friendsPage.paging
      } else {
        presenter.secondPagingInfo = friendsPage.paging
      }
      presenter.view.onFriendsLoaded(
        friendsPage.data,
        isFirstPage,
        totalCount
      )
    }

    override fun onError(throwable: Throwable) {
      AppLogger.logWtf(
        TAG,
        "onError in getFriendsList(): ",
        throwable
      )
      presenter.view.onItemRemoved()
      // Clearing the flag lets loadNextPage start a new request after a failure.
      presenter.isLoading = false
      if (throwable is AuthErrorException) {
        presenter.view.showAuthError(throwable.message)
      }
    }
  }

  companion object {
    private val TAG = ViewFriendsSearchPresenter::class.java.simpleName

    private const val PAGE_SIZE = 30

    fun getPageSize(): Int = PAGE_SIZE
  }
}
