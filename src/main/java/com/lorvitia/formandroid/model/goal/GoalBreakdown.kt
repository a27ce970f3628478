/*
 * Groups a week's goals with its start and end instants, and checks whether that week began less
 * than seven days ago.
 */
package com.lorvitia.formandroid.model.goal

import java.time.Instant
import java.time.temporal.ChronoUnit

data class GoalBreakdown(
    val weekStart: Instant? = null,
    val weekEnd: Instant? = null,
    val goals: List<Goal> = emptyList()
) {

    /**
     * Checks if the GoalBreakdown is associated with the current week
     */
    fun isWithinCurrentWeek(): Boolean {
        return if (weekStart != null) {
            val daysDiff = ChronoUnit.DAYS.between(weekStart, Instant.now()).toInt()
            // Counts whole 24-hour days, so a start 6 days 23 hours ago gives 6 and is current.
            daysDiff < 7
        } else false
    }

}
