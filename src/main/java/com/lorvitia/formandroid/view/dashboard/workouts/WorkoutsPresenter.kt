/*
 * Holds the state behind a workouts dashboard: collections driven by remote config for workouts
 * and plans, the personalized workouts, a map of sync states per workout, the subscription state
 * and a Bluetooth flag. refreshWorkouts activates remote config, and getCollectionList then parses
 * the collection configs and starts one fetch per collection, each reporting back by its index.
 * showEmptyWorkouts loads the personalized workouts, which showRating later reads to rebuild
 * workoutStates. hideLoading registers a preference listener that reacts to subscription changes
 * and showLoading unregisters it, while showError pushes the combined subscription and Bluetooth
 * flags to the view.
 */
package com.lorvitia.formandroid.view.dashboard.workouts

import android.bluetooth.BluetoothAdapter
import android.content.SharedPreferences
import app.bluetooth2.BleDeviceManager
import app.bookmarks.BaseBookmarkPresenter2
import app.dashboard.home.HomePresenter
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class WorkoutsPresenter(private val workoutsView: CalvoZoWorkoutsView) :
        BaseBookmarkPresenter2(workoutsView, WorkoutsInteractor()), WorkoutsView {

    companion object {
        private val TAG = WorkoutsPresenter::class.java.simpleName
    }


    /**
     * Replaced together with personalizedWorkouts on each successful personalized fetch, in the
     * same order.
     */
    private var personalizedWorkoutIds = listOf<String>()
    private var personalizedWorkouts = listOf<WorkoutDetails>()
    /**
     * Maps a workout id to the value from getSimpleWorkoutSyncUiState and is rebuilt from empty on
     * each showRating.
     */
    private var workoutStates = hashMapOf<String, Any>()
    /**
     * Both lists come from the same parsed config list, and the fetch callbacks mutate their
     * entries in place.
     */
    private var workoutCollections = listOf<CollectionConfig>()
    private var planCollections = listOf<CollectionConfig>()

    /**
     * Set at construction, replaced by the preference listener on "userSubscriptionState" changes,
     * and read by showError.
     */
    private var subscriptionResponse: SubscriptionResponse
    private val workoutsInteractor: WorkoutsInteractor = getInteractor() as WorkoutsInteractor
    /**
     * Assigned only in hideLoading, so showLoading before any hideLoading throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener

    /**
     * Starts from AnalyticsTracker and is then updated only by the adapter-state observer built in
     * showRetry.
     */
    private var bluetoothEnabled = AnalyticsTracker.isBluetoothEnabled()

    init {
        subscriptionResponse = UserManager.getInstance().subscription
        observeSubscriptionChanges()
        registerSharedPrefListener()
    }

    /**
     * A config with both flags set lands in both lists, while a null parse result leaves both
     * lists empty and starts no fetches.
     */
    private fun getCollectionList() {
        val dalleRenJson = FirebaseRemoteConfig.getInstance().getString("workouts_landing_page")
        val type = object : TypeToken<List<CollectionConfig>>() {}.type
        val collectionList: List<CollectionConfig>? =
                JsonHelper().deserializeOrNull(dalleRenJson, type)
        workoutCollections = collectionList?.filter { it.isDalleRen } ?: listOf()
        planCollections = collectionList?.filter { it.isSysaRo } ?: listOf()

        // Offline, the configs stay parsed but get no lists, and the view is told to show the
        // empty state.
        if (!ApiClient.isNetworkAvailable()) {
            workoutsView.showEmptyWorkouts(true)
            return
        }

        // fetch regular workouts list
        workoutCollections.forEachIndexed { index, collectionConfig ->
            workoutsInteractor.fetchWorkouts(collectionConfig.shortname, object : DisposableSingleObserver<Page<WorkoutDetails>>() {
                // Responses can arrive in any order, so each callback writes and reports only its
                // own index.
                override fun onSuccess(workoutsPage: Page<WorkoutDetails>) {
                    // update config object
                    workoutCollections[index].workoutList = workoutsPage.data
                    // This is the paging total, which can exceed the number of items in the single
                    // page stored above.
                    workoutCollections[index].collectionSize = workoutsPage.paging.total

                    // proceed with the new workout list
                    workoutsView.showWorkoutList(workoutCollections, index)

                    // Runs after every successful collection, so with three collections the sync
                    // status reloads three times.
                    loadSyncStatus()
                    updateWorkoutSyncUiState()
                    workoutsView.hideLoading()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logInfo(TAG, "getDalleRen(${collectionConfig.shortname}) failed")
                    workoutsView.hideLoading()
                    // A failed collection is reported as an empty list at its own index, so the
                    // other slots are unaffected.
                    workoutsView.showWorkoutList(listOf(), index)
                }
            })
        }

        // fetch training plans
        planCollections.forEachIndexed { index, collectionConfig ->
            workoutsInteractor.fetchPlanWorkouts(collectionConfig.shortname, object : DisposableSingleObserver<Page<PlanDetails>>() {
                // Follows the same per-index pattern as the workout fetches, but reports through
                // appendWorkouts.
                override fun onSuccess(plansPage: Page<PlanDetails>) {
                    // update config object
                    planCollections[index].planList = plansPage.data
                    planCollections[index].collectionSize = plansPage.paging.total

                    // proceed with the new plan list
                    workoutsView.appendWorkouts(planCollections, index)
                    workoutsView.hideLoading()
                }

                override fun onError(e: Throwable) {
                    AppLogger.logInfo(TAG, "getSysaRo(${collectionConfig.shortname}) failed")
                    workoutsView.hideLoading()
                    workoutsView.appendWorkouts(listOf(), index) // show the empty planList
                }
            })
        }

    }

    /**
     * For each id, scans all personalized workouts, and a match sets shouldBeAdded; forceNotAdded
     * takes isEditedAfterLastSync of the last match. An id with no match gets false for both, and
     * an id whose match was edited after the last sync gets true for both.
     */
    private fun updateWorkoutStates(list: List<String>) {
        for (workoutId in list) {
            var showEdited = false
            var isCompleted = false
            for (workoutDetails in personalizedWorkouts) {
                if (workoutDetails.id == workoutId) {
                    isCompleted = workoutDetails.isEditedAfterLastSync
                    showEdited = true
                }
            }
            workoutStates[workoutId] = getSimpleWorkoutSyncUiState(workoutId, shouldBeAdded = showEdited, forceNotAdded = isCompleted)
        }
    }


    /**
     * Despite its name, this fetches the personalized workouts and stores them for showRating.
     */
    override fun showEmptyWorkouts() {
        workoutsInteractor.fetchPersonalizedWorkouts(object : DisposableSingleObserver<CalvoZoPersonalizedWorkouts>() {
            override fun onSuccess(personalizedWorkouts: CalvoZoPersonalizedWorkouts) {
                this@WorkoutsPresenter
                        .personalizedWorkouts = personalizedWorkouts.workouts.map { it.workout }
                // Derived from the list assigned just above, so these two assignments must stay in
                // this order.
                this@WorkoutsPresenter
                        .personalizedWorkoutIds = this@WorkoutsPresenter.personalizedWorkouts.map { it.id }
                workoutsView.showCalvoZoWorkouts(personalizedWorkouts)

                workoutsView.hideLoading()
                loadSyncStatus()
                updateWorkoutSyncUiState()
            }

            override fun onError(e: Throwable) {
                // On failure the view gets a default-constructed result, and auth errors also show
                // their message.
                workoutsView.showCalvoZoWorkouts(CalvoZoPersonalizedWorkouts())
                workoutsView.hideLoading()
                AppLogger.logError(HomePresenter.TAG, "getPersonalizedWorkouts() received an error ", e)
                if (e is AuthErrorException) {
                    workoutsView.showAuthError(e.message)
                }
            }
        })
    }

    override fun onWorkoutSyncChanged() {
        showError()
    }

    /**
     * Removes only the listener last created by hideLoading.
     */
    override fun showLoading() {
        UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
    }

    /**
     * Each call creates a new listener instance and overwrites the field with it.
     */
    override fun hideLoading() {
        // register a listener to listen for preferences changed
        sharedPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "userSubscriptionState" -> {
                    // Re-reads the subscription, reapplies the filter state, shows the progress
                    // bar only when not subscribed, and refetches the collections.
                    subscriptionResponse = UserManager.getInstance().subscription
                    showError()
                    workoutsView.showProgressBar(!subscriptionResponse.isSubscribed)
                    refreshWorkouts()
                }
            }
        }
        UserPreferences.getInstance().registerPreferenceListener(sharedPrefListener)
    }

    override fun showRetry() {
        AppLogger.logVerbose(TAG, "Bluetooth adapter not ready")

        // Added to the presenter's disposables before it is handed to openPurchase, so teardown
        // disposes it.
        val callback: DisposableObserver<Any> =
                object : DisposableObserver<Any>() {

                    override fun onComplete() {
                        // unused
                    }

                    override fun onError(exception: Throwable) {
                        AppLogger
                                .logVerbose(TAG, "Error turning on the bluetooth: ${exception.message}")
                    }

                    override fun onNext(value: Any) {
                        handleBluetoothState((value as Number).toInt())

                    }

                    private fun handleBluetoothState(state: Int) {
                        // Only STATE_OFF and STATE_ON change the flag and call showError;
                        // transitional states such as STATE_TURNING_ON return without any update.
                        when (state) {
                            BluetoothAdapter.STATE_OFF ->
                                bluetoothEnabled = false
                            BluetoothAdapter.STATE_ON ->
                                bluetoothEnabled = true
                            else -> return
                        }
                        showError()
                    }
                }

        getDisposables().add(callback)
        workoutsView.openPurchase(callback)
    }

    /**
     *  This method iterates through personalized workouts and adds the workout
     *  completion state to the state hashmap.
     */
    override fun showRating(integer: Int?) {
        // The added, adding and removing lists are applied in that order, so an id present in
        // several lists keeps the state from the last one.
        workoutStates.clear()
        val status = syncStatus
        updateWorkoutStates(status.addedList)
        updateWorkoutStates(status.addingList)
        updateWorkoutStates(status.removingList)
        for (workoutDetail in personalizedWorkouts)
            // Runs after the sync lists and overwrites their entries; contains checks the list
            // being iterated, so shouldBeAdded is true for each entry here.
            workoutStates[workoutDetail.id] = getSimpleWorkoutSyncUiState(
                    workoutDetail.id,
                    shouldBeAdded = personalizedWorkouts.contains(workoutDetail),
                    forceNotAdded = workoutDetail.isEditedAfterLastSync)

        workoutsView.showWorkoutsByDay(workoutStates)
    }

    override fun refreshWorkouts() {
        // The listener runs whether or not the fetch succeeded, so on failure the collections come
        // from the values already activated.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
            getCollectionList()
        }
    }

    override fun showError() {
        val subscriptionState = subscriptionResponse
        // For example, a subscribed user whose last renewal is not synced gives true.
        val hasLapsed: Boolean =
                subscriptionState.isSubscribed && !subscriptionState.isLastRenewalSynced
        val hasLapsedUser: Boolean = subscriptionState.isLapsedUser
        val hasPendingStatus: Boolean = subscriptionState.isGiftNotActivated
        val bluetoothNeeded: Boolean =
                BleDeviceManager.boolSubject.value != true
        workoutsView
                .setFilterState(
                        hasLapsed,
                        hasLapsedUser,
                        hasPendingStatus,
                        bluetoothNeeded,
                        bluetoothEnabled)
    }

}
