/*
 * Runs dashboard repository calls on the IO scheduler and delivers their results on the Android
 * main thread. editDashboard registers the caller's observer with the disposables from
 * getDisposables before subscribing, so it is disposed together with the others;
 * saveDashboardSettings subscribes with no callbacks and keeps no handle on the subscription.
 */
package app.dashboard

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.repository.DashboardRepository
import dorvonex.BaseDorvoNexInteractor
import dorvonex.DorvoNexInteractor

class DashboardEditInteractor : BaseDorvoNexInteractor(), DorvoNexInteractor {


    fun editDashboard(
        dashboardId: String,
        dashboardEditRequest: DeviceDashboardEditRequest,
        dashboardObserver: DisposableSingleObserver<DeviceDashboardResponse>
    ) {

        // Adding before subscribe means a disposal of the container also stops this request while
        // it is still running.
        getDisposables().add(dashboardObserver)

        DashboardRepository.editDashboard(dashboardId, dashboardEditRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(dashboardObserver)
    }


    fun saveDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse) {

        DashboardRepository.persistDashboardSettings(dashboardSettings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

}
