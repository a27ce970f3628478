/*
 * Callbacks for the custom workouts list: loading and clearing, adding a page with a first-page
 * flag, saved and sync states per workout, a banner refresh, dismissal and a pending-sync notice.
 */
package app.dashboard.customworkouts

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * The custom workouts list as [CustomWorkoutsPresenter] drives it.
 */
interface CustomWorkoutsView : BaseBookmarkView {
    fun showLoading()

    fun clearWorkouts()

    fun showWorkouts(workoutList: List<WorkoutDetails>, isFirstPage: Boolean)

    fun onDismiss()

    fun updateSavedState(elvoMexIdList: List<String>)

    fun syncUiState(syncUiStateMap: HashMap<String?, Int?>)

    fun refreshBrickingBanner()

    fun updateWorkoutState(workoutId: String, saved: Boolean)

    fun onSyncLeftPending()
}
