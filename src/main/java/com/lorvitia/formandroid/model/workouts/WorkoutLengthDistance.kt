/*
 * Pairs a numeric distance with its measurement string, zero and empty by default.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutLengthDistance(
    val distance: Double = 0.0,
    val measurement: String = ""
)
