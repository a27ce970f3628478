package app.zenlato

import app.base.BaseView
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties

/**
 * The workout builder screen as ZenlaToPresenterImpl drives it.
 */
interface ZenlaToView : BaseView {
    var subsetCache: ArrayList<CustomWorkoutSet>

    fun showUserCustomDrills(customDrills: ArrayList<CustomDrill>)
    fun showUserPace(workoutPaceProperties: WorkoutPaceProperties)
    fun showWorkoutDetails(customWorkoutDetails: CustomWorkoutDetails)
    fun showProgress()
    fun hideProgress()
    fun showProgressDialog(messageId: Int?, isBlocking: Boolean)
    fun showAuthError(debugLogMessage: String?)
    fun showGenericError()
    fun onWorkoutCreated(workoutId: String)
    fun onWorkoutUpdated(workoutId: String, isImportedWorkout: Boolean)
    fun refreshAdapter()
    fun reloadAdapter()
    fun logDebugMessage(debugLogMessage: String)
    fun openWorkoutDetails(workoutId: String)
}
