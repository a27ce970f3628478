/*
 * Receives pages of users together with their list kind and total, changes to single rows, profile
 * taps and load errors.
 */
package app.friends

import authbase.ProfileView
import com.lorvitia.formandroid.model.user.User
import friendsearch.BaseSearchView

/**
 * The following and followers lists as [ViewFriendsSearchPresenter] drives them.
 */
interface FriendsView : BaseSearchView, ProfileView {
    fun onFriendsLoaded(friendsList: List<User>, isFollowers: Boolean, totalFriends: Int)

    fun onItemInserted()

    fun onItemRemoved()

    fun removeItem(position: Int)

    fun onUserAdded(user: User)

    fun onUserChanged(user: User)

    fun updateFollowerUser(user: User)

    fun onUserProfileClick(user: User)

    fun showError(error: Throwable)

    /**
     * Tells whether rows can currently be selected.
     */
    fun isSelectionEnabled(): Boolean
}
