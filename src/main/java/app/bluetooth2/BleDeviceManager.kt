/*
 * Keeps one Bluetooth LE goggles connection and drives the work done over it: connecting and
 * reconnecting, bonding and MTU setup, full and per-setting syncs, and firmware updates (OTA).
 * Connection states pass through connectionStateSubject into bleConnectionStateObserver, which
 * bonds, requests an MTU, starts a full sync on Connected and reconnects after a drop. Low-level
 * GATT work goes to BleService as numbered handler messages. One BleOperation in operationSubject
 * (0 idle, 1 sync, 2 OTA, as its toString names them) is what the busy checks read, so each sync
 * or update has to end with clearOperation. The companion holds the current manager in instance,
 * and refreshDevice loads the saved device, builds that manager by MAC address or by a
 * serial-number scan, and fetches accessories and firmware updates.
 */
package app.bluetooth2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.bluetooth3.GattChannel
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.analytics.DorvoNexAnalytics
import com.lorvitia.formandroid.model.analytics.SyncAnalytics
import com.lorvitia.formandroid.model.bluetooth.FormBleDevice
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardBulkEditRequest
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.model.protobuf.DataMessage
import com.lorvitia.formandroid.model.workouts.SyncedWorkoutItem
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutSyncStatus
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.BluetoothPermissions
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError.BleConnectionError
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError.BluetoothDisabledError
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError.OtaInProgressError
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError.SyncInProgressError
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.DisposableManager
import com.lorvitia.formandroid.util.managers.GarminConnectManager
import com.lorvitia.formandroid.util.managers.IntentRelay
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.AccessoriesRepository
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.FirmwareRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.protobuf.ByteString
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import workouts.FileTransferProto.FileChunk.FileChunkDataType

/**
 * One manager serves one device: the companion replaces the whole manager when a different device
 * is chosen. Subscriptions made through addSubscription are held by the DisposableManager base
 * class.
 */
class BleDeviceManager(device: FormBleDevice?) : DisposableManager() {

    var device: FormBleDevice? = device
        private set

    /**
     * The property already compiles to a getDevice getter, so this function takes a different JVM
     * name to avoid a signature clash.
     */
    @JvmName("currentDevice")
    fun getDevice(): FormBleDevice? = device

    /** The connection state as one status, read as bleStatus.connectionState. */
    class BleStatus(val connectionState: FormBleState?)

    /**
     * A new snapshot on each read, holding whatever the connection subject holds now; it is null
     * before any state has been set.
     */
    val bleStatus: BleStatus
        get() = BleStatus(connectionStateSubject.value)

    private val bleService = BleService()

    /**
     * Closed and replaced on each connect attempt, and closed again by releaseDevice.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Replaced on each connect. scheduleServiceDiscoveryCheck compares it by identity to tell one
     * connection from a later one.
     */
    private var connectTask: BleGattCallback? = null
    /**
     * Created on the first sync and reused for every later sync of this manager.
     */
    private var syncTask: BleSyncManager? = null
    /**
     * A new updater for each startOTA that gets past its checks; it stays set after the update
     * ends, so canRetryOta and isOtaPaused can still read it.
     */
    private var otaTask: OtaUpdater? = null

    /**
     * The manual update is filled by refreshDevice and after onboarding syncs; startOTA writes to
     * either this or autoFirmwareUpdate depending on a preference, and always to
     * lastFirmwareUpdate.
     */
    @JvmField var manualFirmwareUpdate: FirmwareUpdate? = null
    @JvmField var autoFirmwareUpdate: FirmwareUpdate? = null
    @JvmField var lastFirmwareUpdate: FirmwareUpdate? = null

    private var paused = false

    /**
     * Set when a connect attempt is sent and cleared on Connected, disconnectAndReset or
     * clearReconnecting. While set, beginConnectToDevice returns at once, so a state flap cannot
     * start two connects.
     */
    private var reconnecting = false
    /**
     * Set when a sync is refused because one is already running, and cleared when a sync starts. A
     * finished sync that sees it set starts a micro sync of SettingKey.ALL.
     */
    private var pendingSync = false
    /**
     * Only fullSync reads this flag, and only setSyncing changes it; syncWithDevice does not set
     * it.
     */
    private var syncing = false

    /**
     * Despite the name, onMtuChanged stores the usable payload size here, which getMtuSize reads.
     */
    private var protocolVersion: Int? = null

    /**
     * A BehaviorSubject, so a new subscriber first gets the latest state. It is empty until the
     * first setConnectionState call.
     */
    private var connectionStateSubject: BehaviorSubject<FormBleState> = BehaviorSubject.create()

    /**
     * These four PublishSubjects are only exposed through getters and subscribe methods;
     * subscribers get only events sent after they subscribe.
     */
    private var charEventInfoSubject: PublishSubject<Any> = PublishSubject.create()
    private var descriptorEventSubject: PublishSubject<Any> = PublishSubject.create()
    private var notificationEventSubject: PublishSubject<Any> = PublishSubject.create()
    private var writeEventSubject: PublishSubject<Any> = PublishSubject.create()

    private var otaStateSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /**
     * Cleared to type 0 in init, so isSyncInProgress and isOtaInProgress read false, not null,
     * from a new manager.
     */
    private var operationSubject: BehaviorSubject<BleOperation> = BehaviorSubject.create()

    /**
     * startOTA sets OTA and an OTA failure sets INVALID; hasActiveOtaState counts any value other
     * than INVALID as active.
     */
    @JvmField var otaState: OtaState = OtaState.INVALID

    /**
     * syncWithDevice prepares the watch SDK when any accessory is a watch, and the first watch's
     * identifier receives a pair message after a sync.
     */
    private var userAccessories: List<UserAccessory> = emptyList()

    /**
     * The name notwithstanding, this flag decides whether a Disconnected state leads to a
     * reconnect. It starts true, beginConnectToDevice sets it true, and disconnect sets it to its
     * force argument, so only a forced disconnect is followed by a new connect.
     */
    private var disconnecting: Boolean = true

    /**
     * Whether these goggles qualify the user for the goggles promotion. Nothing sets it from the
     * device or the server, so it stays null, which UserManager counts as not eligible.
     */
    var isEligibleForPromo: Boolean? = null

