/*
 * Drives a view that loads, creates and edits custom workouts: each public call shows progress on
 * the view, asks the interactor for data or a save, and turns the observer's success or failure
 * into view updates. Auth failures get a dedicated message where they are checked, and other
 * failures a generic error, except in the drill list load, which only logs them. Editing waits for
 * any Bluetooth sync in progress to emit a qualifying operation before sending the update. After a
 * successful edit with Garmin sync, it asks the Bluetooth manager to sync workouts.
 */
package app.zenlato

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableObserver
import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleDeviceManager.BleOperation
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutPaceProperties
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class ZenlaToPresenterImpl(private val view: ZenlaToView):
    BasePresenter(ZenlaToInteractor()),
    ZenlaToPresenter {

    /**
     * This cast always holds because the constructor passes a ZenlaToInteractor to
     * BasePresenter.
     */
    private val zenlaToInteractor: ZenlaToInteractor = getInteractor() as ZenlaToInteractor

    companion object ZenlaToPresenterCompanion {
        val TAG: String = ZenlaToPresenterImpl::class.java.simpleName
    }

    /**
     * Shows no progress indicator; on failure only an AuthErrorException reaches the view, and any
     * other error is just logged.
     */
    override fun loadUserCustomDrills() {
        zenlaToInteractor.loadCustomDrills(object : DisposableSingleObserver<ArrayList<CustomDrill>>() {
            override fun onSuccess(customDrillsList: ArrayList<CustomDrill>) {
                view.showUserCustomDrills(customDrillsList)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "getUserCustomDrills() received an error ", throwable)
                if (throwable is AuthErrorException) {
                    view.showAuthError(throwable.message)
                }
            }
        })
    }


    /**
     * Load user workout paces.
     */
    override fun loadUserPace() {
        // Progress is shown before the request, and both callbacks hide it before showing the
        // result or an error.
        view.showProgress()
        zenlaToInteractor.loadUserPace(object : DisposableSingleObserver<WorkoutPaceProperties>() {
            override fun onSuccess(workoutPaceProperties: WorkoutPaceProperties) {
                view.hideProgress()
                view.showUserPace(workoutPaceProperties)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "getUserPace() received an error ", throwable)
                view.hideProgress()
                if (throwable is AuthErrorException) {
                    view.showAuthError(throwable.message)
                } else {
                    view.showGenericError()
                }
            }
        })
    }

    override fun loadWorkoutDetails(workoutId: String) {
        view.showProgress()
        zenlaToInteractor.loadWorkoutDetails(workoutId, object : DisposableSingleObserver<CustomWorkoutDetails>() {

            override fun onSuccess(customWorkoutDetails: CustomWorkoutDetails) {
                view.hideProgress()
                view.showWorkoutDetails(customWorkoutDetails)
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logError(TAG, "getCustomWorkoutDetails(${workoutId}) received an error ", throwable)
                view.hideProgress()
                if (throwable is AuthErrorException) {
                    view.showAuthError(throwable.message)
                } else {
                    view.showGenericError()
                }
            }
        })
    }

    override fun createCustomWorkout(customWorkoutRequest: CustomWorkoutRequest) {
        // Shows a blocking progress dialog; unlike the loads, failures here are not split by
        // AuthErrorException and always show the generic error.
        view.showProgressDialog(StringResourceIds.zenlaToDetails_dialog_progress, isBlocking = true)

        zenlaToInteractor.createCustomWorkout(customWorkoutRequest, object : DisposableSingleObserver<CustomWorkoutDetails>() {

            override fun onSuccess(workoutDetails: CustomWorkoutDetails) {
                //store the coach mark flag if it was never set
                val userPreferences = UserPreferences.getInstance()
                // Writes true only when the key is absent, so a value already stored, true or
                // false, is never overwritten by later creations.
                if (!userPreferences.containsKey("shouldShowWorkoutFirstCreationCoachMark")) {
                    userPreferences.putBoolean("shouldShowWorkoutFirstCreationCoachMark", true)
                }

                // The view gets the new workout's id before clearInteractorState is called.
                view.onWorkoutCreated(workoutDetails.id)
                view.clearInteractorState()
            }

            override fun onError(throwable: Throwable) {
                view.clearInteractorState()
                AppLogger.logDebug(TAG, "createCustomWorkout error " + throwable.message)
                view.showGenericError()
            }
        })
    }

    override fun editCustomWorkout(workoutId: String, shouldSyncOnGarmin: Boolean, customWorkoutRequest: CustomWorkoutRequest) {
        view.showProgressDialog(StringResourceIds.zenlaToDetails_dialog_progress, isBlocking = true)


        // With no sync running the edit is sent at once; otherwise it is deferred until the
        // Bluetooth manager emits an operation whose type is not 1.
        if (BleDeviceManager.isSyncInProgress().not()) {
            performEditCustomWorkout(workoutId, shouldSyncOnGarmin, customWorkoutRequest)
        } else {
            //sync is in progress, we will delay the edit operation
            val observer = object : DisposableObserver<BleOperation>() {
                override fun onNext(bleOperation: BleOperation) {
                    onOperation(bleOperation)
                }

                override fun onComplete() {
                    // Completion of the operation stream just disposes this observer.
                    dispose()
                }

                override fun onError(e: Throwable) {
                    //nothing to handle here
                }

                // The edit runs once, then dispose() disposes this observer so later operations cannot
                // repeat it.
                fun onOperation(bleOperation: BleOperation) {
                    // Operations of type 1 are ignored; the first operation of any other type
                    // triggers the edit. Example: a stream emitting types 1, 1, 2 sends the edit
                    // once, on the third item.
                    if (bleOperation.type != 1) {
                        performEditCustomWorkout(workoutId, shouldSyncOnGarmin, customWorkoutRequest)
                        //disposes this subscription
                        dispose()
                    }
                }
            }

            val bleDeviceManager = BleDeviceManager.getInstance()
            // getInstance can return null, and then ?. skips the subscription.
            bleDeviceManager?.subscribeOperation(observer)
        }
    }

    /**
     * Sends the update through the interactor and, on success, notifies the view before any Garmin
     * sync is requested.
     */
    private fun performEditCustomWorkout(workoutId: String, shouldSyncOnGarmin: Boolean, customWorkoutRequest: CustomWorkoutRequest) {
        zenlaToInteractor.editCustomWorkout(workoutId, shouldSyncOnGarmin, customWorkoutRequest, object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.onWorkoutUpdated(workoutId, shouldSyncOnGarmin)
                view.clearInteractorState()
                // A workout sync is requested only after the update and, with Garmin sync, the
                // draft clearing have both completed.
                if (shouldSyncOnGarmin) {
                    val bleDeviceManager = BleDeviceManager.getInstance()
                    bleDeviceManager?.requestSync(SettingKey.WORKOUT)
                }
            }

            override fun onError(throwable: Throwable) {
                // On failure no sync is requested; the error message is logged at debug level and
                // the view shows the generic error.
                view.clearInteractorState()
                AppLogger.logDebug(TAG, "editCustomWorkout error " + throwable.message)
                view.showGenericError()
            }
        })
    }
}
