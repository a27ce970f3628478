package app.profile

import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.user.WeeklyStats
import friendsearch.BaseSearchView

/**
 * The profile screen as its presenter drives it. The presenter's calls that name a member another
 * way than the screen does are answered by the screen's member.
 */
interface ProfileView : BaseSearchView {
    fun onUserLoaded(user: User?)
    fun onUserUpdated(user: User)
    fun onUserError(error: Throwable?)
    fun showError(error: Throwable)
    fun showWeeklyStats(weeklyStats: WeeklyStats)
    fun hideRefreshing()
    fun showReportSuccess()
    fun showBlockConfirmDialog(isBlocked: Boolean)
    fun rebuildProfileItems()
    fun refreshProfileItems()
    fun showAuthError(debugLogMessage: String?)

    fun showProfile(user: User?) = onUserLoaded(user)
    fun hideLoading() = hideRefreshing()
    fun onUserLoadError(error: Throwable?) = onUserError(error)
    fun onUserReported() = showReportSuccess()
    fun showUserBlocked(isBlocked: Boolean) = showBlockConfirmDialog(isBlocked)
    fun onFollowRequestAccepted() = rebuildProfileItems()
    fun onFollowRequestHandled() = refreshProfileItems()
    fun onAuthError(debugLogMessage: String?) = showAuthError(debugLogMessage)
}
