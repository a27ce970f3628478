package cyralin

import activityshare.ActivityDetailView
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.useractivitypost.UserActivityLike

/**
 * View contract of a swim's likes list, as CyraLinPresenter drives it.
 */
interface CyraLinView : ActivityDetailView {
    fun showUserLikes(userLikes: List<UserActivityLike>)

    fun updateFollowState(user: User)

    fun addPlaceholder()

    fun removePlaceholder()

    override fun onUnauthorized(debugLogMessage: String?)
}
