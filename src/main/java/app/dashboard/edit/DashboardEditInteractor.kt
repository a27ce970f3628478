package app.dashboard.edit

import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCreateRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardReorderRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.repository.DashboardRepository
import fo.c_2
import dorvonex.BaseDorvoNexInteractor
import dorvonex.DorvoNexInteractor

/**
 * Interactor for editing device dashboards.
 */
class DashboardEditInteractor : BaseDorvoNexInteractor(), DorvoNexInteractor {

    /**
     * Get the device dashboard settings.
     */
    fun getDashboardSettings(cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod,
                             dashboardObserver: c_2<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().d(dashboardObserver)

        // Load the dashboard settings from the repository
        DashboardRepository.getDashboards(cachePolicy, expiryPeriod)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(dashboardObserver)
    }

    /**
     * Create a new dashboard.
     */
    fun createDashboard(dashboardCreateRequest: DeviceDashboardCreateRequest,
                        dashboardObserver: c_2<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().d(dashboardObserver)

        // Create the dashboard in the repository
        DashboardRepository.createDashboard(dashboardCreateRequest)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(dashboardObserver)
    }

    /**
     * Edit a dashboard.
     */
    fun editDashboard(dashboardId: String, dashboardEditRequest: DeviceDashboardEditRequest,
                      dashboardObserver: c_2<DeviceDashboardResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().d(dashboardObserver)

        // Edit the dashboard in the repository
        DashboardRepository.editDashboard(dashboardId, dashboardEditRequest)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(dashboardObserver)
    }

    /**
     * Reorder the dashboards.
     */
    fun reorderDashboards(dashboardReorderRequest: DeviceDashboardReorderRequest,
                          dashboardObserver: c_2<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().d(dashboardObserver)

        // Reorder the dashboards in the repository
        DashboardRepository.reorderDashboards(dashboardReorderRequest)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(dashboardObserver)
    }

    /**
     * Delete a dashboard.
     */
    fun deleteDashboard(dashboardId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod,
                        dashboardObserver: c_2<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().d(dashboardObserver)

        // Delete the dashboard, then reload the dashboard settings
        DashboardRepository.deleteDashboard(dashboardId)
                .c(DashboardRepository.getDashboards(cachePolicy, expiryPeriod))
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .a(dashboardObserver)
    }

    /**
     * Save the dashboard settings.
     */
    fun saveDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse) {

        // Save the dashboard settings in the repository
        DashboardRepository.persistDashboardSettings(dashboardSettings)
                .y(ho.a_2.b())
                .s(nn.b_2.c())
                .v()
    }
}
