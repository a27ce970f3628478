package bluetooth

import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * What a screen asks of its host about the phone's Bluetooth adapter.
 */
interface BluetoothInteractor {
    /**
     * Subscribes the observer to the adapter's state changes; each value is a
     * BluetoothAdapter.STATE_* number.
     */
    fun observePurchase(observer: DisposableObserver<Any>)
}
