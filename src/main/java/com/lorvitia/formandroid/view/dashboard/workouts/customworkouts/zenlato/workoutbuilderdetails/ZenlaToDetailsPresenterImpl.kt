/*
 * Backs the custom-workout details screen: it keeps the draft name and attributes in memory,
 * creates a new workout or edits an existing one through the ZenlaToDetailsScreen interactor, and
 * reports progress and results to the ZenlaToActionsView. Both paths show a progress dialog first,
 * then clear interactor state on success or failure. An edit started while a BLE sync is running
 * waits until BleDeviceManager reports an operation whose type is not 1. Editing a favorite
 * requests a workout sync once the edit completes.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails

import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleDeviceManager.BleOperation
import app.resources.StringResourceIds
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutAttributes
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

class ZenlaToDetailsPresenterImpl(private val workoutsView: ZenlaToActionsView) :
	BasePresenter(ZenlaToDetailsScreen()), ZenlaToDetailsView {

	companion object {
		val TAG = ZenlaToDetailsPresenterImpl::class.java.simpleName
	}

	/**
	 * Cast from the interactor the base class holds; it throws ClassCastException if getInteractor
	 * returns anything other than a ZenlaToDetailsScreen.
	 */
	private val detailsInteractor = getInteractor() as ZenlaToDetailsScreen

	/**
	 * One shared instance: getWorkoutAttributes hands out this same object, so later calls to
	 * setDescription, saveWorkoutDraft and updateAttribute change what callers already hold.
	 */
	private val workoutAttributes = WorkoutAttributes()
	private var workoutName = ""

	override fun getWorkoutAttributes(): WorkoutAttributes = workoutAttributes

	override fun getWorkoutName(): String = workoutName

	override fun setWorkoutName(workoutTitle: String) {
		workoutName = workoutTitle
	}

	override fun setDescription(workoutDesc: String) {
		workoutAttributes.description = workoutDesc
	}

	override fun saveWorkoutDraft(category: String, intensity: String, description: String) {
		workoutAttributes.updateWorkoutAttributeState(category, intensity, description)
	}

	override fun submitWorkout(customWorkoutRequest: CustomWorkoutRequest) {
		workoutsView.showProgressDialog(
			StringResourceIds.zenlaToDetails_dialog_progress, cancelableTouchOutside = true)
		detailsInteractor.createCustomWorkout(customWorkoutRequest, object: DisposableSingleObserver<CustomWorkoutDetails>() {
			override fun onSuccess(o: CustomWorkoutDetails) = onWorkoutCreated(o)
			override fun onError(e: Throwable) {
				workoutsView.clearInteractorState()
				AppLogger.logDebug(TAG, "createCustomWorkout error " + e.message)
				workoutsView.showLoading()
			}

			fun onWorkoutCreated(workoutDetails: CustomWorkoutDetails) {
				// The coach-mark flag is written only when the key is absent, so a value already
				// stored, including false, is not overwritten.
				if (!UserPreferences.getInstance().containsKey("shouldShowWorkoutFirstCreationCoachMark")) {
					UserPreferences.getInstance().putBoolean("shouldShowWorkoutFirstCreationCoachMark", true)
				}
				workoutsView.onCustomWorkoutCreated(workoutDetails.id)
				workoutsView.clearInteractorState()
			}
		})
	}

	override fun updateWorkout(workoutId: String, isFavorite: Boolean, customWorkoutRequest: CustomWorkoutRequest) {
		workoutsView.showProgressDialog(
			StringResourceIds.zenlaToDetails_dialog_progress,
			cancelableTouchOutside = true)

		// With no sync running the edit goes out at once; otherwise it is issued from the
		// operation observer below.
		if (!BleDeviceManager.isSyncInProgress()) {
			editWorkout(workoutId, isFavorite, customWorkoutRequest)
		} else {
			val observer = object : DisposableObserver<BleOperation>() {
				override fun onNext(value: BleOperation) {
					onOperation(value as BleOperation)
				}

				// Edits once an operation other than type 1 is reported, then stops observing
				fun onOperation(bleOperation: BleOperation) {
					if (bleOperation.type != 1) {
						editWorkout(workoutId, isFavorite, customWorkoutRequest)
						onComplete()
					}
				}

				// An error on the operation stream still sends the edit, so a stream failure does
				// not leave the edit pending.
				override fun onError(e: Throwable) {
					AppLogger.logDebug(TAG, "subscribeOperation error " + e.message)
					editWorkout(workoutId, isFavorite, customWorkoutRequest)
					dispose()
				}

				override fun onComplete() {
					dispose()
				}
			}

			BleDeviceManager.getInstance()?.subscribeOperation(observer)
		}
	}

	private fun editWorkout(workoutId: String, isFavorite: Boolean, customWorkout: CustomWorkoutRequest) {
		detailsInteractor.editCustomWorkout(workoutId, isFavorite, customWorkout,
			object : DisposableCompletableObserver() {
				override fun onComplete() {
					workoutsView.showDialog(workoutId, isFavorite)
					workoutsView.clearInteractorState()
					// Only favorites trigger a workout sync request, and only after the server
					// edit completes.
					if (isFavorite)
						BleDeviceManager.getInstance()?.requestSync(SettingKey.WORKOUT)
				}

				override fun onError(e: Throwable) {
					workoutsView.clearInteractorState()
					AppLogger.logDebug(TAG, "editCustomWorkout error " + e.message)
					workoutsView.showLoading()
				}
			})
	}

	/**
	 * Only the keys "category" and "intensity" are recognised; any other attributeType is ignored
	 * without error.
	 */
	override fun updateAttribute(attributeType: String, attributeItemKey: String) {
		if (attributeType == "category")
			workoutAttributes.category = attributeItemKey
		else if (attributeType == "intensity")
			workoutAttributes.intensity = attributeItemKey
	}
}
