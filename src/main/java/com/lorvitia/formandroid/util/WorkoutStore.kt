/*
 * Holds the current workout details and a settings event stream in one process-wide state object;
 * the details stay null until setWorkoutDetails is called.
 */
package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import io.reactivex.rxjava3.subjects.PublishSubject

object WorkoutStore {
    class WorkoutState(
        var details: WorkoutDetails? = null,
        val settings: PublishSubject<Any> =
            PublishSubject.create()
    )
    private var state = WorkoutState()
    /**
     * A PublishSubject only delivers items emitted after a subscriber has subscribed.
     */
    val settings: PublishSubject<Any>
        get() = state.settings

    fun getWorkoutDetails(): WorkoutDetails? {
        return state.details
    }

    fun setWorkoutDetails(workoutDetails: WorkoutDetails) {
        state.details = workoutDetails
    }
}
