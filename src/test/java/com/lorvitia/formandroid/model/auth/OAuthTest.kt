/*
 * Checks when an OAuth session counts as valid against a fixed instant: the access token and the
 * refresh token are judged on their own, by their expiry times and whether they are present at
 * all.
 */
package com.lorvitia.formandroid.model.auth

import java.time.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The splash screen keeps a session while either token is valid and logs out when both have expired. */
class OAuthTest {
    /**
     * A fixed instant keeps each expiry comparison the same on every run.
     */
    private val now = Instant.parse("2026-01-01T12:00:00Z")

    @Test
    fun sessionNeedsOneUnexpiredToken() {
        // The access token expired one second before now, while the refresh token has 60 seconds
        // left, so only the refresh check passes.
        val auth = OAuth(Token("a", "Bearer", now.minusSeconds(1)), Token("r", "Bearer", now.plusSeconds(60)))
        assertFalse(auth.oAuthIsValid(now))
        assertTrue(auth.refreshTokenValid(now))

        // An expiry equal to now still counts as valid, and a missing refresh token fails its
        // check.
        val atExpiry = OAuth(Token("a", "Bearer", now), null)
        assertTrue("a token is expired only after its expiry", atExpiry.oAuthIsValid(now))
        assertFalse("no refresh token is not valid", atExpiry.refreshTokenValid(now))

        // With both expiries null, neither check may pass.
        val noExpiry = OAuth(Token("a", "Bearer", null), Token("r", "Bearer", null))
        assertFalse("a token without an expiry is not valid", noExpiry.oAuthIsValid(now) || noExpiry.refreshTokenValid(now))
    }
}
