/*
 * Runs the network calls for the sync presenter. The work runs on the io scheduler and results are
 * delivered on the Android main thread. Each call first adds the caller's observer to the
 * interactor's disposables, then subscribes it, so the observer stays tracked for as long as that
 * collection holds it.
 */
package app.syncdevice

import app.base.Interactor
import io.reactivex.rxjava3.observers.DisposableCompletableObserver as CompletionCallback
import io.reactivex.rxjava3.observers.DisposableSingleObserver as ResultCallback
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.util.repository.DevicesRepository
import app.base.BaseInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SyncDeviceInteractor : BaseInteractor(), Interactor {
    // Only the accessories list is passed on from the combined results
    private fun keepAccessories(response: DeviceDashboardCategorizedResponse, deviceAccessoriesInfo: List<*>): List<*> {
        return deviceAccessoriesInfo
    }

    fun activateSubscription(deviceId: String, activateSubscriptionObserver: CompletionCallback) {
        this.getDisposables().add(activateSubscriptionObserver)
        // Completes or errors once; the caller's observer then decides what the view shows.
        DevicesRepository.activateSubscription(deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(activateSubscriptionObserver)
    }

    fun loadDeviceDetails(deviceId: String, deviceDetailsObserver: ResultCallback<List<*>>) {
        this.getDisposables().add(deviceDetailsObserver)
        // Both requests must succeed before the observer gets a value; if either one fails, the
        // zip fails and the observer's onError runs. Dashboards are loaded with the
        // network-else-cache policy and an INVALID expiry period.
        Single.zip(
            DashboardRepository.getDashboards(
                CacheSource.CachePolicy.NetworkElseCache,
                CacheSource.ExpiryPeriod.INVALID
            ),
            DevicesRepository.getAccessories(deviceId),
            { response: DeviceDashboardCategorizedResponse, deviceAccessoriesInfo: List<*> ->
                keepAccessories(response, deviceAccessoriesInfo)
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(deviceDetailsObserver)
    }
}
