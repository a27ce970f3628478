package app.bluetooth2

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.bluetooth3.GattChannel
import com.google.protobuf.ByteString
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.bluetooth.FormBleWriteOperation
import com.lorvitia.formandroid.model.protobuf.CommandMessage
import com.lorvitia.formandroid.model.protobuf.OtaBinaryChunkMessage
import com.lorvitia.formandroid.model.protobuf.OtaTransferStartMessage
import com.lorvitia.formandroid.util.FileStorageUtil
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import kotlin.math.ceil
import workouts.CommandProto.Command.CommandType

/**
 * The GATT I/O of one BleDeviceManager. Its handler takes the manager's messages: 1001 connects
 * (obj 1 = auto connect), 1003 drops the connection (arg1 1 = a reconnect follows), 1005 turns on
 * notifications from the device and writes the size test message. Writes go through a queue with
 * one outstanding write: a write that only waits for its completion frees the queue itself, one
 * that waits for an answer is freed by whoever handles the answer (processQueueAfter).
 */
class BleService : BleOperations {

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1001 -> connect(msg.obj == 1)
                1003 -> dropConnection(msg.arg1 == 1)
                1005 -> enableNotifications()
            }
        }
    }

    private var gattChannel: GattChannel? = null
    private var connected = false
    private val queue = ArrayDeque<FormBleWriteOperation>()
    private var currentOperation: FormBleWriteOperation? = null
    private val disposables = CompositeDisposable()

    private var featureFlagsPending = false
    private var syncedWorkoutIds: List<String>? = null
    private var newWorkoutIds: List<String> = emptyList()
    private var editedWorkoutIds: List<String> = emptyList()
    private var importedWorkoutIds: List<String>? = null

    private var firmware: ByteArray? = null
    private var otaCompressed = false
    private var otaChunkSize = 0
    private var nextOtaChunk = 1
    override var totalOtaChunks: Int = 0
        private set

    fun getHandler(): Handler = handler

    fun isConnected(): Boolean = connected

    fun setConnected(connected: Boolean) {
        this.connected = connected
        if (!connected) {
            clearQueue()
        }
    }

    /**
     * Called once the service and both characteristics are found. Write completions of this
     * connection free the queue from now on.
     */
    fun setGattChannel(channel: GattChannel) {
        gattChannel = channel
        disposables.clear()
        BleDeviceManager.getInstance()?.let { manager ->
            disposables.add(manager.getCharEventInfoSubject().subscribe { onWriteCompleted() })
            disposables.add(manager.getDescriptorEventSubject().subscribe { onWriteCompleted() })
            disposables.add(manager.getWriteEventSubject().subscribe { event ->
                if ((event as? Pair<*, *>)?.first == channel.devToPhoChar.uuid) {
                    handler.post { writeSizeTest() }
                }
            })
        }
    }

    /** The link is gone: its channel and write completions go, and the firmware stream is closed. */
    private fun dropLink() {
        disposables.clear()
        gattChannel = null
        setConnected(false)
        closeFirmwareStream()
    }

    fun resetSyncState() {
        clearQueue()
        reset()
    }

    /**
     * After a pairing run (BleDeviceManager.resetService), with the link up: forgets what its syncs
     * recorded. The GATT channel, the queue and a write in flight stay.
     */
    fun reset() {
        syncedWorkoutIds = null
        newWorkoutIds = emptyList()
        editedWorkoutIds = emptyList()
        importedWorkoutIds = null
    }

    fun isFeatureFlagsPending(): Boolean = featureFlagsPending

    override fun setFeatureFlagsPending(pending: Boolean) {
        featureFlagsPending = pending
    }

    fun getSyncedWorkoutIds(): List<String>? = syncedWorkoutIds

    fun getNewWorkoutIds(): List<String> = newWorkoutIds

    fun getEditedWorkoutIds(): List<String> = editedWorkoutIds

    fun getImportedWorkoutIds(): List<String>? = importedWorkoutIds

    override fun setSyncedWorkouts(synced: List<String>, new: List<String>, edited: List<String>, imported: List<String>) {
        syncedWorkoutIds = synced
        newWorkoutIds = new
        editedWorkoutIds = edited
        importedWorkoutIds = imported
    }

    private fun connect(autoConnect: Boolean) {
        val manager = BleDeviceManager.getInstance() ?: return
        val callback = manager.getConnectTask() ?: return
        val gatt = manager.device?.connectToDevice(FormAndroid_Application.appContext, callback, autoConnect)
        AppLogger.logInfo(TAG, "connectGatt autoConnect $autoConnect: ${gatt != null}")
        manager.setGatt(gatt)
    }

    /**
     * The manager has already called disconnect on the gatt. Without a reconnect the client is
     * closed as well.
     */
    private fun dropConnection(reconnect: Boolean) {
        val gatt = gattChannel?.connGatt ?: BleDeviceManager.getInstance()?.getGatt()
        dropLink()
        if (!reconnect) {
            gatt?.close()
        }
    }

    /**
     * Turns on notifications of the device-to-phone characteristic through its CCCD. The size test
     * follows the descriptor write, or comes at once when there is no descriptor to write.
     */
    private fun enableNotifications() {
        val channel = gattChannel ?: return
        val manager = BleDeviceManager.getInstance() ?: return
        val gatt = channel.connGatt
        val characteristic = channel.devToPhoChar
        connected = true
        gatt.setCharacteristicNotification(characteristic, true)
        manager.device?.charNotificationStatusChanged(characteristic.uuid, true)
        val descriptor = characteristic.getDescriptor(GattChannel.clientConfigUuid)
        val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        manager.getConnectTask()?.setDescriptorValue(value)
        val written = when {
            descriptor == null -> false
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> gatt.writeDescriptor(descriptor, value) == 0
            else -> {
                @Suppress("DEPRECATION")
                descriptor.value = value
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(descriptor)
            }
        }
        if (!written) {
            writeSizeTest()
        }
    }

    /**
     * The size test is a data message of getMtuSize() bytes; its write completion sets Connected.
     */
    private fun writeSizeTest() {
        val message = BleDeviceManager.createTestMessage()?.toByteArray() ?: return
        clearQueue()
        enqueue(FormBleWriteOperation(data = message, expectedResponse = FormBleResponseType(1), withResponse = true))
    }

    override fun enqueue(operation: FormBleWriteOperation) {
        queue.addLast(operation)
        if (currentOperation == null) {
            handler.post { writeNext() }
        }
    }

    override fun processQueueAfter() {
        currentOperation = null
        writeNext()
    }

    override fun processQueueAfter(releaseNext: Boolean, delayMs: Long) {
        if (releaseNext) {
            handler.postDelayed({ processQueueAfter() }, delayMs)
        } else {
            currentOperation = null
        }
    }

    private fun clearQueue() {
        queue.clear()
        currentOperation = null
    }

    /**
     * Writes that expect only their completion (1) or no response (5) free the queue when the
     * completion is reported.
     */
    private fun onWriteCompleted() {
        val type = currentOperation?.expectedResponse?.responseType
        if (type == 1 || type == 5) {
            handler.post { processQueueAfter() }
        }
    }

    private fun writeNext() {
        if (currentOperation != null) return
        val operation = queue.removeFirstOrNull() ?: return
        val channel = gattChannel
        val manager = BleDeviceManager.getInstance()
        if (channel == null || manager == null) {
            AppLogger.logDebug(TAG, "No connection for write, queue dropped")
            clearQueue()
            return
        }
        currentOperation = operation
        // OtaUpdater reads from this subject which answer the write waits for.
        manager.getOtaStateSubject().onNext(operation.expectedResponse)
        manager.getConnectTask()?.setWriteValue(operation.data)
        val characteristic = channel.phoToDevChar
        val writeType = if (operation.withResponse) BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        // BleGattCallback reads the write type back from the characteristic on completion.
        characteristic.writeType = writeType
        val written = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            channel.connGatt.writeCharacteristic(characteristic, operation.data, writeType) == 0
        } else {
            @Suppress("DEPRECATION")
            characteristic.value = operation.data
            @Suppress("DEPRECATION")
            channel.connGatt.writeCharacteristic(characteristic)
        }
        if (!written) {
            AppLogger.logDebug(TAG, "Write refused for ${DeviceSettings.unwrapMessage(operation.data)}")
            handler.post { processQueueAfter() }
        }
    }

    fun startSimulation() {
        enqueueCommand(CommandType.OWS_TUTORIAL_SIMULATION_START, FormBleResponseType(1))
    }

    private fun enqueueCommand(type: CommandType, expected: FormBleResponseType) {
        val message = CommandMessage.generateGenericCommandMessage(type) ?: return
        enqueue(FormBleWriteOperation(data = message.toByteArray(), expectedResponse = expected, withResponse = true))
    }

    /**
     * Opens the downloaded firmware (FirmwareDownloader stores it under its firmware id) and starts
     * the transfer: the OtaUpdater listens first, then OTA_TRANSFER_START goes out.
     */
    fun startOta(firmwareId: String?, compressed: Boolean) {
        val file = File(FileStorageUtil.getDirectory("firmware"), firmwareId ?: "")
        if (firmwareId == null || !file.isFile) {
            AppLogger.logFatal(TAG, "Firmware $firmwareId not found")
            return
        }
        firmware = file.readBytes()
        otaCompressed = compressed
        otaChunkSize = BleDeviceManager.getMtuSize()
        totalOtaChunks = ceil(file.length().toDouble() / otaChunkSize).toInt()
        nextOtaChunk = 1
        BleDeviceManager.getInstance()?.getOtaTask()?.start(false)
        sendOtaTransferStart(false)
    }

    override fun sendOtaTransferStart(resume: Boolean) {
        val size = firmware?.size ?: return
        if (!resume) {
            nextOtaChunk = 1
        }
        val message = OtaTransferStartMessage.generateOtaTransferStartMessage(size.toLong(), otaCompressed) ?: return
        enqueue(FormBleWriteOperation(
            data = message.toByteArray(),
            expectedResponse = FormBleResponseType(2, CommandType.OTA_TRANSFER_READY_TO_RECEIVE),
            withResponse = true
        ))
    }

    /**
     * Queues the remaining chunks; OtaUpdater frees the queue after each chunk's completion with
     * chunkDelay. OTA_TRANSFER_DONE follows the last chunk and waits for the device's verdict.
     */
    override fun beginOtaTransfer(chunkDelay: Long) {
        for (chunkId in nextOtaChunk..totalOtaChunks) {
            otaChunkOperation(chunkId, FormBleResponseType(0))?.let { queue.addLast(it) }
        }
        nextOtaChunk = totalOtaChunks + 1
        CommandMessage.generateGenericCommandMessage(CommandType.OTA_TRANSFER_DONE)?.let {
            queue.addLast(FormBleWriteOperation(
                data = it.toByteArray(),
                expectedResponse = FormBleResponseType(2, CommandType.OTA_TRANSFER_SUCCESS),
                withResponse = true
            ))
        }
        if (currentOperation == null) {
            handler.postDelayed({ writeNext() }, chunkDelay)
        }
    }

    override fun resendOtaChunk(chunkId: Int) {
        otaChunkOperation(chunkId, FormBleResponseType(2, CommandType.OTA_TRANSFER_SUCCESS))?.let { enqueue(it) }
    }

    private fun otaChunkOperation(chunkId: Int, expected: FormBleResponseType): FormBleWriteOperation? {
        val data = firmware ?: return null
        if (chunkId < 1 || chunkId > totalOtaChunks) return null
        val from = (chunkId - 1) * otaChunkSize
        val to = minOf(from + otaChunkSize, data.size)
        val message = OtaBinaryChunkMessage.generateOtaBinaryChunkMessage(ByteString.copyFrom(data, from, to - from), chunkId)
            ?: return null
        return FormBleWriteOperation(data = message.toByteArray(), expectedResponse = expected, withResponse = true)
    }

    override fun rewindOtaStream() {
        nextOtaChunk = 1
    }

    override fun resetTransfer() {
        clearQueue()
    }

    override fun closeFirmwareStream() {
        firmware = null
        totalOtaChunks = 0
        nextOtaChunk = 1
    }

    companion object {
        val TAG: String = BleService::class.java.simpleName
    }
}
