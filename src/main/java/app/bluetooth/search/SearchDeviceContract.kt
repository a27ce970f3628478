package app.bluetooth.search

import app.base.Presenter

/**
 * What PairDeviceSearchFragment asks of its presenter: scanning, Bluetooth, and pairing with the
 * selected goggles.
 */
interface SearchDeviceContract : Presenter {
    fun startScan()

    fun stopScan()

    fun isScanning(): Boolean

    fun resetSearch()

    fun enableBluetooth()

    /** Waits for Bluetooth to come on, then the view starts the scan. */
    fun onBluetoothNotReady()

    /** Bonds with and connects to the device found under this name. */
    fun onDeviceSelected(name: String)

    /** Drops the pending stop of the 20-second scan. */
    fun cancelSearchTimeout()
}
