package app.dashboard

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.repository.DashboardRepository
import fo.c_2
import ho.a_2
import dorvonex.BaseDorvoNexInteractor
import dorvonex.DorvoNexInteractor
import nn.b_2

class DashboardEditInteractor : BaseDorvoNexInteractor(), DorvoNexInteractor {


    /**
     * The outcome of the edit reaches only dashboardObserver.
     */
    fun editDashboard(
        dashboardId: String,
        dashboardEditRequest: DeviceDashboardEditRequest,
        dashboardObserver: c_2<DeviceDashboardResponse>
    ) {

        getDisposables().d(dashboardObserver)

        DashboardRepository.editDashboard(dashboardId, dashboardEditRequest)
            .y(a_2.b())
            .s(b_2.c())
            .a(dashboardObserver)
    }


    /**
     * No observer is passed here, so the caller gets neither the result nor any error.
     */
    fun saveDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse) {

        DashboardRepository.saveDashboardSettings(dashboardSettings)
            .y(a_2.b())
            .s(b_2.c())
            .v()
    }

}
