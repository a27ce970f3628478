package connectivity

import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * What a screen asks of its host about network connectivity.
 */
interface ConnectivityProvider {
    /**
     * Subscribes the observer to connectivity changes: true when connected.
     */
    fun addConnectivityObserver(observer: DisposableObserver<Boolean>)
}
