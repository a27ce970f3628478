/*
 * Wraps a single average value, defaulting to zero when omitted.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class SwimdexStats(val avg: Double = 0.0)
