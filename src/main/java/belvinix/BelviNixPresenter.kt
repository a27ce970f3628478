/*
 * Drives a paged list of workouts that is shown only when the external-services settings report
 * permissions granted, and tracks how each workout's sync to a connected device is shown.
 * onPermissionsChanged fetches those settings, resets paging and calls loadNextPage, which fetches
 * pages of 30 through BelviNixInteractor and appends them to workouts. loadingPage, currentPage
 * and pageCount decide whether another request may start. A refresh ends in
 * syncWorkoutsWithDevice, and an ordinary page load ends in loadSyncStatus and
 * updateWorkoutSyncUiState. showRating builds workoutRows from syncStatus and the loaded workouts,
 * passes them to the view, then clears the change flags.
 */
package belvinix

import app.bluetooth2.BleDeviceManager
import app.bookmarks.BaseBookmarkPresenter2
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

class BelviNixPresenter(belviNixView: BelviNixView)
    : BaseBookmarkPresenter2(belviNixView, BelviNixInteractor()),
    BelviNixActions {

    private val view: BelviNixView
    private val interactor: BelviNixInteractor
    /**
     * Set only from the external-services response; while false, loadNextPage makes no request.
     */
    private var permissionsGranted: Boolean
    private var hasMetadataChanges: Boolean
    private var hasStructuralChanges: Boolean
    private var refreshing: Boolean
    private var loadingPage: Boolean
    /**
     * Number of pages already loaded, 0 before the first; each success adds one.
     */
    private var currentPage: Int
    /**
     * Starts at 1 so the first request passes the currentPage >= pageCount check before any total
     * is known.
     */
    private var pageCount: Int
    /**
     * Ids of every loaded workout, rebuilt from workouts after each page and used to mark rows as
     * added.
     */
    private var addedIds: List<String>
    private var workouts: List<WorkoutDetails> = listOf()
    /**
     * Keyed by workout id, with values from getSimpleWorkoutSyncUiState; showRating rebuilds it
     * from scratch each time.
     */
    private val workoutRows: HashMap<String, Any> = HashMap()

    init {
        view = belviNixView
        interactor = getInteractor() as BelviNixInteractor
        permissionsGranted = false
        hasMetadataChanges = false
        hasStructuralChanges = false
        refreshing = false
        loadingPage = false
        currentPage = 0
        pageCount = 1
        addedIds = ArrayList<String>()
        loadSyncStatus()
        registerSharedPrefListener()
    }

    // Flags whether any workout in review state 2 has metadata or structural changes.
    private fun detectChanges(list: List<WorkoutDetails>) {
        // Only the newest page is passed in, so the flags describe that page alone; showRating
        // reports them once and then resets both.
        hasMetadataChanges = list.any { it.isMetadataChange() && it.importedWorkoutReviewState == 2 }
        hasStructuralChanges = list.any { it.isStructuralChange && it.importedWorkoutReviewState == 2 }
    }

    private fun loadExternalServicesStatus(isRefresh: Boolean) {
        interactor.loadExternalServices(object : DisposableSingleObserver<ExternalServicesSettings>() {
            override fun onError(e: Throwable) {
                AppLogger.logDebug(LOG_TAG, "getExternalConnectionsStatus error: $e")
                // loadNextPage is never reached on this path, so the refresh flag and all
                // indicators are cleared here.
                this@BelviNixPresenter.setRefreshing(false)
                this@BelviNixPresenter.view.hideLoadingMore()
                this@BelviNixPresenter.view.hideProgress()
                this@BelviNixPresenter.view.showLoadError()
            }

            override fun onSuccess(externalServicesSettings: ExternalServicesSettings) {
                this@BelviNixPresenter.permissionsGranted  =  externalServicesSettings.belviNixPermissionsGranted
                // Paging is reset so that the next request fetches page 1 and replaces workouts;
                // updatePageCount true then recomputes pageCount from the server total.
                this@BelviNixPresenter.currentPage = 0
                this@BelviNixPresenter.pageCount = 1
                this@BelviNixPresenter.loadNextPage(isRefresh, true)
            }
        })
    }

    private fun refreshDeviceSync() {
        // Used when no device is connected or the device sync fails, so the sync is left pending
        // and the view shows that state.
        UserPreferences.getInstance().markPendingSyncToGoggles()
        view.showSyncPending()
    }

    private fun syncWorkoutsWithDevice() {
        val bleManager = BleDeviceManager.getInstance()
        // A null manager fails this check and takes the else branch.
        if (bleManager?.isConnected() == true) {
            BleDeviceManager.getInstance()?.syncMicro(SettingKey.WORKOUT, object : DisposableCompletableObserver() {
                override fun onComplete() {
                    this@BelviNixPresenter.updateWorkoutSyncUiState()
                }

                override fun onError(t: Throwable) {
                    AppLogger.logDebug(LOG_TAG, "imported workouts dorvoNexWithDevice error ${t.message}")
                    this@BelviNixPresenter.refreshDeviceSync()
                }
            })
        } else {
            updateWorkoutSyncUiState()
            refreshDeviceSync()
        }

        // Scroll to the first workout scheduled for today or later.
        val today = LocalDate.now()
        // The scroll runs on either branch, without waiting for the device sync. find returns the
        // first match in list order. Dates are taken in UTC but today uses the device zone: at
        // 01:00 local time in UTC+2, a workout at 23:30 UTC on the previous day counts as before
        // today.
        workouts.find { ldt ->
            val localDate = LocalDateTime.ofInstant(ldt.scheduledAt, ZoneOffset.UTC).toLocalDate()
            !localDate.isBefore(today)
        }?.id?.let { view.scrollToWorkout(it, false) }
    }

    private fun addWorkoutRows(list: List<String>) {
        // An id is marked added only if it is among the loaded workouts.
        list.forEach { id ->
            workoutRows[id] = this.getSimpleWorkoutSyncUiState(id, addedIds.contains(id))
        }
    }

    override fun showRating(featureAccessType: Int?) {
        // Cleared first, so ids that are in neither syncStatus nor workouts drop out.
        workoutRows.clear()

        val status = syncStatus
        addWorkoutRows(status.addedList)
        addWorkoutRows(status.addingList)
        addWorkoutRows(status.removingList)

        // Loaded workouts are written last, so their entry overrides the syncStatus entry for the
        // same id; a workout edited after its last sync is forced to show as not added.
        workouts.forEach {
            workoutRows[it.id] = this.getSimpleWorkoutSyncUiState(it.id, addedIds.contains(it.id), forceNotAdded = it.isEditedAfterLastSync)
        }

        // The view sees the flags once; they stay false until detectChanges runs on another page.
        view.showWorkoutRows(workoutRows, hasStructuralChanges, hasMetadataChanges)
        hasStructuralChanges = false
        hasMetadataChanges = false
    }

    fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
    }

    override fun onPermissionsChanged(isRefreshLoading: Boolean) {
        // Only true is stored here; false leaves the current refreshing value as it is.
        if (isRefreshLoading) this.setRefreshing(isRefreshLoading)
        loadExternalServicesStatus(isRefreshLoading)
    }

    override fun isRefreshing(): Boolean {
        return this.refreshing
    }

    override fun loadNextPage(isRefresh: Boolean, updatePageCount: Boolean) {
        // Example: a total of 65 gives pageCount 3, so once currentPage reaches 3 every call takes
        // this early return and only hides the indicators.
        if (!permissionsGranted || loadingPage || currentPage >= pageCount || !ApiClient.isNetworkAvailable()) {
            view.hideLoadingMore()
            if (isRefresh) {
                setRefreshing(false)
                view.hideProgress()
                view.onRefreshFinished(false)
            }
            return
        }

        loadingPage = true
        // A refresh uses the view's own refresh progress rather than the load-more indicator.
        if (!isRefresh) {
            view.showLoadingMore()
        }
        // loadingPage stays true until one of the callbacks below ends, which blocks overlapping
        // page requests.
        interactor.loadWorkouts(isRefresh, currentPage + 1, object : DisposableSingleObserver<Page<WorkoutDetails>>() {
            override fun onError(e: Throwable) {
                AppLogger.logDebug(LOG_TAG, "getBelviNixPage error ${e.message}")
                setRefreshing(false)
                view.hideLoadingMore()
                view.hideProgress()
                // The view still gets an empty list with the same flags, so it can update its
                // paging state.
                view.showWorkouts(permissionsGranted, listOf(), updatePageCount, isRefresh)
                if (isRefresh) view.onRefreshFinished(false)
                loadingPage = false
            }

            override fun onSuccess(workoutPage: Page<WorkoutDetails>) {
                setRefreshing(false)
                if (updatePageCount) {
                    // Example: a total of 61 gives ceil(61 / 30) = 3 pages; a total of 0 gives 0,
                    // so the next call stops at the guard.
                    pageCount = Math.ceil(workoutPage.paging.total.toDouble() / 30).toInt()
                }
                currentPage += 1
                view.hideLoadingMore()
                // The view gets an empty list when permissions are not granted, but workouts below
                // still stores the page.
                view.showWorkouts(permissionsGranted, if (permissionsGranted) workoutPage.data.toList() else emptyList(), updatePageCount, isRefresh)
                // workouts and addedIds hold all pages loaded so far.
                workouts = if (currentPage == 1) workoutPage.data else workouts + workoutPage.data
                // workouts is replaced when currentPage is 1, right after the reset in
                // loadExternalServicesStatus, and appended otherwise, so addedIds covers only the
                // pages loaded since that reset.
                addedIds = workouts.map { it.id }.toList()
                detectChanges(workoutPage.data)
                view.hideProgress()
                // A refresh goes on to the device sync; a normal page load only reloads sync
                // status and updates the rows.
                if (isRefresh) {
                    view.onRefreshFinished(true)
                    syncWorkoutsWithDevice()
                } else {
                    this@BelviNixPresenter.loadSyncStatus()
                    updateWorkoutSyncUiState()
                }
                // Released last, so a new request cannot start while this page's results are still
                // being applied.
                loadingPage = false
            }
        })
    }

    companion object {
        /**
         * Public read-only view of the private LOG_TAG.
         */
        val TAG: String
            get() = LOG_TAG
        private val LOG_TAG = BelviNixPresenter::class.java.simpleName
    }
}
