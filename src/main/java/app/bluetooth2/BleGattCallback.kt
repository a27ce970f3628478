/*
 * Receives the Android GATT callbacks for one connection and turns them into state changes and
 * events on the BleDeviceManager singleton. The singleton is looked up on every use, and each step
 * is skipped when getInstance() yields null. Connection-state changes pick an RSSI action and
 * start service discovery; onServicesDiscovered then looks for the Form service and its two
 * characteristics and reports either connected or disconnected. Writes and descriptor writes are
 * reported through swappable handlers, so setWriteValue or setDescriptorValue must be called
 * before the write is issued, because the callback uses whichever handler is current.
 */
package app.bluetooth2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import com.lorvitia.formandroid.model.bluetooth.FormBleDevice
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.managers.AppLogger
import app.bluetooth3.GattChannel
import java.util.UUID

class BleGattCallback(private var device: FormBleDevice) : BluetoothGattCallback() {

    companion object {
        val TAG: String = BleGattCallback::class.java.simpleName

        /**
         * Starts discovery and asks the manager to schedule its discovery check; with a null gatt,
         * only the check is scheduled.
         */
        private fun discoverAndNotify(gatt: BluetoothGatt?) {
            gatt?.discoverServices()
            BleDeviceManager.getInstance()?.scheduleServiceDiscoveryCheck()
        }
    }

    /**
     * Replaced by setWriteValue; until then writes go to a no-op. Once set, the same handler and
     * its stored bytes answer every later write until it is replaced.
     */
    private var writeCallback: (UUID, Int, Int) -> Unit = EmptyWriteCallback
    /**
     * Replaced by setDescriptorValue and invoked only for descriptor writes that report status 0.
     */
    private var descriptorCallback: (UUID) -> Unit = EmptyDescriptorCallback
    // Runs once a strong enough RSSI has been read
    private var rssiAction: () -> Unit = NoOpAction

