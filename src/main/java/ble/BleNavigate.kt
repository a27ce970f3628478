package ble

import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * The host's part of the plan screens' save-to-goggles flow: a loading state while the plan is
 * saved, and the paywall when saving needs a membership; the observer hears when it closes.
 */
interface BleNavigate {
    fun showLoading()

    fun openPaywall(observer: DisposableObserver<Any>)
}
