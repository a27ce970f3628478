package app.subscriptions

interface PaywallView {
    fun showRestoreResult(isSuccessful: Boolean)
    fun onFormattedPricesLoaded(formattedPriceList: List<CharSequence>)
    fun showGenericError()
    fun onPurchaseSuccess()
    fun hideLoading()
}
