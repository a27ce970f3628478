package com.lorvitia.formandroid.model.subscriptions

import com.lorvitia.formandroid.util.repository.network.JsonHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The server's subscription answer, read as the app reads it, decides the user's state: never
 * subscribed, lapsed (an expiry date without an active subscription), a gift not yet activated.
 */
class SubscriptionResponseTest {

    private fun read(json: String) = JsonHelper().deserializeOrThrow(json, SubscriptionResponse::class.java)

    @Test
    fun theAnswerDecidesNeverSubscribedLapsedAndGiftStates() {
        val never = read("""{"isSubscribed":false}""")
        assertTrue(never.isNeverSubscribed)
        assertFalse(never.isLapsedUser)

        val lapsed = read("""{"isSubscribed":false,"subscriptionSource":"reCharge","expiryDate":"2026-01-31T10:00:00.000Z"}""")
        assertTrue(lapsed.isLapsedUser)
        assertFalse(lapsed.isNeverSubscribed)
        assertTrue(lapsed.isRechargeLapsedUser)

        assertTrue(read("""{"isSubscribed":false,"hasGift":true}""").isGiftNotActivated)

        val active = read("""{"isSubscribed":true,"hasGift":true,"subscriptionSource":"playStore","expiryDate":"2027-01-31T10:00:00.000Z"}""")
        assertFalse(active.isGiftNotActivated)
        assertFalse(active.isLapsedUser)
        assertTrue(active.isGoogleSubscriber)
    }
}
