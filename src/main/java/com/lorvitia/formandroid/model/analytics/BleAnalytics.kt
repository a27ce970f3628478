/*
 * Times an operation from object creation; duration gives elapsed seconds as a double, with
 * optional error text.
 */
package com.lorvitia.formandroid.model.analytics

import java.util.Calendar

abstract class BleAnalytics {
    var startTime: Long = Calendar.getInstance().timeInMillis
    val duration get() = (Calendar.getInstance().timeInMillis - startTime) / 1000.0
    var errorMessage: String? = null
}
