/*
 * Drives the custom workouts screen by paging through workouts, tracking which ones are saved and
 * pushing a sync status for each workout to the view. fetchWorkoutPage asks the interactor for the
 * next page, and WorkoutPageObserver then advances the paging counters, shows the page, rebuilds
 * workouts and savedIds, and may start a workout sync through saveWorkoutChange. showRating turns
 * syncStatus and the saved workouts into the items map that the view renders. The fields loading,
 * currentPage and pageCount form shared paging state that only fetchWorkoutPage, reloadWorkouts
 * and the observer change.
 */
package app.dashboard.customworkouts

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.content.SharedPreferences
import app.bluetooth2.BleDeviceManager
import app.bookmarks.BaseBookmarkPresenter2
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import kotlin.math.ceil

class CustomWorkoutsPresenter(customWorkoutsView: CustomWorkoutsView) : BaseBookmarkPresenter2(customWorkoutsView, CustomWorkoutsInteractor()), CustomWorkoutsContract {

    private val view: CustomWorkoutsView = customWorkoutsView
    private val workoutsInteractor: CustomWorkoutsInteractor = getInteractor() as CustomWorkoutsInteractor

    /**
     * Assigned only in registerPreferenceListener, so calling unregisterPreferenceListener first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener
    /**
     * Set while a page request is in flight so fetchWorkoutPage does not start a second one; both
     * observer callbacks clear it.
     */
    private var loading = false
    /**
     * Counts pages already loaded, and the next request asks for page currentPage + 1, so the
     * first request is page 1.
     */
    private var currentPage = 0
    /**
     * Starts at 1 so that the first fetch passes the currentPage < pageCount check before the real
     * total is known.
     */
    private var pageCount = 1
    private var workouts: List<WorkoutDetails> = emptyList()
    private var savedIds: MutableList<String> = mutableListOf()
    /**
     * Maps a workout id to its sync UI state; showRating rebuilds it from scratch each time.
     */
    private var items: HashMap<String?, Int?> = HashMap()

    /**
     * The flag passed as isSaved reaches getSimpleWorkoutSyncUiState as forceNotAdded, and
     * showRating fills it with isEditedAfterLastSync.
     */
    private fun createSyncItem(id: String, saved: Boolean, isSaved: Boolean = false) =
        getSimpleWorkoutSyncUiState(id, saved, forceNotAdded = isSaved)

    private fun refreshSyncState() = updateWorkoutSyncUiState()

    companion object {
        val TAG = CustomWorkoutsPresenter::class.java.simpleName
    }

    init {
        observeSubscriptionChanges()
        registerSharedPrefListener()
    }

    /**
     * Resets paging to its starting state and passes updatePageCount as true, so the page count is
     * recomputed from the server total.
     */
    override fun reloadWorkouts(workoutsChanged: Boolean, workoutId: String) {
        currentPage = 0
        pageCount = 1
        fetchWorkoutPage(true, workoutsChanged, workoutId)
    }

    override fun unregisterPreferenceListener() {
        UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
    }

