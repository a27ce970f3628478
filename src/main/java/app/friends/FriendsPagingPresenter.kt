package app.friends

/**
 * Paged loading of the following and followers lists; a first load shows the loading row.
 */
interface FriendsPagingPresenter {
    fun loadFriendsPage(userId: String, isFirstPage: Boolean, isRefresh: Boolean = false)

    fun loadFriends(userId: String, isFirstPage: Boolean) = loadFriendsPage(userId, isFirstPage, true)
}
