/*
 * Callbacks the presenter uses around each page load: show loading, clear it, add the page's
 * workouts, and report sync states or an unauthorized failure.
 */
package app.dalleren

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * A workout collection's list as [BookmarkPresenter] drives it.
 */
interface DalleRenView : BaseBookmarkView {
    fun onWorkoutsLoaded(newWorkoutList: List<WorkoutDetails>, pageNumber: Int)

    fun reloadAdapter()

    fun clearAdapter()

    fun notifyAdapterLoading()

    fun onSyncUiState(syncUiStateMap: HashMap<*, *>)

    fun onUnauthorized(debugLogMessage: String?)
}
