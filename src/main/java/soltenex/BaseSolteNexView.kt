package soltenex

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.useractivitypost.FormScoreSwimTileImages

/**
 * View contract of the smart coach screen. The presenter reaches two members under a second
 * name; those forward to the first.
 */
interface BaseSolteNexView : BaseBookmarkView {
    fun setSolteNexMetricsList(solteNexMetricsList: List<SolteNexMetrics>)

    fun onFormScoreSwimGraphLoaded(formScoreSwimGraph: FormScoreSwimTileImages)

    fun onDebugLog(debugLogMessage: String?)

    fun onViewMoreClicked()

    fun showSolteNexMetrics(solteNexMetrics: List<SolteNexMetrics>) = setSolteNexMetricsList(solteNexMetrics)

    fun showFormSwimGraph(formScoreSwimGraph: FormScoreSwimTileImages) = onFormScoreSwimGraphLoaded(formScoreSwimGraph)
}
