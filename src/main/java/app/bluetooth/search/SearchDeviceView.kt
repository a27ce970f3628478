package app.bluetooth.search

import app.bluetooth.BluetoothActivity.BondState
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * The pairing screen as SearchDevicePresenter drives it: found devices, the end of a search, the
 * Bluetooth and bond requests.
 */
interface SearchDeviceView {
    fun onStartScan()

    fun onStopScan()

    fun checkPermissions()

    /** Once per newly found device name. */
    fun onDeviceFound(name: String, rssi: Int)

    /** True when the selected goggles are connected, false when the search found none. */
    fun completeFirstSearch(navigateToSync: Boolean)

    fun showBluetoothDialog()

    /** Bonding with the selected goggles failed. */
    fun showTimeoutDialog()

    fun addObserver(observer: DisposableObserver<BondState>)

    fun removeObserver(observer: DisposableObserver<BondState>)

    /** Passes on the Bluetooth adapter states until Bluetooth is on. */
    fun requestEnableBluetooth(observer: DisposableObserver<Int>)

    fun onBluetoothEnabled()
}
