/*
 * Pairs one workout's plan-week id with the state string sent for it.
 */
package com.lorvitia.formandroid.model.plans

data class UserPlanWeekStatusEditRequest(
    val planWeekWorkoutId: Int,
    val state: String
)
