/*
 * Turns subscription-related responses from a SubscriptionRepository client into model objects and
 * keeps app-wide state in step with them. Status and receipt responses pass through
 * handleSubscriptionResponse. It writes the result to UserManager and UserPreferences, sets a
 * wake-up alarm just after a future expiry, and clears an activation-failure flag once subscribed.
 * The promo parser likewise stores the first promo and derives a Play Store product id from
 * Firebase Remote Config. These writes run inside map, so they happen for each response delivered
 * to a subscriber.
 */
package com.lorvitia.formandroid.util.repository

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.ZendeskRequest
import com.lorvitia.formandroid.model.remoteconfig.SubscriptionIxriLinConfig
import com.lorvitia.formandroid.model.subscriptions.EligiblePromoResponse
import com.lorvitia.formandroid.model.subscriptions.MafProductPriceResponse
import com.lorvitia.formandroid.model.subscriptions.PlayStoreReceiptRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeCodeRequest
import com.lorvitia.formandroid.model.subscriptions.RechargeVerifyCodeResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionProtobufResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.service.AlarmReceiver
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.SubscriptionRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.time.Instant

object SubscriptionsRepository {

    /** The same object, for callers that reach it as `SubscriptionsRepository.instance`. */
    val instance: SubscriptionsRepository get() = this

    /** Property forms of the getters below, as callers read them; eligiblePromos are the Play Store promos. */
    @get:JvmName("eligiblePlayStorePromosSingle")
    val eligiblePlayStorePromos: Single<List<EligiblePromoResponse>> get() = getEligiblePlayStorePromos()

    val eligiblePromos: Single<List<EligiblePromoResponse>> get() = getEligiblePlayStorePromos()

    @get:JvmName("subscriptionStatusSingle")
    val subscriptionStatus: Single<SubscriptionResponse> get() = getSubscriptionStatus()

    @get:JvmName("subscriptionProtobufSingle")
    val subscriptionProtobuf: Single<SubscriptionProtobufResponse> get() = getSubscriptionProtobuf()
    /**
     * All endpoints below share this single SubscriptionRepository instance.
     */
    private val network = SubscriptionRepository()

