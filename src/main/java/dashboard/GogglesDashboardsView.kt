package dashboard

import authbase.ProfileView
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse

/**
 * View contract of the goggles dashboards screen, as GogglesDashboardsPresenter drives it.
 */
interface GogglesDashboardsView : ProfileView {
    fun showOpenWaterDashboards(openWaterDashboard: DeviceDashboardResponse, openWaterWithGpsDashboard: DeviceDashboardResponse, hasLinkedGpsDevice: Boolean)

    fun showTalreVexDashboards(partnerTalreVexDashboard: DeviceDashboardResponse, genericTalreVexDashboard: DeviceDashboardResponse, hasLinkedTalreVex: Boolean)
}
