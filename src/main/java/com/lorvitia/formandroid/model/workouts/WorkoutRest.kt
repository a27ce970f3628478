/*
 * Holds the defined and takeoff rest values as doubles, both zero by default.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutRest(
    val defined: Double = 0.0,
    val takeoff: Double = 0.0
)
