/*
 * RSSI action that sets the manager's state to Connecting.
 */
package app.bluetooth2

import com.lorvitia.formandroid.model.bluetooth.FormBleState

object ConnectingAction : () -> Unit {
    override fun invoke() {
        BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Connecting)
    }
}
