/*
 * Request body naming a workout to add and, optionally, one to remove.
 */
package com.lorvitia.formandroid.model.workouts

data class SaveWorkoutRequest(
    val addWorkoutId: String = "",
    val removeWorkoutId: String? = null
)
