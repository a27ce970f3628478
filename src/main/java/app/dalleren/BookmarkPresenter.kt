/*
 * Pages through a workout collection. fetchWorkouts resets the counters and loads page 1, and
 * loadMore asks for the next page only while no request is running and pages remain. Each result
 * extends the kept workout list, updates the view and refreshes sync states. showRating builds a
 * sync state for every workout in the sync status lists or the loaded pages.
 */
package app.dalleren

import app.bookmarks.BaseBookmarkPresenter2
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlin.math.ceil

/**
 * Presenter of a workout collection's list: pages of the collection, their sync states and the
 * bookmark toggles of [BaseBookmarkPresenter2].
 */
class BookmarkPresenter(private val view: DalleRenView) :
    BaseBookmarkPresenter2(view, DalleRenDataSource()), DalleRenPresenter {

    /**
     * The cast holds because the constructor passes a DalleRenDataSource to the base class.
     */
    private val dataSource = getInteractor() as DalleRenDataSource
    private var loading = false
    private var currentPage = 0
    /**
     * Starting at 1 lets the first loadMore pass the guard before any total is known.
     */
    private var totalPages = 1
    /**
     * All workouts loaded so far, in page order. showRating reads their ids and saved flags.
     */
    private var workouts: List<WorkoutDetails> = emptyList()

    override fun fetchWorkouts(collectionShortName: String) {
        currentPage = 0
        totalPages = 1
        loadMore(collectionShortName)
    }

    override fun loadMore(collectionShortName: String) {
        if (loading || currentPage >= totalPages) return
        loading = true
        view.reloadAdapter()
        // Pages are 1-based, so the request is for the page after the last loaded one.
        dataSource.fetchWorkoutsPage(collectionShortName, currentPage + 1,
            object : DisposableSingleObserver<Page<WorkoutDetails>>() {
                override fun onSuccess(workoutPage: Page<WorkoutDetails>) {
                    loading = false
                    currentPage++
                    totalPages = ceil(workoutPage.paging.total / DalleRenDataSource.PAGE_SIZE.toDouble()).toInt()
                    // Page 1 replaces the list, so a new fetchWorkouts drops earlier pages.
                    workouts = if (currentPage == 1) workoutPage.data else workouts + workoutPage.data
                    view.clearAdapter()
                    view.onWorkoutsLoaded(workoutPage.data, currentPage)
                    loadSyncStatus()
                    updateWorkoutSyncUiState()
                }

                // currentPage is unchanged on failure, so a later loadMore asks for the same page
                // again.
                override fun onError(e: Throwable) {
                    AppLogger.logDebug(TAG, "getWorkoutsForCollection error ${e.message}")
                    loading = false
                    view.clearAdapter()
                    if (e is AuthErrorException) {
                        view.onUnauthorized(e.message)
                    } else {
                        view.notifyAdapterLoading()
                    }
                }
            })
    }

    override fun showRating(rating: Int?) {
        val syncStates = HashMap<String, Int>()
        val status = syncStatus
        (status.addedList + status.addingList + status.removingList).forEach { id ->
            syncStates[id] = getSimpleWorkoutSyncUiState(id, workouts.any { it.id == id && it.isSaved })
        }
        // This runs after the status pass, so a loaded workout's entry overrides the one set from
        // the status lists.
        workouts.forEach { workout ->
            syncStates[workout.id] = getSimpleWorkoutSyncUiState(workout.id, workout.isSaved,
                forceNotAdded = workout.isEditedAfterLastSync)
        }
        view.onSyncUiState(syncStates)
    }

    companion object {
        private val TAG = BookmarkPresenter::class.java.simpleName
    }
}
