/*
 * Presenter contract for the workout builder: loads drills, pace and an existing workout, and
 * creates or edits custom workouts.
 */
package app.zenlato

import app.base.Presenter
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest

interface ZenlaToPresenter : Presenter {
    fun loadUserCustomDrills()
    fun loadUserPace()
    fun loadWorkoutDetails(workoutId: String)
    fun createCustomWorkout(customWorkoutRequest: CustomWorkoutRequest)
    fun editCustomWorkout(workoutId: String, shouldSyncOnGarmin: Boolean, customWorkoutRequest: CustomWorkoutRequest)
}
