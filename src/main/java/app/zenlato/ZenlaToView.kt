package app.zenlato

import authbase.ProfileView
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties

/**
 * The custom workout builder as its presenter drives it. The presenter's calls that name a member
 * another way than the screen does are answered by the screen's member.
 */
interface ZenlaToView : ProfileView {
    fun setWorkoutDetails(customWorkoutDetails: CustomWorkoutDetails)
    fun setPaceProperties(workoutPaceProperties: WorkoutPaceProperties)
    fun onWorkoutCreated(workoutId: String, isImportedWorkout: Boolean = false)
    fun onWorkoutUpdated(workoutId: String, shouldSyncOnGarmin: Boolean)
    fun showUserCustomDrills(customDrillsList: ArrayList<CustomDrill>)
    fun showProgress()
    fun hideProgress()
    fun showProgressDialog(messageRes: Int, isBlocking: Boolean)
    fun showGenericError()

    fun showWorkoutDetails(customWorkoutDetails: CustomWorkoutDetails) = setWorkoutDetails(customWorkoutDetails)
    fun showUserPace(workoutPaceProperties: WorkoutPaceProperties) = setPaceProperties(workoutPaceProperties)
}
