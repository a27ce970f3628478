/*
 * Runs the workout-details screen's data calls against the workouts and user repositories, each on
 * the io scheduler with results delivered on the Android main thread. Every method registers the
 * caller's observer with the inherited compositeDisposable before subscribing, so it is tracked
 * together with the interactor's other subscriptions. Callers get results only through the
 * observer they pass in; nothing is returned or kept here.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class WorkoutDetailsInteractor : BaseBookmarkInteractor2(), Interactor {
	fun deleteWorkoutDrafts(workoutId: String, customWorkoutObserver: DisposableCompletableObserver) {
		compositeDisposable.add(customWorkoutObserver)
		WorkoutsRepository.deleteWorkoutDrafts(workoutId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(customWorkoutObserver)
	}

	fun getWorkouts(isLoadFromNetwork: Boolean, workoutsObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
		compositeDisposable.add(workoutsObserver)
		val cachePolicy =
			if (isLoadFromNetwork) CachePolicy.CacheElseNetwork else CachePolicy.NetworkElseCache
		WorkoutsRepository.getElvoMex(cachePolicy)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(workoutsObserver)
	}

	fun getUserProfile(userId: String, userObserver: DisposableSingleObserver<User>) {
		compositeDisposable.add(userObserver)
		// The profile request always uses NetworkElseCache with ExpiryPeriod.INVALID, whatever the
		// caller wants.
		UserRepository.getUserProfileById(userId, CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(userObserver)
	}

	fun getWorkoutDetails(workoutId: String, isLoadFromNetwork: Boolean, workoutDetailsObserver: DisposableSingleObserver<Pair<List<WorkoutDetails>, WorkoutDetails>>) {
		compositeDisposable.add(workoutDetailsObserver)
		// When isLoadFromNetwork is true the workout list prefers the network and falls back to
		// cache; the details request always uses NetworkElseCache.
		val cachePolicy =
			if (isLoadFromNetwork) CachePolicy.NetworkElseCache else CachePolicy.CacheElseNetwork
		// zip subscribes to both requests and emits one (saved list, details) pair only when both
		// succeed; an error from either goes to onError and the other result is dropped.
		Single.zip(
			WorkoutsRepository.getElvoMex(cachePolicy, ExpiryPeriod.ONE_HOUR),
			WorkoutsRepository.getWorkoutDetails(workoutId, CachePolicy.NetworkElseCache)
		) { savedWorkoutList, workoutDetails ->
			Pair(
				savedWorkoutList,
				workoutDetails
			)
		}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(workoutDetailsObserver)
	}

	/**
	 * Completes through WorkoutsRepository.reportWorkout for the given id; no list is delivered,
	 * unlike deleteSavedWorkout.
	 */
	fun deleteWorkoutById(workoutId: String, reportWorkoutObserver: DisposableCompletableObserver) {
		compositeDisposable.add(reportWorkoutObserver)
		WorkoutsRepository.reportWorkout(workoutId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(reportWorkoutObserver)
	}

	/**
	 * Both this and postSavedWorkout deliver a List<WorkoutDetails> to the observer rather than a
	 * bare completion.
	 */
	fun deleteSavedWorkout(workoutId: String, workoutListObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
		compositeDisposable.add(workoutListObserver)
		WorkoutsRepository.deleteSavedWorkout(workoutId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(workoutListObserver)
	}

	fun postSavedWorkout(saveWorkoutRequest: SaveWorkoutRequest, workoutListObserver: DisposableSingleObserver<List<WorkoutDetails>>) {
		compositeDisposable.add(workoutListObserver)
		WorkoutsRepository.postSavedWorkout(saveWorkoutRequest)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(workoutListObserver)
	}

}
