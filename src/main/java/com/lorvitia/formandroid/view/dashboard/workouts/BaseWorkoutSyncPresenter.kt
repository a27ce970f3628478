package com.lorvitia.formandroid.view.dashboard.workouts

import android.content.SharedPreferences
import app.base.Interactor
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleScanManager
import app.presenter.BaseDevicePresenter
import io.reactivex.rxjava3.observers.DisposableObserver
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.model.workouts.WorkoutSyncStatus
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.ApiClient

/**
 * Base presenter for workout sync status and BLE operations.
 * Holds common state (connection, BLE operation, sync status) and implements
 * how sync buttons should show based on workout state. UI updates are in the concrete presenter.
 */
abstract class BaseWorkoutSyncPresenter(baseWorkoutsInteractor: Interactor) :
    BaseDevicePresenter(baseWorkoutsInteractor), WorkoutsSectionView {

    companion object {
        private val TAG = BaseWorkoutSyncPresenter::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    private var connected = false
    private var bleBusy = false
    private var usesPlan = false
    private var trialAllowed = false
    private var planLocked = false
    private var currentBleOp: BleDeviceManager.BleOperation? = null

    private lateinit var sharedPrefListener: SharedPreferences.OnSharedPreferenceChangeListener

    protected var syncStatus: WorkoutSyncStatus = WorkoutSyncStatus()
        @JvmName("currentSyncStatus") get
        private set

    init {
        // Runs during base construction, so stored status is loaded before any subclass code asks
        // for a UI state.
        loadSyncStatus()
    }

    /**
     * Updates the workout sync UI; implemented by the concrete presenter.
     *
     * @param rating Optional state passed on to the UI update.
     */
    fun updateWorkoutSyncUiState(rating: Int? = null) = showRating(rating)

    /**
     * The concrete presenter's sync UI update, under the name the presenters implement.
     */
    abstract fun showRating(rating: Int?)

    /**
     * Determines if the sync button should be shown for the given workout.
     *
     * @param cardWorkoutId The ID of the workout.
     * @param shouldBeAdded Whether the workout should be added (true) or removed (false).
     * @param operation Optional operation override (for showing progress state).
     * @param forceNotAdded Ignore if item added for operation status.
     */
    fun getSimpleWorkoutSyncUiState(
        cardWorkoutId: String,
        shouldBeAdded: Boolean,
        operation: Int? = null,
        forceNotAdded: Boolean = false
    ): Int {
        val workoutId = UserPreferences.getInstance().activePlanDetails.planId

        // With a plan, every card counts as active, whatever its id or shouldBeAdded.
        val active = cardWorkoutId == workoutId || shouldBeAdded || usesPlan

        // With a plan, the added and removing lookups below use the active plan's id instead of
        // the card's own id. `active` is computed before this, so it still compares the card's
        // original id.
        val cardWorkoutId = if(usesPlan) workoutId else cardWorkoutId

        val added = syncStatus.addedList.contains(cardWorkoutId) && !forceNotAdded

        val hasNetwork = ApiClient.isNetworkAvailable()

        // An explicit operation overrides every status check. The network and list lookups above
        // still run first.
        if(operation != null) return operation

        if(active){
            if (added) return 3
            if (bleBusy && hasNetwork)  return 2
            else getSyncBlockReason()?.let { return it }
        }else{
            // An inactive card that is not in removingList returns 1 even if it is still in
            // addedList.
            if (!syncStatus.removingList.contains(cardWorkoutId)) return 1
            if (bleBusy && hasNetwork)  return 4
            else getSyncBlockReason()?.let { return it }
        }

        return 10
    }

    /**
     * Returns the sync status of the workout as a WorkoutSyncStatus.
     * @return the sync status of the workout
     */
    protected fun getSyncStatus(): WorkoutSyncStatus {
        return syncStatus
    }

    fun getWorkoutSyncUiState(
        cardWorkoutId: String,
        shouldBeAdded: Boolean,
        operation: Int?
    ): Int {

        val workoutId = UserPreferences.getInstance().activePlanDetails.planId

        // planLocked forces the card active only in this variant, not in
        // getSimpleWorkoutSyncUiState.
        val active = cardWorkoutId == workoutId || shouldBeAdded || usesPlan || planLocked

        val cardWorkoutId = if(usesPlan) workoutId else cardWorkoutId

        val added = syncStatus.addedList.contains(cardWorkoutId)

        val hasNetwork = ApiClient.isNetworkAvailable()

        if(operation != null) return operation

        // While BLE is busy, only the card being added or removed gets a progress code. A card
        // whose added state disagrees with its active state gets a block reason if there is one.
        // Every other card gets 11.
        if(bleBusy){
            if(active && syncStatus.addingList.contains(cardWorkoutId) && hasNetwork)
                return 2
            else if (!active && syncStatus.removingList.contains(cardWorkoutId) && hasNetwork)
                return 4
            else if ( (active && !added) || (!active && added) )
                getSyncBlockReason()?.let { return it }

            return 11
        }

        if(active){
            if (added) return 3
            getSyncBlockReason()?.let { return it }
        }else{
            if (!added) return 1
            getSyncBlockReason()?.let { return it }
        }

        return 10
    }

    /**
     * Determines if syncing is currently blocked, and why.
     *
     * @return the blocking state code if syncing is blocked, null otherwise
     */
    fun getSyncBlockReason(): Int? {
        // Checks run in order and the first match wins, so code 12 hides every connectivity or
        // firmware problem. Both firmware checks return 6.
        return if (!UserManager.getInstance().subscription.isSubscribed && !trialAllowed)
            12
        else if (BleDeviceManager.boolSubject.value != true)
            7
        else if (BleScanManager.getInstance()?.isBluetoothEnabled() != true)
            9
        else if (ApiClient.isNetworkAvailable().not())
            8
        else if (VersionChecker.isDeviceFirmwareAtLeast("2.0.0").not())
            6
        else if (usesPlan && VersionChecker.isDeviceFirmwareAtLeast("2.1.1").not())
            6
        else if (BleDeviceManager.getInstance()?.isConnected() != true)
            5
        else null
    }

    protected fun isBleBusy(): Boolean {
        return bleBusy
    }

    /**
     * Observes BLE operation state changes and updates UI accordingly.
     * Observer is not disposed after it is called.
     * @param callback optional callback invoked after UI updates
     */
    fun observeBleOperationType(callback: (() -> Unit)? = null) {
        observeEvents(object : DisposableObserver<BleDeviceManager.BleOperation>() {
            override fun onComplete() {
                // Completion triggers one last UI refresh before the observer disposes itself.
                updateWorkoutSyncUiState()
                dispose()
            }

            override fun onNext(newBleOp: BleDeviceManager.BleOperation) {
                // The cast throws ClassCastException if the event is not a BleOperation.
                onBleOperation(newBleOp as BleDeviceManager.BleOperation)
            }

            override fun onError(e: Throwable) {
                // No-op
            }

            fun onBleOperation(newBleOp: BleDeviceManager.BleOperation) {
                // A repeated equal operation is skipped, so the status is not reloaded and the UI
                // is not redrawn for it.
                if(currentBleOp != newBleOp){
                    // Only type 1 marks BLE as busy. Any other type clears the flag.
                    setBleBusy(newBleOp.type == 1)

                    currentBleOp = newBleOp

                    // The status is reloaded before the UI update so the update reads the stored
                    // status, not the one from construction.
                    loadSyncStatus()

                    updateWorkoutSyncUiState()

                    callback?.invoke()
                }
            }
        })
    }

    /**
     * Observes BLE state changes and updates UI accordingly.
     */
    fun observeBleState(){
        observeState(object : DisposableObserver<FormBleState>() {
            override fun onComplete() {
                dispose()
            }

            override fun onNext(newBleState: FormBleState) {
                onBleStateChanged(newBleState as FormBleState)
            }

            override fun onError(e: Throwable) {
                // No-op
            }

            fun onBleStateChanged(bleState: FormBleState) {
                // Any state other than Connected clears the connected flag.
                setConnected(bleState == FormBleState.Connected)
                updateWorkoutSyncUiState()
            }
        })
    }

    /**
     * Observes the device manager's flag; when it turns true the device store
     * and BLE observers are set up again.
     */
    fun observeSubscriptionChanges(){
        val observer = object : DisposableObserver<Any>() {
            override fun onComplete() {
                dispose()
            }

            override fun onNext(isSubscribed: Any) {
                onSubscriptionChanged(isSubscribed as Boolean)
            }

            override fun onError(e: Throwable) {
                // No-op
            }

            fun onSubscriptionChanged(isSubscribed: Boolean) {
                // A true value sets up the device store and both BLE observers again. The UI
                // refresh below runs for both true and false.
                if(isSubscribed){
                    setDeviceStore(BleDeviceManager.getInstance())
                    observeBleState()
                    observeBleOperationType()
                }

                // Update the device and button on base presenter
                updateWorkoutSyncUiState()
                this@BaseWorkoutSyncPresenter.onWorkoutSyncChanged()
            }
        }

        // The observer is tracked in disposables before it subscribes.
        getDisposables().add(observer)
        BleDeviceManager.boolSubject.subscribe(observer)
    }

    fun registerSharedPrefListener(){
        sharedPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when(key) {
                "workoutSyncStatus" -> {
                    loadSyncStatus()
                    updateWorkoutSyncUiState()
                }
            }
        }

        UserPreferences.getInstance().registerPreferenceListener(sharedPrefListener)
    }

    open fun onWorkoutSyncChanged(){ }

    /**
     * Refreshes the workout sync UI state.
     */
    override fun showSectionHeader() {
        updateWorkoutSyncUiState()
    }

    fun loadSyncStatus() {
        syncStatus = WorkoutSyncStatus.getSyncStatusFromSharedPref()
    }

    protected fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    protected fun setBleBusy(bleBusy: Boolean) {
        this.bleBusy = bleBusy
    }

    protected fun setUsesPlan(usesPlan: Boolean) {
        this.usesPlan = usesPlan
    }

    protected fun setPlanLocked(planLocked: Boolean) {
        this.planLocked = planLocked
    }

    protected fun setTrialAllowed(trialAllowed: Boolean) {
        this.trialAllowed = trialAllowed
    }

    fun isSyncAllowed(): Boolean {
        // This only checks network, the device manager flag and busy state. Subscription and
        // firmware are not checked here, unlike getSyncBlockReason.
        return ApiClient.isNetworkAvailable() && BleDeviceManager.boolSubject.value == true && !bleBusy
    }

    override fun onDestroy() {
        super<BaseDevicePresenter>.onDestroy()
        // The listener exists only after registerSharedPrefListener. Without this check, reading
        // the unset lateinit field would throw UninitializedPropertyAccessException.
        if (::sharedPrefListener.isInitialized) {
            UserPreferences.getInstance().unregisterPreferenceListener(sharedPrefListener)
        }
    }
}