    /**
     * Reacts to every connection state of this manager; init subscribes it. Its steps run in the
     * order the states arrive, so bonding, MTU setup and sync happen in turn.
     */
    private val bleConnectionStateObserver = object : DisposableObserver<FormBleState>() {
        override fun onComplete() {
        }

        override fun onNext(stateForm: FormBleState) {
            AppLogger.logInfo(TAG, "bleConnectionStateObserver with state: $stateForm")
            // A finished connection ends the reconnect guard and starts a full sync, except while
            // an update runs, so the sync does not compete with the firmware transfer.
            if (stateForm == FormBleState.Connected) {
                reconnecting = false
                if (!isOtaInProgress()) {
                    fullSync()
                }
            } else {
                // Every state other than Connected blocks writes to the device until it is fully
                // connected again.
                device?.isReadyToWrite?.set(false)
                if (stateForm == FormBleState.ConnectedWithoutNotification) {
                    if (isBonded()) {
                        AppLogger.logInfo(TAG, "Device was bonded and saved")
                        // requestMtu returns false when the request could not be started, and a
                        // null gatt also gives a result that is not true; in both cases the MTU
                        // message goes to the service at once instead of waiting for the
                        // negotiated size.
                        if (gatt?.requestMtu(512) != true) {
                            sendMtuMessage()
                        }
                    } else {
                        AppLogger.logInfo(TAG, "Bonding to device")
                        device?.bondToDevice()
                    }
                }
            }
            // Runs after the branches above, so a Disconnected state first marks the device not
            // ready to write and then, when reconnecting is allowed, starts the new connect.
            if (device != null && stateForm == FormBleState.Disconnected && disconnecting) {
                AppLogger.logVerbose(TAG, "Ble connection dropped. Attempting re-connect... $reconnecting")
                if (!reconnecting) {
                    // Auto-connect is asked for only while an update is running and its task can
                    // retry, as canRetryOta reports.
                    beginConnectToDevice(canRetryOta())
                }
            }
        }

        override fun onError(e: Throwable) {
            AppLogger.logFatal(TAG, e.message)
        }
    }

    /**
     * The operation is cleared before the observer is subscribed, so the first state the observer
     * handles already sees an idle operation.
     */
    init {
        clearOperation()
        subscribeConnectionState(bleConnectionStateObserver)
    }

    fun isPaused(): Boolean {
        return  paused
    }

    fun isConnected(): Boolean {
        return connectionStateSubject.value == FormBleState.Connected
    }

    fun isConnecting(): Boolean {
        return connectionStateSubject.value == FormBleState.Connecting
    }

    fun isDisconnecting(): Boolean {
        return disconnecting
    }

    fun isPendingSync(): Boolean {
        return pendingSync
    }

    /**
     * Reads the companion's current manager, not this one; false when there is none or its device
     * info is missing.
     */
    fun isDoryGoggles(): Boolean {
        return instance?.device?.deviceInfo?.isDoryGoggles == true
    }

    fun isNemo(): Boolean {
        return instance?.device?.deviceInfo?.deviceType == "nemo"
    }

    /**
     * True only when a manual update is known and its version differs from the device's software
     * version; for example, update version "2.1" against a device on "2.0", or with no version
     * read yet, counts as outdated.
     */
    fun isFirmwareOutdated(): Boolean {
        return manualFirmwareUpdate != null && device?.basicDeviceSettings
            ?.softwareVersion != manualFirmwareUpdate?.version
    }

    fun getDeviceType(): String {
        // Every device that is not "nemo", including one with no device info, is reported as
        // "dory".
        return if (isNemo()) "nemo" else "dory"
    }

    fun getGatt(): BluetoothGatt? {
        return gatt
    }

    fun setGatt(gatt: BluetoothGatt?) {
        this.gatt = gatt
    }

    fun getConnectTask(): BleGattCallback? {
        return connectTask
    }

    fun getOperationSubject(): BehaviorSubject<BleOperation> {
        return operationSubject
    }

    fun getOtaStateSubject(): BehaviorSubject<Any> {
        return otaStateSubject
    }

    fun getConnectionStateSubject(): BehaviorSubject<FormBleState> {
        return connectionStateSubject
    }

    fun getCharEventInfoSubject(): PublishSubject<Any> {
        return charEventInfoSubject
    }

    fun getDescriptorEventSubject(): PublishSubject<Any> {
        return descriptorEventSubject
    }

    fun getNotificationEventSubject(): PublishSubject<Any> {
        return notificationEventSubject
    }

    fun getWriteEventSubject(): PublishSubject<Any> {
        return writeEventSubject
    }

    fun getManualFirmwareUpdate(): FirmwareUpdate? {
        return manualFirmwareUpdate
    }

    fun getAutoFirmwareUpdate(): FirmwareUpdate? {
        return autoFirmwareUpdate
    }

    fun getLastFirmwareUpdate(): FirmwareUpdate? {
        return lastFirmwareUpdate
    }

    fun getProtocolVersion(): Int? {
        return protocolVersion
    }

    fun getOtaState(): OtaState {
        return otaState
    }

    fun getUserAccessories(): List<UserAccessory> {
        return userAccessories
    }

    fun setProtocolVersion(version: Int?) {
        this.protocolVersion = version
    }

    fun setUserAccessories(accessories: List<UserAccessory>) {
        userAccessories = accessories
    }

    fun setConnectionState(newStateForm: FormBleState) {
        this.connectionStateSubject.onNext(newStateForm)
    }

    fun setOtaState(newOtaState: OtaState) {
        this.otaState = newOtaState
    }

    fun setManualFirmwareUpdate(update: FirmwareUpdate?) {
        this.manualFirmwareUpdate = update
    }

    fun setAutoFirmwareUpdate(update: FirmwareUpdate?) {
        this.autoFirmwareUpdate = update
    }

    fun setLastFirmwareUpdate(update: FirmwareUpdate?) {
        this.lastFirmwareUpdate = update
    }

    fun paused(pause: Boolean) = setPaused(pause)

    fun setPaused(pause: Boolean) {
        this.paused = pause
    }

    /**
     * PENDING marks a sync as owed, as a refused sync does: the goggles tab shows it as not synced,
     * and a micro sync of SettingKey.ALL follows the running sync.
     */
    fun setSyncState(syncState: SyncState) {
        pendingSync = syncState == SyncState.PENDING
    }

    fun setSyncing(sync: Boolean) {
        this.syncing = sync
    }

    /**
     * Every busy check and the sync and update gates read the value sent here, so each started
     * operation must be followed by clearOperation.
     */
    fun updateBleOperationType(bleOperationType: BleOperation) {
        AppLogger.logInfo(TAG, "updateBleOperationType ${bleOperationType.toString()}")

        operationSubject.onNext(bleOperationType)

    }

