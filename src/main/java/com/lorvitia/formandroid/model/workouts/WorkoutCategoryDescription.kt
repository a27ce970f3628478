/*
 * Holds a workout category description as one English string, empty by default.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutCategoryDescription(
    val en: String = ""
)
