/*
 * Presents one workout's details screen. It loads the workout through WorkoutDetailsInteractor,
 * hands its name and its saved, sample and personalized flags to presenter and base-class state,
 * and drives the view's rating, author and error displays from the Rx callbacks. Saving or
 * removing posts to the server; updateSaveState then moves the id between the adding, added and
 * removing lists of syncStatus, persists them, and either shows a blocking rating or starts a BLE
 * sync of workout settings. The view's showRating path re-fetches saved workouts, which rebuilds
 * the per-workout sync-state map shown as stats.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import android.content.SharedPreferences

import app.bluetooth2.BleDeviceManager
import app.bookmarks.BaseBookmarkPresenter2

import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver

import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutReplacementItem
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.segment.analytics.Properties

/**
 * The interactor created here is handed to the base presenter and read back through getInteractor
 * with a cast, so both refer to the same WorkoutDetailsInteractor.
 */
class WorkoutDetailsPresenter(workoutDetailsView: WorkoutDetailsView) : BaseBookmarkPresenter2(workoutDetailsView, WorkoutDetailsInteractor()),
    WorkoutDetailsActionsView {

    private val view = workoutDetailsView
    private val interactor = getInteractor() as WorkoutDetailsInteractor
    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener
    /**
     * Set only by loadWorkoutDetails and empty until then; attachWorkout leaves it unchanged, so
     * later save-state calls use the id from the last load.
     */
    private var workoutId = ""
    /**
     * Holds the last known name so a load can tell whether the name changed.
     */
    private var workoutName = ""
    var savedToWeb = false
        private set
    /**
     * Readable outside, changed only through setEditing; updateSaveState always resets it to
     * false.
     */
    var pendingSave = false
        private set
    /**
     * Replaced by each successful details load, save or removal; its size decides whether
     * saveToGoggles asks for a replacement.
     */
    private var workoutList = emptyList<WorkoutDetails>()
    private var savedWorkoutIds = emptyList<String>()
    /**
     * Maps workout id to a sync-state value; the same HashMap instance is cleared and refilled on
     * each rebuild and passed to the view every time.
     */
    private var workoutItems = HashMap<String, Int>()

    companion object {
        val TAG = WorkoutDetailsPresenter::class.java.simpleName
    }

    init {
        observeBleState()
        registerSharedPrefListener()
        observeBleOperationType {
            if (isBleBusy() && VersionChecker.isDeviceFirmwareAtLeast("2.0.0")) {
                view.dismissSyncReminder()
            }
        }
        workoutDetailsView.observeConnectivity(object : DisposableObserver<Int>() {
            override fun onComplete() {}

            override fun onNext(data: Int) {
                val action = data
                // Only codes 10 and 12 refresh the sync UI; every other value, completion and
                // error are ignored.
                when (action) {
                    10, 12 -> updateWorkoutSyncUiState()
                }
            }

            override fun onError(error: Throwable) {}
        })
    }


    /**
     * This sets the same name, favorite, sample and personalized state as a successful loadWorkoutDetails
     * load, but without a network request.
     */
    override fun attachWorkout(workoutDetails: WorkoutDetails, usesPlan: Boolean) {
        setUsesPlan(usesPlan)
        workoutName = workoutDetails.name
        setWorkoutSaved(workoutDetails.isSavedToWeb)
        setTrialAllowed(workoutDetails.isSample)
        setPlanLocked(workoutDetails.isPersonalizedWorkout)
        updateWorkoutSyncUiState()
    }

    /**
     * Stores whether the workout is saved to the user's web account
     */
    override fun setWorkoutSaved(favorite: Boolean) {
        savedToWeb = favorite
    }

    /**
     * This also re-fetches the saved workouts through setUseElvoMexCache, passing the inverse of
     * pendingSave.
     */
    override fun showRating(rating: Int?) {
        view.showCompletion(getWorkoutSyncUiState(workoutId, savedToWeb, rating), savedToWeb, isSyncAllowed())
        setUseElvoMexCache(!pendingSave)
    }

    override fun showSectionHeader() {
        updateWorkoutSyncUiState()
    }

    /**
     * Loads the details of the given workout
     */
    override fun loadWorkoutDetails(workoutId: String, refresh: Boolean) {
        // Stored before the request so error logging and later save-state calls use this id even
        // if the request fails.
        this.workoutId = workoutId
        view.selectRating(1)
        interactor.getWorkoutDetails(workoutId, refresh, object : DisposableSingleObserver<Pair<List<WorkoutDetails>, WorkoutDetails>>() {
            override fun onSuccess(data: Pair<List<WorkoutDetails>, WorkoutDetails>) {
                workoutList = data.first
                val details = data.second
                // On the first load workoutName is still empty, so changed is true for any
                // non-empty name, e.g. "" versus "Leg Day".
                val changed = workoutName != details.name
                workoutName = details.name
                setWorkoutSaved(details.isSavedToWeb)
                setTrialAllowed(details.isSample)
                setPlanLocked(details.isPersonalizedWorkout)
                view.showWorkoutDetails(details, changed)
                updateWorkoutSyncUiState()
                view.showOfflineMessage()

                // For custom workouts, selectRating(3) is reached only after loadWorkoutCreator
                // succeeds. When workoutCreatorId is null, it is called directly.
                if (details.isCustomWorkout) {
                    details.workoutCreatorId?.let { loadWorkoutCreator(it) } ?: view.selectRating(3)
                } else {
                    view.selectRating(3)
                }
            }

            // Failure selects rating 2 and shows either the auth message or the full-screen error,
            // passing true to showError.
            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "getWorkoutDetails($workoutId) received an error ", error)
                view.selectRating(2)
                view.hideEmptyState()
                if (error is AuthErrorException) {
                    view.showAuthError(error.message)
                } else {
                    view.showError(true)
                }
            }
        })
    }

    /**
     * Refreshes the save state of the workout without changing it
     */
    override fun retrySync() {
        updateSaveState(null)
    }

    /**
     * A null save leaves the sync lists as they are and only re-evaluates the state, which is how
     * retrySync re-runs this path without changing anything.
     */
    private fun updateSaveState(save: Boolean?) {
        view.showLikeState(save, pendingSave)
        setEditing(false)

        // Read before the lists change, so it reflects the state before this call and later
        // decides whether the request was already in effect.
        val alreadyAdded = syncStatus.addedList.contains(workoutId)
        val status = syncStatus
        // Example: saving an id not in addedList removes it from removingList and adds it to
        // addingList; removing an id that is in addedList drops it from addingList and queues it
        // in removingList.
        if (save == true) {
            status.removingList.remove(workoutId)
            if (!alreadyAdded) {
                status.addingList.add(workoutId)
            }
        } else if (save == false) {
            status.addingList.remove(workoutId)
            if (alreadyAdded) {
                status.removingList.add(workoutId)
            }
        }
        // The lists are persisted before any network or BLE work, so the queued change outlives a
        // failed sync.
        status.saveToSharedPref()

        // Without network, rating 8 is shown and no block check or sync runs.
        if (!ApiClient.isNetworkAvailable()) {
            showRating(8)
        } else {
            getSyncBlockReason()?.apply {
                // The block reason is cast to Int; a non-Int value would throw a
                // ClassCastException here.
                val value = this as Int
                // If the request matches the state already recorded, such as saving an id already
                // added, only the UI is refreshed instead of showing the block rating.
                if ((save == true && alreadyAdded) || (save == false && !alreadyAdded)) {
                    updateWorkoutSyncUiState()
                } else {
                    showRating(value)
                }

                // For reason 5, a save shows the reminder dialog at most once, tracked by a stored
                // flag, and both saves and removals mark a pending sync to the device.
                if (value == 5) {
                    val prefs = UserPreferences.getInstance()
                    if (save == true && !prefs.getBoolean("workoutSyncReminderDialogShown", false)) {
                        view.showWorkoutSyncReminderDialog()
                        prefs.putBoolean("workoutSyncReminderDialogShown", true)
                    }
                    onSyncComplete()
                }
            } ?: run {
                // No blocking reason: sync the workouts to the device unless a sync is already running,
                // which is then followed by a sync that carries the change
                if (BleDeviceManager.isSyncInProgress()) {
                    showRating(11)
                    BleDeviceManager.getInstance()?.setSyncState(BleDeviceManager.SyncState.PENDING)
                } else {
                    // If BleDeviceManager.getInstance() is null, no sync starts and no callback runs.
                    // Success does nothing here, while an error shows rating 10 and marks the sync
                    // as pending.
                    BleDeviceManager.getInstance()?.syncMicro(SettingKey.WORKOUT, object : DisposableCompletableObserver() {
                        override fun onComplete() {}

                        override fun onError(error: Throwable) {
                            AppLogger.logVerbose(TAG, "micro sync error ${error.message}")
                            showRating(10)
                            onSyncComplete()
                        }
                    })
                }
            }
        }
    }

    /**
     * Marks that the device still needs a sync, then asks the host screen to act.
     */
    private fun onSyncComplete() {
        UserPreferences.getInstance().markPendingSyncToGoggles()
        view.onHostActionRequested()
    }

    /**
     * Saves the workout; with five or more saved workouts and no workout to replace,
     * lets the user pick which saved workout to replace instead
     */
    override fun saveToGoggles(workoutId: String, replaceWorkoutId: String?, trackEvent: Properties?) {
        // With at least five saved workouts and no replacement chosen, no request is sent; the
        // view gets a picker list instead.
        if (workoutList.size >= 5 && replaceWorkoutId == null) {
            val data = ArrayList<WorkoutReplacementItem>()
            data.add(WorkoutReplacementItem(0))
            data.add(WorkoutReplacementItem(1, workoutName, workoutId))

            // Example: five saved workouts give seven items, the two fixed entries followed by the
            // five converted workouts.
            val availableWorkouts = workoutList.map { it.toWorkoutReplacementItem() }
            data.addAll(availableWorkouts)

            view.showExercises(data)
            return
        }
        // Reaching here means either fewer than five saved workouts or a chosen replacement id,
        // which travels in the request body.
        val body = SaveWorkoutRequest(workoutId, replaceWorkoutId)

        interactor.postSavedWorkout(body, object : DisposableSingleObserver<List<WorkoutDetails>>() {
            override fun onSuccess(data: List<WorkoutDetails>) {
                workoutList = data
                setWorkoutSaved(true)
                updateSaveState(true)
                // The event is tracked only after a successful save and only when properties were
                // supplied.
                trackEvent?.apply {
                    view.trackWorkoutView(workoutId, this)
                }
            }

            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "saveWorkout($workoutId) received an error ", error)
                if (error is AuthErrorException) {
                    view.showAuthError(error.message)
                } else {
                    view.showError(false)
                }
            }
        })
    }

    /**
     * Removes the workout from the saved workouts and, if requested, deletes the custom workout
     */
    override fun removeFromGoggles(workoutId: String, showWarning: Boolean) {
        interactor.deleteSavedWorkout(workoutId, object : DisposableSingleObserver<List<WorkoutDetails>>() {
            override fun onSuccess(data: List<WorkoutDetails>) {
                workoutList = data
                setWorkoutSaved(false)
                updateSaveState(false)
                AnalyticsTracker.onWorkoutRemoved(workoutId)
                if (showWarning) {
                    // The deletion runs only after the removal succeeded, and its completion
                    // closes the screen.
                    deleteWorkout(workoutId)
                }
            }

            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "removeWorkout($workoutId) received an error ", error)
                if (error is AuthErrorException) {
                    view.showAuthError(error.message)
                } else {
                    view.showError(false)
                }
            }
        })
    }

    /**
     * sharedPrefListener is lateinit, so this throws unless subscribe has run first.
     */
    override fun detachView() {
        UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
    }

    override fun subscribe() {
        // The listener reacts only to the subscription-state key; any other preference change is
        // ignored.
        sharedPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            when (key) {
                // Update subscription status
                "userSubscriptionState" -> {
                    // Copies the stored subscription into UserManager, then hides content and
                    // shows the offline message and progress indicator.
                    UserManager.getInstance().subscription = UserPreferences.getInstance().subscriptionResponse
                    view.hideContent()
                    view.showOfflineMessage()
                    view.showProgress()
                }
            }
        }
        UserPreferences.getInstance().registerPreferenceListener(sharedPrefListener)
    }

    /**
     * Stores the progress flag as pendingSave.
     */
    override fun setEditing(progress: Boolean) {
        pendingSave = progress
    }

    /**
     * Loads information for the author of this workout
     * @param userId id of the workout creator
     */
    fun loadWorkoutCreator(userId: String) {
        // Completes the custom-workout path of loadWorkoutDetails: success shows the author and
        // selects rating 3, failure selects rating 2 and shows the error.
        interactor.getUserProfile(userId, object : DisposableSingleObserver<User>() {
            override fun onSuccess(data: User) {
                view.showAuthor(data)
                view.selectRating(3)
            }

            override fun onError(error: Throwable) {
                AppLogger.logError(TAG, "getWorkoutCreator($userId) received an error ", error)
                view.selectRating(2)

                if (error is AuthErrorException) {
                    view.showAuthError(error.message)
                } else {
                    view.showError(true)
                }
            }
        })
    }

    /**
     * The flag is passed straight to getWorkouts; showRating passes the inverse of pendingSave, so
     * after updateSaveState it is true.
     */
    override fun setUseElvoMexCache(public: Boolean) {
        interactor.getWorkouts(public, object : DisposableSingleObserver<List<WorkoutDetails>>() {
            override fun onSuccess(data: List<WorkoutDetails>) {
                // Only the ids are kept; the matching workout objects are not stored.
                savedWorkoutIds = data.map { it.id }
                rebuildWorkoutItems()
                // updateSaveState calls setEditing(false), which clears pendingSave. The
                // showRating call it triggers then fetches with pendingSave false, so this branch
                // does not repeat.
                if (pendingSave && savedWorkoutIds.contains(workoutId)) {
                    retrySync()
                }
            }

            override fun onError(error: Throwable) {
                AppLogger.logDebug(TAG, "getElvoMex error ${error.message}")
            }
        })
    }

    /**
     * Ids from addedList, addingList and removingList are written first, then any remaining saved
     * ids, so each id gets exactly one entry.
     */
    private fun rebuildWorkoutItems() {
        workoutItems.clear()

        val status = syncStatus
        // An id found in more than one list is written again with the same arguments, leaving one
        // entry.
        status.addedList.also { addWorkoutsToItems(it) }
        status.addingList.also { addWorkoutsToItems(it) }
        status.removingList.also { addWorkoutsToItems(it) }

        // All other saved workouts
        for (workoutId in savedWorkoutIds) {
            if (!workoutItems.containsKey(workoutId)) {
                // The id comes from savedWorkoutIds, so the second argument is always true in this
                // loop.
                workoutItems[workoutId] = getSimpleWorkoutSyncUiState(workoutId, savedWorkoutIds.contains(workoutId))
            }
        }

        view.showWorkoutStats(workoutItems)
    }

    private fun addWorkoutsToItems(list: MutableList<String>) {
        for (workoutId in list) {
            workoutItems[workoutId] = getSimpleWorkoutSyncUiState(workoutId, savedWorkoutIds.contains(workoutId))
        }
    }

    /**
     * Completion asks the view to close; failures show the auth message or the non-fatal error.
     */
    override fun deleteWorkout(workoutId: String) {
        interactor.deleteWorkoutDrafts(workoutId, object : DisposableCompletableObserver() {
            override fun onError(error: Throwable) {
                AppLogger.logDebug(TAG, "deleteCustomWorkout error ${error.message}")
                if (error is AuthErrorException) {
                    view.showAuthError(error.message)
                } else {
                    view.showError(false)
                }
            }

            override fun onComplete() {
                view.onCloseRequested()
            }
        })
    }

    /**
     * Completion shows the report confirmation; errors other than auth failures show the generic
     * error message.
     */
    override fun reportWorkout(workoutId: String) {
        interactor.deleteWorkoutById(workoutId, object : DisposableCompletableObserver() {
            override fun onError(error: Throwable) {
                AppLogger.logDebug(TAG, "reportCustomWorkout error ${error.message}")
                if (error is AuthErrorException) {
                    view.showAuthError(error.message)
                } else {
                    view.showGenericError()
                }
            }

            override fun onComplete() {
                view.showReportSuccess()
            }
        })
    }
}