    /**
     * Goes to the companion's boolSubject, the same subject that reports refreshDevice results, so
     * a value sent here also reaches callbacks waiting on a running refresh.
     */
    fun emitBoolean(value: Boolean) {
        boolSubject.onNext(value)
    }

    fun clearOperation() {
        updateBleOperationType(BleOperation(0))
    }

    fun clearDevice() {
        this.device = null
    }

    fun resetService() {
        bleService.reset()
    }

    fun sendMtuMessage() {
        bleService.getHandler().sendEmptyMessage(1005)
    }

    // The payload size is the negotiated MTU less 16 bytes.
    fun onMtuChanged(mtu: Int) {
        // For example, a negotiated MTU of 512 gives 496, which getMtuSize and createTestMessage
        // then use.
        protocolVersion = mtu - 16
        sendMtuMessage()
    }

    /**
     * Sends the same state again, so the connection observer runs its bond or MTU step once more.
     * Any other state is left as it is.
     */
    fun resetConnectedState()
    {
        if(connectionStateSubject.value == FormBleState.ConnectedWithoutNotification) {
            setConnectionState(FormBleState.ConnectedWithoutNotification)
        }
    }

    /**
     * Goes back to a fully idle, disconnected state without closing the gatt or changing the
     * reconnect flag.
     */
    fun disconnectAndReset()
    {
        clearOperation()
        setConnectionState(FormBleState.Disconnected)
        bleService.setConnected(false)
        reconnecting = false
    }

    fun clearReconnecting()
    {
        reconnecting = false
    }

    /**
     * Used both for the first connect and for reconnects after a drop, where the observer passes
     * canRetryOta as the auto-connect flag.
     */
    fun beginConnectToDevice(useAutoConnect: Boolean = false) {
        AppLogger.logInfo(TAG, "beginConnectToDevice ${instance?.operationSubject?.value} ${device?.deviceInfo?.name}")
        // Set before the permission and Bluetooth checks, so even a connect that cannot start lets
        // a later Disconnected trigger a reconnect.
        disconnecting = true
        val bleHandler = BleScanManager.getInstance()
        if (BluetoothPermissions.hasPermissions().not()) {
            AppLogger.logInfo(TAG, "Bluetooth permission is not granted")
            return
        }

        // With Bluetooth off nothing happens and no error is reported; the reconnect guard is left
        // as it was.
        if (bleHandler?.isBluetoothEnabled() == true) {

            if (isReconnecting()) {
                return
            }
            // Set before the device check: without a device the method returns with the guard
            // still set, and only Connected, disconnectAndReset or clearReconnecting clear it.
            reconnecting = true
            device?.also {
                // The old gatt is closed before the new callback is made, so only one connection
                // to the device stays open.
                gatt?.close()
                connectTask = BleGattCallback(it)
            } ?: return
            // obj carries useAutoConnect as 1 or 0; BleService's handler reads it from there.
            bleService.getHandler().obtainMessage(1001, if(useAutoConnect) 1 else 0).sendToTarget()
        }
    }

    /**
     * Shuts the link down on the caller's side first: the operation is cleared and Disconnected is
     * sent before the gatt is told to disconnect and the service gets its message. These go
     * through the companion's current manager, not necessarily this one.
     */
    fun disconnect(force: Boolean = false) {
        AppLogger.logVerbose(TAG,  "beginDisconnecting $force")
        // A non-forced disconnect sets the flag false, so the Disconnected state sent next does
        // not start a reconnect; a forced one sets it true and does.
        disconnecting = force
        instance?.clearOperation()
        instance?.setConnectionState(FormBleState.Disconnected)
        syncTask?.cancel()
        gatt?.disconnect()
        // arg1 carries the force flag as 1 or 0, and arg2 is Int.MIN_VALUE.
        bleService.getHandler().obtainMessage(1003, if(force) 1 else 0, Int.MIN_VALUE).sendToTarget()
    }

    /**
     * After 3000 ms, a connection still without services is dropped with force, which leads to a
     * fresh connect. Only the connection that scheduled the check (its connect task) is dropped, not
     * a later one still discovering. The check runs on the calling thread's looper, or on the main
     * looper when that thread has none.
     */
    fun scheduleServiceDiscoveryCheck() {
        val connection = connectTask
        Handler(Looper.myLooper() ?: Looper.getMainLooper())
            .postDelayed({
                if (connectTask === connection && connectionStateSubject.value == FormBleState.ConnectedWithoutServices) {
                    AppLogger.logInfo(TAG, "service not discovered after 3 sec delay, try to restart the connection process")
                    disconnect(true)
                }
            }, 3000L)
    }

    fun onDeviceConnected(
        gatt: BluetoothGatt,
        service: BluetoothGattService,
        devToPhoChar: BluetoothGattCharacteristic,
        phoToDevChar: BluetoothGattCharacteristic
    ) {
        // The service needs this channel, built from the gatt, the service and both
        // characteristics, before it can send or receive on the connection; this is called once
        // the characteristics have been found.
        val gattChannel = GattChannel(gatt, service, devToPhoChar, phoToDevChar)
        bleService.setGattChannel(gattChannel)
        AppLogger.logInfo(TAG, "Form device connected successfully")
    }

    fun startOta(firmwareUpdate: FirmwareUpdate) = startOTA(firmwareUpdate)

    /**
     * Returns true when an update has started or one was already running, and false when it cannot
     * start. The update details are stored before any check, so even a refused call leaves them
     * recorded.
     */
    fun startOTA(firmwareUpdate: FirmwareUpdate): Boolean {
        when {
            // Only whether the "applyAllowAutoUpdate" key is present matters here, not its stored
            // value.
            UserPreferences.getInstance().containsKey("applyAllowAutoUpdate") -> autoFirmwareUpdate = firmwareUpdate
            else -> manualFirmwareUpdate = firmwareUpdate
        }
        lastFirmwareUpdate = firmwareUpdate
        // A second call during an update does not start a new task and still reports success.
        if (isOtaInProgress()) {
            AppLogger.logInfo(TAG, "OTA already in progress")
            return true
        }

        if (isConnected().not()) {
            AppLogger.logInfo(TAG, "Cannot start OTA without device connection")
            return false
        }

        // The operation and OTA state are set before the URL check, so a rejected URL has to put
        // both back.
        updateBleOperationType(BleOperation(2))
        setOtaState(OtaState.OTA)
        otaTask = OtaUpdater(bleService)
        otaTask?.initAnalytics(instance?.device?.deviceInfo?.firmwareVersion, firmwareUpdate.version)

        val url = firmwareUpdate.url
        // The compression follows the URL suffix: "fw.tar.zlib" gives true, "fw.bin" and a null
        // URL give false, and any other suffix such as "fw.zip" stops the update and returns
        // false.
        val zlib = when {
            url == null -> false
            url.endsWith(".tar.zlib") -> true
            url.endsWith(".bin") -> false
            else -> {
                clearOperation()
                setOtaState(OtaState.INVALID)
                return false
            }
        }

        // The progress observer is attached before the service starts the transfer, so it sees the
        // whole update.
        subscribeOta(otaObserver())
        otaTask?.setCompressed(zlib)
        bleService.startOta(firmwareUpdate.firmwareId, zlib)
        return true
    }

