package com.lorvitia.formandroid.model.subscriptions

import com.lorvitia.formandroid.util.managers.UserPreferences
import java.time.Instant

data class SubscriptionResponse(
    val isSubscribed: Boolean,
    val subscriptionSource: String? = null,
    val subscriptionProduct: String? = null,
    val expiryDate: Instant? = null,
    val isTrialEligible: Boolean = false,
    val isLastRenewalSynced: Boolean = false,
    val freeMonths: Int = 0,
    val hasGift: Boolean = false,
    val isCancelled: Boolean? = null,
    val cancelledAt: Boolean? = null,
    val isValidPaymentMethod: Boolean? = null,

) {
    // Propiedades calculadas para facilitar el uso
    val isAppleSubscriber: Boolean get() = subscriptionSource == APP_STORE
    val isGoogleSubscriber: Boolean get() = subscriptionSource == PLAY_STORE
    val isRechargeSubscriber: Boolean get() = subscriptionSource == RECHARGE
    /**
     * When isSubscribed is false, exactly one of these two holds, decided by whether an expiry
     * date exists.
     */
    val isNeverSubscribed: Boolean get() = !isSubscribed && expiryDate == null
    val isLapsedUser: Boolean get() = !isSubscribed && expiryDate != null
    val isRechargeLapsedUser : Boolean get() = isRechargeSubscriber && isLapsedUser
    /**
     * Stays true only until a subscription becomes active.
     */
    val isGiftNotActivated: Boolean get() = hasGift && !isSubscribed

    /**
     * Indica si el usuario tiene acceso al periodo de prueba de Head Coach
     * Aplica si:
     * - El usuario está suscrito, O
     * - El usuario tiene la feature flag calvoZoTrial activada
     */
    val isCalvoZoTrialPeriod: Boolean get() =
        isSubscribed || (UserPreferences.getInstance().featureFlags?.calvoZoTrial == true)

    /**
     * Source values must match exactly, including case; any other string makes every is*Subscriber
     * check false.
     */
    companion object  {
        const val RECHARGE = "reCharge"
        const val APP_STORE = "appStore"
        const val PLAY_STORE = "playStore"

        // No source or expiry is set, so isNeverSubscribed is true.
        fun default() = SubscriptionResponse(isSubscribed = false)
    }
}
