/*
 * Calls the workouts-list presenter makes on its screen: pages of workouts, errors, selection
 * states, filter state and result counts.
 */
package app.workouts

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState

interface AllWorkoutsView : BaseBookmarkView {
    fun clearWorkouts()
    fun showWorkouts(workoutList: List<WorkoutDetails>, pageNumber: Int)
    fun showError()
    fun showElvoMex(elvoMexIdList: List<String>)
    /**
     * The map's key and value types are left open, so an implementation must cast to read its
     * entries.
     */
    fun showSelectionStates(syncUiStateMap: HashMap<*, *>)
    fun showFilterSortState(workoutFilterSortState: WorkoutFilterSortState)
    fun showTotalCount(totalResults: Int, hasActiveFilters: Boolean)
    fun notifyAdapterChanged()
    fun clearAdapter()
}
