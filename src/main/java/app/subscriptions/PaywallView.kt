/*
 * Callbacks a paywall presenter sends to its screen. hideLoading defaults to clearInteractorState,
 * so an implementer need not override it.
 */
package app.subscriptions

import app.base.BaseView

interface PaywallView : BaseView {
    fun showRestoreResult(isSuccessful: Boolean)
    fun onFormattedPricesLoaded(formattedPriceList: List<CharSequence>)
    fun showGenericError()
    fun onPurchaseSuccess()
    fun hideLoading() = clearInteractorState()
}
