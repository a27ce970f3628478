package solravex

import app.base.Presenter

/**
 * Presenter contract of the swim data export screen.
 */
interface SolraVexPresenter : Presenter {
    fun requestExport(exportAllActivities: Boolean, fileType: String, activityUuid: String?)
}
