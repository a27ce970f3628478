package com.lorvitia.formandroid.model.auth

import java.time.Instant

class Token(var token: String = "", var type: String = "", private var expires: Instant?) {
    fun setExpires(expires: Instant) {
        this.expires = expires
    }

    /**
     * Expired only strictly after expires; a null expires makes isAfter throw.
     */
    fun tokenExpired(now: Instant): Boolean =
        now.isAfter(expires)
}
