package com.lorvitia.formandroid.model.auth

import java.time.Instant

class Token(var token: String = "", var type: String = "", private var expires: Instant?) {
    fun setExpires(expires: Instant) {
        this.expires = expires
    }

    /**
     * Expired only strictly after expires; a token with no expires counts as expired.
     */
    fun tokenExpired(now: Instant): Boolean =
        expires?.let { now.isAfter(it) } ?: true
}
