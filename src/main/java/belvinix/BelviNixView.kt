package belvinix

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * View contract of the imported workouts list. The presenter reaches most members under a
 * second name; those forward to the first.
 */
interface BelviNixView : BaseBookmarkView {
    fun onWorkoutsLoaded(isExternalServiceConnected: Boolean, workoutList: List<WorkoutDetails>, isFirstPage: Boolean, resync: Boolean)

    fun onSyncStateChanged(syncUiStateMap: HashMap<String, Int>, sortWorkoutsAndPublish: Boolean, showSyncReminder: Boolean)

    fun onImportFinished(isImportSuccess: Boolean)

    /** Shows the loading footer of the list. */
    fun clearWorkoutList()

    fun hideWorkoutListFooter()

    /** Ends the host's progress. */
    fun stopInteractor()

    fun onUnauthorized(debugLogMessage: String?)

    fun showLoadError()

    fun onRefreshRequested()

    /** The presenter's name for onRefreshRequested, after a sync to the goggles is marked pending. */
    fun showSyncPending() = onRefreshRequested()

    fun scrollToWorkout(workoutId: String, smoothScroll: Boolean)

    fun showWorkouts(permissionsGranted: Boolean, workoutList: List<WorkoutDetails>, updatePageCount: Boolean, isRefresh: Boolean) =
        onWorkoutsLoaded(permissionsGranted, workoutList, updatePageCount, isRefresh)

    /**
     * Rows are keyed by workout id and hold the sync UI state codes.
     */
    @Suppress("UNCHECKED_CAST")
    fun showWorkoutRows(workoutRows: HashMap<String, Any>, hasStructuralChanges: Boolean, hasMetadataChanges: Boolean) =
        onSyncStateChanged(workoutRows as HashMap<String, Int>, hasStructuralChanges, hasMetadataChanges)

    fun onRefreshFinished(isSuccess: Boolean) = onImportFinished(isSuccess)

    fun showLoadingMore() = clearWorkoutList()

    fun hideLoadingMore() = hideWorkoutListFooter()

    fun hideProgress() = stopInteractor()
}
