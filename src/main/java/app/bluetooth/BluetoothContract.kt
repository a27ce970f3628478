package app.bluetooth

import app.bluetooth.BluetoothActivity.BondState
import bluetooth.KeepScreenOnInteractor
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * What a BluetoothActivity offers the screens it hosts: the adapter and bond states it receives,
 * and keeping the screen on.
 */
interface BluetoothContract : KeepScreenOnInteractor {
    fun addAdapterObserver(observer: DisposableObserver<Int>)

    fun addBondStateObserver(observer: DisposableObserver<BondState>)
}

