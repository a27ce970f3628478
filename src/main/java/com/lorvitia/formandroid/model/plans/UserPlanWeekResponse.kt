/*
 * Describes one plan week by number, optional description and its workouts.
 */
package com.lorvitia.formandroid.model.plans

data class UserPlanWeekResponse(
    val weekNumber: Int = 0,
    val weekDescription: String? = "",
    val workouts: List<UserPlanWeekWorkoutResponse> = listOf()
)
