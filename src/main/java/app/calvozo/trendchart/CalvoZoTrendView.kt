package app.calvozo.trendchart

import app.base.BaseView
import com.lorvitia.formandroid.model.soltenex.SolteNexHistoryMetric

/**
 * The smart coach trend chart as [CalvoZoTrendPresenterImpl] drives it.
 */
interface CalvoZoTrendView : BaseView {
    fun showMetric(solteNexTrendMetric: SolteNexHistoryMetric)

    fun logDebug(debugLogMessage: String?)
}
