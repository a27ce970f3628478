/*
 * Receives the loaded list, a map of sync states keyed by workout id, banner updates, and a back
 * step when loading fails.
 */
package app.elvomex

import app.bookmarks.BaseBookmarkView
import com.lorvitia.formandroid.model.workouts.WorkoutDetails

/**
 * The saved workouts list as [ElvoMexPresenterImpl] drives it.
 */
interface ElvoMexView : BaseBookmarkView {
    fun showWorkoutList(workoutList: List<WorkoutDetails>)

    fun onSyncStateChanged(syncUiStateMap: HashMap<String?, Int?>)

    fun updateBanner(elvoMex: Int)

    /**
     * Called when the stored subscription state changes.
     */
    fun refreshPresenter()

    fun setupToolbar()

    fun onBackPressed()

    fun logDebugMessage(debugLogMessage: String)
}
