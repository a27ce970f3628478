package pairing

import app.base.Interactor
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceView

/**
 * Retry stays off while the activation result is handled; the screen turns it on again after a
 * delay, and the next attach then asks the view to retry the activation.
 */
class PairingDevicePresenterImpl(private val view: PairingDeviceView) :
    PairingDevicePresenter(object : Interactor {
        override fun onDestroy() {}
    }) {
    private var retryEnabled = false

    override fun setRetryEnabled(retryEnabled: Boolean) {
        this.retryEnabled = retryEnabled
    }

    override fun onAttached() {
        if (retryEnabled) {
            view.retryActivation()
        }
    }
}
