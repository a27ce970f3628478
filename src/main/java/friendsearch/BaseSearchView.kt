package friendsearch

import app.base.BaseView
import com.lorvitia.formandroid.model.user.User

/**
 * View side of the member lists whose rows follow or unfollow a user.
 */
interface BaseSearchView : BaseView {
    fun logDebug(debugLogMessage: String?)

    /**
     * Applies the follow toggle to the user, redraws its row and returns the current user's
     * following count.
     */
    fun refreshUserPosition(user: User): Int
}
