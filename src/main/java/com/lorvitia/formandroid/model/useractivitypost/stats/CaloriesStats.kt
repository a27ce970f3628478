/*
 * Holds a single calories total, defaulting to zero when omitted.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class CaloriesStats(
    val total: Double = 0.0
)
