package app.goggles

import app.base.Presenter
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * What GogglesOtaFragment asks of its presenter.
 */
interface OtaPresenterContract : Presenter {
    fun cancelOta()

    /** Continues the update from the state the device manager holds. */
    fun resumeOtaFlow()

    /** Whole percents of the transfer, on the main thread. */
    fun observeOtaProgress(otaProgressObserver: DisposableObserver<Int>)

    fun disposeSubscriptions()
}
