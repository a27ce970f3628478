/*
 * Gives device presenters one connection-state observer and one operation-event observer, each
 * wired to the shared BleDeviceManager. Every observer handed in is also tracked in a
 * CompositeDisposable, so onDestroy disposes everything at once and then drops the manager
 * reference. Subclasses reach the disposables and manager through explicit accessors.
 */
package app.presenter

import app.base.BasePresenter
import app.base.Interactor
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleDeviceManager.BleOperation
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseDevicePresenter(baseDeviceInteractor: Interactor) : BasePresenter(baseDeviceInteractor), Presenter {
    /**
     * The JvmName renames keep these property accessors from clashing on the JVM with the
     * hand-written getDeviceStore, setDeviceStore and getDisposables below.
     */
    @get:JvmName("disposablesField")
    protected val disposables = CompositeDisposable()
    private var stateSubscription: DisposableObserver<FormBleState>? = null
    private var eventSubscription: DisposableObserver<BleOperation>? = null

    @get:JvmName("deviceStoreField") @set:JvmName("deviceStoreField")
    protected var deviceStore: BleDeviceManager? = BleDeviceManager.getInstance()

    override fun onDestroy() {
        super<BasePresenter>.onDestroy()
        // clear disposes every tracked observer but leaves the composite usable for later adds.
        disposables.clear()
        // With the manager nulled, later observe calls still track the observer but subscribe it
        // to nothing.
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

    open fun observeEvents(newObserver: DisposableObserver<BleOperation>) {
        // Disposing the previous observer first keeps at most one event observer live for this
        // presenter.
        eventSubscription?.dispose()
        eventSubscription = newObserver
        eventSubscription?.let { disposables.add(it) }
        eventSubscription?.let { deviceStore?.subscribeOperation(it) }
    }

    open fun observeState(newObserver: DisposableObserver<FormBleState>) {
        stateSubscription?.dispose()
        stateSubscription = newObserver
        stateSubscription?.let { disposables.add(it) }
        stateSubscription?.let { deviceStore?.subscribeConnectionState(it) }
    }

    companion object {
        private val TAG: String = BaseDevicePresenter::class.java.simpleName
    }

    protected fun getDisposables(): CompositeDisposable = disposables

}
