/*
 * Verifies a store subscription with the backend and opens a recharge portal, reporting each
 * outcome to the view. restoreSubscription takes the first purchase the billing manager holds, or
 * else a receipt saved in user preferences, and sends it through the gateway. It then passes the
 * subscribed flag back to the view, and any failure reaches the view as false. A preference
 * listener refreshes the view's options whenever the stored subscription state changes. It must be
 * registered before it is unregistered.
 */
package app.torvalia

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.content.SharedPreferences
import app.base.BasePresenter
import billing.BillingManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.model.subscriptions.RechargePortalResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import app.bluetooth2.BleDeviceManager

//region: Subscription Management Presenter

class SubscriptionManagementPresenter(
    private val torvaLiaView: TorvaLiaView,
    private val billingClientLifecycle: BillingManager
) : BasePresenter(SubscriptionGateway()), TorvaLiaPresenter {

    companion object {
        val TAG = SubscriptionManagementPresenter::class.java.simpleName
    }

    /**
     * Relies on getInteractor returning the SubscriptionGateway passed to BasePresenter above; any
     * other type would throw ClassCastException here.
     */
    private val subscriptionGateway = getInteractor() as SubscriptionGateway
    /**
     * Kept in a field so the same instance can be unregistered; calling unregisterPrefListener
     * before registerPrefListener throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun registerPrefListener() {
        sharedPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onSharedPrefChanged(
                sharedPreferences,
                key
            )
        }
        UserPreferences.getInstance().registerPreferenceListener(sharedPrefListener)
    }

    override fun unregisterPrefListener() {
        UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
    }

    /**
     * Only the subscription state key triggers a refresh; any other key, including a null one, is
     * ignored.
     */
    private fun onSharedPrefChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "userSubscriptionState" -> {
                torvaLiaView.refreshOptions()
            }
        }
    }

    override fun restoreSubscription() {
        // Reads the subject's current value without subscribing, so only purchases already present
        // are used, and of those only the first purchase and its first product are sent.
        val purchases = billingClientLifecycle.purchasesSubject.value
        val purchase = purchases?.firstOrNull()
        val receiptRequest = if (purchases != null && purchase != null) {
            PlayStoreReceiptRequest(
                packageName = FormAndroid_Application.appContext.getPackageName(),
                productId = purchase.products.firstOrNull() ?: "",
                purchaseToken = purchase.purchaseToken
            )
        } else {
            // With no purchase from billing, a receipt stored earlier under
            // pendingSubscriptionReceipt is used instead.
            getPendingReceipt()
        }
        if (receiptRequest == null) {
            // silently fail
            torvaLiaView.onRestoreResult(false)
            return
        }
        subscriptionGateway.verifyPlayStoreReceipt(receiptRequest,
            object : DisposableSingleObserver<SubscriptionResponse>() {
                override fun onSuccess(subscriptionResponse: SubscriptionResponse) {
                    AppLogger.logInfo(
                        TAG,
                        "restoreSubscription subscriptionResponse $subscriptionResponse"
                    )
                    torvaLiaView.onRestoreResult(subscriptionResponse.isSubscribed)
                    // The device sync follows every successful verify, whether or not the user
                    // turned out subscribed, and runs only when the firmware check passes and a
                    // device manager instance exists.
                    if (VersionChecker.isDeviceFirmwareAtLeast("2.0.86")) {
                        BleDeviceManager.getInstance()?.syncIfIdle()
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logDebug(
                        TAG,
                        "restoreSubscription error " + e.message
                    );
                    // silently handle error
                    torvaLiaView.onRestoreResult(false)
                }
            })
    }

    /**
     * A null result here makes restoreSubscription report false without calling the gateway.
     */
    private fun getPendingReceipt(): PlayStoreReceiptRequest? {
        return JsonHelper().deserializeOrNull(
            UserPreferences.getInstance().getString("pendingSubscriptionReceipt", ""),
            PlayStoreReceiptRequest::class.java
        )
    }

    override fun loadRechargePortalUrl() {
        // On success the view is asked to open the returned URL; on error only a debug log is
        // written, and the view is not told.
        subscriptionGateway.requestRechargePortal(object : DisposableSingleObserver<RechargePortalResponse>() {
            override fun onSuccess(rechargePortalResponse: RechargePortalResponse) {
                AppLogger.logInfo(TAG, "getRechargePortalUrl $rechargePortalResponse")
                torvaLiaView.openRechargePortal(rechargePortalResponse.portalUrl)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "getRechargePortalUrl error " + e.message
                );
                // silently handle error
            }
        })
    }
}
//endregion SubscriptionManagementPresenter
