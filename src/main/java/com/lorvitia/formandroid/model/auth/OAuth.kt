/*
 * Holds optional access and refresh tokens and checks either against a given instant; a missing
 * token counts as invalid.
 */
package com.lorvitia.formandroid.model.auth

import java.time.Instant

class OAuth(var accessToken: Token?, var refreshToken: Token?) {
    fun oAuthIsValid(now: Instant): Boolean =
        accessToken?.let { token ->
            !token.tokenExpired(now)
        } ?: false

    fun refreshTokenValid(now: Instant): Boolean =
        refreshToken?.let { token ->
            !token.tokenExpired(now)
        } ?: false
}