    override fun registerPreferenceListener() {
        // Reacts only to the "userSubscriptionState" key by copying the stored subscription
        // response into UserManager before refreshing the banner.
        sharedPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences, key: String? ->
            when(key){
                "userSubscriptionState" -> {
                    UserManager.getInstance().subscription = UserPreferences.getInstance().subscriptionResponse
                    view.refreshBrickingBanner()
                }
            }
        }
        UserPreferences.getInstance().registerPreferenceListener(sharedPrefListener)
    }

    private fun refreshSession() {
        // Records that a sync is still pending and tells the view, which runs after a micro sync
        // fails.
        UserPreferences.getInstance().markPendingSyncToGoggles()
        view.onSyncLeftPending()
    }

    /**
     * Updates the view and persists syncStatus first, then picks a path: offline re-renders with
     * reason 8, a subscription block re-renders with that reason, a sync already in progress
     * re-renders with 11 and marks the sync pending, and otherwise a workout micro sync starts.
     */
    private fun saveWorkoutChange(workoutId:String, saved:Boolean) {
        view.updateWorkoutState(workoutId, saved)
        syncStatus.saveToSharedPref()
        if (!ApiClient.isNetworkAvailable()) {
            showRating(8)
        } else {
            // check subscription status
            val subscriptionBlockReason = getSyncBlockReason()
            if (subscriptionBlockReason != null) {
                showRating(subscriptionBlockReason)
                return
            }
            // Returns here so a second sync is not started while one is running; the running one
            // is followed by a sync that carries the change.
            if (BleDeviceManager.isSyncInProgress()) {
                showRating(11)
                BleDeviceManager.getInstance()?.setSyncState(BleDeviceManager.SyncState.PENDING)
                return
            }
            val bleDeviceManager = BleDeviceManager.getInstance()
            // On failure the observer logs the error, re-renders with reason 10 and marks the sync
            // as pending; success needs no action.
            bleDeviceManager?.syncMicro(SettingKey.WORKOUT, object : DisposableCompletableObserver() {
                override fun onError(e: Throwable) {
                    AppLogger.logVerbose(TAG, "micro sync error ${e.message}")
                    showRating(10)
                    refreshSession()
                }

                override fun onComplete() {}
            })
        }
    }

    /**
     * Reads the current savedIds, so it must run after they are updated; a later call for the same
     * id overwrites the earlier entry.
     */
    private fun addItems(ids: List<String>) {
        for (id in ids) {
            items[id] = createSyncItem(id, savedIds.contains(id))
        }
    }

    override fun fetchWorkoutPage(updatePageCount:Boolean, workoutsChanged: Boolean, workoutId: String) {
        // Does nothing, and calls no callback, while a page is loading, when every page is
        // fetched, or when offline.
        if (!loading && currentPage < pageCount && ApiClient.isNetworkAvailable()) { //don't make request while we're already getting a page
            loading = true
            view.showLoading()
            workoutsInteractor.loadWorkoutPage(currentPage + 1, WorkoutPageObserver(updatePageCount, workoutsChanged, workoutId))
        }
    }

    inner class WorkoutPageObserver(private val updatePageCount:Boolean, private val workoutsChanged:Boolean, private val workoutId: String) : DisposableSingleObserver<Page<WorkoutDetails>>() {

        override fun onSuccess(workoutPage: Page<WorkoutDetails>) {
            if (updatePageCount) {
                // save page count
                pageCount = ceil(workoutPage.paging.total / 30.0).toInt()
            }
            // The page number advances only on success, so the next fetch requests the following
            // page.
            currentPage++
            loading = false

            // The view is cleared before showing, so it holds only this page's workouts.
            view.clearWorkouts()
            view.showWorkouts(workoutPage.data.toList(), updatePageCount)

            var wasEdited = false
            val pageWorkoutsList = workoutPage.data.toList().map { it.id }
            // Replaces workouts and savedIds with this page's saved workouts instead of adding to
            // them, so saved ids from earlier pages are dropped.
            workouts = workoutPage.data.filter { it.isSaved}
            savedIds = workouts.map { it.id }.toMutableList()
            for(workout in workouts) {
                if(pageWorkoutsList.contains(workout.id) && workout.isEditedAfterLastSync)
                    wasEdited = true
            }
            loadSyncStatus()
            refreshSyncState()
            // A sync starts when the reload named a saved workout as changed, for example
            // reloadWorkouts(true, "a") with "a" saved, or when any saved workout on the page was
            // edited after the last sync.
            if((workoutsChanged && savedIds.contains(workoutId)) || wasEdited)
                saveWorkoutChange(workoutId, workoutsChanged)
        }

        override fun onError(e: Throwable){
            AppLogger.logDebug(TAG, "getCustomWorkouts error ${e.message}")
            // Clears loading without advancing currentPage, so a later fetch retries the same
            // page.
            loading = false
            view.clearWorkouts()
            view.onDismiss()
        }
    }

    override fun loadElvoMex(){
        workoutsInteractor.loadWorkouts(object : DisposableSingleObserver<List<WorkoutDetails>>() {
            override fun onSuccess(elvoMex: List<WorkoutDetails>) {
                // Unlike the page observer, this keeps every returned workout and treats every id
                // as saved, with no isSaved filter.
                workouts = elvoMex
                savedIds = workouts.map { it.id }.toMutableList()
                loadSyncStatus()
                refreshSyncState()
                view.updateSavedState(savedIds)
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "getElvoMex error ${e.message}")}

        })
    }

    override fun showRating(reason: Int?){
        // Entries are added in order from the added, adding and removing lists and then the saved
        // workouts, so a saved workout's entry overwrites any earlier one with the same id.
        items.clear()
        val status = syncStatus
        addItems(status.addedList)
        addItems(status.addingList)
        addItems(status.removingList)
        for (savedWorkout in workouts) {
            items[savedWorkout.id] = createSyncItem(savedWorkout.id, savedIds.contains(savedWorkout.id), isSaved = savedWorkout.isEditedAfterLastSync)
        }
        view.syncUiState(items)
    }

}