    /**
     * Forwards each notification as a (characteristic UUID, bytes) pair, reading the bytes from
     * characteristic.value; a null characteristic is only logged.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        AppLogger.logVerbose(
            TAG,
            "Characteristic: ${characteristic?.uuid} changed: ${characteristic?.value}"
        )
        if (characteristic != null) {
            BleDeviceManager.getInstance()?.getNotificationEventSubject()?.onNext(
                Pair(
                    characteristic.uuid,
                    characteristic.value
                )
            )
        }
    }

    /**
     * Read results are only logged, in both overloads; nothing is forwarded to the manager.
     */
    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
        AppLogger.logVerbose(
            TAG,
            "Characteristic: ${characteristic?.uuid} Read: ${characteristic?.value}"
        )
    }

    override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        super.onDescriptorRead(gatt, descriptor, status)
        AppLogger.logVerbose(
            TAG,
            "Descriptor write: ${descriptor?.value} on char: ${descriptor?.characteristic?.uuid}"
        )
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        AppLogger.logVerbose(TAG, "Characteristic: " + characteristic.uuid + " Read: " + value)
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor,
        status: Int,
        value: ByteArray
    ) {
        AppLogger.logVerbose(
            TAG,
            "Descriptor write: $value on char: ${descriptor.characteristic?.uuid}"
        )
    }

    /**
     * Same forwarding as the other onCharacteristicChanged overload, but the bytes come from the
     * value parameter instead of characteristic.value.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        AppLogger.logVerbose(
            TAG,
            "Characteristic: " + characteristic.uuid + " changed: " + value
        )

        BleDeviceManager.getInstance()?.getNotificationEventSubject()?.onNext(
            Pair(
                characteristic.uuid,
                value
            )
        )
    }

    /**
     * These bytes are what gets reported on the next write callback, not values read back from the
     * characteristic.
     */
    fun setWriteValue(writeValue: ByteArray) {
        writeCallback = WriteResponseHandler(writeValue)
    }

    /**
     * Same pattern for descriptor writes; the bytes later reach the manager's write event subject.
     */
    fun setDescriptorValue(writeValue: ByteArray) {
        descriptorCallback = DescriptorWriteHandler(writeValue)
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        if (characteristic != null) {
            // The write type is passed so the handler can send writes of type 1 to the descriptor
            // subject instead of the char subject.
            writeCallback.invoke(characteristic.uuid, status, characteristic.writeType)
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        AppLogger.logInfo(TAG, "State changed to $newState due to gatt status: $status")
        // Each of the newState values 0 to 3 has a branch; any other value only updates the crash
        // reporter flag below.
        when (newState) {
            0 -> {
                AppLogger.logInfo(TAG, "BluetoothGatt status $status")
                // Status 5 or an unbonded device goes straight to Disconnected without closing
                // gatt; otherwise gatt is closed first, and the current state decides between
                // Disconnected and Dead.
                if (status == 5 || gatt?.device?.bondState == BluetoothDevice.BOND_NONE) {
                    AppLogger.logInfo(
                        TAG,
                        "Device is not bonded. Setting connection status to disconnected."
                    )
                    BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Disconnected)
                } else {
                    gatt?.close()
                    val deviceManager = BleDeviceManager.getInstance()
                    // An existing Dead state stays Dead; any other state, including a null subject
                    // or value, becomes Disconnected.
                    if (deviceManager?.getConnectionStateSubject()?.value != FormBleState.Dead) {
                        AppLogger.logInfo(TAG, "Setting connection state to dropped.")
                        BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Disconnected)
                    } else {
                        AppLogger.logInfo(TAG, "Setting connection state to dead.")
                        BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Dead)
                    }
                }
            }

            1 -> {
                // While connecting, a strong RSSI reading moves the state to Connecting; a weak
                // one leaves the state untouched.
                rssiAction = ConnectingAction
                gatt?.readRemoteRssi()
            }

            2 -> {
                // ServicesCheckAction runs on the RSSI result requested below. Discovery starts
                // only after the 500 ms delay, so a reading that arrives earlier can find an empty
                // service list and report ConnectedWithoutServices.
                rssiAction = ServicesCheckAction(gatt)
                Handler(Looper.getMainLooper()).postDelayed(
                    { Companion.discoverAndNotify(gatt) },
                    500
                )
                gatt?.readRemoteRssi()
            }

            3 -> {
                BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Disconnecting)
            }
        }

        // The crash reporter marks the device as connected for the connected and disconnecting
        // states and as not connected for every other state.
        CrashReporter.setDeviceConnected(newState == BluetoothProfile.STATE_CONNECTED || newState == BluetoothProfile.STATE_DISCONNECTING)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)
        // Failed writes and null descriptors are dropped silently, so no write event is emitted
        // for them.
        if (status == 0 && descriptor != null) {
            val callback = descriptorCallback
            val characteristic = descriptor.characteristic
            callback.invoke(characteristic.uuid)
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        AppLogger.logInfo(TAG, "MTU changed to $mtu $status")
        // The MTU is forwarded whatever the status.
        BleDeviceManager.getInstance()?.onMtuChanged(mtu)
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        super.onReadRemoteRssi(gatt, rssi, status)
        AppLogger.logInfo(TAG, "rssi value: $rssi")
        // -85 is the cutoff: for example, -70 runs the pending action, while -90 skips it and
        // leaves the action pending for the next reading.
        if (rssi >= -85) {
            rssiAction.invoke()
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        var formBleGatt: BluetoothGatt? = gatt
        var formService: BluetoothGattService? = null
        var formWrite: BluetoothGattCharacteristic? = null
        var formRead: BluetoothGattCharacteristic? = null

        val services = gatt?.services
        if (services != null) {
            // Only the first service with the Form UUID is used.
            for (service in services) {
                val uuid = service.uuid
                if (uuid == GattChannel.serviceUuid) {
                    AppLogger.logVerbose(TAG, "Form Service found with id: $uuid")
                    formService = service
                    break
                }
            }
            val characteristics = formService?.characteristics
            if (characteristics != null) {
                // There is no break here, so if a UUID appears on several characteristics, the
                // last match wins.
                for (characteristic in characteristics) {
                    val uuid = characteristic.uuid
                    if (uuid == GattChannel.firstCharUuid) {
                        AppLogger.logVerbose(
                            TAG,
                            "Form Characteristic Device to phone found with id: $uuid"
                        )
                        formRead = characteristic
                    } else if (uuid == GattChannel.secondCharUuid) {
                        AppLogger.logVerbose(
                            TAG,
                            "Form Characteristic Phone to device found with id: $uuid"
                        )
                        formWrite = characteristic
                    }
                }
            }
        } else {
            // With no service list, the gatt is dropped so that the check below falls through to
            // Disconnected.
            formBleGatt = null
        }

        val gatt = formBleGatt
        // All four must be non-null; the status argument plays no part, so a partial match ends in
        // Disconnected.
        if (gatt != null && formService != null && formRead != null && formWrite != null) {
            // The Form service and both characteristics were found
            BleDeviceManager.getInstance()?.onDeviceConnected(gatt, formService, formRead, formWrite)
            // Connected, notifications are not enabled yet
            BleDeviceManager.getInstance()?.setConnectionState(FormBleState.ConnectedWithoutNotification)
        } else {
            AppLogger.logInfo(TAG, "onServicesDiscovered setting connection to Disconnected")
            BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Disconnected)
        }
    }
}
