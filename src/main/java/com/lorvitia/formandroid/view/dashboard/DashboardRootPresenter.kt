/*
 * Keeps the dashboard page in step with goggle connectivity by mapping BleDeviceManager's
 * device-found flag and OTA state to a GogglesState. On construction it subscribes to boolSubject
 * and pushes each new value to dashboardView.setPageState. getPageState computes the same answer
 * on demand from the subject's current value. The observer is held in compositeDisposable, which
 * onDestroy disposes after the base class teardown.
 */
package com.lorvitia.formandroid.view.dashboard

import app.bluetooth.BleInteractorPresenter
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DashboardRootPresenter(
    val dashboardView: DashboardPageHandler
) : BleInteractorPresenter(DashboardContainer()), DashboardPageHost {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept so that a repeat call to observeGogglesDevice disposes the previous observer before
     * subscribing a new one.
     */
    private var deviceSubscription: DisposableObserver<Boolean>? = null

    override fun onBluetoothUnavailable() = Unit

    init {
        // The subscription starts during construction, so any value the subject delivers on
        // subscribe reaches dashboardView before this constructor returns.
        observeGogglesDevice()
    }

    private fun observeGogglesDevice() {
        deviceSubscription?.dispose()
        deviceSubscription =
            object : DisposableObserver<Boolean>() {
                override fun onComplete() = Unit

                override fun onNext(t: Boolean) {
                    AppLogger.logVerbose(
                        TAG,
                        "attachGogglesFragmentToggle onNext deviceFound $t ${BleDeviceManager.hasActiveOtaState()}",
                    )
                    when {
                        t -> {
                            when {
                                // OTA state is read only when a flag value arrives. An OTA change
                                // with no new flag value does not update the page.
                                BleDeviceManager.hasActiveOtaState() -> dashboardView.setPageState(GogglesState.GOGGLES_OTA)
                                else -> dashboardView.setPageState(GogglesState.HAS_GOGGLES)
                            }
                        }
                        else -> dashboardView.setPageState(GogglesState.NO_GOGGLES)
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors are only logged. After onError the observer gets no more values, so
                    // the page state stops following the device.
                    AppLogger.logDebug(TAG, e.message)
                }
            }.also {
                // Added before subscribing, so onDestroy's dispose also cuts this observer off.
                compositeDisposable.add(it)
                BleDeviceManager.boolSubject.subscribe(it)
            }
    }

    override fun getPageState(): GogglesState {
        // OTA state counts only when a device is found; a false or missing value gives
        // NO_GOGGLES.
        return when {
            BleDeviceManager.boolSubject.value != true -> GogglesState.NO_GOGGLES
            BleDeviceManager.hasActiveOtaState() -> GogglesState.GOGGLES_OTA
            else -> GogglesState.HAS_GOGGLES
        }
    }

    override fun onDestroy() {
        super<BleInteractorPresenter>.onDestroy()
        compositeDisposable.dispose()
    }

    companion object {
        val TAG: String = DashboardRootPresenter::class.java.simpleName
    }
}
