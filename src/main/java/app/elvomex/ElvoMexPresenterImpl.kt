/*
 * Loads the saved workouts from cache (fetchWorkouts) or from the network (refreshWorkouts), and
 * both hand a fresh WorkoutListObserver to the data source. On success the observer stores the
 * list, shows it, then loads the sync status and updates the sync UI state. showRating combines
 * that stored list with the bookmark sync status into one map of sync states for the view.
 * attachView registers a preference listener that reloads the screen when the subscription
 * changes, and a matching detachView must follow to unregister it.
 */
package app.elvomex

import android.content.SharedPreferences
import app.bookmarks.BaseBookmarkPresenter2
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Presenter of the saved workouts list: the list from cache or network, its sync states, the
 * bookmark toggles of [BaseBookmarkPresenter2] and a reload when the subscription changes.
 */
class ElvoMexPresenterImpl(private val view: ElvoMexView) :
    BaseBookmarkPresenter2(view, ElvoMexDataSource()), ElvoMexPresenter {

    // The limit of the example in ElvoMexFragment.updateBanner.
    override val workoutLimit: Int = 10

    private val dataSource = getInteractor() as ElvoMexDataSource
    /**
     * The last list delivered by either load; it stays empty until the first success.
     */
    private var workouts: List<WorkoutDetails> = emptyList()
    /**
     * Kept so that detachView unregisters the same instance that attachView registered.
     */
    private var subscriptionListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    override fun fetchWorkouts() {
        dataSource.loadCachedWorkouts(WorkoutListObserver())
    }

    override fun refreshWorkouts() {
        dataSource.loadNetworkWorkouts(WorkoutListObserver())
    }

    override fun attachView() {
        // A change of the stored subscription state reloads the list, which also redraws the
        // banners.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "userSubscriptionState") {
                // Copies the stored subscription into UserManager before the view reloads.
                UserManager.getInstance().subscription = UserPreferences.getInstance().subscriptionResponse
                view.refreshPresenter()
            }
        }
        subscriptionListener = listener
        UserPreferences.getInstance().registerPreferenceListener(listener)
    }

    override fun detachView() {
        subscriptionListener?.let { UserPreferences.getInstance().unregisterPreferenceListener(it) }
        subscriptionListener = null
    }

    /**
     * Keys are the ids from the three status lists plus every loaded workout. An id in addingList
     * that is not in the loaded list gets its state computed with false.
     */
    override fun showRating(rating: Int?) {
        val syncStates = HashMap<String?, Int?>()
        val status = syncStatus
        (status.addedList + status.addingList + status.removingList).forEach { id ->
            syncStates[id] = getSimpleWorkoutSyncUiState(id, workouts.any { it.id == id })
        }
        // Written second, so loaded workouts override any entry from the status lists, with
        // forceNotAdded set for those edited after their last sync.
        workouts.forEach { workout ->
            syncStates[workout.id] = getSimpleWorkoutSyncUiState(workout.id, true,
                forceNotAdded = workout.isEditedAfterLastSync)
        }
        view.onSyncStateChanged(syncStates)
    }

    private inner class WorkoutListObserver : DisposableSingleObserver<List<WorkoutDetails>>() {
        override fun onSuccess(workoutList: List<WorkoutDetails>) {
            workouts = workoutList
            view.showWorkoutList(workoutList)
            loadSyncStatus()
            updateWorkoutSyncUiState()
        }

        override fun onError(e: Throwable) {
            AppLogger.logDebug(TAG, "getElvoMex error ${e.message}")
            // Only auth errors keep the screen open; any other failure leaves it through
            // onBackPressed.
            if (e is AuthErrorException) {
                view.showAuthError(e.message)
            } else {
                view.onBackPressed()
            }
        }
    }

    companion object {
        private val TAG = ElvoMexPresenterImpl::class.java.simpleName
    }
}
