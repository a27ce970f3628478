/*
 * Drives the workouts library list: it holds the filter and sort state, the paging counters and
 * the ids of saved workouts, and turns repository results into view calls. refreshWorkoutsList
 * resets paging, loads page 1 and derives totalPages from the reported total. loadNextPage then
 * loads later pages one at a time, so it does nothing until a refresh has succeeded. Saved ids
 * feed loadSyncStatus, and showRating turns the sync lists into per-workout selection states.
 */
package app.workouts

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.bookmarks.BaseBookmarkPresenterImpl
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient

class AllWorkoutsPresenter(allWorkoutsView: AllWorkoutsView): BaseBookmarkPresenterImpl(allWorkoutsView,
    AllWorkoutsInteractor()), AllWorkoutsPresenterContract {
    companion object {
        val TAG = AllWorkoutsPresenter::class.java.simpleName
    }

    private val view = allWorkoutsView
    /**
     * The cast expects the base class to return the AllWorkoutsInteractor passed to its
     * constructor.
     */
    private val interactor = (super.getInteractor() as AllWorkoutsInteractor)

    /**
     * Stays 0 until a refresh succeeds, so loadNextPage cannot page before then.
     */
    private var totalPages = 0
    /**
     * Saved workout ids. Each refresh and each saved-list load replaces them, and each next page
     * adds to them.
     */
    private var workoutIds = mutableListOf<String>()
    private var selectionStates = HashMap<String, Any>()
    /**
     * Number of the last page shown; 0 means none, so every request asks for currentPage + 1.
     */
    private var currentPage: Int = 0
    private var isLoading: Boolean = false
    private var totalCount: Int = 0
    private val filterSortState = WorkoutFilterSortState()

    init {
        observeSubscriptionChanges()
        registerSharedPrefListener()
    }

    private fun addFilterValue(list: MutableList<String>, value: String) {
        // Empty values become "none", so the summary always has three positions. Distance "",
        // category "a" and intensity "b" give "none,a,b".
        val finalValue = value.ifEmpty { "none" }
        list.add(finalValue)
    }

    override fun getSortValue(filterSortType: String): String {
        // Only these four types have a value here; any other type gives an empty string.
        return when(filterSortType) {
            "sort" -> filterSortState.orderBy
            "category" -> filterSortState.category
            "distance" -> filterSortState.distance
            "intensity" -> filterSortState.intensity
            else -> ""
        }
    }

    override fun getFilterSummary(): String {
        val filterSet = mutableListOf<String>()
        addFilterValue(filterSet, filterSortState.distance)
        addFilterValue(filterSet, filterSortState.category)
        addFilterValue(filterSet, filterSortState.intensity)
        return filterSet.joinToString(",")
    }

    override fun restoreFilterState(state: WorkoutFilterSortState) {
        filterSortState.updateFilterState(state)
        view.showFilterSortState(filterSortState)
    }

    override fun applyFilter(
        filterSortType: String,
        filterSortItemKeys: List<String>,
        swumBefore: Boolean?,
        isBookmarked: Boolean?
    ) {
        // An empty key list gives "", which clears a single-value filter, while sort falls back to
        // "recommended" instead. List filters are cleared and refilled, so the new keys replace
        // the old ones. An unknown type changes nothing. The list is not reloaded here.
        val firstFilterItem = filterSortItemKeys.firstOrNull().orEmpty()
        when(filterSortType) {

            "duration" -> filterSortState.duration = firstFilterItem
            "drills" -> {
                val drills = filterSortState.drills
                drills.clear()
                if (filterSortItemKeys.isNotEmpty()) {
                    drills.addAll(filterSortItemKeys)
                }
            }
            "stroke" -> {
                val strokes = filterSortState.strokes
                strokes.clear()
                if (filterSortItemKeys.isNotEmpty()) {
                    strokes.addAll(filterSortItemKeys)
                }
            }
            "sort" -> filterSortState.orderBy = firstFilterItem.ifEmpty { "recommended" }
            "category" -> filterSortState.category = firstFilterItem
            "distance" -> filterSortState.distance = firstFilterItem
            "intensity" -> filterSortState.intensity = firstFilterItem
            "swumBefore" -> filterSortState.swumBefore = swumBefore
            "poolSize" -> filterSortState.poolSize = firstFilterItem
            "isBookmarked" -> filterSortState.isBookmarked = isBookmarked
            "longestInterval" -> filterSortState.longestInterval = firstFilterItem
            "equipment" -> {
                val equipments = filterSortState.equipments
                equipments.clear()
                if (filterSortItemKeys.isNotEmpty()) {
                    equipments.addAll(filterSortItemKeys)
                }
            }
            "calvoZoSkills" -> {
                val calvoZoFocusMode = filterSortState.calvoZoFocusMode
                calvoZoFocusMode.clear()
                if (filterSortItemKeys.isNotEmpty()) {
                    calvoZoFocusMode.addAll(filterSortItemKeys)
                }
            }

        }
        view.showFilterSortState(filterSortState)
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    override fun loadNextPage() {
        // Runs only when no load is pending, pages remain and the network is up. With 75 workouts,
        // totalPages is 3: after a refresh currentPage is 1, this loads pages 2 and 3, and then
        // the check 3 < 3 stops it.
        if (!isLoading && currentPage < totalPages && ApiClient.isNetworkAvailable()) {
            isLoading = true
            view.notifyAdapterChanged()
            // Later pages always skip the cache.
            interactor.loadWorkoutsPage(currentPage + 1, filterSortState, CacheSource.CachePolicy.IgnoreCache, object: DisposableSingleObserver<Page<WorkoutDetails>>() {
                override fun onSuccess(workoutsPage: Page<WorkoutDetails>) {
                    // currentPage advances only on success, so a failed page is requested again
                    // with the same number.
                    currentPage++
                    isLoading = false
                    view.clearAdapter()
                    view.showWorkouts(workoutsPage.data, currentPage)
                    // This page's saved ids are added to those already held, and sync status
                    // reloads only when the page had any.
                    val savedItems = workoutsPage.data.filter { it.isSaved }.map { it.id }
                    if (savedItems.isNotEmpty()) {
                        workoutIds.addAll(savedItems)
                        loadSyncStatus()
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "getNextPage() for workouts library received an error ", e)
                    // Clearing isLoading lets a later call retry; auth errors get their own
                    // message.
                    isLoading = false
                    view.clearAdapter()
                    if (e is AuthErrorException) {
                        view.showAuthError(e.message)
                    } else {
                        view.showError()
                    }
                }
            })
        }
    }

    override fun refreshWorkoutsList(ignoreCache: Boolean) {
        // Paging restarts from 0, and isLoading makes loadNextPage wait for this request.
        currentPage = 0
        isLoading = true
        view.clearWorkouts()
        view.notifyAdapterChanged()
        // A forced refresh skips the cache; otherwise the network is tried first and the cache is
        // the fallback.
        val cachePolicy = if (ignoreCache) {
            CacheSource.CachePolicy.IgnoreCache
        } else {
            CacheSource.CachePolicy.NetworkElseCache
        }
        interactor.loadWorkoutsPage(currentPage + 1, filterSortState,  cachePolicy , object: DisposableSingleObserver<Page<WorkoutDetails>>() {

            override fun onSuccess(workoutsPage: Page<WorkoutDetails>) {
                // This local shadows the field that setTotalCount sets. A total of 61 gives
                // ceil(61 / 30.0) = 3 pages, and a total of 0 gives 0, so no next page is ever
                // requested.
                val totalCount = workoutsPage.paging.total
                setTotalCount(totalCount)
                // 30 workouts per page
                totalPages = Math.ceil(getTotalCount() / 30.0).toInt()
                currentPage++
                isLoading = false
                view.clearAdapter()
                view.showWorkouts(workoutsPage.data, currentPage)
                view.showTotalCount(workoutsPage.paging.total, filterSortState.hasActiveFilters())
                // Saved ids are replaced, not extended, because the list starts over.
                workoutIds = workoutsPage.data.filter { it.isSaved }.map { it.id }.toMutableList()
                onElvoMexLoaded()
                loadSyncStatus()
                // An empty result is tracked only on a forced refresh.
                if (workoutsPage.data.isEmpty() && ignoreCache) {
                    AnalyticsTracker.trackEmptyWorkoutsSearch(getFilterSummary())
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "refreshWorkoutsList() received an error ", e)
                isLoading = false
                view.clearAdapter()
                // A failed refresh shows a count of 0 with the active-filters flag set.
                view.showTotalCount(0, true)
                if (e is AuthErrorException) {
                    view.showAuthError(e.message)
                } else {
                    view.showError()
                }
            }
        })
    }

    override fun getElvoMex() {
        interactor.loadElvoMex(object: DisposableSingleObserver<List<WorkoutDetails>>() {

            override fun onSuccess(elvoMex: List<WorkoutDetails>) {
                // Every id from the saved list is kept, with no isSaved check.
                workoutIds = elvoMex.map { it.id }.toMutableList()
                onElvoMexLoaded()
                loadSyncStatus()
                view.showElvoMex(workoutIds)
            }

            // Errors are only logged; the view is not told.
            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "getElvoMex error " + e.message)
            }
        })
    }

    /**
     * Returns the held instance, so any change a caller makes reaches this presenter's state.
     */
    override fun getFilterSortState(): WorkoutFilterSortState {
        return filterSortState
    }

    override fun getTotalCount(): Int {
        return totalCount
    }

    private fun createSelectionState(id: String, saved: Boolean) = getSimpleWorkoutSyncUiState(id, saved)

    // The saved ids have changed: the sync badges are drawn again.
    private fun onElvoMexLoaded() = updateWorkoutSyncUiState()

    /**
     * Each id gets a state saying whether it is in workoutIds; a later put for the same id
     * replaces the earlier one.
     */
    private fun putSelectionStates(list: MutableList<String>) {
        list.forEach { item -> selectionStates.put(item, createSelectionState(item, workoutIds.contains(item))) }
    }

    /**
     * The map is rebuilt from scratch from the added, adding and removing lists in that order, so
     * for an id in more than one list the last wins. Then every saved id not yet present is added,
     * always marked saved.
     */
    override fun showRating(integer: Int?) {
        selectionStates.clear()
        val syncState = getSyncStatus()
        putSelectionStates(syncState.addedList)
        putSelectionStates(syncState.addingList)
        putSelectionStates(syncState.removingList)
        workoutIds.forEach { item ->
            if (!selectionStates.containsKey(item)) {
                selectionStates.put(item, createSelectionState(item, workoutIds.contains(item)))
            }
        }
        view.showSelectionStates(selectionStates)
    }

    /**
     * Clears every filter, then refreshes with the cache allowed as fallback.
     */
    override fun clearFilters() {
        filterSortState.clearAllFilters()
        refreshWorkoutsList(false)
    }
}
