/*
 * Stand-in for the swim goggles (a Bluetooth LE device), for Robolectric runs. Not the device's
 * firmware: just enough that the app's BLE code runs against Robolectric's Bluetooth shadows. It
 * advertises (company id 0x067D and the serial it is given), accepts the connection and the bond,
 * offers the goggles' GATT service, reports RSSI, answers the size test, decodes every message the
 * app writes and answers it from what the app sent and the swims it holds.
 */
package stubs.goggles

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.protobuf.ByteString
import com.google.protobuf.DynamicMessage
import com.google.protobuf.Timestamp
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command
import workouts.CommandProto.Command.CommandType
import workouts.DeviceStateProto.DeviceState
import workouts.FileRecordProto.FileRecord
import workouts.FileTransferProto.FileChunk
import workouts.FileTransferProto.FileChunk.FileChunkDataType

class GogglesStandIn(
    private val context: Context,
    val serialNumber: String,
    val address: String = "C0:FF:EE:00:06:7D",
    val name: String = "FORM $serialNumber",
) {
    /** Swims recorded on the goggles by file index, handed to the app by file transfer and dropped once acknowledged. */
    val swims = sortedMapOf<Int, ByteArray>()
    private var recorded = 0

    fun recordSwim(fit: ByteArray) {
        swims[++recorded] = fit
    }
    /** Form files the app sent and the goggles accepted. */
    val receivedFiles = mutableListOf<FileRecord>()
    /** Every command the app sent, in order. */
    val commands = mutableListOf<CommandType>()
    var batteryPercentage = 80
    var softwareVersion = "3.2.0"
    var isOobeDone = true
    /** Firmware installed by the last OTA. */
    var installedFirmware: ByteArray? = null
    /** Chunk ids of an OTA the goggles lose once (a radio error), to be asked for again. */
    val otaChunksToLose = mutableSetOf<Int>()
    var otaChunkRequests = 0
    /** Firmware images by content, with the version the goggles report once they run one. */
    val firmwareVersions = mutableMapOf<ByteString, String>()

    /** The adapter's device for the address, so that the phone reaches the goggles by their address too (a start restoring them). */
    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val handler = Handler(Looper.getMainLooper())
    private var mtu = 23

    private val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val toPhone = BluetoothGattCharacteristic(
        TO_PHONE, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
    )
    private val fromPhone = BluetoothGattCharacteristic(
        FROM_PHONE,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE
    )
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null

    private var inbound: Transfer? = null
    private var outboundIndex = -1
    private var outboundChunkSize = 0
    private var ota: Transfer? = null

    private class Transfer(val size: Int, val chunkSize: Int) {
        val chunks = sortedMapOf<Int, ByteString>()
        val count get() = if (chunkSize > 0) (size + chunkSize - 1) / chunkSize else 0
        fun missing() = (1..count).firstOrNull { it !in chunks }
        fun bytes(): ByteString = chunks.values.fold(ByteString.EMPTY) { acc, b -> acc.concat(b) }
    }

    init {
        toPhone.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(toPhone)
        service.addCharacteristic(fromPhone)
        shadowOf(device).setName(name)
        shadowOf(device).setCreatedBond(true)
        shadowOf(device).setGattConnectionInterceptor { onGattClient(it) }
    }

    /** One advertisement, seen by every scan running now. */
    fun advertise(rssi: Int = -55) = broadcast(ScanResult(device, record(), rssi, 0L))

    /** An advertisement of some other maker's device, which the app must skip. */
    fun advertiseForeign(foreignAddress: String, companyId: Int) {
        val other = ShadowBluetoothDevice.newInstance(foreignAddress)
        val bytes = byteArrayOf(5, 0xFF.toByte(), companyId.toByte(), (companyId shr 8).toByte(), 'X'.code.toByte(), 'Y'.code.toByte()) +
            nameField("Other device")
        broadcast(ScanResult(other, ScanRecord.parseFromBytes(bytes), -40, 0L))
    }

    private fun broadcast(result: ScanResult) {
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Manufacturer data first (company id 0x067D, little-endian, then the serial), then the name and flags. */
    private fun record(): ScanRecord {
        val serial = serialNumber.toByteArray(Charsets.US_ASCII)
        val manufacturer = byteArrayOf((serial.size + 3).toByte(), 0xFF.toByte(), 0x7D, 0x06) + serial
        return ScanRecord.parseFromBytes(manufacturer + nameField(name) + byteArrayOf(2, 0x01, 0x06))
    }

    private fun nameField(text: String): ByteArray {
        val bytes = text.toByteArray(Charsets.US_ASCII)
        return byteArrayOf((bytes.size + 1).toByte(), 0x09) + bytes
    }

    /** The app called connectGatt: the goggles accept, offer their service and report their signal. */
    private fun onGattClient(newGatt: BluetoothGatt) {
        val shadow: ShadowBluetoothGatt = shadowOf(newGatt)
        gatt = newGatt
        app = shadow.gattCallback
        shadow.setGattCallback(Link())
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(toPhone)
        shadow.setRssi(-52)
        handler.post { shadow.notifyConnection(address) }
        handler.post(bondWatch)
    }

    /** The bond the app asked for is completed: the goggles join the bonded devices and the system says so. */
    private val bondWatch = object : Runnable {
        override fun run() {
            val bonded = adapter.bondedDevices ?: emptySet()
            if (device.bondState == BluetoothDevice.BOND_BONDED && device !in bonded) {
                shadowOf(adapter).setBondedDevices(bonded + device)
                context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
            } else if (gatt != null && device !in bonded) {
                handler.postDelayed(this, 50)
            }
        }
    }

    /** Marks the goggles bonded before any connection, as after an earlier pairing. */
    fun bondNow() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices((adapter.bondedDevices ?: emptySet()) + device)
    }

    /** The goggles drop the link (out of range, switched off or rebooting). */
    fun disconnect() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    /** Between the app and the shadow gatt: passes every event on and sees what the app writes. */
    private inner class Link : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app!!.onConnectionStateChange(g, status, newState)
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app!!.onServicesDiscovered(g, status)
        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = app!!.onReadRemoteRssi(g, rssi, status)
        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app!!.onDescriptorWrite(g, d, status)
        override fun onMtuChanged(g: BluetoothGatt, newMtu: Int, status: Int) {
            mtu = minOf(newMtu, MAX_MTU)
            app!!.onMtuChanged(g, mtu, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val value = c.value ?: ByteArray(0)
            // An ATT write carries at most MTU - 3 bytes; a longer one fails as invalid length.
            val result = if (value.size > mtu - 3) GATT_INVALID_ATTRIBUTE_LENGTH else status
            app!!.onCharacteristicWrite(g, c, result)
            if (result == BluetoothGatt.GATT_SUCCESS) {
                receive(value)
            }
        }
    }

    private fun receive(value: ByteArray) {
        val message = CommandMessage2.parseFrom(value)
        if (message.isCommandMessage) {
            onCommand(Command.parseFrom(message.data))
        } else {
            onChunk(FileChunk.parseFrom(message.data))
        }
    }

    private fun onCommand(command: Command) {
        commands += command.commandType
        when (command.commandType) {
            CommandType.DEVICE_SETTINGS_REQUEST -> sendData(FileChunkDataType.DEVICE_SETTINGS, deviceState(), 0)
            CommandType.FILE_TRANSFER_INFO_REQUEST -> offerNextSwim(command.fileType)
            CommandType.FILE_TRANSFER_REQUEST -> sendSwim(command.fileIndex, null)
            CommandType.FILE_TRANSFER_CHUNK_ID_REQUEST ->
                if (inbound == null) sendSwim(outboundIndex, command.chunkId) else sendCommand(CommandType.FILE_TRANSFER_SUCCESS)
            CommandType.FILE_TRANSFER_SUCCESS -> swims.remove(command.fileIndex)
            CommandType.FILE_TRANSFER_START -> {
                inbound = Transfer(command.fileSize, command.maxChunkSize)
                sendCommand(CommandType.FILE_TRANSFER_READY_TO_RECEIVE)
            }
            CommandType.FILE_TRANSFER_DONE -> finishInbound()
            CommandType.OTA_TRANSFER_START -> {
                ota = Transfer(command.fileSize, command.maxChunkSize)
                sendCommand(CommandType.OTA_TRANSFER_READY_TO_RECEIVE)
            }
            CommandType.OTA_TRANSFER_DONE -> finishOta()
            else -> {}
        }
    }

    private fun onChunk(chunk: FileChunk) {
        when (chunk.dataType) {
            FileChunkDataType.FILE_TRANSFER -> {
                inbound?.chunks?.put(chunk.chunkId, chunk.data)
                // A chunk sent again after a request closes that request.
                if (inbound?.missing() == null && inbound?.chunks?.size == inbound?.count && inboundRequested) finishInbound()
            }
            FileChunkDataType.OTA_BINARY_FILE -> {
                if (!otaChunksToLose.remove(chunk.chunkId)) ota?.chunks?.put(chunk.chunkId, chunk.data)
                if (otaRequested) finishOta()
            }
            else -> {}
        }
    }

    private var inboundRequested = false
    private var otaRequested = false

    private fun finishInbound() {
        val transfer = inbound ?: return
        val missing = transfer.missing()
        if (missing != null) {
            inboundRequested = true
            sendCommand(CommandType.FILE_TRANSFER_CHUNK_ID_REQUEST) { setChunkId(missing) }
            return
        }
        inbound = null
        inboundRequested = false
        val record = FileRecord.parseFrom(transfer.bytes().toByteArray())
        if (record.type == FileRecord.FileRecordType.RESERVED_FILE_TYPE || record.type == FileRecord.FileRecordType.UNRECOGNIZED) {
            sendCommand(CommandType.UNSUPPORTED_FORM_FILE_TYPE)
        } else {
            receivedFiles += record
            sendCommand(CommandType.FILE_TRANSFER_SUCCESS)
        }
    }

    /** After the last chunk: a lost chunk is asked for by id; a complete image is installed and the goggles reboot. */
    private fun finishOta() {
        val transfer = ota ?: return
        val missing = transfer.missing()
        if (missing != null) {
            otaRequested = true
            otaChunkRequests++
            sendCommand(CommandType.OTA_TRANSFER_CHUNK_ID_REQUEST) { setChunkId(missing) }
            return
        }
        otaRequested = false
        ota = null
        val image = transfer.bytes()
        if (image.size() != transfer.size) {
            sendCommand(CommandType.OTA_TRANSFER_FAIL)
            return
        }
        installedFirmware = image.toByteArray()
        firmwareVersions[image]?.let { softwareVersion = it }
        sendCommand(CommandType.OTA_TRANSFER_SUCCESS)
        handler.postDelayed({ reboot() }, 200)
    }

    private fun reboot() {
        disconnect()
    }

    private fun offerNextSwim(type: Command.FileType) {
        if (type != Command.FileType.ACTIVITIES || swims.isEmpty()) {
            sendCommand(CommandType.FILE_TRANSFER_DONE)
            return
        }
        val (index, swim) = swims.entries.first()
        outboundIndex = index
        outboundChunkSize = mtu - CHUNK_OVERHEAD
        sendCommand(CommandType.FILE_TRANSFER_START) { setFileIndex(index).setFileSize(swim.size).setMaxChunkSize(outboundChunkSize) }
    }

    private fun sendSwim(index: Int, onlyChunk: Int?) {
        val swim = swims[index] ?: return
        val count = (swim.size + outboundChunkSize - 1) / outboundChunkSize
        for (chunkId in 1..count) {
            if (onlyChunk != null && chunkId != onlyChunk) continue
            val from = (chunkId - 1) * outboundChunkSize
            val data = ByteString.copyFrom(swim, from, minOf(outboundChunkSize, swim.size - from))
            sendData(FileChunkDataType.FILE_TRANSFER, data, chunkId, index)
        }
    }

    /** The goggles' settings as DeviceState, built from its descriptor since the app's class only reads them. */
    private fun deviceState(): ByteString {
        val descriptor = DeviceState.getDescriptor()
        fun field(name: String) = descriptor.findFieldByName(name)
        return DynamicMessage.newBuilder(descriptor)
            .setField(field("name"), name)
            .setField(field("serialNumber"), serialNumber)
            .setField(field("softwareVersion"), softwareVersion)
            .setField(field("batteryPercentage"), batteryPercentage)
            .setField(field("isOobeDone"), isOobeDone)
            .setField(field("timeOfDay"), Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build())
            .build().toByteString()
    }

    private fun sendCommand(type: CommandType, fill: Command.Builder.() -> Unit = {}) {
        val command = Command.newBuilder().setCommandType(type).apply(fill).build()
        notifyApp(CommandMessage2.newBuilder().setIsCommandMessage(true).setData(command.toByteString()).build())
    }

    private fun sendData(type: FileChunkDataType, data: ByteString, chunkId: Int, fileIndex: Int = 0) {
        val chunk = FileChunk.newBuilder().setDataType(type).setFileIndex(fileIndex).setChunkId(chunkId).setData(data).build()
        notifyApp(CommandMessage2.newBuilder().setIsCommandMessage(false).setData(chunk.toByteString()).build())
    }

    /** Notifications reach the app a little later, as over the air. */
    private fun notifyApp(message: CommandMessage2) {
        val bytes = message.toByteArray()
        handler.postDelayed({
            val g = gatt ?: return@postDelayed
            if (shadowOf(g).isConnected) app?.onCharacteristicChanged(g, toPhone, bytes)
        }, 5)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("00010001-8589-4d81-9803-a7a8ab3b0c06")
        val TO_PHONE: UUID = UUID.fromString("00012000-8589-4d81-9803-a7a8ab3b0c06")
        val FROM_PHONE: UUID = UUID.fromString("00012001-8589-4d81-9803-a7a8ab3b0c06")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val MAX_MTU = 512
        const val GATT_INVALID_ATTRIBUTE_LENGTH = 13
        /** Room a FileChunk and its envelope take around the data. */
        const val CHUNK_OVERHEAD = 32
    }
}