    /**
     * Needs a connected, idle device. It does not set an operation type, so the busy checks do not
     * treat a running simulation as busy.
     */
    fun startSimulation(): Boolean {
        if (isConnected().not()) {
            AppLogger.logInfo(TAG, "Cannot start simulation without device connection")
            return false
        }

        if (isOtaInProgress() || isSyncInProgress()) {
            AppLogger.logInfo(TAG, "OTA or sync already in progress")
            return false
        }

        bleService.startSimulation()
        return true
    }

    fun cancelOta() {
        otaTask?.cancel()
    }

    fun getOtaTask(): OtaUpdater? {
        return otaTask
    }

    fun reconnect() {
        beginConnectToDevice()
    }

    /**
     * A full sync, only while connected and no sync or OTA runs.
     */
    fun syncIfIdle() {
        // Type 0 is the cleared operation, so a running sync or update, or no value at all, skips
        // the sync.
        if (isConnected() && operationSubject.value?.type == 0) {
            fullSync()
        }
    }

    fun requestSync(settingKey: SettingKey) {
        syncMicro(settingKey)
    }

    /**
     * Asks the goggles for their settings, which hold the value of the key.
     */
    fun requestSettingValue(settingKey: SettingKey) {
        syncMicro(settingKey)
    }

    /**
     * The settings held were read from the firmware before the update, so they are synced again.
     */
    fun needsPostOtaSync(): Boolean {
        // Without a recorded update there is nothing to compare, so no sync is needed.
        val version = lastFirmwareUpdate?.version ?: return false
        return device?.basicDeviceSettings?.softwareVersion != version
    }

    fun syncSettings(completionCallback: DisposableCompletableObserver? = null) {
        syncMicro(SettingKey.ALL, completionCallback)
    }

    /**
     * Only the syncing flag is checked here; syncWithDevice does the Bluetooth, bond, connection,
     * sync and OTA checks.
     */
    fun fullSync(completionCallback: DisposableCompletableObserver? = null, isOnboarding: Boolean = true) {
        if (!syncing) {
            syncWithDevice(true, null, completionCallback, isOnboarding)
        }
    }

    /** The micro sync that the settings call after an update runs. */
    fun syncMicro(completionCallback: DisposableCompletableObserver?) = syncSettings(completionCallback)

    fun sendCommand(dorvoNexOption: SettingKey, completionCallback: DisposableCompletableObserver?) =
        syncMicro(dorvoNexOption, completionCallback)

    /**
     * A micro sync of one key; sendCommand, requestSync, requestSettingValue and syncSettings all
     * end here.
     */
    fun syncMicro(dorvoNexOption: SettingKey, completionCallback: DisposableCompletableObserver? = null) {
        syncWithDevice(false, dorvoNexOption, completionCallback, false)
    }

