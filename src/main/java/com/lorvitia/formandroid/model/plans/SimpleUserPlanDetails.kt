/*
 * Immutable value holding one user plan's identity, completion and week progress.
 */
package com.lorvitia.formandroid.model.plans

import java.time.Instant

/**
 * Every field has a default, so it can be built with no arguments; the week number starts at 1.
 */
data class SimpleUserPlanDetails (
    val name: String = "",
    val userPlanId: Int = 0,
    val planId: String = "",
    val isCompleted: Boolean = false,
    val startedAt: Instant? = null,
    val currentWeekNumber: Int = 1,
    val planWeekRolloverPeriod: Long = 0
)
