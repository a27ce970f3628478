/*
 * Logs the outcome of a reorder request under the presenter's tag; the returned settings aren't
 * stored, since the presenter saved the new order locally first.
 */
package app.dashboard.edit

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.util.managers.AppLogger

/**
 * Logs the result of reordering the dashboards.
 */

class ReorderObserver : DisposableSingleObserver<DeviceDashboardCategorizedResponse>() {

    /**
     * Logs the response's string form.
     */
    override fun onSuccess(dashboardSettingsResponse: DeviceDashboardCategorizedResponse) {
        AppLogger.logVerbose(DashboardEditPresenterImpl.TAG, "reorderDashboard success " + dashboardSettingsResponse)
    }

    /**
     * Only the message is logged; nothing reaches the view.
     */
    override fun onError(error: Throwable) {
        AppLogger.logDebug(DashboardEditPresenterImpl.TAG, "reorderDashboard error " + error.message)
    }
}
