/*
 * RSSI action that sets ConnectedWithoutServices when the gatt is null or its service list is null
 * or empty, and otherwise changes nothing.
 */
package app.bluetooth2

import android.bluetooth.BluetoothGatt
import com.lorvitia.formandroid.model.bluetooth.FormBleState

internal class ServicesCheckAction(private val gatt: BluetoothGatt?) : () -> Unit {
    override fun invoke() {
        val size: Int = if (gatt != null) {
            gatt.services?.size ?: 0
        } else {
            0
        }

        if (size == 0) {
            BleDeviceManager.getInstance()?.setConnectionState(FormBleState.ConnectedWithoutServices)
        }
    }
}
