/*
 * Holds distance total, per-stroke, best per-stroke and cumulative values, zero by default.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class DistanceStats(
    val total: Double = 0.0,
    val perStroke: Double = 0.0,
    val cumulative: Double = 0.0,
    val bestPerStroke: Double = 0.0,
)
