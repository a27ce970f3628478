package app.facebook

import com.lorvitia.formandroid.model.user.User
import friendsearch.BaseSearchView

/**
 * The Facebook friends list as [FacebookMembersPresenter] drives it.
 */
interface FacebookMembersView : BaseSearchView {
    fun hidePermissionGroup()

    fun showConnectError()

    fun showFacebookUsers(userList: List<User>)
}
