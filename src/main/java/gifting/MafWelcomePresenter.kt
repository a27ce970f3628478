/*
 * Connects the gifting welcome view to MafWelcomeInteractor. Each request method passes an
 * anonymous observer that sends a successful result to the view, either showing the price or
 * opening the checkout URL. On any error it calls showRequestError and logs the cause. Callbacks
 * arrive on the main thread because of the interactor's observeOn, so the view is updated
 * directly.
 */
package gifting

import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.subscriptions.MafCheckoutUrlResponse
import com.lorvitia.formandroid.model.subscriptions.MafProductPriceResponse
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * The interactor created here is handed to BasePresenter and read back at the interactor field
 * below.
 */
class MafWelcomePresenter(mafWelcomeView: GiftingWelcomeView):
        BasePresenter(MafWelcomeInteractor()), Presenter {

    companion object {
        private val TAG = MafWelcomePresenter::class.java.simpleName
    }

    private val view = mafWelcomeView
    /**
     * The cast holds only because the constructor passes a MafWelcomeInteractor. Changing that
     * argument makes construction throw ClassCastException.
     */
    private val interactor: MafWelcomeInteractor = getInteractor() as MafWelcomeInteractor

    fun requestProductPrice() {
        interactor.fetchProductPrice(object : DisposableSingleObserver<MafProductPriceResponse>() {
            override fun onSuccess(priceResponse: MafProductPriceResponse) {
                view.showProductPrice(priceResponse)
            }

            override fun onError(e: Throwable) {
                view.showRequestError()
                // ResponseException errors log their description; all other errors log message,
                // which may be null.
                if (e is ResponseException) {
                    AppLogger.logInfo(TAG, e.description)
                } else {
                    AppLogger.logInfo(TAG, e.message)
                }
            }
        })
    }

    /**
     * Each call subscribes a new observer and leaves any earlier request running, so repeated
     * calls can each reach openCheckoutUrl.
     */
    fun requestCheckoutUrl(currencyKey: String, renewalPeriod: String) {
        interactor.fetchCheckoutUrl(currencyKey, renewalPeriod, object : DisposableSingleObserver<MafCheckoutUrlResponse>() {
            override fun onSuccess(response: MafCheckoutUrlResponse) { view.openCheckoutUrl(response.checkoutUrl) }
            override fun onError(e: Throwable) {
                view.showRequestError()
                if (e is ResponseException) {
                    AppLogger.logInfo(TAG, e.description)
                } else {
                    AppLogger.logInfo(TAG, e.message)
                }
            }
        })
    }
}
