/*
 * Groups six duration figures, such as moving, resting and best splits, zero by default.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class DurationStats(
val total: Double = 0.0,
val moving: Double = 0.0,
val resting: Double = 0.0,
val best50: Double = 0.0,
val best100: Double = 0.0,
val cumulative: Double = 0.0,
)
