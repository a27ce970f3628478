package blockedusers

import authbase.ProfileView
import com.lorvitia.formandroid.model.user.User

/**
 * View contract of the blocked-users list, as BlockedUsersPresenter drives it.
 */
interface BlockedUsersView : ProfileView {
    fun showUsers(userList: List<User>)

    fun addUser(user: User)

    fun addLoadingItem()

    fun removeLoadingItem()

    fun onLoadError()

    fun logDebug(debugLogMessage: String?)
}
