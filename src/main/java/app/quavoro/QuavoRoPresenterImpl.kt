/*
 * Drives a numbered watch-setup flow. Each step passed to onStepChanged triggers a check, and the
 * outcome goes back to the view through setStepStatus. Step 2 walks the connected Connect IQ
 * devices one at a time: AppInfoCallback calls back into checkNextDeviceApp and collects the
 * devices that have the app into connectedDevices. Those devices feed selection, naming and
 * pairing. Pairing sends a serial-number message to the watch and, on success, saves the accessory
 * through QuavoRoInteractor. onStart and onStop pair up to register and release the network
 * callback, the pairing-ready subscription and the BLE observers.
 */
package app.quavoro

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.net.ConnectivityManager
import app.bluetooth2.BleDeviceManager
import app.presenter.BaseDevicePresenter
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.accessories.UserAccessoryRequest
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.GarminConnectManager
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor
import com.lorvitia.formandroid.util.repository.network.NetworkMonitor.NetworkListener
import com.garmin.android.connectiq.ConnectIQ
import com.garmin.android.connectiq.IQApp
import com.garmin.android.connectiq.IQDevice
import com.garmin.android.connectiq.exception.ServiceUnavailableException

class QuavoRoPresenterImpl(
    private val quavoRoView: QuavoRoView,
) : BaseDevicePresenter(QuavoRoInteractor()), QuavoRoPresenter {

    companion object {
        val TAG: String = QuavoRoPresenterImpl::class.java.simpleName
    }

    private val interactor = getInteractor() as QuavoRoInteractor
    private val connectIQ = GarminConnectManager.connectIq
    /**
     * Replaced by the app object reported in AppInfoCallback; its version is what updateWatch
     * sends with the accessory request.
     */
    private var iqApp = IQApp("YOUR_CONNECT_IQ_APP_ID")
    /**
     * Holds the devices found to have the app, deduplicated by deviceIdentifier; this class never
     * clears it, so entries survive later step-2 runs.
     */
    private var connectedDevices = mutableListOf<IQDevice>()
    /**
     * Work queue for step 2, refilled on each run and drained from the front by
     * checkNextDeviceApp.
     */
    private var pendingDevices = mutableListOf<IQDevice>()
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var selectedDevice: IQDevice? = null
    private var isPairingEnabled: Boolean = false
    /**
     * Kept so that a second observePairingEnabled call or onStop can dispose the previous
     * subscription.
     */
    private var pairingObserver: DisposableObserver<Boolean>? = null

    /**
     * Checks the next pending device for the installed app; when none is left
     * and no device was found, the step is reported as failed.
     */
    private fun checkNextDeviceApp(index: Int) {
        // Example: connected devices A and C give the queue [A, C]. A is queried and its callback
        // calls back here, then C is queried. Once the queue is empty, the step fails only if
        // neither device was added to connectedDevices.
        if (pendingDevices.isNotEmpty()) {
            val device = pendingDevices.first()
            pendingDevices.removeAt(0)
            connectIQ.getApplicationInfo(
                "YOUR_CONNECT_IQ_APP_ID",
                device,
                AppInfoCallback(device, this, index),
            )
        } else if (connectedDevices.isEmpty()) {
            quavoRoView.setStepStatus(index, false)
        }
    }

    /**
     * End of the pairing chain: onSuccess passes the saved accessory along with loading true, and
     * onError clears loading.
     */
    private fun updateWatch(device: IQDevice) {
        interactor.updateAccessory(
            UserAccessoryRequest.getUserAccessoryRequestFromIqDevice(
                device,
                iqApp.version().toString(),
            ),
            object : DisposableSingleObserver<UserAccessory>() {

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "updateWatch onError" + " " + e.message)
                    quavoRoView.setLoading(false)
                }

                override fun onSuccess(userAccessory: UserAccessory) {
                    quavoRoView.setLoading(true, userAccessory)
                }
            },
        )
    }

    private fun checkExternalConnections() {
        interactor.fetchExternalServices(object : DisposableSingleObserver<ExternalServicesSettings>() {

            override fun onError(e: Throwable) {
                quavoRoView.setStepStatus(1, false)
                AppLogger.logDebug(
                    TAG,
                    "getExternalConnectionsStatus error: " + e.message,
                )
            }

            override fun onSuccess(extServiceSettings: ExternalServicesSettings) {
                // Step 1 passes only when the returned settings report garminIsConnected as true.
                quavoRoView.setStepStatus(1, extServiceSettings.garminIsConnected)
            }
        })
    }

    /**
     * Registers a callback to monitor network connectivity changes.
     * The view is notified when the connectivity status changes.
     */
    private fun registerNetworkCallback() {
        networkCallback = NetworkMonitor.registerNetworkCallback(
            object : NetworkListener {
                override fun onConnected() {
                    quavoRoView.setNetworkAvailable(true)
                }

                override fun onDisconnected() {
                    quavoRoView.setNetworkAvailable(false)
                }
            },
        )
    }

    private fun pairDevice(iqDevice: IQDevice) {
        // Pairing needs the serial number of the device held by deviceStore; a null anywhere in
        // this chain ends loading at the bottom of the method.
        val serialNumber = deviceStore
            ?.getDevice()
            ?.deviceInfo
            ?.serialNumber
        if (serialNumber != null) {
            val garminConnectManager = GarminConnectManager
            // If the SDK is not ready, initialization is started and this attempt ends without
            // sending a message, so pairing has to be triggered again.
            if (!garminConnectManager.sdkReady) {
                garminConnectManager.initializeGarminSdk()
                quavoRoView.setLoading(false)
                return
            }

            // The accessory is updated only once, even if the callback fires again
            var isWebRequestSent = false
            val pairMessage = mapOf("addFormSerialNumber" to serialNumber)
            // Every success status is logged, but only the first one triggers updateWatch; any
            // other status clears loading.
            connectIQ.sendMessage(iqDevice, iqApp, pairMessage) { device, app, status ->
                if (status == ConnectIQ.IQMessageStatus.SUCCESS) {
                    if (!isWebRequestSent) {
                        updateWatch(iqDevice)
                        isWebRequestSent = true
                    }
                    AppLogger.logInfo(TAG, "connect iq pairing message sent $pairMessage")
                } else {
                    AppLogger.logDebug(
                        TAG,
                        "connect iq pairing message error $status",
                    )
                    quavoRoView.setLoading(false)
                }
            }
            return
        }
        quavoRoView.setLoading(false)
    }

    private fun unregisterNetworkCallback() {
        networkCallback?.let { NetworkMonitor.unregisterNetworkCallback(it) }
    }

    /**
     * An index that is not below the list size is ignored, and the earlier selection stays.
     */
    override fun selectDevice(index: Int) {
        if (connectedDevices.size > index) {
            selectedDevice = connectedDevices[index]
        }
    }

    /**
     * Example: step 0 passes when the device firmware is at least 1.3.0. Step 3, or any unlisted
     * value, falls to else and is reported as failed.
     */
    override fun onStepChanged(step: Int) {
        when (step) {
            0 ->
                quavoRoView.setStepStatus(
                    step,
                    VersionChecker.isDeviceFirmwareAtLeast("1.3.0"),
                )

            1 -> {
                checkExternalConnections()
            }

            2 -> {
                try {
                    if (isPairingEnabled) {
                        // Only known devices whose status is CONNECTED are queued, and the new
                        // list replaces any leftovers from a previous run.
                        pendingDevices =
                            connectIQ.getKnownDevices()
                                .filter {
                                    connectIQ.getDeviceStatus(it) ==
                                        IQDevice.IQDeviceStatus.CONNECTED
                                }
                                .toMutableList()
                        checkNextDeviceApp(step)
                    } else {
                        quavoRoView.setStepStatus(step, false)
                    }
                } catch (e: ServiceUnavailableException) {
                    AppLogger.logFatal(
                        TAG,
                        "ServiceUnavailableException " + e.message,
                    )
                    quavoRoView.setStepStatus(step, false)
                }
            }

            4 -> {
                // With exactly one device, that device is selected automatically. With several,
                // selectDevice must have been called first, otherwise no status is sent for this
                // step.
                if (connectedDevices.size == 1) {
                    selectedDevice = connectedDevices.first()
                }
                if (selectedDevice != null) {
                    quavoRoView.setStepStatus(step)
                }
            }

            else -> quavoRoView.setStepStatus(step, false)
        }
    }

    override fun unregisterEvents() {
        connectIQ.unregisterAllForEvents()
    }

    override fun pairSelectedDevice() {
        selectedDevice?.let {
            pairDevice(it)
        }
            ?: quavoRoView.setLoading(false)
    }

    override fun getDeviceNames(): List<String> = connectedDevices.map { it.friendlyName }

    /**
     * Returns true only when the battery level is known, deviceStore is connected and the level is
     * below 10: a level of 9 gives true, 10 gives false.
     */
    override fun needsFirmwareUpdate(): Boolean {
        var needsFirmwareUpdate = false
        val batteryPercentage =
            deviceStore?.getDevice()?.basicDeviceSettings?.getBatteryPercentage()
        if (batteryPercentage != null) {
            deviceStore?.let {
                if ((it.isConnected()) &&
                    batteryPercentage < 10
                ) {
                    needsFirmwareUpdate = true
                }
            }
        }
        return needsFirmwareUpdate
    }

    /**
     * Starts SDK initialization and subscribes to readySubject; disposing the old observer first
     * keeps only one subscription alive.
     */
    override fun observePairingEnabled() {
        val gm = GarminConnectManager
        gm.initializeGarminSdk()
        pairingObserver?.dispose()
        pairingObserver = gm.readySubject.subscribeWith(
            object : DisposableObserver<Boolean>() {
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                // The view and isPairingEnabled are updated together, so the step-2 check sees the
                // same value the view shows.
                override fun onNext(model: Boolean) {
                    quavoRoView.setPairingEnabled(model)
                    isPairingEnabled = model
                }
            },
        )
    }

    override fun onStart() {
        super<BaseDevicePresenter>.onStart()
        registerNetworkCallback()
        // Resubscribes only after onStop has disposed the observer. If observePairingEnabled was
        // never called, the observer is null and nothing is started here.
        if (pairingObserver?.isDisposed == true) {
            observePairingEnabled()
        }
        observeState(
            object : DisposableObserver<FormBleState>() {
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onNext(bleState: FormBleState) {
                    quavoRoView.setDeviceConnected(bleState == FormBleState.Connected)
                }
            },
        )
        observeEvents(
            object : DisposableObserver<BleDeviceManager.BleOperation>() {
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onNext(newBleOp: BleDeviceManager.BleOperation) {
                    quavoRoView.showBleOperation(newBleOp)
                }
            },
        )
    }

    override fun onStop() {
        super<BaseDevicePresenter>.onStop()
        unregisterNetworkCallback()
        // Disposing here is what lets onStart resubscribe on the next start.
        pairingObserver?.dispose()
    }

    /**
     * Carries the device and the step index through the asynchronous lookup; as a nested class it
     * can reach the presenter's private lists and checkNextDeviceApp.
     */
    class AppInfoCallback(
        private val device: IQDevice,
        private val presenter: QuavoRoPresenterImpl,
        private val index: Int,
    ) : ConnectIQ.IQApplicationInfoListener {

        override fun onApplicationInfoReceived(app: IQApp?) {
            AppLogger.logVerbose(TAG, "data field installed " + device.friendlyName)
            presenter.quavoRoView.setStepStatus(index)
            if (presenter.connectedDevices.none {
                it.deviceIdentifier == device.deviceIdentifier }
            ) {
                presenter.connectedDevices.add(device)
            }
            // A non-null app replaces iqApp, so the version later sent by updateWatch comes from
            // the last device that reported one.
            app?.let { presenter.iqApp = it }
            presenter.checkNextDeviceApp(index)
        }

        override fun onApplicationNotInstalled(applicationId: String?) {
            AppLogger.logVerbose(
                TAG,
                "data field NOT installed " + device.friendlyName,
            )
            // A missing app skips the device but still continues the chain, so the final
            // empty-queue check in checkNextDeviceApp still runs.
            presenter.checkNextDeviceApp(index)
        }
    }
}
