/*
 * Aggregated totals for a plan's workouts, where every field defaults to zero, so an absent value
 * reads as zero.
 */
package com.lorvitia.formandroid.model.plans

data class PlanSummary(
    val completedWorkoutsCount: Int = 0,
    val totalDistance: Double = 0.0,
    val totalMovingTime: Double = 0.0,
    val fastestPace: Double = 0.0,
    val longestWorkoutDistance: Double = 0.0,
    val longestIntervalDistance: Double = 0.0
)
