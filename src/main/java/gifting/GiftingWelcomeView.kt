package gifting

import com.lorvitia.formandroid.model.subscriptions.MafProductPriceResponse

/**
 * View contract of the gifting welcome sheet. The presenter reaches its members under a second
 * name; those forward to the first.
 */
interface GiftingWelcomeView {
    fun onPriceLoaded(priceResponse: MafProductPriceResponse)

    fun onCheckoutUrlReceived(checkoutUrl: String?)

    fun showError()

    fun showProductPrice(priceResponse: MafProductPriceResponse) = onPriceLoaded(priceResponse)

    fun openCheckoutUrl(checkoutUrl: String?) = onCheckoutUrlReceived(checkoutUrl)

    fun showRequestError() = showError()
}
