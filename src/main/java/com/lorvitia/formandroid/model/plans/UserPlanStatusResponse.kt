/*
 * Holds a plan's start time, null when unset, and its weekly entries.
 */
package com.lorvitia.formandroid.model.plans

import java.time.Instant

data class UserPlanStatusResponse(
    val startedAt: Instant? = null,
    val weeks: List<UserPlanWeekResponse> = listOf()
)