    /**
     * Parse a subscription response JSON string and update user subscription data.
     */
    private fun handleSubscriptionResponse(responseString: String): SubscriptionResponse {
        // When deserializeOrNull yields null, SubscriptionResponse.default() is used instead, so
        // callers get a value rather than an error. The raw string is still saved to preferences
        // on the next lines either way.
        val subscriptionData = JsonHelper().deserializeOrNull(responseString, SubscriptionResponse::class.java) ?: SubscriptionResponse.default()
        UserManager.getInstance().subscription = subscriptionData
        UserPreferences.getInstance().setSubscriptionState(responseString)

        val expiryInstant = subscriptionData.expiryDate

        // Only active subscriptions with an expiry now or later get an alarm. An expiry equal to
        // now passes, because isBefore is false for equal instants.
        if (expiryInstant != null && subscriptionData.isSubscribed && !expiryInstant.isBefore(Instant.now())) {
            val prefs = UserPreferences.getInstance()
            val storedExpiry = prefs.getLong("subscriptionExpiryTime", 0L)
            // The stored epoch-second value keeps repeated responses from rescheduling. For
            // example, with 1700000000 stored, a second response with that same expiry skips the
            // alarm, and a renewal to 1702592000 resets it. The 0L default always differs from a
            // future expiry, so the first valid one schedules.
            if (storedExpiry != expiryInstant.epochSecond) {
                prefs.putLong("subscriptionExpiryTime", expiryInstant.epochSecond)
                val alarmManager = FormAndroid_Application.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(FormAndroid_Application.appContext, AlarmReceiver::class.java)
                alarmIntent.putExtra("alarmReceiverType", 2)
                // The same request code and target component give an equal PendingIntent each
                // time, so AlarmManager.set replaces the earlier alarm rather than adding a second
                // one.
                val pendingIntent = PendingIntent.getBroadcast(FormAndroid_Application.appContext, 2, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
                // Fires 60000 ms after expiry; an expiry of 1700000000 s triggers at 1700000060000
                // ms. RTC_WAKEUP wakes the device if it is asleep.
                alarmManager.set(AlarmManager.RTC_WAKEUP, expiryInstant.toEpochMilli() + 60000L, pendingIntent)
            }
        }

        // This check runs whether or not an alarm was set above, so an active subscription with no
        // expiry date still clears the flag.
        if (subscriptionData.isSubscribed) {
            UserPreferences.getInstance().remove("gogglesActivationFailed")
        }

        return subscriptionData
    }

    /**
     * Each successful response replaces UserManager's eligiblePromo and authToken through the
     * parser below.
     */
    fun getEligiblePlayStorePromos(): Single<List<EligiblePromoResponse>> =
        network.fetchPlanOptions().map(EligiblePlayStorePromoParser)

    internal object EligiblePlayStorePromoParser : Function<String, List<EligiblePromoResponse>> {
        override fun apply(responseString: String): List<EligiblePromoResponse> {
            // The anonymous TypeToken subclass captures the generic List type, so the JSON array
            // is read as EligiblePromoResponse elements.
            val promoListType = object : TypeToken<List<EligiblePromoResponse>>() {}.type
            val promoList: List<EligiblePromoResponse> = JsonHelper().deserializeOrThrow(responseString, promoListType)
            val userManager = UserManager.getInstance()
            // An empty list leaves eligiblePromo null, which makes the chain below set authToken
            // to null as well.
            userManager.eligiblePromo = promoList.firstOrNull()

            // Store the Play Store product id of the first plan in the promo's paywall remote config
            userManager.authToken = UserManager.getInstance().eligiblePromo
                ?.remoteConfigKeys?.paywall
                ?.let {
                    // The promo's paywall value is used as a Remote Config key. If that string
                    // fails to parse, or any link in the chain is null, authToken is overwritten
                    // with null.
                    JsonHelper().deserializeOrNull(
                        FirebaseRemoteConfig.getInstance().getString(it),
                        SubscriptionIxriLinConfig::class.java
                    )
                }?.availableSubscriptionPlans?.firstOrNull()?.productId?.playStore

            // The full list is returned; only its first element feeds UserManager.
            return promoList
        }
    }

    fun getMafProductPrices(): Single<MafProductPriceResponse> =
        network.fetchBillingInfo().map(MafProductPriceParser)

    internal object MafProductPriceParser : Function<String, MafProductPriceResponse> {
        override fun apply(responseString: String): MafProductPriceResponse =
            JsonHelper().deserializeOrThrow(responseString, MafProductPriceResponse::class.java)
    }

    /**
     * Reading status has side effects: every emitted response updates UserManager, preferences and
     * possibly the expiry alarm.
     */
    fun getSubscriptionStatus(): Single<SubscriptionResponse> =
        network.fetchPaymentMethods().map(SubscriptionResponseParser)

    internal object SubscriptionResponseParser : Function<String, SubscriptionResponse> {
        override fun apply(responseString: String): SubscriptionResponse =
            handleSubscriptionResponse(responseString)
    }

    /**
     * The protobuf-named response is parsed as JSON and, unlike the status response, writes no
     * shared state.
     */
    fun getSubscriptionProtobuf(): Single<SubscriptionProtobufResponse> =
        network.fetchInvoices().map(SubscriptionProtobufParser)

    internal object SubscriptionProtobufParser : Function<String, SubscriptionProtobufResponse> {
        override fun apply(responseString: String): SubscriptionProtobufResponse =
            JsonHelper().deserializeOrThrow(responseString, SubscriptionProtobufResponse::class.java)
    }

    /**
     * The network Completable passes straight through, with no status refresh afterward.
     */
    fun redeemRechargeCode(code: RechargeCodeRequest): Completable =
        network.redeemRechargeCode(code)

    fun verifyPlayStoreReceipt(receipt: PlayStoreReceiptRequest): Single<SubscriptionResponse> =
        network.submitPlayStoreReceipt(receipt).map(PendingReceiptSubscriptionParser)

    internal object PendingReceiptSubscriptionParser : Function<String, SubscriptionResponse> {
        override fun apply(responseString: String): SubscriptionResponse {
            // The pending receipt key is removed as soon as a response string arrives, before
            // parsing. A failed request never reaches map, so the key then stays in place.
            UserPreferences.getInstance().remove("pendingSubscriptionReceipt")
            return handleSubscriptionResponse(responseString)
        }
    }

    /**
     * Uses the alternate submit endpoint but handles the result exactly as verifyPlayStoreReceipt
     * does.
     */
    fun submitPendingReceipt(receipt: PlayStoreReceiptRequest): Single<SubscriptionResponse> =
        network.submitPlayStoreReceiptAlt(receipt).map(RetryReceiptSubscriptionParser)

    internal object RetryReceiptSubscriptionParser : Function<String, SubscriptionResponse> {
        override fun apply(responseString: String): SubscriptionResponse {
            UserPreferences.getInstance().remove("pendingSubscriptionReceipt")
            return handleSubscriptionResponse(responseString)
        }
    }

    /**
     * A parse failure in RechargeVerifyCodeParser becomes the Single's error; no shared state is
     * written on this path.
     */
    fun verifyRechargeCode(code: RechargeCodeRequest): Single<RechargeVerifyCodeResponse> =
        network.checkRechargeCode(code).map(RechargeVerifyCodeParser)

    internal object RechargeVerifyCodeParser : Function<String, RechargeVerifyCodeResponse> {
        override fun apply(responseString: String): RechargeVerifyCodeResponse =
            JsonHelper().deserializeOrThrow(responseString, RechargeVerifyCodeResponse::class.java)
    }

    /**
     * The request object goes straight to postZendeskTicket, and its Completable is returned
     * unchanged.
     */
    fun sendZendeskRequest(zendeskRequest: ZendeskRequest): Completable =
        network.postZendeskTicket(zendeskRequest)
}
