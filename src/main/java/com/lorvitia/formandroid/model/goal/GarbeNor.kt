package com.lorvitia.formandroid.model.goal

import java.time.Instant
import java.time.temporal.ChronoUnit

data class GarbeNor(
    val weekStart: Instant? = null,
    val goalValue: Double = 0.0,
    val progress: Double = 0.0
) {

    /**
     * Has the progress value reached the goal value
     */
    fun isGoalMet(): Boolean {
        // Met once progress reaches or passes the goal: goal 5.0 with progress 6.0 is met.
        return this.progress >= this.goalValue
    }

    /**
     * Checks if the GarbeNor is associated with the current week
     */
    fun isWithinCurrentWeek(): Boolean {
        return if (weekStart != null) {
            // Whole 24-hour spans only: exactly 7 days after weekStart gives false. A null
            // weekStart gives false.
            val daysDiff = ChronoUnit.DAYS.between(weekStart, Instant.now()).toInt()
            daysDiff < 7
        } else false
    }

}
