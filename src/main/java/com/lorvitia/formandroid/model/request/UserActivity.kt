/*
 * Turns raw activity file bytes into a single-line Base64 string (NO_WRAP adds no line breaks) and
 * adds a time zone and optional coordinates.
 */
package com.lorvitia.formandroid.model.request

import android.util.Base64

class UserActivity(
    fit: ByteArray,
    timeZone: String,
    var latitude: Double? = null,
    var longitude: Double? = null
) {
    var timezone: String = timeZone
    var fit: String = Base64.encodeToString(fit, Base64.NO_WRAP)
}
