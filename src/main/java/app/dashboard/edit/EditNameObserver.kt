/*
 * Logs the outcome of a dashboard edit request under the presenter's tag and changes no state.
 */
package app.dashboard.edit

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.managers.AppLogger

/**
 * Logs the result of editing a dashboard name.
 */

class EditNameObserver : DisposableSingleObserver<DeviceDashboardResponse>() {

    /**
     * Logs the response's string form.
     */
    override fun onSuccess(dashboardResponse: DeviceDashboardResponse) {
        AppLogger.logVerbose(DashboardEditPresenterImpl.TAG, "editDashboardName success " + dashboardResponse)
    }

    /**
     * Only the message is logged; nothing reaches the view.
     */
    override fun onError(error: Throwable) {
        AppLogger.logDebug(DashboardEditPresenterImpl.TAG, "editDashboardName error " + error.message)
    }
}
