/*
 * Requests the dashboards editor makes of its presenter: load one category's dashboards, then add,
 * reorder, rename or remove one.
 */
package app.dashboard.edit

import app.base.Presenter
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse

/**
 * Presenter contract of the goggle dashboards editor.
 */
interface DashboardEditPresenter : Presenter {
    fun loadDashboardsForCategory(swimCategory: String)

    fun addDashboard(newIndex: Int, newName: String)

    fun reorderDashboards(dashboards: MutableList<DeviceDashboardResponse>)

    /**
     * position indexes the given list, and the implementation does nothing for a position past its
     * end.
     */
    fun renameDashboard(dashboards: MutableList<DeviceDashboardResponse>, position: Int, newName: String)

    fun removeDashboard(id: String)
}
