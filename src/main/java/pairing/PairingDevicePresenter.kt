package pairing

import app.base.BasePresenter
import app.base.Interactor

/**
 * The presenter of the pairing screen: it holds whether a failed activation may be retried.
 */
abstract class PairingDevicePresenter(interactor: Interactor) : BasePresenter(interactor) {
    abstract fun setRetryEnabled(retryEnabled: Boolean)

    abstract fun onAttached()
}