    /**
     * Runs its checks in a fixed order and stops at the first one that fails: Bluetooth enabled,
     * bonded, connected, no sync running, no update running. Each failure goes to the callback's
     * onError, and only the sync-in-progress failure leaves a follow-up sync owed.
     */
    private fun syncWithDevice(isFullSync: Boolean, dorvoNexOption: SettingKey?, completionCallback: DisposableCompletableObserver?, isOnboarding: Boolean) {
        AppLogger.logVerbose(TAG, "syncWithDevice isFullSync $isFullSync dorvoNexOption $dorvoNexOption")
        val bleHandler = BleScanManager.getInstance()

        if (bleHandler?.isBluetoothEnabled() != true) {
            completionCallback?.onError(BluetoothDisabledError("Bluetooth is disabled"))
            return
        }

        if (isBonded().not()) {
            completionCallback?.onError(FormBleSyncError("Device not bonded"))
            return
        }

        if (isConnected().not()) {
            completionCallback?.onError(BleConnectionError("Device not connected"))
            return
        }

        // Refusing a sync because one is running marks a sync as owed, and the running sync's
        // onComplete then starts a micro sync of SettingKey.ALL.
        if (isSyncInProgress()) {
            AppLogger.logVerbose(TAG, "Sync in progress already")
            completionCallback?.onError(SyncInProgressError("Sync already in progress"))
            pendingSync = true
            return
        }

        if (isOtaInProgress()) {
            completionCallback?.onError(OtaInProgressError("Cannot sync while ota in progress"))
            return
        }

        // Marking the operation as sync before starting makes every later sync or update call see
        // it as busy until clearOperation.
        updateBleOperationType(BleOperation(1))
        pendingSync = false
        if(syncTask == null) {
            syncTask = BleSyncManager(bleService)
        }
        if (userAccessories.any { it.isGarminWatch }) {
            GarminConnectManager.initializeGarminSdk()
        }

        // A new status observer is added for each sync, before the sync is started, so the finish
        // and error handlers apply to this sync's callback and flags.
        syncTask?.let { task ->
            addSubscription(task.syncStatusObservable(), object : DisposableObserver<BleSyncManager.SyncStatus>() {
                private var failed = false

                // Runs once per sync, either called from onNext when the sync finishes or from
                // onError, and disposes this observer at the end. Both broadcasts are one-shot:
                // each preference key is removed as its intent is sent.
                override fun onComplete() {
                    clearOperation()
                    // After an error the callback has already had onError, so it must not also get
                    // onComplete.
                    if (!failed) completionCallback?.onComplete()
                    if (isPendingSync()) {
                        syncMicro(SettingKey.ALL)
                    }
                    val preferences = UserPreferences.getInstance()
                    if (preferences.containsKey("pendingSyncNotification")) {
                        preferences.remove("pendingSyncNotification")
                        IntentRelay.emitIntent(Intent("broadcast_new_notification"))
                    }
                    // The auto-update broadcast is sent only for a firmware that differs from the
                    // current one and only while the "shouldAllowAutoUpdate" key is present; the
                    // key is removed so the prompt shows once.
                    if (autoFirmwareUpdate != null) {
                        if (!VersionChecker.isCurrentFirmware(autoFirmwareUpdate?.version) &&
                            preferences.containsKey("shouldAllowAutoUpdate")) {
                            preferences.remove("shouldAllowAutoUpdate")
                            IntentRelay.emitIntent(Intent("broadcast_auto_fw_update"))
                        }
                    }
                    dispose()
                }

                override fun onNext(syncStatus: BleSyncManager.SyncStatus) {
                    // Status 2 is the status handled as finished; any other status is only logged.
                    if (syncStatus.status == 2) {
                        markSyncedWorkouts()
                        if (isOnboarding) {
                            val id = device?.deviceInfo?.id
                            if (id != null) {
                                // On onboarding syncs the manual update is fetched first, and the
                                // auto update second only when the auto-update feature flag is on
                                // and the allow key is present. If the first fetch fails, both
                                // doOnError steps run, so both updates become null; an empty first
                                // result skips the second fetch and leaves the auto update
                                // unchanged. onComplete waits for this chain to end.
                                FirmwareRepository.fetchFirmwareUpdate(id)
                                    .subscribeOn(Schedulers.io())
                                    .doOnSuccess { update ->
                                        AppLogger.logVerbose(TAG, "getFirmwareUpdate success $update")
                                        manualFirmwareUpdate = update
                                    }
                                    .doOnError {
                                        AppLogger.logFatal(TAG, "getFirmwareUpdate failed $it")
                                        manualFirmwareUpdate = null
                                    }
                                    .flatMap {
                                        val preferences = UserPreferences.getInstance()
                                        val shouldAllowAutoUpdate = preferences.containsKey("shouldAllowAutoUpdate")
                                        val flags = preferences.featureFlags
                                        if (flags != null && flags.autoUpdate && shouldAllowAutoUpdate) {
                                            FirmwareRepository.fetchFirmwareUpdate(id, true)
                                        } else {
                                            Maybe.empty<FirmwareUpdate>()
                                        }
                                    }
                                    .doOnSuccess {
                                        AppLogger.logVerbose(TAG, "getFirmwareUpdate for auto update success $it")
                                        autoFirmwareUpdate = it
                                    }
                                    .doOnError {
                                        AppLogger.logFatal(TAG, "Could not retrieve auto update firmware ${it.message}")
                                        autoFirmwareUpdate = null
                                    }
                                    .doFinally { onComplete() }
                                    .subscribe()
                            } else {
                                // No server id yet (a device just paired): nothing to look up.
                                onComplete()
                            }
                        } else {
                            onComplete()
                        }
                        // This runs at once, before the firmware chain above may have finished.
                        // The analytics matching the sync kind are sent and cleared, so the next
                        // sync starts its own.
                        if (isFullSync) {
                            syncTask?.syncAnalytics?.let { AnalyticsTracker.logSyncSuccess(it) }
                            syncTask?.syncAnalytics = null
                        } else {
                            syncTask?.dorvoNexAnalytics?.let { AnalyticsTracker.logDorvoNexSuccess(it) }
                            syncTask?.dorvoNexAnalytics = null
                        }
                        val serialNumber = device?.deviceInfo?.serialNumber ?: ""
                        val watchIdentifier = userAccessories.firstOrNull { it.isGarminWatch }?.deviceIdentifier ?: ""
                        // A pair message needs both a watch identifier and a serial number; an
                        // empty one skips it.
                        if (watchIdentifier.isNotEmpty() && serialNumber.isNotEmpty()) {
                            GarminConnectManager.sendPairMessageToWatch(watchIdentifier, serialNumber)
                        }
                        notifySyncedWorkouts()
                        return
                    }
                    AppLogger.logVerbose(TAG, "Sync status: $syncStatus")
                }

                // A failed sync logs its analytics with the error, clears the operation and
                // reports to the callback. It then forces a disconnect, which leads to a
                // reconnect, and finishes through onComplete with failed set so the callback does
                // not also get onComplete.
                override fun onError(e: Throwable) {
                    AppLogger.logVerbose(TAG, "Can not observer sync status: ${e.message}")
                    if (isFullSync) {
                        syncTask?.syncAnalytics?.let {
                            it.errorMessage = e.message
                            AnalyticsTracker.logSyncFailure(it)
                        }
                        syncTask?.syncAnalytics = null
                    } else {
                        syncTask?.dorvoNexAnalytics?.let {
                            it.errorMessage = e.message
                            AnalyticsTracker.logDorvoNexFailure(it)
                        }
                        syncTask?.dorvoNexAnalytics = null
                    }
                    clearOperation()
                    completionCallback?.onError(e)
                    if (isConnected()) {
                        AppLogger.logInfo(TAG, "disconnect on sync fail")
                        disconnect(true)
                    }
                    failed = true
                    removeDisposable(this)
                    onComplete()
                }
            })
        }
        // Reset after the observer is attached and before the sync starts, so the workout ids read
        // when it finishes belong to this sync only.
        bleService.resetSyncState()

        syncTask?.let {
            when {
                // A micro sync needs a key; a micro call without one would subscribe and mark the
                // operation but start nothing.
                isFullSync -> {
                    it.syncAnalytics = SyncAnalytics()
                    it.startFullSync()
                }

                dorvoNexOption != null -> {
                    it.dorvoNexAnalytics = DorvoNexAnalytics(dorvoNexOption)
                    it.startDorvoNex(dorvoNexOption)
                }
            }
        }
    }

    /**
     * The goggles acknowledged the saved workouts this sync sent: they are on the goggles, those
     * saved or removed since the list was read stay pending.
     */
    private fun markSyncedWorkouts() {
        // Without a synced-id list from the service, the stored status is left unchanged.
        val synced = bleService.getSyncedWorkoutIds() ?: return
        WorkoutSyncStatus.getSyncStatusFromSharedPref().run {
            // For example, synced [a, b] with adding [b, c] and removing [a, d] leaves added [a,
            // b], adding [c] and removing [a].
            addedList = synced.toMutableList()
            addingList.removeAll(synced)
            removingList.retainAll(synced)
            saveToSharedPref()
        }
    }

