package friendsearch

import android.content.Context
import app.base.BaseFragment
import app.profile.stats.UserListAdapter
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * Base of the member lists (suggested, contacts, Facebook, followers, requests, blocked, profile).
 * A tap on a row's follow button goes to the screen's presenter through followUser; a tap on the
 * row opens the user's profile.
 */
abstract class BaseSearchMemberFragment : BaseFragment(), BaseSearchView, UserListAdapter.UserListListener {

    interface BaseSearchMemberInteractorListener : DashboardNavigator

    lateinit var userListAdapter: UserListAdapter

    private var searchMemberHost: DashboardNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        searchMemberHost = context as? DashboardNavigator
    }

    override fun logDebug(debugLogMessage: String?) {
        searchMemberHost?.logDebugMessage(debugLogMessage)
    }

    /**
     * Toggles the user's follow state, redraws its row and returns the current user's following
     * count.
     */
    override fun refreshUserPosition(user: User): Int {
        val followingCount = UserManager.getInstance().updateFollowingState(user)
        userListAdapter.notifyUserChanged(user)
        return followingCount
    }

    /**
     * Redraws the user's row after the user changed elsewhere.
     */
    open fun notifyUserChanged(user: User) {
        if (::userListAdapter.isInitialized) {
            userListAdapter.notifyUserChanged(user)
        }
    }

    fun followUser(user: User, presenter: BaseFriendsSearchPresenter) {
        presenter.followUser(user)
    }

    fun selectUser(user: User, presenter: BaseFriendsSearchPresenter) = followUser(user, presenter)

    fun onFollowUser(user: User, presenter: BaseFriendsSearchPresenter) = followUser(user, presenter)

    fun handleUserSelected(user: User, presenter: BaseFriendsSearchPresenter) = followUser(user, presenter)

    override fun onUserClicked(user: User) {
        searchMemberHost?.showUserProfile(user, getScreenName())
    }

    override fun isSelectionEnabled(): Boolean = true

    override fun canShowMoreOptions(): Boolean = false

    override fun onUserOptionsClicked(user: User, position: Int) {}
}
