package app.bookmarks

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient

/**
 * This is the implementation of the BookmarkedWorkouts fragment presenter
 *
 * It extends the BaseBookmarkPresenter2 class and retains a reference to the Bookmark View and Interactor
 *
 */
class BookmarkedWorkoutsPresenter(val bookmarkView: BookmarkView) :
    BaseBookmarkPresenter2(bookmarkView, WorkoutsPagingPresenter()), BookmarkContract {

    /**
     * The presenter's interactor
     */
    private val interactor: WorkoutsPagingPresenter = getInteractor() as WorkoutsPagingPresenter

    /**
     * Indicates if the UI layer is being loaded
     */
    private var loading = false

    /**
     * The current bookmark workout page loaded
     */
    private var currentPage = 0

    /**
     * The total of bookmark workout pages
     */
    private var totalPages = 1

    /**
     * Keep a local copy of the loaded workouts.
     */
    private var bookmarkedWorkouts: List<WorkoutDetails>
    private var workoutIds: List<String> = ArrayList()
    private var workoutSelections: HashMap<String?, Int?>
    private var requestGeneration = 0

    /**
     * Loads a bookmark workout page
     *
     * @param reset indicates if the list adapter has to be cleared or not
     */
    override fun loadWorkouts(reset: Boolean) {
        // Loads nothing while a request is in flight, once every page is loaded, or when offline;
        // the else branch then only hides the loader and reports the offline case.
        if (!loading && currentPage < totalPages && ApiClient.isNetworkAvailable()) {
            loading = true
            val generation = ++requestGeneration
            bookmarkView.showPagingLoader()
            bookmarkView.showLoading()
            // Pages are requested one-based: currentPage counts pages already loaded, so the first
            // request asks for page 1.
            interactor.loadPage(
                currentPage + 1,
                object : DisposableSingleObserver<Page<WorkoutDetails>>() {
                    override fun onSuccess(workoutPage: Page<WorkoutDetails>) {
                        if (generation != requestGeneration) return
                        // Storing the total pages of the bookmark workout pagination
                        if (reset) {
                            // The page count is taken only from a reset load and assumes 30 items
                            // per page, e.g. a total of 61 gives ceil(61 / 30) = 3 pages; a total
                            // of 0 gives 0, which stops further loads.
                            totalPages =
                                Math.ceil(workoutPage.paging.total.toDouble() / 30)
                                    .toInt()
                        }

                        // Incrementing the loaded page
                        currentPage++

                        loading = false

                        val bookmarkList = workoutPage.data.filter { it.isSaved }
                        // workoutIds is extended with the saved workouts of the latest page.
                        workoutIds = (workoutIds + bookmarkList.map { it.id }).distinct().toMutableList()
                        bookmarkView.hidePagingLoader()
                        bookmarkView.hideLoading()
                        bookmarkView.showWorkouts(workoutPage.data.toList(), reset)
                        bookmarkedWorkouts = workoutPage.data

                        // Both run after workoutIds is updated, so they see the new page.
                        loadSyncStatus()
                        refreshSelections()
                    }

                    override fun onError(e: Throwable) {
                        if (generation != requestGeneration) return
                        AppLogger.logDebug(TAG, "getBookmarkedWorkouts error " + e.message)
                        // currentPage is left unchanged, so the next call retries the same page.
                        loading = false
                        bookmarkView.hidePagingLoader()
                        bookmarkView.hideLoading()
                        if (e is AuthErrorException) {
                            bookmarkView.showAuthError(e.message)
                        } else {
                            bookmarkView.showLoadError()
                        }
                    }
                })
        } else {
            bookmarkView.hideLoading()
            if (!ApiClient.isNetworkAvailable()) {
                bookmarkView.showNoConnection()
            }
        }
    }

    /**
     * Refreshes the list by resetting currentPage and totalPages
     * and loading the first page again
     */
    override fun refresh() {
        // totalPages is reset to 1 so the guard in loadWorkouts lets the first page through; the
        // reset load then recomputes it.
        currentPage = 0
        totalPages = 1
        loading = false
        loadWorkouts(true)
    }

    override fun loadElvoMex() {
        interactor.loadCachedWorkouts(object : DisposableSingleObserver<List<WorkoutDetails>>() {
            override fun onSuccess(elvoMex: List<WorkoutDetails>) {
                workoutIds = elvoMex.map { it.id }.toMutableList()
                loadSyncStatus()
                refreshSelections()
                bookmarkView.setElvoMex(workoutIds)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "getElvoMex error " + e.message)
            }
        })
    }

    override fun showRating(idsWorkoutsLoaded: Int?) {
        workoutSelections.clear()
        val workoutStatus = getSyncStatus()

        // Process values
        fillSelections(workoutStatus.addedList)
        fillSelections(workoutStatus.addingList)
        fillSelections(workoutStatus.removingList)

        // Applied after the sync-status lists, so for an id found in both, this entry overwrites
        // theirs.
        workoutIds.forEach {
            workoutSelections[it] = createSelection(it, workoutIds.contains(it))
        }
        bookmarkView.showSelections(workoutSelections)
    }

    private fun fillSelections(itemsList: List<String>) {
        itemsList.forEach {
            // The flag is true only when the id is also in workoutIds.
            workoutSelections[it] = createSelection(it, workoutIds.contains(it))
        }
    }

    private fun createSelection(id: String, saved: Boolean) = getSimpleWorkoutSyncUiState(id, saved)

    private fun refreshSelections() = updateWorkoutSyncUiState()

    companion object {
        /**
         * The logger's tag for debugging purposes
         */
        val TAG: String = BookmarkedWorkoutsPresenter::class.java.simpleName
    }

    /**
     * Initializes the local workout lists
     */
    init {
        bookmarkedWorkouts = ArrayList<WorkoutDetails>()
        workoutSelections = HashMap<String?, Int?>()
    }
}
