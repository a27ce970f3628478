/*
 * Links a level name to the number of workouts it requires.
 */
package com.lorvitia.formandroid.model.plans

data class PlanAchievementRequirements(
    val level: String = "",
    val workoutsCount: Int = 0
)
