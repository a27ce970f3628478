package connectivity

import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * What a screen asks of its host about the phone's Bluetooth connectivity.
 */
interface ConnectivityProvider {
    /**
     * Subscribes the observer to the Bluetooth adapter's state changes; each value is a
     * BluetoothAdapter.STATE_* number.
     */
    fun addConnectivityObserver(observer: DisposableObserver<Int>)
}
