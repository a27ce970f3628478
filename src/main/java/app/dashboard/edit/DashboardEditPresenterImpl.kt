/*
 * Holds the categorized dashboard settings for one swim category and keeps the view, the connected
 * device and the repository (through the interactor) in step with them. loadDashboardsForCategory
 * must run first: it records the category and fills the settings from the connected device or,
 * failing that, from the interactor with the cache preferred. Add and delete replace the whole
 * settings object with the response and redraw. Reorder and rename write the caller's list into
 * the settings, hand them to the device and persist them before sending the request, whose result
 * is only logged by ReorderObserver or EditNameObserver. Interactor callbacks arrive on the
 * Android main thread because the interactor observes there.
 */
package app.dashboard.edit

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.device.dashboards.DashboardOrder
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCreateRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardReorderRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import dorvonex.BaseDorvoNexPresenter
import app.bluetooth2.BleDeviceManager

/**
 * Presenter for the dashboard edit view.
 */
class DashboardEditPresenterImpl(dashboardEditView: DashboardEditView)
    : BaseDorvoNexPresenter(dashboardEditView, DashboardEditInteractor()), DashboardEditPresenter {

    /**
     * Typed reference so the dashboard-specific view methods, such as updateDashboards, can be
     * called.
     */
    private val editView: DashboardEditView = dashboardEditView

    /**
     * Cast to the concrete type of the DashboardEditInteractor handed to the base presenter in the
     * constructor; changing that argument makes this cast throw.
     */
    private val editInteractor: DashboardEditInteractor = getInteractor() as DashboardEditInteractor

    /**
     * Null until a load, add or delete fills it; while null, showDashboards and saveDashboards do
     * nothing.
     */
    private var dashboardSettings : DeviceDashboardCategorizedResponse? = null

    /**
     * Empty until loadDashboardsForCategory runs, yet every lookup, create and reorder request
     * uses it, so a load must come first.
     */
    private var swimCategory = ""

    // PRIVATE METHODS

    /**
     * Get the current list of dashboards for the swim category from the saved dashboard settings.
     */
    private fun getDashboardsForCategory(): MutableList<DeviceDashboardResponse>? {
        // Null while no settings are loaded.
        return dashboardSettings?.getDashboardListByCategory(swimCategory)
    }

    /**
     * Show all of the dashboards.
     */
    private fun showDashboards(showExitView: Boolean) {
        var dashboards = getDashboardsForCategory()
        // A null list leaves the view unchanged.
        if (dashboards != null) {
            // showExitView is passed through; only a successful add passes true.
            editView.updateDashboards(dashboards, showExitView)
        }
    }

    /**
     * Update the dashboard list in the settings, on the connected device and through the interactor.
     */
    private fun saveDashboards(dashboards: MutableList<DeviceDashboardResponse>) {
        // Copied to a local val because a mutable property can't be smart-cast after the null
        // check.
        val settings = dashboardSettings
        if (settings != null) {
            // toMutableList stores a new list holding the same dashboard objects, not the caller's
            // list instance.
            settings.updateDashboardList(swimCategory, dashboards.toMutableList())
            val device = BleDeviceManager.getInstance()?.device
            // Giving the device the same settings object lets a later loadDashboardsForCategory
            // use it without a fetch.
            device?.deviceDashboardSettings = settings
            // Fire-and-forget: no observer is passed, and the interactor only prints the stack
            // trace of a failure.
            editInteractor.saveDashboardSettings(settings)
        }
    }

    // INTERFACE METHODS

    /**
     * Request dashboards for the swim category.
     */
    override fun loadDashboardsForCategory(swimCategory: String) {
        // Stored before loading so the callbacks and every later request use this category.
        this.swimCategory = swimCategory

        // First use the dashboard settings of the connected device, if present
        val device = BleDeviceManager.getInstance()?.device
        val deviceDashboardSettings = device?.deviceDashboardSettings
        // Device settings take priority; when present no fetch happens at all.
        if (deviceDashboardSettings != null) {
            dashboardSettings = deviceDashboardSettings
            showDashboards(false)
        } else {
            // Otherwise, request the dashboard settings, preferring the cache
            editInteractor.getDashboardSettings(CacheSource.CachePolicy.CacheElseNetwork, CacheSource.ExpiryPeriod.ONE_WEEK,
                    object : DisposableSingleObserver<DeviceDashboardCategorizedResponse>() {
                        override fun onSuccess(dashboardSettingsResponse: DeviceDashboardCategorizedResponse) {
                            dashboardSettings = dashboardSettingsResponse
                            showDashboards(false)
                        }

                        // dashboardSettings keeps its previous value; the failure is reported
                        // through onAddResult with no argument.
                        override fun onError(error: Throwable) {
                            AppLogger.logDebug(TAG, "getDashboardSettings error " + error.message)
                            editView.onAddResult()
                        }
                    })
        }
    }

    /**
     * Request a new dashboard.
     */
    override fun addDashboard(position: Int, dashboardName: String) {
        val dashboardRequest = DeviceDashboardCreateRequest(position, dashboardName, swimCategory)
        editInteractor.createDashboard(dashboardRequest, object : DisposableSingleObserver<DeviceDashboardCategorizedResponse>() {
            // The response replaces the settings for every category, not just this one.
            override fun onSuccess(dashboardSettingsResponse: DeviceDashboardCategorizedResponse) {
                dashboardSettings = dashboardSettingsResponse
                showDashboards(true)
                startDorvoNex(SettingKey.DASHBOARD)
                AnalyticsTracker.logEvent("device_pool_swim_dashboard_create")
            }

            override fun onError(error: Throwable) {
                AppLogger.logDebug(TAG, "addDashboard error " + error.message)
                // Failure is reported as onAddResult(true), unlike load and delete.
                editView.onAddResult(true)
            }
        })
    }

    /**
     * Update the dashboard positions in the list.
     */
    override fun reorderDashboards(dashboards: MutableList<DeviceDashboardResponse>) {
        // Reorder locally first
        for (i in dashboards.indices) {
            // Indices follow list order: a list dragged into [B, A, C] gives B index 0, A 1, C 2,
            // changing the caller's objects in place.
            dashboards[i].index = i
        }
        // Saved before the server answers; the response is only logged, never written back.
        saveDashboards(dashboards)
        startDorvoNex(SettingKey.DASHBOARD)

        // Then send the reorder request
        val dashboardOrders = ArrayList<DashboardOrder>(dashboards.size)
        for (dashboard in dashboards) {
            // One entry per dashboard with its id and new index.
            dashboardOrders.add(DashboardOrder(dashboard.id, dashboard.index))
        }
        val request = DeviceDashboardReorderRequest(dashboardOrders, swimCategory)
        // A new observer per call, which the interactor adds to its disposables.
        editInteractor.reorderDashboards(request, ReorderObserver())
        AnalyticsTracker.logEvent("device_pool_swim_dashboard_reorder")
    }

    /**
     * Update a dashboard name.
     */
    override fun renameDashboard(dashboards: MutableList<DeviceDashboardResponse>, position: Int, dashboardName: String) {
        // Update locally first
        if (position > dashboards.lastIndex) {
            // With three dashboards, position 3 returns here without saving or sending anything.
            return
        }
        // Saves the list as passed in; dashboardName goes only into the request below.
        saveDashboards(dashboards)
        startDorvoNex(SettingKey.DASHBOARD)

        // Then send the edit request
        val dashboard = dashboards[position]
        // Sends the new name with the dashboard's current interval flag and a copy of its screens.
        val request = DeviceDashboardEditRequest(dashboardName, dashboard.isIntervalScreenEnabled, dashboard.screens.toMutableList())
        val id = dashboard.id
        editInteractor.editDashboard(id, request, EditNameObserver())
        AnalyticsTracker.logEvent("device_pool_swim_dashboard_rename")
    }

    /**
     * Delete the dashboard.
     */
    override fun removeDashboard(id: String) {
        // Network is preferred with a ten-minute expiry; the interactor deletes and then reloads,
        // so onSuccess receives the reloaded settings.
        editInteractor.deleteDashboard(id, CacheSource.CachePolicy.NetworkElseCache, CacheSource.ExpiryPeriod.TEN_MIN,
                object : DisposableSingleObserver<DeviceDashboardCategorizedResponse>() {
                    override fun onSuccess(dashboardSettingsResponse: DeviceDashboardCategorizedResponse) {
                        dashboardSettings = dashboardSettingsResponse
                        showDashboards(false)
                        startDorvoNex(SettingKey.DASHBOARD)
                        AnalyticsTracker.logEvent("device_pool_swim_dashboard_delete")
                    }

                    override fun onError(error: Throwable) {
                        AppLogger.logDebug(TAG, "removeDashboard error " + error.message)
                        // A failure of either the delete or the reload arrives here.
                        editView.onAddResult()
                    }
                })
    }

    companion object {
        /**
         * Also used as the log tag by ReorderObserver and EditNameObserver.
         */
        val TAG = DashboardEditPresenterImpl::class.java.simpleName
    }
}
