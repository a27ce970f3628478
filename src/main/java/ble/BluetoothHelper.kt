package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import com.lorvitia.formandroid.FormAndroid_Application

/**
 * The device's Bluetooth adapter, as the pairing screen checks and switches it.
 */
class BluetoothHelper private constructor(private val adapter: BluetoothAdapter) {

    fun isBluetoothEnabled(): Boolean = adapter.isEnabled

    /**
     * Asks the system to switch Bluetooth on or off. Newer Android versions ignore the request.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun setBluetoothEnabled(enabled: Boolean) {
        if (enabled) adapter.enable() else adapter.disable()
    }

    companion object {
        /**
         * Null when the device has no Bluetooth adapter.
         */
        fun getInstance(): BluetoothHelper? {
            val manager = FormAndroid_Application.appContext.getSystemService(BluetoothManager::class.java)
            val adapter = manager?.adapter ?: return null
            return BluetoothHelper(adapter)
        }
    }
}
