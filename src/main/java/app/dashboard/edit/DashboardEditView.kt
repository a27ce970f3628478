/*
 * Callbacks the dashboard editor's presenter invokes to push an updated dashboard list, report the
 * result of an add, and send the screen back or close it.
 */
package app.dashboard.edit

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import dorvonex.BaseDorvoNexView

/**
 * The goggle dashboards editor as [DashboardEditPresenterImpl] drives it.
 */
interface DashboardEditView : BaseDorvoNexView {
    fun updateDashboards(updatedDashboardList: List<DeviceDashboardResponse>?, isAddingDashboard: Boolean)

    fun onAddResult(isAddingDashboard: Boolean = false)

    fun onNavigateBack()

    fun onDone()
}
