/*
 * Runs a firmware over-the-air update on a BLE device through BleOperations, and exposes its state
 * as OtaStatus values on a BehaviorSubject. The status observer acts on each status it receives:
 * it arms or clears a 10-minute timer, resets and retries after errors, and completes or errors
 * the progress subject. start() subscribes four message observers to BleDeviceManager. GATT
 * notifications go to onDataReceived, which turns device commands into queue steps, chunk resends
 * or status changes. Acknowledgement and characteristic events go to handleBleResponse, which
 * paces the next chunk and reports progress. The last response type from the OTA-state stream
 * decides which of these handlers act. A separate connection observer maps link drops and
 * reconnects onto statuses.
 */
package app.bluetooth2

import android.os.Handler
import android.os.Looper
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_APPLY_UPDATE
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_COMPLETE
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_CONNECTION_CANCEL
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_CONNECTION_ERROR
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_NOT_STARTED
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_TIMEOUT_ERROR
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_TRANSFERRING
import app.bluetooth2.OtaUpdater.OtaStatus.Companion.OTA_TRANSFER_ERROR
import app.bluetooth3.GattChannel
import com.lorvitia.formandroid.model.analytics.OtaAnalytics
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleOtaError
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command
import workouts.FileTransferProto.FileChunk
import java.util.UUID

/**
 * One instance is built per update run; the constructor subscribes the connection and status
 * observers, and start() must be called before any device messages are handled.
 */
class OtaUpdater(val bleOperations: BleOperations) {

    /**
     * Set by start() and passed to sendOtaTransferStart each time a retry restarts the transfer.
     */
    private var resumeTransfer: Boolean = false

    /**
     * Written only by the response observer. handleBleResponse acts only on type 0, command
     * messages need type 2 or 4, and chunk messages need 3 or 4, so a message handler must not run
     * before this observer has emitted once.
     */
    private lateinit var bleResponseExpected: FormBleResponseType

    /**
     * Set when the link drops during APPLY_UPDATE; the next Connected event then calls stopOta.
     */
    private var disconnectPending = false

    var analytics: OtaAnalytics? = null

    /**
     * Created once in init and kept across start() calls; it is disposed only when stopOta is
     * called with completed set to true.
     */
    private var connectionObserver: DisposableObserver<FormBleState>? = null
    private var dataObserver: DisposableObserver<Any>? = null
    private var ackObserver: DisposableObserver<Any>? = null
    private var responseObserver: DisposableObserver<Any>? = null
    private var gattObserver: DisposableObserver<Any>? = null
    private var otaStatusObserver: DisposableObserver<Any>? = null

    /**
     * A BehaviorSubject, so .value gives the latest status for canRetry, isPaused and the other
     * queries. Every status change is pushed here and handled synchronously by otaStatusObserver.
     */
    private val statusSubject: BehaviorSubject<OtaStatus> = BehaviorSubject.create()
    /**
     * A var, because after a connection error or cancel the errored subject is swapped for a new
     * one; an RxJava subject cannot emit again after onError.
     */
    var progressSubject: BehaviorSubject<Double> = BehaviorSubject.create()

    /**
     * Holds only otaStatusObserver; clearing it stops status handling.
     */
    private val disposables = CompositeDisposable()

    private var compressed = false

    /**
     * Pause between chunks in milliseconds, saved under "otaDelayInMs". Each transfer error adds 5
     * while the value is below 15, so a default of 5 becomes 10 and then 15 and stays there.
     */
    private var chunkDelay: Long = 5L

