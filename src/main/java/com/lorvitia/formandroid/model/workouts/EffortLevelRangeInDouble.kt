/*
 * Numeric start and end of an effort level range, both defaulting to 0.0.
 */
package com.lorvitia.formandroid.model.workouts

data class EffortLevelRangeInDouble(
    val start: Double = 0.0,
    val end: Double = 0.0
)
