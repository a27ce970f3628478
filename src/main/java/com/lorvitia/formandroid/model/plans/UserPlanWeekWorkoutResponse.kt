/*
 * Describes one workout in a plan week; the state checks compare exact lowercase strings, so any
 * other state value makes all three return false.
 */
package com.lorvitia.formandroid.model.plans

import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import java.time.Instant

data class UserPlanWeekWorkoutResponse(
    val details: WorkoutDetails,
    val planWeekWorkoutId: Int,
    val state: String,
    val expiresAt: Instant? = null
) {
    fun isCompleted(): Boolean = state == "completed"
    fun isSkipped(): Boolean = state == "skipped"
    fun isUpcoming(): Boolean = state == "upcoming"
}