    /**
     * Timer callbacks run on the looper of the thread that builds this object, or on the main
     * looper when that thread has none.
     */
    private val mainHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onOtaTimeout() }

    /**
     * NOT_STARTED is pushed before the status observer subscribes. The BehaviorSubject replays it
     * at once, so the first handled status reaches the no-action branch.
     */
    init {
        statusSubject.onNext(OtaStatus(OTA_NOT_STARTED))
        createConnectionObserver()
        // BleDeviceManager.getInstance() may be null, and then no connection events arrive for
        // this run.
        connectionObserver?.let { BleDeviceManager.getInstance()?.subscribeConnectionState(it) }
        createOtaStatusObserver()
        otaStatusObserver?.let {
            statusSubject.subscribe(it)
            disposables.add(it)
        }
        // Read after the observers exist; initAnalytics copies whatever value is set here.
        chunkDelay = UserPreferences.getInstance().getLong("otaDelayInMs", 5L)
    }

    fun setCompressed(compressed: Boolean) {
        this.compressed = compressed
    }

    /**
     * Returns the subject current at call time; after a connection error or cancel, callers need
     * to fetch it again to see later progress.
     */
    fun progressObservable(): Observable<Double> = progressSubject

    /**
     * A dropped link can be reconnected into the run while the transfer or the update is going on.
     */
    fun canRetry(): Boolean {
        val status = statusSubject.value?.statusType
        return status == OTA_TRANSFERRING || status == OTA_APPLY_UPDATE
    }

    /**
     * The transfer stopped on a dropped connection and waits for a new start.
     */
    fun isPaused(): Boolean {
        return statusSubject.value?.statusType == OTA_CONNECTION_ERROR
    }

    fun isApplyingUpdate(): Boolean {
        return statusSubject.value?.statusType == OTA_APPLY_UPDATE
    }

    fun isComplete(): Boolean {
        return statusSubject.value?.statusType == OTA_COMPLETE
    }

    /**
     * Only a run still in TRANSFERRING becomes TIMEOUT_ERROR; if the status has moved on by the
     * time the runnable executes, nothing happens.
     */
    private fun onOtaTimeout() {
        val currentState = statusSubject.value
        if (currentState?.statusType == OTA_TRANSFERRING) {
            AppLogger.logDebug(TAG, "OTA TIMEOUT")
            statusSubject.onNext(OtaStatus(OTA_TIMEOUT_ERROR))
        }
    }

    /**
     * Each old observer is removed before its replacement is created, so calling start() again
     * does not leave duplicate subscriptions. Notification events reach onDataReceived, OTA-state
     * events set bleResponseExpected, and descriptor and characteristic events both go to
     * handleBleResponse.
     */
    private fun registerObservers() {
        BleDeviceManager.getInstance()?.removeDisposable(gattObserver)
        createGattObserver()
        gattObserver?.let { BleDeviceManager.getInstance()?.subscribeNotificationEvents(it) }
        BleDeviceManager.getInstance()?.removeDisposable(responseObserver)
        createResponseObserver()
        responseObserver?.let { BleDeviceManager.getInstance()?.subscribeOtaState(it) }
        BleDeviceManager.getInstance()?.removeDisposable(ackObserver)
        createAckObserver()
        ackObserver?.let { BleDeviceManager.getInstance()?.subscribeDescriptorEvents(it) }
        BleDeviceManager.getInstance()?.removeDisposable(dataObserver)
        createDataObserver()
        dataObserver?.let { BleDeviceManager.getInstance()?.subscribeCharEventInfo(it) }
    }

    /**
     * Disposes the four message observers but keeps their references; registerObservers replaces
     * them on the next start().
     */
    private fun unregisterObservers() {
        BleDeviceManager.getInstance()?.removeDisposable(gattObserver)
        BleDeviceManager.getInstance()?.removeDisposable(responseObserver)
        BleDeviceManager.getInstance()?.removeDisposable(ackObserver)
        BleDeviceManager.getInstance()?.removeDisposable(dataObserver)
    }

    /**
     * The retry count becomes 0 when it was null and otherwise goes up by one. The firmware stream
     * is rewound and the transfer start is sent again before TRANSFERRING is pushed, and that
     * status rearms the 10-minute timer.
     */
    private fun retryOnTimer() {
        analytics?.retries = analytics?.retries?.plus(1) ?: 0
        bleOperations.rewindOtaStream()
        bleOperations.sendOtaTransferStart(resumeTransfer)
        statusSubject.onNext(OtaStatus(OTA_TRANSFERRING))
    }

    /**
     * Example: chunkId 50 with totalOtaChunks 200 gives 50.0 / 200 * 100 = 25.0. The division is
     * in floating point, so a total of 0 gives Infinity or NaN rather than an exception.
     */
    private fun updateProgress(chunkId: Int) {
        val percentage: Double = chunkId.toDouble() / bleOperations.totalOtaChunks * 100
        progressSubject.onNext(percentage)
    }

    /**
     * Log labels only; any enum value not listed, such as a proto UNRECOGNIZED value, gets the
     * generic text.
     */
    private fun commandName(cmd: Command): String {
        return when (cmd.commandType) {
            Command.CommandType.OTA_TRANSFER_READY_TO_RECEIVE -> "OTA Transfer Ready to Receive"
            Command.CommandType.OTA_TRANSFER_CHUNK_ID_REQUEST -> "OTA Transfer Chunk ID Request"
            Command.CommandType.OTA_TRANSFER_SUCCESS -> "OTA Transfer Success"
            Command.CommandType.OTA_TRANSFER_FAIL -> "OTA Transfer Fail"
            Command.CommandType.SYNC_START -> "Sync Start"
            Command.CommandType.SYNC_COMPLETE -> "Sync Complete"
            Command.CommandType.OTA_TRANSFER_START -> "OTA Transfer Start"
            Command.CommandType.OTA_TRANSFER_DONE -> "OTA Transfer Done"
            Command.CommandType.FILE_TRANSFER_START -> "File Transfer Start"
            Command.CommandType.FILE_TRANSFER_DONE -> "File Transfer Done"
            Command.CommandType.FILE_TRANSFER_READY_TO_RECEIVE -> "File Transfer Ready to Receive"
            Command.CommandType.FILE_TRANSFER_SUCCESS -> "File Transfer Success"
            Command.CommandType.FILE_TRANSFER_FAIL -> "File Transfer Fail"
            Command.CommandType.FILE_TRANSFER_INFO_REQUEST -> "File Transfer Info Request"
            Command.CommandType.FILE_TRANSFER_REQUEST -> "File Transfer Request"
            Command.CommandType.FILE_TRANSFER_CHUNK_ID_REQUEST -> "File Transfer Chunk ID Request"
            Command.CommandType.UNSUPPORTED_DATA_MESSAGE -> "Unsupported Data Message"
            Command.CommandType.UNSUPPORTED_FORM_FILE_TYPE -> "Unsupported Form File Type"
            Command.CommandType.BLE_DISCONNECT_DUE_TO_SWIM_START -> "BLE Disconnect Due to Swim Start"
            Command.CommandType.BLE_DISCONNECT_DUE_TO_SHUTDOWN -> "BLE Disconnect Due to Shutdown"
            Command.CommandType.BLE_DISCONNECT_DUE_TO_SYNC_TIMEOUT -> "BLE Disconnect Due to Sync Timeout"
            Command.CommandType.BLE_DISCONNECT_DUE_TO_OTA_TIMEOUT -> "BLE Disconnect Due to OTA Timeout"
            Command.CommandType.BLE_DISCONNECT_DUE_TO_DISABLED_CONNECTION -> "BLE Disconnect Due to Disabled Connection"
            Command.CommandType.RESERVED_COMMAND_TYPE -> "Reserved command type"
            Command.CommandType.UNKNOWN_CMD -> "Unknown Command"
            else -> "Unknown command type"
        }
    }

    private fun dataTypeName(chunk: FileChunk): String {
        return when (chunk.dataType) {
            FileChunk.FileChunkDataType.OTA_BINARY_FILE -> "OTA binary file"
            FileChunk.FileChunkDataType.RESERVED_DATA_TYPE -> "Reserved data type"
            FileChunk.FileChunkDataType.UNRECOGNIZED -> "Unrecognized"
            else -> "Unknown data type"
        }
    }

    /**
     * Shared by the acknowledgement and data observers. Both emit pairs whose second element must
     * be a ByteArray, or the cast throws.
     */
    private fun handleBleResponse(response: Pair<*, *>) {
        val value = response.second as ByteArray
        // Only handled while the default response type is expected
        if (bleResponseExpected != FormBleResponseType(0)) {
            AppLogger.logInfo(TAG, "Expecting a response message. Ignore")
            return
        }

        var message: CommandMessage2? = null
        try {
            // The inner command or chunk is read here too, so an unreadable one is logged and skipped.
            message = CommandMessage2.parseFrom(value).also { if (it.isCommandMessage) Command.parseFrom(it.data) else FileChunk.parseFrom(it.data) }
        } catch (e: Exception) {
            AppLogger.logDebug(TAG, "Form message error: ${e.message}")
            AppLogger.logVerbose(TAG, "Char size: ${value.size} Char value: $value")
        }

        // Command messages are only logged here. An OTA binary chunk releases the next queued
        // operation after chunkDelay ms and sets progress from its chunk id, so a raised delay
        // slows the pace from this point.
        if (message != null) {
            if (message.isCommandMessage) {
                val cmd = Command.parseFrom(message.data)
                cmd?.let { AppLogger.logInfo(TAG, "Command ${commandName(it)} received") }
            } else {
                val data = FileChunk.parseFrom(message.data)
                data?.let {
                    AppLogger.logInfo(TAG, "Data received")
                    if (it.dataType == FileChunk.FileChunkDataType.OTA_BINARY_FILE) {
                        bleOperations.processQueueAfter(true, chunkDelay)
                        updateProgress(it.chunkId)
                    } else {
                        AppLogger.logFatal(TAG, "Not yet implemented message returned type: ${dataTypeName(it)}")
                    }
                }
            }
        }
    }

    /**
     * onNext casts each item to Pair, so this stream must emit pairs.
     */
    private fun createDataObserver() {
        dataObserver = object : DisposableObserver<Any>() {
            override fun onNext(item: Any) {
                handleDataResponse(item as Pair<*, *>)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, e.message)
            }

            override fun onComplete() {}

            private fun handleDataResponse(response: Pair<*, *>) {
                handleBleResponse(response)
            }
        }
    }

    /**
     * Only this observer writes bleResponseExpected, and each emission replaces the previous type.
     */
    private fun createResponseObserver() {
        responseObserver = object : DisposableObserver<Any>() {
            override fun onNext(item: Any) {
                handleResponseType(item as FormBleResponseType)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "Response observer error: ${e.message ?: ""}")
            }

            override fun onComplete() {}

            private fun handleResponseType(responseType: FormBleResponseType) {
                bleResponseExpected = responseType
            }
        }
    }

    private fun createAckObserver() {
        ackObserver = object : DisposableObserver<Any>() {
            override fun onNext(item: Any) {
                handleAckResponse(item as Pair<*, *>)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, e.message)
            }

            override fun onComplete() {}

            private fun handleAckResponse(response: Pair<*, *>) {
                handleBleResponse(response)
            }
        }
    }

    /**
     * Takes a snapshot of chunkDelay. Later raises reach analytics only through the transfer-error
     * branch of the status observer.
     */
    fun initAnalytics(caietUid: String?, softwareVersion: String?) {
        analytics = OtaAnalytics(caietUid, softwareVersion, chunkDelay.toInt())
    }

    private fun createConnectionObserver() {
        connectionObserver = object : DisposableObserver<FormBleState>() {
            override fun onNext(item: FormBleState) {
                handleConnectionState(item)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, e.message)
            }

            override fun onComplete() {}

            // Reacts by current status rather than by event alone, so the same drop means
            // different things at different stages of the run.
            private fun handleConnectionState(newStateForm: FormBleState) {
                AppLogger.logInfo(TAG, "Ota in progress, ble state changed to: ${newStateForm.name}")

                when (newStateForm) {
                    FormBleState.Connected -> {
                        // A reconnect after a drop during APPLY_UPDATE ends the run. Only when the
                        // status is still APPLY_UPDATE does stopOta get completed=true and push
                        // COMPLETE; otherwise it only drops the message observers.
                        if (disconnectPending) {
                            stopOta(statusSubject.value?.statusType == OTA_APPLY_UPDATE, false)
                        }
                    }
                    FormBleState.Disconnected -> {
                        // A drop before or during transfer becomes CONNECTION_ERROR and pauses the
                        // run. During APPLY_UPDATE the drop is only recorded. After errors, cancel
                        // or completion it is ignored.
                        val status = statusSubject.value?.statusType
                        if (status == OTA_NOT_STARTED || status == OTA_TRANSFERRING) {
                            statusSubject.onNext(OtaStatus(OTA_CONNECTION_ERROR))
                        } else if (status == OTA_APPLY_UPDATE && !disconnectPending) {
                            disconnectPending = true
                        }
                    }
                    else -> {
                        AppLogger.logInfo(TAG, "Ble state: ${newStateForm.name} detected but not useful for OTA at this time")
                    }
                }
            }
        }
    }

    /**
     * Only payloads from firstCharUuid reach onDataReceived; traffic from secondCharUuid and any
     * other UUID is just traced.
     */
    private fun createGattObserver() {
        gattObserver = object : DisposableObserver<Any>() {
            override fun onNext(item: Any) {
                handleGattMessage(item as Pair<*, *>)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, e.message)
            }

            override fun onComplete() {}

            private fun handleGattMessage(response: Pair<*, *>) {
                when (response.first) {
                    GattChannel.firstCharUuid -> {
                        AppLogger.logVerbose(
                            TAG,
                            "ota received dev to phone char",
                        )
                        val value = response.second as ByteArray
                        onDataReceived(value)
                    }
                    GattChannel.secondCharUuid -> {
                        AppLogger.logTrace(
                            TAG,
                            "ota received phone to dev char",
                        )
                    }
                    else -> {
                        AppLogger.logTrace(
                            TAG,
                            "Received unknown gatt char message from ${response.first}",
                        )
                    }
                }
            }
        }
    }

    private fun createOtaStatusObserver() {
        otaStatusObserver = object : DisposableObserver<Any>() {
            override fun onNext(item: Any) {
                handleOtaStatus(item as OtaStatus)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "OTA status error: ${e.message ?: ""}")
            }

            // Besides completion of the subject, this is called directly from the OTA_COMPLETE
            // branch. disposables.clear() then disposes this observer itself, so no later status
            // is handled.
            override fun onComplete() {
                bleOperations.closeFirmwareStream()
                BleDeviceManager.getInstance()?.clearOperation()
                progressSubject.onComplete()
                AppLogger.logInfo(TAG, "Ota status detected complete! Removing ota state observer")
                disposables.clear()
            }

            // Posts the runnable instead of calling onOtaTimeout directly. A status that arrives
            // before the runnable runs removes it through removeCallbacksAndMessages.
            private fun onTransferTimeout() {
                AppLogger.logDebug(TAG, "Ota transfer timeout. Restarting...")
                mainHandler.post(timeoutRunnable)
            }

            private fun handleOtaStatus(otaStatus: OtaStatus) {
                AppLogger.logInfo(TAG, "Ota status changed to: $otaStatus")
                // Clearing every pending callback on every status stops the timer; only
                // TRANSFERRING arms it again.
                mainHandler.removeCallbacksAndMessages(null)
                AppLogger.logVerbose(TAG, "Ota timer stopped")
                when (otaStatus.statusType) {
                    OTA_TRANSFERRING -> {
                        mainHandler.removeCallbacksAndMessages(null)
                        // 10 * 60 * 1000 = 600000 ms. Chunk progress does not reset this timer, so
                        // the limit counts from the last TRANSFERRING status, not from the last
                        // chunk.
                        mainHandler.postDelayed({ onTransferTimeout() }, 10 * 60 * 1000L)
                    }
                    OTA_TRANSFER_ERROR, OTA_TIMEOUT_ERROR -> {
                        bleOperations.resetTransfer()
                        // Only a reported transfer failure raises the delay; a timeout retries at
                        // the same pace.
                        if (otaStatus.statusType == OTA_TRANSFER_ERROR && chunkDelay < 15L) {
                            chunkDelay += 5L
                            UserPreferences.getInstance().putLong("otaDelayInMs", chunkDelay)
                            analytics?.chunkDelay = chunkDelay.toInt()
                        }
                        // When the link is not Connected, no retry happens here and the status
                        // stays at the error value. A retry pushes TRANSFERRING, which re-enters
                        // this handler within the same call.
                        if (BleDeviceManager.getInstance()?.getConnectionStateSubject()?.value == FormBleState.Connected) {
                            AppLogger.logDebug(TAG, "Ota timeout or FAIL error")
                            retryOnTimer()
                        }
                    }
                    // Progress subscribers receive OtaConnectionDropError and a new subject takes
                    // its place. The message observers are unregistered, isPaused() now returns
                    // true, and a later start() registers them again.
                    OTA_CONNECTION_ERROR -> {
                        bleOperations.resetTransfer()
                        bleOperations.rewindOtaStream()
                        BleDeviceManager.getInstance()?.clearOperation()
                        progressSubject.onError(FormBleOtaError.OtaConnectionDropError("Connection drop during OTA"))
                        progressSubject = BehaviorSubject.create()
                        unregisterObservers()
                    }
                    // Same cleanup as a connection drop, but progress subscribers receive
                    // OtaConnectionCancelError.
                    OTA_CONNECTION_CANCEL -> {
                        bleOperations.resetTransfer()
                        bleOperations.rewindOtaStream()
                        BleDeviceManager.getInstance()?.clearOperation()
                        progressSubject.onError(FormBleOtaError.OtaConnectionCancelError("Auto Update is cancel"))
                        progressSubject = BehaviorSubject.create()
                        unregisterObservers()
                    }
                    OTA_APPLY_UPDATE -> {
                        // Reports 100 once the device has accepted the transfer, whatever the last
                        // chunk id gave.
                        progressSubject.onNext(100.0)
                    }
                    OTA_COMPLETE -> {
                        // This resolves to the observer's own onComplete, not the subject's, so
                        // cleanup runs while statusSubject stays open.
                        onComplete()
                    }
                    else -> {
                        AppLogger.logInfo(TAG, "No action for ota status: $otaStatus")
                    }
                }
            }
        }
    }

    /**
     * The resume flag is only used when a retry resends the transfer start. Observers are
     * registered before TRANSFERRING is pushed, and that status arms the timer.
     */
    fun start(resume: Boolean) {
        resumeTransfer = resume
        registerObservers()
        statusSubject.onNext(OtaStatus(OTA_TRANSFERRING))
    }

    /**
     * The four message observers are disposed and nulled in every case. Only completed=true also
     * drops the connection observer and pushes COMPLETE. canceled changes nothing but the log
     * text, and the log says "timeout" when neither flag is set.
     */
    fun stopOta(completed: Boolean, canceled: Boolean) {
        AppLogger.logInfo(
            TAG,
            "Ota stopped: ${if (completed) "completed" else if (canceled) "canceled" else "timeout"}",
        )

        BleDeviceManager.getInstance()?.removeDisposable(gattObserver)
        gattObserver = null
        BleDeviceManager.getInstance()?.removeDisposable(responseObserver)
        responseObserver = null
        BleDeviceManager.getInstance()?.removeDisposable(ackObserver)
        ackObserver = null
        BleDeviceManager.getInstance()?.removeDisposable(dataObserver)
        dataObserver = null

        if (completed) {
            BleDeviceManager.getInstance()?.removeDisposable(connectionObserver)
            connectionObserver = null
            statusSubject.onNext(OtaStatus(OTA_COMPLETE))
        }
    }

    fun cancel() {
        // The cancel status is pushed through statusSubject before the disconnect, so the
        // connection observer does not treat the resulting drop as a connection error.
        statusSubject.onNext(OtaStatus(OTA_CONNECTION_CANCEL))
        BleDeviceManager.getInstance()?.disconnect(true)
        // stopOta runs after the disconnect with completed=false, so the connection observer stays
        // subscribed and COMPLETE is not pushed.
        stopOta(false, true)
    }

    /**
     * Called for payloads from the device-to-phone characteristic. Command messages are acted on
     * only while bleResponseExpected is 2 or 4, and chunk messages only while it is 3 or 4.
     */
    fun onDataReceived(value: ByteArray) {
        var message: CommandMessage2? = null
        // A message that cannot be parsed, or whose inner command or chunk cannot, is logged and otherwise ignored.
        try {
            message = CommandMessage2.parseFrom(value).also { if (it.isCommandMessage) Command.parseFrom(it.data) else FileChunk.parseFrom(it.data) }
        } catch (e: Exception) {
            AppLogger.logDebug(TAG, "Form message error string: ${String(value)}")
            AppLogger.logVerbose(
                TAG,
                "Char size: ${value.size} Char value: ${value.joinToString("") { String.format("%02X", it) }}",
            )
        }

        if (message != null) {
            if (message.isCommandMessage) {
                if (bleResponseExpected.responseType != 2 && bleResponseExpected.responseType != 4) {
                    AppLogger.logFatal(TAG, "Not expecting a command message. Ignore ${value.joinToString("") { String.format("%02X", it) }}")
                    return
                }
                val cmd = Command.parseFrom(message.data)
                if (cmd != null) {
                    AppLogger.logVerbose(TAG, "Command received")
                    when (cmd.commandType) {
                        // The queue is released before the chunk stream starts at the current
                        // chunkDelay.
                        Command.CommandType.OTA_TRANSFER_READY_TO_RECEIVE -> {
                            AppLogger.logInfo(TAG, "Ota Transfer Ready To Receive returned")
                            bleOperations.processQueueAfter()
                            bleOperations.beginOtaTransfer(chunkDelay)
                        }
                        // Resends only the chunk the device names. The retried-packet count
                        // becomes 0 when it was null and otherwise goes up by one.
                        Command.CommandType.OTA_TRANSFER_CHUNK_ID_REQUEST -> {
                            AppLogger.logVerbose(TAG, "Ota Chunk Id Request returned")
                            bleOperations.processQueueAfter()
                            bleOperations.resendOtaChunk(cmd.chunkId)
                            analytics?.retriedPackets = analytics?.retriedPackets?.plus(1) ?: 0
                        }
                        Command.CommandType.OTA_TRANSFER_SUCCESS -> {
                            AppLogger.logInfo(TAG, "Ota Transfer Success returned")
                            bleOperations.processQueueAfter()
                            // The queue is released first; APPLY_UPDATE then sets progress to 100
                            // and clears the transfer timer.
                            statusSubject.onNext(OtaStatus(OTA_APPLY_UPDATE))
                        }
                        // No queue step is taken here; the TRANSFER_ERROR status resets the
                        // transfer and, when connected, raises the delay and restarts.
                        Command.CommandType.OTA_TRANSFER_FAIL -> {
                            AppLogger.logDebug(TAG, "Ota Transfer Fail returned")
                            statusSubject.onNext(OtaStatus(OTA_TRANSFER_ERROR))
                        }
                        else -> {
                            AppLogger.logFatal(
                                TAG,
                                "Not yet implemented message returned type: ${cmd.commandType}",
                            )
                            bleOperations.processQueueAfter()
                        }
                    }
                }
            } else {
                if (bleResponseExpected.responseType != 3 && bleResponseExpected.responseType != 4) {
                    AppLogger.logVerbose(TAG, "Not expecting a data message. Ignore ${value.joinToString("") { String.format("%02X", it) }}")
                    return
                }
                // Chunk messages on this characteristic are only logged.
                val data = FileChunk.parseFrom(message.data)
                if (data != null) {
                    AppLogger.logVerbose(TAG, "OTA data received")
                } else {
                    bleOperations.processQueueAfter()
                }
            }
        }
    }

    /**
     * Holds a bare status code. Without an equals override, code compares statusType rather than
     * instances, and toString gives the constant name for logs.
     */
    class OtaStatus(val statusType: Int) {
        override fun toString(): String {
            val otaStatusTypeName = when (statusType) {
                OTA_NOT_STARTED -> "OTA_NOT_STARTED"
                OTA_TRANSFERRING -> "OTA_TRANSFERRING"
                OTA_APPLY_UPDATE -> "OTA_APPLY_UPDATE"
                OTA_COMPLETE -> "OTA_COMPLETE"
                OTA_TRANSFER_ERROR -> "OTA_TRANSFER_ERROR"
                OTA_TIMEOUT_ERROR -> "OTA_TIMEOUT_ERROR"
                OTA_CONNECTION_ERROR -> "OTA_CONNECTION_ERROR"
                OTA_CONNECTION_CANCEL -> "OTA_CONNECTION_CANCEL"
                else -> "UNDEFINED"
            }
            return "OTA status (otaStatusType=$otaStatusTypeName)"
        }

        /**
         * Codes used as statusType: 0 before start, 1 to 3 for transfer, applying and completion,
         * and 4 to 7 for the error and cancel outcomes handled by the status observer.
         */
        companion object {
            const val OTA_NOT_STARTED = 0
            const val OTA_TRANSFERRING = 1
            const val OTA_APPLY_UPDATE = 2
            const val OTA_COMPLETE = 3
            const val OTA_TRANSFER_ERROR = 4
            const val OTA_TIMEOUT_ERROR = 5
            const val OTA_CONNECTION_ERROR = 6
            const val OTA_CONNECTION_CANCEL = 7
        }
    }

    companion object {
        private val TAG = OtaUpdater::class.java.simpleName
    }
}
