package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.model.workouts.WorkoutDetails

object WorkoutStore {
    class WorkoutState(
        var details: WorkoutDetails? = null,
        val settings: io.b_2 =
            io.b_2.q()
    )
    /**
     * Process-wide state. details stays null until setWorkoutDetails is called, and settings is
     * created once with the state.
     */
    private var state = WorkoutState()
    val settings: io.b_2
        get() = state.settings

    fun workoutDetails(): WorkoutDetails? {
        return state.details
    }

    fun setWorkoutDetails(workoutDetails: WorkoutDetails) {
        state.details = workoutDetails
    }
}
