/*
 * One numbered plan week with its description and its list of workout details, empty by default.
 */
package com.lorvitia.formandroid.model.plans

import com.lorvitia.formandroid.model.workouts.WorkoutDetails

data class PlanWeekResponse(
    val weekNumber: Int = 0,
    val description: String? = "",
    val workouts: List<WorkoutDetails> = emptyList()
)
