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
import on.a_2
import on.m_2
import rn.h_2
import java.time.Instant

object SubscriptionsRepository {
    private val network = SubscriptionRepository()

    /**
     * Parse a subscription response JSON string and update user subscription data.
     */
    private fun handleSubscriptionResponse(responseString: String): SubscriptionResponse {
        // Malformed or empty JSON falls back to SubscriptionResponse.default() instead of
        // throwing, so callers always get a value.
        val subscriptionData = JsonHelper().deserializeOrNull(responseString, SubscriptionResponse::class.java) ?: SubscriptionResponse.default()
        UserManager.getInstance().userSubscription = subscriptionData
        // The raw string is stored even when it could not be parsed.
        UserPreferences.getInstance().setSubscriptionState(responseString)

        val expiryInstant = subscriptionData.expiryDate

        // An alarm is scheduled only for an active subscription whose expiry is now or later. An
        // expiry equal to now passes, because isBefore is false.
        if (expiryInstant != null && subscriptionData.isSubscribed && !expiryInstant.isBefore(Instant.now())) {
            val prefs = UserPreferences.getInstance()
            val storedExpiry = prefs.getLong("subscriptionExpiryTime", 0L)
            // Comparing whole seconds stops every status fetch with an unchanged expiry from
            // rescheduling the alarm. The default of 0 lets the first valid expiry schedule.
            if (storedExpiry != expiryInstant.epochSecond) {
                prefs.putLong("subscriptionExpiryTime", expiryInstant.epochSecond)
                val alarmManager = FormAndroid_Application.appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(FormAndroid_Application.appContext, AlarmReceiver::class.java)
                alarmIntent.putExtra("alarmReceiverType", 2)
                // The same request code and an equal intent give back the same PendingIntent, so
                // set() replaces the earlier alarm rather than adding a second one.
                val pendingIntent = PendingIntent.getBroadcast(FormAndroid_Application.appContext, 2, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
                // The alarm fires one minute after expiry, for example expiry millis 5_000_000
                // gives 5_060_000. Since API 19, set() may deliver it late.
                alarmManager.set(AlarmManager.RTC_WAKEUP, expiryInstant.toEpochMilli() + 60000L, pendingIntent)
            }
        }

        // This flag is cleared for any subscribed response, even when the expiry check above
        // skipped the alarm.
        if (subscriptionData.isSubscribed) {
            UserPreferences.getInstance().remove("gogglesActivationFailed")
        }

        return subscriptionData
    }

    fun getEligiblePlayStorePromos(): m_2<List<EligiblePromoResponse>> =
        network.fetchPlanOptions().q(EligiblePlayStorePromoParser)

    /**
     * Unlike handleSubscriptionResponse, malformed JSON throws here. An empty list sets
     * eligiblePlayStorePromo to null.
     */
    internal object EligiblePlayStorePromoParser : h_2<String, List<EligiblePromoResponse>> {
        override fun apply(responseString: String): List<EligiblePromoResponse> {
            val promoListType = object : TypeToken<List<EligiblePromoResponse>>() {}.type
            val promoList: List<EligiblePromoResponse> = JsonHelper().deserializeOrThrow(responseString, promoListType)
            val userManager = UserManager.getInstance()
            userManager.eligiblePlayStorePromo = promoList.firstOrNull()

            // Store the Play Store product id of the first plan in the promo's paywall remote config
            userManager.authToken = UserManager.getInstance().eligiblePlayStorePromo
                ?.remoteConfigKeys?.paywall
                ?.let {
                    // A missing paywall key, an unparseable config or an empty plan list yields
                    // null instead of an exception.
                    JsonHelper().deserializeOrNull(
                        FirebaseRemoteConfig.getInstance().getString(it),
                        SubscriptionIxriLinConfig::class.java
                    )
                }?.availableSubscriptionPlans?.firstOrNull()?.productId?.playStore

            return promoList
        }
    }

    fun getMafProductPrices(): m_2<MafProductPriceResponse> =
        network.fetchBillingInfo().q(MafProductPriceParser)

    internal object MafProductPriceParser : h_2<String, MafProductPriceResponse> {
        override fun apply(responseString: String): MafProductPriceResponse =
            JsonHelper().deserializeOrThrow(responseString, MafProductPriceResponse::class.java)
    }

    fun getSubscriptionStatus(): m_2<SubscriptionResponse> =
        network.fetchPaymentMethods().q(SubscriptionResponseParser)

    /**
     * Status refreshes go through the same preference and alarm side effects as receipt
     * verification.
     */
    internal object SubscriptionResponseParser : h_2<String, SubscriptionResponse> {
        override fun apply(responseString: String): SubscriptionResponse =
            handleSubscriptionResponse(responseString)
    }

    fun getSubscriptionProtobuf(): m_2<SubscriptionProtobufResponse> =
        network.fetchInvoices().q(SubscriptionProtobufParser)

    internal object SubscriptionProtobufParser : h_2<String, SubscriptionProtobufResponse> {
        override fun apply(responseString: String): SubscriptionProtobufResponse =
            JsonHelper().deserializeOrThrow(responseString, SubscriptionProtobufResponse::class.java)
    }

    fun redeemRechargeCode(code: RechargeCodeRequest): a_2 =
        network.redeemRechargeCode(code)

    fun verifyPlayStoreReceipt(receipt: PlayStoreReceiptRequest): m_2<SubscriptionResponse> =
        network.submitPlayStoreReceipt(receipt).q(PendingReceiptSubscriptionParser)

    /**
     * The pending receipt is removed before parsing. handleSubscriptionResponse does not throw on
     * bad JSON, so any response string clears it.
     */
    internal object PendingReceiptSubscriptionParser : h_2<String, SubscriptionResponse> {
        override fun apply(responseString: String): SubscriptionResponse {
            UserPreferences.getInstance().remove("pendingSubscriptionReceipt")
            return handleSubscriptionResponse(responseString)
        }
    }

    fun submitPendingReceipt(receipt: PlayStoreReceiptRequest): m_2<SubscriptionResponse> =
        network.submitPlayStoreReceiptAlt(receipt).q(RetryReceiptSubscriptionParser)

    /**
     * This has the same body as PendingReceiptSubscriptionParser, so both receipt paths clear the
     * pending receipt the same way.
     */
    internal object RetryReceiptSubscriptionParser : h_2<String, SubscriptionResponse> {
        override fun apply(responseString: String): SubscriptionResponse {
            UserPreferences.getInstance().remove("pendingSubscriptionReceipt")
            return handleSubscriptionResponse(responseString)
        }
    }

    fun verifyRechargeCode(code: RechargeCodeRequest): m_2<RechargeVerifyCodeResponse> =
        network.checkRechargeCode(code).q(RechargeVerifyCodeParser)

    internal object RechargeVerifyCodeParser : h_2<String, RechargeVerifyCodeResponse> {
        override fun apply(responseString: String): RechargeVerifyCodeResponse =
            JsonHelper().deserializeOrThrow(responseString, RechargeVerifyCodeResponse::class.java)
    }

    fun sendZendeskRequest(zendeskRequest: ZendeskRequest): a_2 =
        network.postZendeskTicket(zendeskRequest)
}
