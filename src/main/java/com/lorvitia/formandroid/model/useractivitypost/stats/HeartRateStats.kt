/*
 * Holds average, maximum, minimum, moving-average and resting-minimum heart rates, all zero by
 * default.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class HeartRateStats(
    val avg: Double = 0.0,
    val max: Double = 0.0,
    val min: Double = 0.0,
    val movingAvg: Double = 0.0,
    val restingMin: Double = 0.0
)
