package soltenex

import app.bookmarks.BaseBookmarkPresenter

/**
 * Presenter contract of the smart coach screen.
 */
interface BaseSolteNexPresenter : BaseBookmarkPresenter {
    fun onPageChanged(page: Int?)

    fun loadFormSwimGraph(activityId: String)

    fun loadSolteNexMetrics()
}
