package ble

import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * The host's part of the plan screens' save-to-goggles flow: a loading state while the plan is
 * saved; openPaywall subscribes the observer to the phone's Bluetooth adapter state (the
 * BluetoothAdapter.STATE_* numbers), which decides whether the plan can sync.
 */
interface BleNavigate {
    fun showLoading()

    fun openPaywall(observer: DisposableObserver<Any>)
}
