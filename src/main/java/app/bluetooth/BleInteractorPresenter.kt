/*
 * Base presenter that reacts to a Boolean single-result check of Bluetooth availability. The
 * subclass supplies onBluetoothUnavailable. That callback runs when the check reports false or
 * fails, and a true result needs no action.
 */
package app.bluetooth

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.util.managers.AppLogger

abstract class BleInteractorPresenter(private val bleInteractor: BleInteractor) :
    BasePresenter(bleInteractor), Presenter {

    abstract fun onBluetoothUnavailable()

    /**
     * An error counts the same as a false result: the message is logged and the unavailable
     * callback fires.
     */
    private val interactorObserver: DisposableSingleObserver<Boolean> = object : DisposableSingleObserver<Boolean>() {
        override fun onSuccess(result: Boolean) = handleResult(result)
        override fun onError(e: Throwable) {
            AppLogger.logDebug(TAG, e.message)
            onBluetoothUnavailable()
        }
    }

    private fun handleResult(result: Boolean) {
        if (!result) onBluetoothUnavailable()
    }

    companion object {
        private val TAG: String = BleInteractorPresenter::class.java.simpleName
        fun getTag() = TAG
    }
}