    private fun notifySyncedWorkouts() {
        // When a new workout is one of the imported ones and the popup preference is unset or
        // true, only the import broadcast is sent and the synced-workout broadcast is skipped.
        if (bleService.getNewWorkoutIds().any { bleService.getImportedWorkoutIds()?.contains(it) == true }) {
            if (UserPreferences.getInstance().getBoolean("shouldShowImportSyncedPopup", true)) {
                IntentRelay.emitIntent(Intent("broadcastImportedWorkoutSynced"))
                return
            }
        }
        // With no new or edited workouts nothing changed on the goggles, so the workout lists are
        // not loaded.
        if (bleService.getNewWorkoutIds().isEmpty() && bleService.getEditedWorkoutIds().isEmpty()) {
            return
        }
        val policy = CachePolicy.CacheElseNetwork
        val expiry = ExpiryPeriod.FIVE_MIN
        // Both lists come from the cache when available, else the network, with a five-minute
        // expiry. For example, 3 samples and a saved list of the same 3 samples gives an empty
        // list; a saved list with 2 of them and no other workouts is kept.
        Single.zip(
            WorkoutsRepository.getSampleWorkouts(policy, expiry),
            WorkoutsRepository.getElvoMex(policy, expiry)
        ) { sampleWorkouts: List<WorkoutDetails>, elvoMex: List<WorkoutDetails> ->
            // A list made only of the sample workouts counts as empty.
            if (elvoMex.any { !it.isSample }) {
                elvoMex
            } else if (elvoMex.size == sampleWorkouts.size) {
                emptyList()
            } else {
                elvoMex
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<WorkoutDetails>>() {
                // Only saved workouts the goggles reported as synced are listed, each flagged new
                // or edited from the service's id lists.
                override fun onSuccess(savedWorkoutList: List<WorkoutDetails>) {
                    val list = ArrayList<SyncedWorkoutItem>()
                    for (details in savedWorkoutList) {
                        if (bleService.getSyncedWorkoutIds()?.contains(details.id) == true) {
                            val isNew = bleService.getNewWorkoutIds().contains(details.id)
                            val isEdited = bleService.getEditedWorkoutIds().contains(details.id)
                            list.add(SyncedWorkoutItem(details.name, details.savedAtText, isNew, isEdited))
                        }
                    }
                    // The intent carries the list as JSON and is sent only when at least one
                    // workout is new or edited. A load error sends nothing.
                    if (list.any { it.isNewWorkout || it.isEditedWorkout }) {
                        val intent = Intent("broadcastWorkoutSynced")
                        intent.putExtra("syncedWorkoutList", JsonHelper().serialize(list))
                        IntentRelay.emitIntent(intent)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Each subscribe method registers the observer through addSubscription, so it is held with
     * this manager's other subscriptions. The BehaviorSubjects give a new subscriber the latest
     * value at once; the PublishSubjects do not.
     */
    fun subscribeOperation(observer: DisposableObserver<BleOperation>) {
        addSubscription(operationSubject, observer)
    }

    fun subscribeOtaState(observer: DisposableObserver<Any>) {
        addSubscription(otaStateSubject, observer)
    }

    fun subscribeConnectionState(observer: DisposableObserver<FormBleState>) {
        addSubscription(connectionStateSubject, observer)
    }

    fun subscribeWriteEvents(observer: DisposableObserver<Any>) {
        addSubscription(writeEventSubject, observer)
    }

    fun subscribeNotificationEvents(observer: DisposableObserver<Any>) {
        addSubscription(notificationEventSubject, observer)
    }

    fun subscribeCharEventInfo(observer: DisposableObserver<Any>) {
        addSubscription(charEventInfoSubject, observer)
    }

    fun subscribeDescriptorEvents(observer: DisposableObserver<Any>) {
        addSubscription(descriptorEventSubject, observer)
    }

    fun setOtaProgressSubject(otaProgressSubject: Observer<Double>) = forwardOtaProgress(otaProgressSubject)

    /**
     * Subscribes the given observer straight to the current task's progress, without registering
     * it with this manager; with no task it does nothing.
     */
    fun forwardOtaProgress(otaProgressSubject: Observer<Double>) {
        otaTask?.progressObservable()?.subscribe(otaProgressSubject)
    }

    /**
     * Attaches the observer to the current update task's progress, so this must be called after
     * otaTask is set.
     */
    private fun subscribeOta(observer: DisposableObserver<Double>) {
        removeDisposable(observer)
        otaTask?.let {
            addSubscription(it.progressObservable(), observer)
        }
    }

    private fun otaObserver(): DisposableObserver<Double> {
        // Read when the observer is made, so success and failure report whether this was the
        // user's first update as it stood before the update began.
        val firstOtaDone = UserPreferences.getInstance().getBoolean("firstOtaDone", false)
        return object : DisposableObserver<Double>() {
            override fun onComplete() {
                otaTask?.analytics?.let {
                    AnalyticsTracker.logOtaSuccess(it, !firstOtaDone)
                    // The flag is set only on success, so a failed first update still counts as
                    // the first on the next try.
                    if (!firstOtaDone) {
                        UserPreferences.getInstance().putBoolean("firstOtaDone", true)
                    }
                }
                otaTask?.analytics = null
            }

            override fun onNext(progress: Double) {

            }

            override fun onError(e: Throwable) {
                // A failure resets the OTA state to INVALID; success leaves the state as it is.
                setOtaState(OtaState.INVALID)
                otaTask?.analytics?.let {
                    it.errorMessage = e.message
                    AnalyticsTracker.logOtaFailure(it, !firstOtaDone)
                }
                otaTask?.analytics = null

            }
        }
    }

    /**
     * Static access to the current manager and the device lookup. Most checks here read
     * getInstance() and answer false or do nothing when no manager exists.
     */
    companion object Instance {

        val TAG: String = BleDeviceManager::class.java.simpleName
        @JvmField var instance: BleDeviceManager? = null

        /**
         * Lets only one refreshDevice chain run at a time; it is reset in that chain's doFinally.
         */
        private val refreshInProgress = AtomicBoolean(false)

        /**
         * Holds the result of each finished refresh (whether a saved device was found). Later
         * callers wait on its next value.
         */
        var boolSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
            private set

        /**
         * True only when the device's Bluetooth device is among the adapter's bonded devices;
         * false with no device or no scan manager.
         */
        private fun isBondedDevice(device: FormBleDevice?): Boolean {
            if(device == null) return false
            val bleHandler = BleScanManager.getInstance()
            val bondedDevices = bleHandler?.getBondedDevices()
            return bondedDevices != null && bondedDevices.contains(
                device.mBluetoothDevice)
        }

        fun isBonded(): Boolean {
            return isBondedDevice(getInstance()?.device)
        }

        fun getMtuSize(): Int {
            // 142 is used until an MTU change has stored a payload size.
            return getInstance()?.getProtocolVersion() ?: 142
        }

        /**
         * A data message whose payload is exactly the current payload size, to test that a packet
         * of that size gets through.
         */
        fun createTestMessage() = DataMessage.generateDataMessage(
            FileChunkDataType.CHARACTERISTIC_SIZE_TEST,
            ByteString.copyFrom(ByteArray(getMtuSize()) { 17.toByte() }))

        /**
         * Type 2 is the update operation; false when there is no manager or no operation value.
         */
        fun isOtaInProgress(): Boolean {
            val bleOp: BleOperation? = getInstance()?.operationSubject?.value
            return bleOp?.type == 2
        }

        fun getInstance(): BleDeviceManager? {
            return instance
        }

        /**
         * Connects the current manager, or restores the saved device first when there is none.
         */
        fun connectToDevice() {
            // With no manager, the saved device is loaded first, and processDeviceInfo then
            // connects it.
            getInstance()?.beginConnectToDevice() ?: refreshDevice()
        }

        /**
         * At app start: the scan manager is created on the application context, and a saved
         * device is restored and connected.
         */
        fun initialize() {
            BleScanManager.getInstanceFor(FormAndroid_Application.getInstance())
            refreshDevice()
        }

        fun setInstance(manager: BleDeviceManager?) {
            instance = manager
        }

        fun isOobeDone(): Boolean {
            // Takes the first value found: device settings, then device info, then the cached
            // device info; when none of them has a value, the result is false.
            return (getInstance()?.device?.basicDeviceSettings?.isOobeDone ?: getInstance()?.device?.deviceInfo?.isOobeDone ?:
            DevicesRepository.getCachedDeviceInfo()?.isOobeDone) == true
        }

        /**
         * True only while the operation is an update and its task says it can retry; the
         * connection observer uses this as the auto-connect flag.
         */
        fun canRetryOta(): Boolean {
            if(isOtaInProgress()) {
                getInstance()?.otaTask?.also {
                    return it.canRetry()
                }
            }
            return false
        }

        fun isOtaPaused(): Boolean {
            return getInstance()?.otaTask?.isPaused() == true
        }

        fun isBusy(): Boolean {
            return isSyncInProgress() || isOtaInProgress()
        }

        fun isSyncing() = isSyncInProgress()

        /** The current manager's paused flag; false without a manager. */
        fun isPaused(): Boolean = getInstance()?.isPaused() == true

        fun resetService() {
            getInstance()?.resetService()
        }

        /** Restores the saved device: by its MAC address, or by a scan for its serial number. */
        fun scanForDevice() = refreshDevice()

        fun isSyncInProgress(): Boolean {
            val bleOp: BleOperation? = getInstance()?.operationSubject?.value
            return bleOp?.type == 1
        }

        /**
         * Reads the current manager's flag, not any particular one's; beginConnectToDevice uses it
         * as its guard.
         */
        fun isReconnecting(): Boolean {
            return  getInstance()?.reconnecting == true
        }

        private fun stopScanning() {
            val bleHandler = BleScanManager.getInstance()
            if ( bleHandler?.isBluetoothEnabled() == true) {
                bleHandler.stopScan()
            }
        }

        /**
         * Starts a scan only if none is running and Bluetooth is on; with no scan manager,
         * isScanning does not return false, so nothing happens. The scan is stopped after 20000 ms
         * whether or not the device was found.
         */
        private fun scanForDevice(serialNumber: String) {
            val bleHandler = BleScanManager.getInstance()

            if (BluetoothPermissions.hasPermissions().not()) {
                AppLogger.logInfo(TAG, "Bluetooth permission is not granted")
                return
            }

            if (bleHandler?.isScanning() == false && bleHandler.isBluetoothEnabled()) {

                Handler(Looper.myLooper() ?: Looper.getMainLooper())
                    .postDelayed({
                        stopScanning()
                    }, 20000L)

                bleHandler.addScanObserver(object :
                    DisposableObserver<FormBleDevice>() {
                    override fun onComplete() {
                        AppLogger.logVerbose(TAG, "Done scan")
                        getInstance()?.removeDisposable(this)
                    }

                    override fun onNext(deviceForm: FormBleDevice) {
                        // The first scanned device with the matching serial number becomes the
                        // manager's device and is connected; the scan stops and this observer
                        // finishes.
                        if (serialNumber == deviceForm.deviceSerialNumber) {
                            initDeviceManager(deviceForm)
                            val isSaved: Boolean = isBondedDevice(deviceForm)
                            AppLogger.logVerbose(TAG, "isDeviceBondSaved $isSaved")
                            getInstance()?.beginConnectToDevice()
                            bleHandler.stopScan()
                            onComplete()
                        }
                    }

                    override fun onError(e: Throwable) {
                        AppLogger.logFatal(TAG, e.message)
                    }
                })
                bleHandler.startScan()
            }
        }

        private fun processDeviceInfo(deviceInfo: FormBleDeviceInfo)
        {
            // A manager is built only when none exists. A value such as "A1:B2:C3:D4:E5:F6" or
            // "A1-B2-C3-D4-E5-F6" counts as a MAC address and is used directly; anything else
            // builds the device from its info and scans for its serial number. A null MAC builds
            // nothing.
            deviceInfo.macAddress?.also { macAddress ->
                val isMacAddress: Boolean = macAddress.isNotEmpty() &&
                    """^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$""".toRegex().matches(macAddress)
                when {
                    getInstance() == null -> {
                        if(isMacAddress) {
                            connectByMacAddress(macAddress)
                            getInstance()?.beginConnectToDevice()
                        } else {
                            connectByDeviceInfo(deviceInfo)
                            deviceInfo.serialNumber?.let { scanForDevice(it) }
                        }
                    }
                }

            }

            // Runs whether or not a manager was just built, so an existing manager's device gets
            // the new info.
            getInstance()?.device?.updateDeviceInfo(deviceInfo)

            CrashReporter.setDeviceInfo(deviceInfo.id, deviceInfo.serialNumber, deviceInfo.firmwareVersion)

            UserRepository.refreshUser()

        }

        /**
         * Loads the saved device, builds and connects its manager, then fetches accessories, the
         * manual update and the auto update, one after another. An error stops the later steps,
         * and every doOnError after it logs the same error. The finish step always runs,
         * publishing whether a device was found.
         */
        fun refreshDevice(callback: DisposableSingleObserver<Boolean>? = null) {

            var hasDevice = false
            var id = ""

            // Only one refresh runs at a time. A call made while one is running gets its callback
            // called with that refresh's result, the next value boolSubject takes.
            if(refreshInProgress.get().not()) {
                refreshInProgress.set(true)

                // The chain is built and subscribed on the calling thread, where the in-progress
                // flag is also set.
                DevicesRepository.getFormDevice()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        AppLogger.logWarn(TAG, "Could not check saved device ${it.message}")
                    }
                    .flatMap { deviceInfo ->
                        hasDevice = true
                        // Kept outside the chain so the firmware fetches further down use the same
                        // id; an empty string when the device has none.
                        id = deviceInfo.id ?: ""
                        processDeviceInfo(deviceInfo)
                        // Dashboards and accessories are only awaited; the device's accessory info is passed on.
                        Single.zip(
                            DashboardRepository.getDashboards(CachePolicy.CacheElseNetwork, ExpiryPeriod.ONE_WEEK),
                            AccessoriesRepository.getAccessories(CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID),
                            DevicesRepository.getAccessories(deviceInfo.id ?: "")
                        ) { _, _, deviceAccessoriesInfo -> deviceAccessoriesInfo }
                            .toMaybe()
                            .subscribeOn(Schedulers.io())
                    }
                    .doOnError {
                        AppLogger.logWarn(TAG, "Could not retrieve accessories ${it.message}")
                    }
                    .doOnSuccess { accessoriesInfo ->
                        getInstance()?.device?.accessoriesInfo = accessoriesInfo
                    }
                    .flatMap {
                        // Only runs when the accessories step produced a value; otherwise the
                        // chain ends without fetching firmware.
                        FirmwareRepository.fetchFirmwareUpdate(id)
                    }
                    .doOnError {
                        AppLogger.logFatal(TAG, "Could not retrieve firmware ${it.message}")
                    }
                    .doOnSuccess { update ->
                        getInstance()?.setManualFirmwareUpdate(update)
                    }
                    .flatMap {
                        FirmwareRepository.fetchFirmwareUpdate(id, true)
                    }
                    .doOnSuccess {
                        AppLogger.logVerbose(TAG, "getFirmwareUpdate for auto update success $it")
                        getInstance()?.setAutoFirmwareUpdate(it)
                    }
                    .doOnError {
                        AppLogger.logFatal(TAG, "Could not retrieve auto update firmware ${it.message}")
                    }
                    .doFinally {
                        // Runs on success, error or an empty result: the device's dashboard
                        // settings are sent to the server, then the result goes to boolSubject and
                        // the callback before the flag is released.
                        getInstance()?.device?.deviceDashboardSettings?.let {
                            DashboardRepository.bulkEditDashboards(DeviceDashboardBulkEditRequest(it)).subscribe()
                        }
                        boolSubject.onNext(hasDevice)
                        callback?.onSuccess(hasDevice)
                        refreshInProgress.set(false)

                    }
                    .subscribe()
            } else if (callback != null) {
                // A BehaviorSubject replays its last value at once, so that old value is skipped
                // and the callback gets the running refresh's result. For example, with false held
                // from an earlier refresh, skip(1) drops it and waits for the next emission.
                boolSubject.skip(if (boolSubject.hasValue()) 1L else 0L).firstOrError().subscribe(callback)
            }
        }

        /**
         * Keeps the current manager when it already has the same Bluetooth device, and otherwise
         * replaces it with a new one set to the Init state.
         */
        fun initDeviceManager(device: FormBleDevice) {
            AppLogger.logVerbose(TAG, "initDeviceManager first")

            if (getInstance() != null)
            {
                AppLogger.logVerbose(TAG, "initDeviceManager ${device.mBluetoothDevice == null} ${getInstance()?.device == null}")

                // When either side has no Bluetooth device, the old manager is replaced without
                // being disconnected.
                if(device.mBluetoothDevice != null && getInstance()?.device != null)
                {
                    if(device.mBluetoothDevice == getInstance()?.device?.mBluetoothDevice)
                    {

                        return
                    }
                    else
                    {
                        // A non-forced disconnect, so the old manager does not reconnect after its
                        // Disconnected state.
                        getInstance()?.disconnect()
                    }
                }

            }

            setInstance(BleDeviceManager(device))


            getInstance()?.setConnectionState(FormBleState.Init)
        }

        private fun connectByMacAddress(macAddress: String) {
            val bleHandler = BleScanManager.getInstance()
            // A device the adapter cannot return for this address builds no manager, so nothing is
            // connected.
            val bluetoothDevice = bleHandler?.getRemoteDevice(macAddress)
            if (bluetoothDevice == null) {
                AppLogger.logVerbose(TAG, "The device with the Mac Address $macAddress could not be retrieved")
            } else {
                initDeviceManager(FormBleDevice(bluetoothDevice))
            }
        }


        private fun connectByDeviceInfo(deviceInfo: FormBleDeviceInfo) {
            initDeviceManager(FormBleDevice(deviceInfo))
        }

        /**
         * Closes the connection and drops the manager; later static calls see no manager.
         */
        fun releaseDevice() {
            getInstance()?.gatt?.close()
            setInstance(null)
        }

        fun hasActiveOtaState(): Boolean {
            val instance = getInstance()
            return instance != null && instance.otaState != OtaState.INVALID
        }

        /**
         * With no manager, the function waits for a device refresh and runs whether that refresh
         * succeeds or fails; otherwise it runs at once.
         */
        fun runWhenReady(function: () -> Unit) {
            when (getInstance()) {
                null -> refreshDevice(object: DisposableSingleObserver<Boolean>() {
                    override fun onError(e: Throwable) {
                        function.invoke()
                    }

                    override fun onSuccess(data: Boolean) {
                        function.invoke()
                    }
                })
                else ->
                    function.invoke()
            }
        }

    }

    /**
     * The type is 0 for idle, 1 for sync and 2 for an update, as toString names them and the busy
     * checks read them.
     */
    class BleOperation(val type: Int) {

        override fun toString(): String {
            return "BleOperation(bleOperationType=" + when (type) {
                0 -> "NO_OP"
                1 -> "SYNC_OP"
                2 -> "OTA_OP"
                else -> "UNDEFINED"
            } + ")"
        }

        companion object
    }

    enum class SyncState {
        PENDING
    }

    /**
     * The goggles' state that the dashboard's showBleStatus takes beside the connection state.
     * Nothing reports one yet, so it has no values.
     */
    enum class DeviceState

    /**
     * startOTA sets OTA and a failure sets INVALID; hasActiveOtaState counts any value other than
     * INVALID as an active update.
     */
    enum class OtaState {
        INVALID,
        PENDING,
        PRE_SYNC,
        OTA,
        POST_MICRO_SYNC,
        DONE_PENDING
    }

}

/**
 * The device manager under the name the goggles dashboard screens import.
 */
typealias FormBleManager = BleDeviceManager
