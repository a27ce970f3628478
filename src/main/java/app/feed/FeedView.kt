package app.feed

import app.base.BaseView

/**
 * The feed tabs screen as [FeedPresenter] drives it.
 */
interface FeedView : BaseView {
    fun setSearchVisible(visible: Boolean)

    fun onUnauthorizedLogout(debugLogMessage: String?)
}
