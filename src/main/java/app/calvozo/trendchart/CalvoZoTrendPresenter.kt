package app.calvozo.trendchart

import app.base.Presenter

/**
 * Presenter contract of the smart coach trend chart.
 */
interface CalvoZoTrendPresenter : Presenter {
    fun loadTrendMetric(lookupName: String)
}
