package friendsearch

import com.lorvitia.formandroid.model.user.User

/**
 * View contract of the typed member search, as FriendSearchPresenter drives it.
 */
interface FriendSearchView : BaseSearchView {
    fun showMembers(members: List<User>)
}
