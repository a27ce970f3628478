/*
 * Drives a subscription paywall: it asks the billing manager for product details and purchases,
 * turns Play Store prices into styled price texts for the configured plans, and sends purchase
 * receipts to the backend through the interactor. Price work runs in ProductDetailsCallback, which
 * uses the presenter's formatting helpers and billing manager and hands the view one text per
 * plan. Purchases lead to a receipt post only after startPurchase has set purchaseStarted, and the
 * purchase seen then is kept in pendingPurchase for postSubscriptionReceipt. A receipt that fails
 * validation is saved in user preferences, and buildReceiptRequest falls back to it when there is
 * no purchase.
 */
package app.subscriptions

import com.lorvitia.formandroid.util.SettingKey
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.resources.Styles
import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.remoteconfig.AvailableSubscriptionPlansConfig
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import java.text.NumberFormat
import java.util.Currency

class PaywallPresenterImpl(
    private val paywallView: PaywallView,
    private val billingClientLifecycle: BillingManager
) : BasePresenter(interactor = SubscriptionsInteractor()), PaywallPresenter {

    private val interactor = getInteractor() as SubscriptionsInteractor

    /**
     * Set to true by startPurchase; until then, purchase emissions from the billing manager are
     * ignored by handlePurchases.
     */
    private var purchaseStarted = false
    /**
     * Read by postSubscriptionReceipt; when null, the receipt comes from the copy saved in
     * preferences instead.
     */
    private var pendingPurchase: Purchase? = null

    override fun restoreSubscription() {
        // Takes the purchase list the subject holds right now, without waiting for a new emission;
        // an empty or missing list gives no purchase and falls back to the saved receipt.
        val purchaseList = (billingClientLifecycle.purchasesSubject.value ?: listOf()) as List<Purchase>
        val purchase = purchaseList.firstOrNull()
        buildReceiptRequest(purchase = purchase)?.let { psReceiptRequest ->
            interactor.syncReceipt(psReceiptRequest, object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(result: SubscriptionResponse) {
                    AppLogger.logInfo(TAG, "restoreSubscription subscriptionResponse $result")
                    paywallView.showRestoreResult(result.isSubscribed)
                    // The subscription setting is synced to the connected device only when its
                    // firmware meets the checked version; getInstance may return null, and then
                    // nothing is sent.
                    if (VersionChecker.isDeviceFirmwareAtLeast("2.0.86")) {
                        BleDeviceManager.getInstance()?.syncMicro(SettingKey.SUBSCRIPTION)
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "restoreSubscription error ${e.message}")
                    paywallView.showRestoreResult(false)
                }
            })
        } ?: paywallView.showRestoreResult(false)
    }

    override fun loadPlans(subsConfigList: List<AvailableSubscriptionPlansConfig>, defaultValue: Boolean) {
        // The query is started before subscribing, so the results arrive through
        // productDetailsSubject and reach ProductDetailsCallback rather than coming back from this
        // call.
        billingClientLifecycle.queryProductDetails(subsConfigList)
        billingClientLifecycle.productDetailsSubject.subscribe(ProductDetailsCallback(subsConfigList, this, defaultValue))
        billingClientLifecycle.purchasesSubject.subscribe(object : DisposableObserver<List<Purchase>>() {
            override fun onComplete() {
            }

            override fun onNext(result: List<Purchase>) {
                handlePurchases(result as List<Purchase>)
            }

            override fun onError(e: Throwable) {
            }

            private fun handlePurchases(purchaseList: List<Purchase>) {
                // Purchases that arrive before startPurchase, such as ones already owned, do not
                // trigger a receipt post.
                if (purchaseStarted) {
                    pendingPurchase = purchaseList.firstOrNull()
                    // Once a purchase arrives after a started flow, the trial is marked
                    // unavailable in preferences before the receipt is posted.
                    UserPreferences.getInstance().putBoolean("isSubscriptionTrialAvailable", false)
                    postSubscriptionReceipt()
                }
            }
        })
    }

    private class ProductDetailsCallback(
        private val subsConfigList: List<AvailableSubscriptionPlansConfig>,
        private val presenter: PaywallPresenterImpl,
        private val defaultValue: Boolean): DisposableObserver<Map<String, ProductDetails>>() {
        override fun onComplete() {
        }

        override fun onNext(result: Map<String, ProductDetails>) {
            handleProductDetails(result as Map<String?, ProductDetails>)
        }

        override fun onError(e: Throwable) {
        }

        private fun handleProductDetails(productDetailsMap: Map<String?, ProductDetails>) {
            // An empty map leaves the view without prices instead of sending a list of empty
            // strings.
            if (productDetailsMap.isEmpty()) {
                return
            }
            val currencyFormatter = NumberFormat.getCurrencyInstance()
            // The currency is taken from the first entry's first offer and first phase and then
            // used for every plan's price, so all plans are shown in that one currency.
            run {
                val entry = productDetailsMap.entries.firstOrNull()
                val productDetails = entry?.value
                val offer = productDetails?.subscriptionOfferDetails?.firstOrNull()
                val pricingPhase = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                pricingPhase?.priceCurrencyCode?.let { currencyCode ->
                    currencyFormatter.currency = Currency.getInstance(currencyCode)
                }
            }
            // The result follows subsConfigList order, one item per config; a config whose product
            // is not in the map yields an empty string.
            val priceList = subsConfigList.map { config ->
                productDetailsMap[config.productId.playStore]?.let { productDetails ->
                    val priceAmountMicros = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros
                    val price = presenter.formatPrice(priceAmountMicros = priceAmountMicros, format = currencyFormatter)
                    var priceString: CharSequence = price

                    // The Elvis operator binds tighter than &&, so this reads isAnnualPlan &&
                    // (flag ?: false); a missing flag means no breakdown.
                    val showMonthlyBreakdown = config.isAnnualPlan && config.showMonthlyBreakdown?.getValue(defaultValue) ?: false

                    val compareAtProduct = config.compareAtProductId?.playStore
                    // Lowest non-zero price among the phases of the intro offers, or 0 when there is none
                    val compareAtPriceAmountMicros = productDetails.subscriptionOfferDetails?.filter { offer -> offer.offerId == "freetrial-introprice" }?.flatMap { offer -> offer.pricingPhases.pricingPhaseList }?.filter { pricingPhase -> pricingPhase.priceAmountMicros in 1L until Long.MAX_VALUE }?.map { pricingPhase ->
                        pricingPhase.priceAmountMicros
                    }?.fold(Long.MAX_VALUE) { min, next -> if (next < min) next else min }?.takeUnless { it == Long.MAX_VALUE } ?: 0L

                    // The intro price is offered only when one exists and the product is not
                    // already among the purchased ids.
                    val canBuyOffer = compareAtPriceAmountMicros > 0 && productDetails.productId !in presenter.billingClientLifecycle.purchasedIds

                    if (canBuyOffer) {
                        // Here the regular price is struck through and the intro price is shown
                        // after it in plain style.
                        priceString = presenter.formatStrikePrice(presenter.formatPrice(compareAtPriceAmountMicros, currencyFormatter), price)
                    } else if (compareAtProduct != null) {
                        val compareAtProductPriceAmountMicros = productDetailsMap[compareAtProduct]?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros
                        // Here the compare-at product's price is struck through before this plan's
                        // price; if that product or its price is missing, the result is just the
                        // plain price.
                        priceString = presenter.formatStrikePrice(price, presenter.formatPrice(priceAmountMicros = compareAtProductPriceAmountMicros, format = currencyFormatter))
                    }

                    if (showMonthlyBreakdown) {
                        val monthlyBreakdownPriceAmountMicros = when {
                            // The breakdown follows the price shown in plain style: the intro
                            // price when offered, else the regular price.
                            canBuyOffer -> compareAtPriceAmountMicros.toDouble()
                            priceAmountMicros != null -> priceAmountMicros.toDouble()
                            else -> 0.0
                        }
                        val formattedMonthlyBreakdownPrice = AppResources.getFormattedString(
                            StringResourceIds.subsPaywall_monthlyBreakdownPrice,
                            currencyFormatter.format(DensityUtils.roundToDecimals(monthlyBreakdownPriceAmountMicros.div(1000000).div(12), 2))
                        )
                        val spannableMonthlyBreakdown = SpannableString(formattedMonthlyBreakdownPrice)
                        spannableMonthlyBreakdown.setSpan(
                            TextAppearanceSpan(FormAndroid_Application.appContext, Styles.ProximaNova_Light_White),
                            0, spannableMonthlyBreakdown.length, 0
                        )
                        // Appends the light-styled monthly line after the existing text, so any
                        // strike spans on the price are kept.
                        priceString = SpannableStringBuilder().apply {
                            append(priceString)
                            append(spannableMonthlyBreakdown)
                        }
                    }

                    priceString
                } ?: ""
            }
            presenter.paywallView.onFormattedPricesLoaded(priceList.toList())
        }
    }

    /**
     * A live purchase wins; without one, the receipt saved after a failed validation is read back
     * from preferences, and null results when nothing can be read.
     */
    private fun buildReceiptRequest(purchase: Purchase?): PlayStoreReceiptRequest? {
        return if (purchase != null) {
            PlayStoreReceiptRequest(
                packageName = FormAndroid_Application.appContext.packageName,
                productId = purchase.products.firstOrNull() ?: "",
                purchaseToken = purchase.purchaseToken
            )
        } else {
            JsonHelper().deserializeOrNull(
                UserPreferences.getInstance().getString("pendingSubscriptionReceipt", ""),
                PlayStoreReceiptRequest::class.java
            )
        }
    }

    override fun startPurchase(activity: Activity, selectedPlanId: String) {
        purchaseStarted = true
        billingClientLifecycle.launchPurchaseFlow(activity, selectedPlanId)
    }

    override fun postSubscriptionReceipt() {
        val purchase = pendingPurchase
        // With no receipt to send, the loading state is cleared and the method returns without
        // calling the backend.
        val purchaseRequest = buildReceiptRequest(purchase) ?: let {
            paywallView.hideLoading()
            return
        }
        interactor.validateReceipt(purchaseRequest, object : DisposableSingleObserver<SubscriptionResponse>() {
            override fun onSuccess(result: SubscriptionResponse) {
                AppLogger.logInfo(TAG, "postSubscriptionsReceipt subscriptionResponse $result")
                paywallView.hideLoading()
                paywallView.onPurchaseSuccess()
                if (VersionChecker.isDeviceFirmwareAtLeast("2.0.86")) {
                    BleDeviceManager.getInstance()?.syncMicro(SettingKey.SUBSCRIPTION)
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "postSubscriptionsReceipt error ${e.message}")
                // The request is saved so a later post or restore can resend it through
                // buildReceiptRequest when no purchase is at hand.
                UserPreferences.getInstance().putString("pendingSubscriptionReceipt", JsonHelper().serialize(purchaseRequest))
                paywallView.hideLoading()
                paywallView.showGenericError()
            }
        })
    }

    private fun formatPrice(priceAmountMicros: Long?, format: NumberFormat): String {
        return priceAmountMicros?.let {
            // Micros are divided as a double, e.g. 9990000 becomes 9.99 before currency
            // formatting; a null amount gives an empty string.
            format.format(priceAmountMicros / 1000000.0)
        } ?: ""
    }

    private fun formatStrikePrice(strikePrice: String, originalPrice: String): CharSequence {
        // The first argument is shown plain and the second struck through: "$12.99" and "$9.99"
        // give "$9.99 $12.99" with the first six characters grey and struck; an empty second price
        // returns the first unchanged.
        if (originalPrice.isNotEmpty()) {
            SpannableStringBuilder("$originalPrice $strikePrice").let {
                it.setSpan(
                    ForegroundColorSpan(AppResources.getColor(ColorIds.secondaryGrey3)),
                    0, originalPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.setSpan(
                    StrikethroughSpan(),
                    0, originalPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return it
            }
        }
        return strikePrice
    }

    companion object Formatting {
        val TAG: String = PaywallPresenterImpl::class.java.simpleName
    }
}
