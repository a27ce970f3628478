package cyralin

import activityshare.ActivityListView
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike

/**
 * Presenter contract of a swim's likes list, with the shared activity list actions.
 */
interface CyraLinPresenterContract : ActivityListView {
    fun loadFirstPage(activityId: String)

    fun loadNextPage()

    fun toggleFollow(user: User)

    fun updatePostLikes(count: Int, userLikes: List<UserActivityLike>)
}
