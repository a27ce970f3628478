/*
 * Reduces a min/max duration to one rounded expected value: the midpoint, or min alone when max is
 * zero.
 */
package com.lorvitia.formandroid.model.workouts

import kotlin.math.roundToInt

data class WorkoutDuration(
    val min: Double = 0.0,
    val max: Double = 0.0
) {

    val expectedDuration: Int
        get() = if (max == 0.0) {
            min.roundToInt()
        } else {
            ((min + max) / 2).roundToInt()
        }
}
