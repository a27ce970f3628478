/*
 * Starts the two repository loads the presenter needs. Each one is a single-result stream that
 * works on the IO scheduler and delivers to the given observer on the Android main thread. Each
 * observer is registered with the inherited disposableManager before subscribing, so disposing it
 * through that manager stops its callbacks.
 */
package dashboard

import app.base.Interactor
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.util.repository.AccessoriesRepository
import com.lorvitia.formandroid.util.repository.DashboardRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class GogglesDashboardsInteractor : BaseRefreshActivity(), Interactor {


    fun loadAccessories(
        cachePolicy : CacheSource.CachePolicy,
        expiryPeriod: CacheSource.ExpiryPeriod,
        accessoryListObserver: DisposableSingleObserver<List<UserAccessory>>
    ){
        disposableManager.addDisposable(accessoryListObserver)
        // subscribeOn acts on the source wherever it sits in the chain, so this order uses the
        // same threads as loadDashboards.
        AccessoriesRepository.getAccessories(cachePolicy, expiryPeriod)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(accessoryListObserver)

    }

    fun loadDashboards(
        cachePolicy: CacheSource.CachePolicy,
        expiryPeriod: CacheSource.ExpiryPeriod,
        dashboardObserver: DisposableSingleObserver<DeviceDashboardCategorizedResponse>
    ) {
        disposableManager.addDisposable(dashboardObserver)
        DashboardRepository.getDashboards(cachePolicy, expiryPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dashboardObserver)
    }
}
