package yc

import app.base.BaseView
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics

/**
 * The head-coach tab as its presenter drives it.
 */
interface CalvoZoView : BaseView {
    fun hideContent()

    fun showMetrics(newMetrics: List<SolteNexMetrics>)

    fun unAuthLogout(debugLogMessage: String?)
}
