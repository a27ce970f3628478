package app.dashboard.edit

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCreateRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardReorderRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.repository.DashboardRepository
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
                             dashboardObserver: DisposableSingleObserver<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().add(dashboardObserver)

        // Load the dashboard settings from the repository
        DashboardRepository.getDashboards(cachePolicy, expiryPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver)
    }

    /**
     * Create a new dashboard.
     */
    fun createDashboard(dashboardCreateRequest: DeviceDashboardCreateRequest,
                        dashboardObserver: DisposableSingleObserver<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().add(dashboardObserver)

        // Create the dashboard in the repository
        DashboardRepository.createDashboard(dashboardCreateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver)
    }

    /**
     * Edit a dashboard.
     */
    fun editDashboard(dashboardId: String, dashboardEditRequest: DeviceDashboardEditRequest,
                      dashboardObserver: DisposableSingleObserver<DeviceDashboardResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().add(dashboardObserver)

        // Edit the dashboard in the repository
        DashboardRepository.editDashboard(dashboardId, dashboardEditRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver)
    }

    /**
     * Reorder the dashboards.
     */
    fun reorderDashboards(dashboardReorderRequest: DeviceDashboardReorderRequest,
                          dashboardObserver: DisposableSingleObserver<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().add(dashboardObserver)

        // Reorder the dashboards in the repository
        DashboardRepository.reorderDashboards(dashboardReorderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver)
    }

    /**
     * Delete a dashboard.
     */
    fun deleteDashboard(dashboardId: String, cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod,
                        dashboardObserver: DisposableSingleObserver<DeviceDashboardCategorizedResponse>) {

        // Register the observer with the interactor's disposables
        getDisposables().add(dashboardObserver)

        // Delete the dashboard, then reload the dashboard settings
        DashboardRepository.deleteDashboard(dashboardId)
                .andThen(DashboardRepository.getDashboards(cachePolicy, expiryPeriod))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver)
    }

    /**
     * Save the dashboard settings.
     */
    fun saveDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse) {

        // Save the dashboard settings in the repository
        DashboardRepository.persistDashboardSettings(dashboardSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { it.printStackTrace() })
    }
}
