package app.presenter

import app.base.BasePresenter
import app.base.Interactor
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import callback.ActionDisposableObserver
import disposable.CompositeDisposable

abstract class BaseDevicePresenter(baseDeviceInteractor: Interactor) : BasePresenter(baseDeviceInteractor), Presenter {
    private val disposables = CompositeDisposable()
    private var stateSubscription: ActionDisposableObserver? = null
    private var eventSubscription: ActionDisposableObserver? = null

    private var deviceStore: BleDeviceManager? = BleDeviceManager.getInstance()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        deviceStore = null
    }

    open fun disposeSubscriptions() {
        stateSubscription?.dispose()
        eventSubscription?.dispose()
    }

    protected fun setDeviceStore(deviceStore: BleDeviceManager?) {
        this.deviceStore = deviceStore
    }

    protected fun getDeviceStore(): BleDeviceManager? {
        return deviceStore
    }

    open fun observeEvents(newObserver: ActionDisposableObserver) {
        // Dispose the previous observer first so at most one event observer stays subscribed to
        // the device store.
        eventSubscription?.dispose()
        eventSubscription = newObserver
        eventSubscription?.let { disposables.add(it) }
        // With no store (after onDestroy or a null setDeviceStore), the observer is still tracked
        // in disposables but never subscribed.
        deviceStore?.subscribeOperation(eventSubscription)
    }

    open fun observeState(newObserver: ActionDisposableObserver) {
        // Same replace-then-subscribe order as observeEvents, applied to connection state.
        stateSubscription?.dispose()
        stateSubscription = newObserver
        stateSubscription?.let { disposables.add(it) }
        deviceStore?.subscribeConnectionState(stateSubscription)
    }

    companion object {
        private val TAG: String = BaseDevicePresenter::class.java.simpleName
    }

    protected fun getDisposables(): CompositeDisposable = disposables

}
