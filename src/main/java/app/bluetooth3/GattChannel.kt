package app.bluetooth3

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID

/**
 * Holds the GATT connection, its service and the two characteristics used to exchange data with a device.
 */
class GattChannel(
    connGatt: BluetoothGatt,
    private var serviceGatt: BluetoothGattService,
    devToPhoChar: BluetoothGattCharacteristic,
    phoToDevChar: BluetoothGattCharacteristic
) {
    /**
     * Readable from outside; only this class can replace the connection or either characteristic.
     */
    var connGatt: BluetoothGatt = connGatt
        private set

    var devToPhoChar: BluetoothGattCharacteristic = devToPhoChar
        private set

    var phoToDevChar: BluetoothGattCharacteristic = phoToDevChar
        private set

    companion object {
        // 128-bit UUID of the service
        val serviceUuid: UUID = UUID.fromString("00010001-8589-4d81-9803-a7a8ab3b0c06")
        // 128-bit UUIDs of the two characteristics
        val firstCharUuid: UUID = UUID.fromString("00012000-8589-4d81-9803-a7a8ab3b0c06")
        /**
         * Both characteristic UUIDs share the service UUID's suffix and differ only in the first
         * group; the descriptor UUID below uses the Bluetooth base UUID.
         */
        val secondCharUuid: UUID = UUID.fromString("00012001-8589-4d81-9803-a7a8ab3b0c06")

        // Standard Client Characteristic Configuration descriptor UUID.
        val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** The characteristic the phone writes to, used when a write names none. */
        fun defaultCharUuid(): UUID = secondCharUuid
    }
}
