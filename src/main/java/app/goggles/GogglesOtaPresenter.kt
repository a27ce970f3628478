/*
 * Drives a goggles firmware update and picks up from whatever OTA state the device manager holds.
 * A pre-sync of device settings leads to a battery check and a firmware download, then the OTA
 * transfer, whose progress flows through one shared subject to both the view and an internal
 * completion observer. After the transfer, an optional settings sync and then a dashboard sync run
 * before the view hears that the update finished. The otaState on deviceStore records the current
 * step, so each stage writes it before its asynchronous call, and failures reset it to INVALID and
 * report through onUpdateFinished.
 */
package app.goggles

import app.bluetooth2.BleDeviceManager
import app.goggles2.GogglesInteractor
import app.presenter.BaseDevicePresenter
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.FirmwareDownloader
import com.lorvitia.formandroid.util.managers.UserPreferences
import io.reactivex.rxjava3.subjects.BehaviorSubject as EventSubject
import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver as CompletionCallback
import io.reactivex.rxjava3.observers.DisposableSingleObserver as ResultCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers

class GogglesOtaPresenter(
    private val mGogglesOtaView: GogglesOtaView
) : BaseDevicePresenter(GogglesInteractor()), OtaPresenterContract {

    companion object {
        private val TAG = GogglesOtaPresenter::class.java.simpleName
    }

    /**
     * Fed by deviceStore in startOta and read twice: by observeOtaProgress for the view and by the
     * OTA observer, whose completion triggers handleOtaSuccess. As a BehaviorSubject it replays
     * the latest progress to late subscribers.
     */
    private val otaSubject = EventSubject.create<Double>()

    /**
     * finishSettingsSync reads this to choose DONE_PENDING over INVALID, so it must be set before
     * any settings sync completes.
     */
    private var otaDone = false

    init {
        // Must be assigned before resumeOtaFlow, since every step reads deviceStore.
        deviceStore = BleDeviceManager.getInstance()

        AppLogger.logVerbose(TAG, "init ota state " + deviceStore?.otaState)

        // Runs in the constructor, so a presenter recreated mid-update continues from the stored
        // state instead of restarting; any state not matched below leaves the flow untouched.
        resumeOtaFlow()

        mGogglesOtaView.setFirstUpdate(!BleDeviceManager.isOobeDone())
    }

    override fun cancelOta() {
        deviceStore?.cancelOta()
    }

    override fun resumeOtaFlow() {
        when (deviceStore?.otaState) {
            BleDeviceManager.OtaState.PENDING -> {
                startPreSync()
            }
            BleDeviceManager.OtaState.OTA -> {
                startOta()
            }
            BleDeviceManager.OtaState.POST_MICRO_SYNC -> {
                // Resuming after the transfer: the flag makes finishSettingsSync record
                // DONE_PENDING, syncIfPostMicro waits for the running sync, and the view shows
                // full progress at once.
                otaDone = true
                syncIfPostMicro()
                mGogglesOtaView.onProgressComplete()
            }
            else -> {
            }
        }
    }

    override fun observeOtaProgress(otaProgressObserver: ActionDisposableObserver<Int>) {
        // Progress is capped at 100 and truncated, and repeats are dropped, so 41.2 then 41.9
        // reach the observer as a single 41, delivered on the main thread.
        otaSubject.map(PercentConverter).distinctUntilChanged().observeOn(UiSchedulers.mainThread()).subscribe(otaProgressObserver)
    }

    // region OTA
    private fun startOta() {
        // Forwarding is wired before the completion observer subscribes; that subscription joins
        // disposables so it is released with the presenter.
        deviceStore?.forwardOtaProgress(otaSubject)

        disposables.add(otaSubject.subscribeWith(createOtaObserver()))

        mGogglesOtaView.setKeepScreenOn(true)
    }

    private fun startPreSync() {
        // Written before branching so that syncIfPostMicro, which checks otaState on each
        // operation event, routes to checkBatteryAndUpdate.
        deviceStore?.otaState = BleDeviceManager.OtaState.PRE_SYNC

        // When a sync is already running, no second syncMicro is started; the flow waits for that
        // sync's operation event instead.
        if (BleDeviceManager.isSyncInProgress()) {
            syncIfPostMicro()
            return
        }

        deviceStore?.syncMicro(
            SettingKey.GET_DEVICE_SETTINGS,
            createSyncCallback()
        )
    }

    // After a successful OTA the device settings are synced again when the device requires it
    private fun handleOtaSuccess() {
        otaDone = true

        // If a post-OTA sync is needed, completion runs finishSettingsSync; otherwise the view is
        // told right away that a sync is required.
        if (deviceStore?.needsPostOtaSync() == true) {
            deviceStore?.otaState = BleDeviceManager.OtaState.POST_MICRO_SYNC

            deviceStore?.syncSettings(createSettingsSyncCallback())
        } else {
            resetAndNotify(true, true)
        }
    }
    // endregion OTA

    private fun checkBatteryAndUpdate() {
        // Read from settings gathered by the pre-sync; a null value means they are missing and is
        // reported as a failed update.
        val deviceBatteryPercentage = deviceStore?.device?.basicDeviceSettings?.batteryPercentage

        AppLogger.logInfo(TAG, "$deviceBatteryPercentage% device battery")

        if (deviceBatteryPercentage == null) {
            resetAndNotify(false, true)
            return
        }

        // Below 5 percent (for example 4) the OTA is blocked and the update flag is false.
        if (deviceBatteryPercentage < 5) {
            deviceStore?.otaState = BleDeviceManager.OtaState.INVALID
            mGogglesOtaView.showLowBattery()
            resetAndNotify(false, false)
            return
        }

        // The presence of the key selects the auto update over the manual one; if the chosen
        // update is null, the method returns without changing otaState or notifying the view.
        val update = if (UserPreferences.getInstance()
                .containsKey("applyAllowAutoUpdate")
        ) {
            BleDeviceManager.getInstance()?.autoFirmwareUpdate
        } else {
            BleDeviceManager.getInstance()?.manualFirmwareUpdate
        }

        update ?: return

        FirmwareDownloader.startFirmwareDownload(
            update,
            object : ResultCallback<Boolean>() {
                override fun onSuccess(status: Boolean) {
                    AppLogger.logInfo(TAG, "downloadFirmwareUpdate onSuccess $status")

                    // Only a true download status followed by an accepted startOTA leads to the
                    // transfer; every other outcome resets.
                    if (status) {
                        val success = deviceStore?.startOTA(update) == true

                        if (success) {
                            startOta()
                            return
                        }
                    }

                    resetAndNotify(false, true)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "downloadFirmwareUpdate error ${e.message}")

                    resetAndNotify(false, true)
                }
            }
        )
    }

    private fun finishSettingsSync() {
        deviceStore?.otaState = when (otaDone) {
            true -> BleDeviceManager.OtaState.DONE_PENDING
            else -> BleDeviceManager.OtaState.INVALID
        }

        val deviceVersion = deviceStore?.device?.deviceInfo?.firmwareVersion
        val updateVersion = deviceStore?.lastFirmwareUpdate?.version

        // Equal versions mean the device now runs the stored update; two nulls also compare equal.
        val hasUpgradedDevice = updateVersion == deviceVersion

        val userPrefs = UserPreferences.getInstance()

        val hasSeenDashboardIntro =
            userPrefs.containsKey("shouldShowDashboardIntro")

        // A missing firmware version is checked as an empty string.
        val doesSupportDashboard = VersionChecker.isVersionAtLeast(deviceVersion ?: "", "1.4.0")

        if (!hasSeenDashboardIntro && doesSupportDashboard) {
            userPrefs.putBoolean("shouldShowDashboardIntro", true)
        }

        // On the auto path the auto update is cleared, and the manual update too when it has the
        // same version; on the manual path only the manual update is cleared.
        if (UserPreferences.getInstance().containsKey("applyAllowAutoUpdate")) {
            UserPreferences.getInstance().remove("applyAllowAutoUpdate")

            if (deviceStore?.manualFirmwareUpdate?.version == deviceStore?.autoFirmwareUpdate?.version) {
                deviceStore?.manualFirmwareUpdate = null
            }

            deviceStore?.autoFirmwareUpdate = null
        } else {
            deviceStore?.manualFirmwareUpdate = null
        }

        deviceStore?.lastFirmwareUpdate = null

        // Dashboard settings are synced only on upgraded, supporting firmware; both of its
        // callbacks report the update as finished.
        if (hasUpgradedDevice && doesSupportDashboard) {
            deviceStore?.syncMicro(SettingKey.DASHBOARD, createDashboardSyncCallback())
        } else {
            mGogglesOtaView.onUpdateFinished(hasUpgradedDevice, true)
        }
    }

    // region Observers
    private fun createDashboardSyncCallback(): CompletionCallback {
        val callback =
            object : CompletionCallback() {
                override fun onError(e: Throwable) {
                    AppLogger.logFatal(TAG, "sync dashboard error: ${e.message}")
                    mGogglesOtaView.onUpdateFinished(true, true)
                }

                override fun onComplete() {
                    AppLogger.logVerbose(TAG, "Sync dashboard complete")
                    mGogglesOtaView.onUpdateFinished(true, true)
                }
            }

        disposables.add(callback)

        return callback
    }

    private fun createSettingsSyncCallback(): CompletionCallback {
        val callback =
            object : CompletionCallback() {
                override fun onError(e: Throwable) {
                    AppLogger.logFatal(TAG, "sync settings error: ${e.message}")

                    // Sync-in-progress and Bluetooth-disabled errors leave the state and the view
                    // unchanged; any other error resets with a sync required.
                    if (e !is FormBleSyncError.SyncInProgressError &&
                        e !is FormBleSyncError.BluetoothDisabledError
                    ) {
                        resetAndNotify(true, true)
                    }
                }

                override fun onComplete() {
                    AppLogger.logVerbose(TAG, "Sync settings complete")
                    finishSettingsSync()
                    // Disposes itself once finished, so it can't fire again while still held in
                    // disposables.
                    dispose()
                }
            }

        disposables.add(callback)

        return callback
    }

    private fun createSyncCallback(): CompletionCallback {
        val callback =
            object : CompletionCallback() {
                override fun onError(e: Throwable) {
                    AppLogger.logInfo(TAG, "sync error: ${e.message}")
                    resetAndNotify(false, true)
                }

                override fun onComplete() {
                    AppLogger.logVerbose(TAG, "Sync complete")
                    checkBatteryAndUpdate()
                    dispose()
                }
            }

        disposables.add(callback)

        return callback
    }

    private fun createOtaObserver(): ActionDisposableObserver<Double> {
        return object : ActionDisposableObserver<Double>() {
            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "OTA error ${e.message}")
                resetAndNotify(false, true)
            }

            override fun onComplete() {
                AppLogger.logInfo(TAG, "OTA success")
                handleOtaSuccess()
            }

            /**
             * Progress is ignored here because it reaches the view through observeOtaProgress.
             */
            override fun onNext(progress: Double) {}
        }
    }
    // endregion Observers

    private fun resetAndNotify(syncRequired: Boolean, update: Boolean) {
        // Both arguments pass straight to the view after the state is reset.
        deviceStore?.otaState = BleDeviceManager.OtaState.INVALID
        mGogglesOtaView.onUpdateFinished(syncRequired, update)
    }

    private fun syncIfPostMicro() {
        observeEvents(
            object : ActionDisposableObserver<BleDeviceManager.BleOperation>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {}

                override fun onNext(bleOperation: BleDeviceManager.BleOperation) {
                    // Only type 0 operations are acted on; the branch depends on which step last
                    // wrote otaState, and disposing stops handling after the first match.
                    if (bleOperation.type == 0) {
                        when (deviceStore?.otaState) {
                            BleDeviceManager.OtaState.PRE_SYNC -> {
                                checkBatteryAndUpdate()
                                dispose()
                            }
                            BleDeviceManager.OtaState.POST_MICRO_SYNC -> {
                                finishSettingsSync()
                                dispose()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        )
    }
}
