package app.bluetooth

import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate

/**
 * What the goggles screens ask of the dashboard that hosts them.
 */
interface BluetoothCallbacks {
    fun navigateBack()

    fun showSoftwareUpdatePopup(firmwareUpdate: FirmwareUpdate?, forceUpdate: Boolean, launchDeviceFragment: Boolean)
}
