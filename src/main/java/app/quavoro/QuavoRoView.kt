/*
 * View contract for the pairing flow. It marks each step's status, success by default, reports
 * network, connection and pairing availability, and shows a BLE operation.
 */
package app.quavoro

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.accessories.UserAccessory

interface QuavoRoView {
    fun setStepStatus(stepIndex: Int, success: Boolean = true)
    fun setLoading(isSuccess: Boolean, watchAccessory: UserAccessory? = null)
    fun setNetworkAvailable(isConnected: Boolean)
    fun setDeviceConnected(isConnected: Boolean)
    fun setPairingEnabled(installed: Boolean)
    fun showBleOperation(bleOp: BleDeviceManager.BleOperation)
}
