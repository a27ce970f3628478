/*
 * Reacts to a loaded dashboard for one swim category and screen type. onDashboardLoaded replaces
 * that dashboard in the device's cached settings and persists them, calls startDorvoNex with
 * SettingKey.DASHBOARD, sends an edit request through the interactor's editDashboard and logs a
 * category-specific analytics event. DashboardEditObserver only logs the edit's outcome.
 */
package app.dashboard

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.AppLogger
import app.bluetooth2.BleDeviceManager
import dorvonex.BaseDorvoNexPresenter

class DashboardMetricsPresenter(dashboardMetricsView: DashboardListener) :
    BaseDorvoNexPresenter(dashboardMetricsView, DashboardEditInteractor()), DashboardView {

    private val metricsView = dashboardMetricsView
    /**
     * The cast only holds if getInteractor returns the interactor passed to the base constructor.
     */
    private val metricsInteractor = getInteractor() as DashboardEditInteractor

    override fun onDashboardLoaded(
        swimCategory: String,
        screenType: String,
        dashboardResponse: DeviceDashboardResponse
    ) {

        // With no manager, device or cached settings, the local update and persist are skipped,
        // but the edit request below is still sent.
        BleDeviceManager.getInstance()?.device?.deviceDashboardSettings?.let { currentDashboards ->

            currentDashboards.updateSingleDashboard(swimCategory, dashboardResponse)
            metricsInteractor.saveDashboardSettings(currentDashboards)
        }

        startDorvoNex(SettingKey.DASHBOARD)

        // toMutableList makes a new list, so changes to the request's screens do not touch the
        // response's list.
        val deviceDashboardEditRequest =
            DeviceDashboardEditRequest(
                dashboardResponse.name,
                dashboardResponse.isIntervalScreenEnabled,
                dashboardResponse.screens.toMutableList()
            )

        metricsInteractor.editDashboard(
            dashboardResponse.id,
            deviceDashboardEditRequest,
            DashboardEditObserver()
        )

        //log
        val event = when (swimCategory) {
            SwimEnvironment.POOL.value -> "device_pool_swim_dashboard_update"
            SwimEnvironment.OPEN_WATER.value -> "device_ows_dashboard_update"
            SwimEnvironment.OPEN_WATER_GPS.value -> "device_ows_gps_dashboard_update"
            SwimEnvironment.SWIM_SPA_PARTNER.value -> "device_swim_spa_dashboard_update"
            SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> "device_generic_swim_spa_dashboard_update"
            else -> null
        }

        event?.let {
            AnalyticsTracker.logScreenTypeEvent(it, screenType)
        }
    }

    /**
     * Logs only: onSuccess hands the response to onDashboardEdited and onError logs the message,
     * both with the presenter's companion tag.
     */
    class DashboardEditObserver : DisposableSingleObserver<DeviceDashboardResponse>() {


        fun onDashboardEdited(dashboardResponse: DeviceDashboardResponse) {

            AppLogger.logVerbose(tag, "editDashboard success $dashboardResponse")
        }

        override fun onError(e: Throwable) {

            AppLogger.logDebug(tag, "editDashboard error ${e.message}")
        }

        override fun onSuccess(dashboardResponse: DeviceDashboardResponse) {

            onDashboardEdited(dashboardResponse)
        }
    }

    companion object {

        private val TAG = DashboardMetricsPresenter::class.java.simpleName

        val tag: String
            get() = TAG
    }
}
