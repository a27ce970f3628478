/*
 * Drives the goggles sync. When a BLE operation of type 1 is followed by one of type 0, it loads
 * the device's accessories, stores them on the BLE manager's device, then activates the
 * subscription and reports the outcome to the SyncDeviceView. The view can also restart the same
 * chain directly through retrySync. Network calls go through the SyncDeviceInteractor handed to
 * the base presenter, and each callback disposes itself once it has delivered. Activation errors
 * are sorted into numeric failure types from the backend's code and error string.
 */
package app.syncdevice

import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleDeviceManager.BleOperation
import app.presenter.BaseDevicePresenter
import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver as CompletionCallback
import io.reactivex.rxjava3.observers.DisposableSingleObserver as ResultCallback
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.device.AccessoriesInfo
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class GogglesSyncPresenter(
    private val mSyncDeviceView: SyncDeviceView
) : BaseDevicePresenter(SyncDeviceInteractor()),
    SyncDevicePresenter {

    companion object {
        private val TAG = GogglesSyncPresenter::class.java.simpleName

        val tag: String
            get() = TAG
    }

    /**
     * The same interactor instance passed to BaseDevicePresenter, cast back so its sync-specific
     * calls can be reached.
     */
    private val syncDeviceInteractor = getInteractor() as SyncDeviceInteractor

    /**
     * Last BLE operation seen, kept across events so each new operation can be compared with the
     * one before it.
     */
    private var currentBleOp: BleOperation? = null

    override fun retrySync() {
        // Empties the presenter's disposable collection before fetching, so subscriptions held
        // there from an earlier attempt are not kept alongside the new one.
        getDisposables().clear()
        fetchDeviceDetails()
    }

    override fun isConnected(): Boolean {
        // True only when the manager exists, it has a device, and its connection state subject
        // currently holds Connected. A missing manager, device or state value gives false.
        return BleDeviceManager.getInstance()?.device?.let { _ ->
            var connectionState : FormBleState? = null
            BleDeviceManager.getInstance()?.getConnectionStateSubject()?.value?.let {
                connectionState = it
            }
            connectionState == FormBleState.Connected
        } ?: run {
            false
        }
    }

    private fun fetchDeviceDetails() {
        // Falls back to an empty id when the device store, its device or its device info is
        // absent.
        val deviceId = getDeviceStore()?.device?.deviceInfo?.id ?: ""

        syncDeviceInteractor.loadDeviceDetails(deviceId, object: ResultCallback<List<*>>() {
            override fun onSuccess(result: List<*>) {
                onDeviceDetails(result)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(tag, "getDeviceDetails error ${e.message}")
                mSyncDeviceView.showSyncError()
                dispose()
            }

            private fun onDeviceDetails(deviceAccessoriesInfo: List<*>) {
                // The list is cast without checking its elements. If the manager has no device the
                // assignment is skipped, but activation still runs.
                BleDeviceManager.getInstance()?.device?.accessoriesInfo = deviceAccessoriesInfo as List<AccessoriesInfo>?
                activateSubscription()
                dispose()
            }
        })
    }

    private fun activateSubscription() {
        val deviceId = getDeviceStore()?.device?.deviceInfo?.id ?: ""

        // Computed before the request, then passed to the view as the first argument on both
        // success and failure.
        val hasAvailableUpdate = getDeviceStore()?.isFirmwareOutdated() == true


        // The activation-failed preference is removed before each attempt, and nothing in this
        // method sets it again.
        com.lorvitia.formandroid.util.managers.UserPreferences.getInstance().remove("gogglesActivationFailed")

        syncDeviceInteractor.activateSubscription(deviceId, object : CompletionCallback() {
            override fun onComplete() {
                // A successful activation reports failure type 0.
                mSyncDeviceView.onSubscriptionStatusChecked(hasAvailableUpdate, 0)
                dispose()
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(tag, "activateSubscription error $e")

                // Each check parses the cause's message and needs both code 400 and one specific
                // error string. If parsing yields null, that check is false.
                val errorMessageResponse = ErrorResponse.serializeResponse(e.cause?.message ?: "")
                val shouldShowSyreNixScreen = errorMessageResponse?.let {
                    it.code == 400 && it.error == "subscription_activation_duplicate_serial_number"
                } ?: false

                val errorMessageResponseBurnedDevice = ErrorResponse.serializeResponse(e.cause?.message ?: "")
                val shouldShowBurnedDeviceScreen = errorMessageResponseBurnedDevice?.let {
                    it.code == 400 && it.error == "subscription_activation_burned_device"
                } ?: false

                val errorMessageResponseMaf = ErrorResponse.serializeResponse(e.cause?.message ?: "")
                val enterMafScreen = errorMessageResponseMaf?.let {
                    it.code == 400 && it.error == "subscription_activation_enter_maf"
                } ?: false

                val errorMessageResponseMafPending = ErrorResponse.serializeResponse(e.cause?.message ?: "")
                val enterMafPendingScreen = errorMessageResponseMafPending?.let {
                    it.code == 400 && it.error == "subscription_activation_user_pending_maf"
                } ?: false

                val skipDeviceForNow = ErrorResponse.serializeResponse(e.cause?.message ?: "")?.let {
                    it.code == 400 && it.error == "subscription_activation_skipped"
                } ?: false

                // Worked cases: a 400 with subscription_activation_burned_device gives 4, and one
                // with subscription_activation_user_pending_maf gives 3. One with
                // subscription_activation_skipped keeps 1. Any other error, including one whose
                // message does not parse, gives 2.
                var subscriptionActivationFailureType:Int = 1
                // Map the activation error onto the failure type reported to the view
                if (shouldShowSyreNixScreen) {
                    // Only the duplicate serial number case also stores a preference flag before
                    // type 5 is reported.
                    UserPreferences.getInstance().putBoolean("shouldShowSyreNixScreen", true)
                    subscriptionActivationFailureType = 5
                } else if (shouldShowBurnedDeviceScreen) {
                    subscriptionActivationFailureType = 4
                } else if (enterMafScreen || enterMafPendingScreen) {
                    subscriptionActivationFailureType = 3
                } else if (skipDeviceForNow) {
                    // stay as 1
                } else {
                    subscriptionActivationFailureType = 2
                }

                mSyncDeviceView.onSubscriptionStatusChecked(hasAvailableUpdate, subscriptionActivationFailureType)

                dispose()
            }
        })
    }

    override fun onStart() {
        // The base start runs first. After it, a new BLE operation observer is subscribed on every
        // onStart.
        super<BaseDevicePresenter>.onStart()
        observeBleOperations()
    }

    private fun observeBleOperations() {
        observeEvents(object : ActionDisposableObserver<BleOperation>() {
            override fun onNext(o: BleOperation) {
                onBleOperation(o)
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }

            fun onBleOperation(bleOp: BleOperation) {
                // Device details are fetched once an operation of type 1 is followed by one of type 0
                val shouldSyncProducts =
                    currentBleOp?.type == 1 && bleOp.type == 0
                // Updated before the early return so the next event compares against this one. For
                // example, types 1 then 0 trigger a fetch, while 0 then 1, or 1 then 1, do not.
                currentBleOp = bleOp
                if (!shouldSyncProducts) return

                fetchDeviceDetails()
                // The observer disposes itself after the first fetch it triggers, so later
                // operations are ignored until onStart subscribes again.
                dispose()
            }
        })
    }
}
