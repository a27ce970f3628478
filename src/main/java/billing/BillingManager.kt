package billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvitia.formandroid.model.remoteconfig.AvailableSubscriptionPlansConfig
import com.lorvitia.formandroid.model.remoteconfig.SubscriptionIxriLinConfig
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Manages the Play Billing connection, the subscription product details and the user's purchases.
 */
class BillingManager private constructor(
    private val context: Context,
) : LifecycleEventObserver,
    PurchasesResponseListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesUpdatedListener,
    PurchaseHistoryResponseListener {
    private lateinit var billingClient: BillingClient

    // Product ids found in the user's purchase history
    val purchasedIds = hashSetOf<String>()

    val productDetailsSubject: BehaviorSubject<Map<String, ProductDetails>> = BehaviorSubject.create()

    private fun processPurchases(list: List<Purchase>) {
        AppLogger.logVerbose(TAG, "processPurchases: ${list.size} purchase(s)")
        val purchases = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        purchasesSubject.onNext(purchases)
    }

    // A listener for purchases
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: MutableList<Purchase>) {
        processPurchases(purchaseList)
    }

    // A listener for the billing client connection state to update subscriptions.
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val ok = BillingClient.BillingResponseCode.OK
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        AppLogger.logVerbose(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        if (responseCode == ok) {
            loadSubscriptionPlans()
        }
    }

    override fun onBillingServiceDisconnected() {
        AppLogger.logVerbose(TAG, "onBillingServiceDisconnected")
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>,
    ) {
        val ok = BillingClient.BillingResponseCode.OK
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        AppLogger.logInfo(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
        if (responseCode == ok) {
            if (productDetailsList.isEmpty()) {
                productDetailsSubject.onNext(mapOf<String, ProductDetails>())
                AppLogger.logFatal(TAG, "onProductDetailsResponse: returned empty")
            } else {
                val map: MutableMap<String, ProductDetails> = HashMap<String, ProductDetails>()
                for (productDetail in productDetailsList) {
                    map[productDetail.productId] = productDetail
                }
                productDetailsSubject.onNext(map)
                AppLogger.logInfo(TAG, "onProductDetailsResponse: $productDetailsList")
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?,
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        AppLogger.logVerbose(TAG, "onPurchasesUpdated: $responseCode $debugMessage ")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list == null) {
                    AppLogger.logVerbose(TAG, "onPurchasesUpdated: null purchase list")
                    processPurchases(emptyList())
                } else {
                    AppLogger.logVerbose(TAG, "onPurchasesUpdated: $list")
                    processPurchases(list)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                /**
                 * Handle an error caused by a user cancelling the purchase flow.
                 */
                processPurchases(emptyList())
                AppLogger.logInfo(TAG, "onPurchasesUpdated: User canceled the purchase")
            }

            // Handle inappropriate, incorrect or disallowed operation attempts
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                /**
                 * Developer error means that Google Play does not recognize the configuration.
                 * If you are just getting started, make sure you have configured the application correctly in the Google Play Console.
                 * The SKU product ID must match and the APK you are using must be signed with release keys.
                 */
                processPurchases(emptyList())
                AppLogger.logDebug(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. " +
                        "If you are just getting started, make sure you have configured the application correctly " +
                        "in the Google Play Console. The SKU product ID must match and the APK " +
                        "you are using must be signed with release keys.",
                )
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                /**
                 * Handle an error caused by a user getting a subscription
                 * that is already active.
                 */
                processPurchases(emptyList())
                AppLogger.logInfo(TAG, "onPurchasesUpdated: The user already owns this item")
            }
            else -> {
                /**
                 * Handle any other error codes.
                 */
                processPurchases(emptyList())
                AppLogger.logInfo(TAG, "onPurchasesUpdated: other purchase errors $responseCode $debugMessage ")
            }
        }
    }

    /**
     * Records the product ids from the purchase history and stores whether a
     * subscription trial is still available (only when there is no history).
     */
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        list: MutableList<PurchaseHistoryRecord>?,
    ) {
        val hasSubscriptionHistory: Boolean = if (list.isNullOrEmpty()) {
            false
        } else {
            true
        }
        purchasedIds.clear()
        list?.forEach { purchasedIds.addAll(it.products) }
        AppLogger.logVerbose(TAG, "purchaseHistoryList $list ids $purchasedIds")
        UserPreferences.getInstance().putBoolean("isSubscriptionTrialAvailable", !hasSubscriptionHistory)
    }

    fun startBillingConnection() {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        if (!billingClient.isReady) {
            AppLogger.logVerbose(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }

    fun closeBillingConnection() {
        if (billingClient.isReady) {
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            AppLogger.logVerbose(TAG, "BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    fun launchPurchaseFlow(
        activity: Activity,
        selectedPlanId: String,
    ): Int {
        // Check if billing client is in ready state
        if (!billingClient.isReady) {
            AppLogger.logDebug(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        // Get Product details
        val productDetails: ProductDetails?
        val plan: ProductDetails? = productDetailsSubject.value?.get(selectedPlanId)
        productDetails = plan
        if (productDetails == null) {
            return BillingClient.BillingResponseCode.ERROR
        }
        // Get the offer details
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (offerToken == null) {
            return BillingClient.BillingResponseCode.ERROR
        }

        // Create a list of product details parameters
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build(),
            )

        // Create a subscription flow params
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // launching or updating the billing flow
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        AppLogger.logVerbose(TAG, "launchBillingFlow: BillingResponse ${billingResult.responseCode} ${billingResult.debugMessage}")
        return billingResult.responseCode
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            startBillingConnection()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            closeBillingConnection()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun queryPurchaseHistory() {
        if (!billingClient.isReady) {
            AppLogger.logDebug(TAG, "queryHistoryPurchases: BillingClient is not ready")
        }

        if (ApiClient.Companion.isSubscriptionsEnabled()) {
            /**
             * Calling queryPurchaseHistoryAsync initiates the PurchaseHistoryResponseListener.
             * This enables you to make sure the user sees the correct messaging related to trials.
             */
            val subsQueryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            billingClient.queryPurchaseHistoryAsync(subsQueryParams, this)
        }
    }

    /**
     * Handles the product details pulled from remote config
     */
    fun queryProductDetails(productIdList: List<AvailableSubscriptionPlansConfig>) {
        val productList = arrayListOf<String>()
        if (productIdList.isEmpty()) {
            return
        }
        productIdList.forEach { availbleSubscriptionPlan ->
            val productId = availbleSubscriptionPlan.productId.playStore
            val compareAtProductId = availbleSubscriptionPlan.compareAtProductId?.playStore ?: ""

            if (productId.isNotEmpty()) {
                productList.add(productId)
            }
            if (compareAtProductId.isNotEmpty()) {
                productList.add(compareAtProductId)
            }
        }
        if (productList.isEmpty()) {
            return
        }
        // Create a list of QueryProductDetailsParams.Product from the available subscription plans
        val productListForParams = productList.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        // Create the query product details params
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productListForParams)
            .build()

        // Query the product details
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this)
        AppLogger.logInfo(TAG, "queryProductDetails: $productList")
    }

    fun queryPurchases() {
        // Check if billing client is in ready state
        if (!billingClient.isReady) {
            AppLogger.logDebug(TAG, "queryPurchases: BillingClient is not ready")
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this,
        )
    }

    val purchasesSubject: BehaviorSubject<List<Purchase>> = BehaviorSubject.create<List<Purchase>>()

    /**
     * Calls the remote config to get and parse the subscription plans
     */
    fun loadSubscriptionPlans() {
        queryPurchases()
        queryPurchaseHistory()
        val response: SubscriptionResponse = UserManager.getInstance().subscription
        // Access the key specific to the users subscription status
        val remoteConfigKey = when {
            response.isRechargeLapsedUser -> "live_tile_recharge_lapsed_paywall"
            response.isLapsedUser -> "live_tile_lapsed_paywall"
            else -> "live_tile_paywall"
        }
        // Read the paywall configuration holding the subscription plans from remote config
        val subscriptionJson = FirebaseRemoteConfig.getInstance().getString(remoteConfigKey)
        AppLogger.logVerbose(TAG, "remote config $subscriptionJson")
        val model = JsonHelper().deserializeOrNull(subscriptionJson, SubscriptionIxriLinConfig::class.java)
        val availableSubscriptionPlans = model?.availableSubscriptionPlans
        if (!availableSubscriptionPlans.isNullOrEmpty()) {
            queryProductDetails(availableSubscriptionPlans)
        }
    }

    companion object {
        private val TAG = BillingManager::class.java.simpleName

        @Volatile
        private var instance: BillingManager? = null

        fun getInstance(appContext: Context): BillingManager {
            return instance ?: synchronized(this) {
                instance ?: BillingManager(appContext).apply {
                    instance = this
                }
            }
        }
    }
}
