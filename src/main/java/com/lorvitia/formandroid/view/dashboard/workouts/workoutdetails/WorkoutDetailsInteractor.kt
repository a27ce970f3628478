package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.workouts.SaveWorkoutRequest
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository

/**
 * Each method passes its observer to compositeDisposable and then subscribes it to one repository
 * request.
 */
class WorkoutDetailsInteractor : BaseBookmarkInteractor2(), Interactor {
	fun deleteWorkoutDrafts(workoutId: String, customWorkoutObserver: CompletionCallback) {
		compositeDisposable.d(customWorkoutObserver)
		WorkoutsRepository.deleteWorkoutDrafts(workoutId)
			.n(ho.a_2.b())
			.i(nn.b_2.c())
			.a(customWorkoutObserver)
	}

	fun getWorkouts(isLoadFromNetwork: Boolean, workoutsObserver: ResultCallback) {
		compositeDisposable.d(workoutsObserver)
		// Here a true isLoadFromNetwork selects CacheElseNetwork. getWorkoutDetails maps the flag
		// the other way.
		val cachePolicy =
			if (isLoadFromNetwork) CachePolicy.CacheElseNetwork else CachePolicy.NetworkElseCache
		WorkoutsRepository.getElvoMex(cachePolicy)
			.y(ho.a_2.b())
			.s(nn.b_2.c())
			.a(workoutsObserver)
	}

	fun getUserProfile(userId: String, userObserver: ResultCallback) {
		compositeDisposable.d(userObserver)
		// The profile always tries the network first, with ExpiryPeriod.INVALID.
		UserRepository.getUserProfileById(userId, CachePolicy.NetworkElseCache, ExpiryPeriod.INVALID)
			.y(ho.a_2.b())
			.s(nn.b_2.c())
			.a(userObserver)
	}

	fun getWorkoutDetails(workoutId: String, isLoadFromNetwork: Boolean, workoutDetailsObserver: ResultCallback) {
		compositeDisposable.d(workoutDetailsObserver)
		val cachePolicy =
			if (isLoadFromNetwork) CachePolicy.NetworkElseCache else CachePolicy.CacheElseNetwork
		// Only the saved-workout list follows the flag, with a one-hour expiry. The details always
		// try the network first. The observer receives both as Pair(savedWorkoutList,
		// workoutDetails).
		on.m_2.F(
			WorkoutsRepository.getElvoMex(cachePolicy, ExpiryPeriod.ONE_HOUR),
			WorkoutsRepository.getWorkoutDetails(workoutId, CachePolicy.NetworkElseCache)
		) { savedWorkoutList, workoutDetails ->
			Pair(
				savedWorkoutList,
				workoutDetails
			)
		}
			.y(ho.a_2.b())
			.s(nn.b_2.c())
			.a(workoutDetailsObserver)
	}

	fun deleteWorkoutById(workoutId: String, reportWorkoutObserver: CompletionCallback) {
		compositeDisposable.d(reportWorkoutObserver)
		WorkoutsRepository.reportWorkout(workoutId)
			.n(ho.a_2.b())
			.i(nn.b_2.c())
			.a(reportWorkoutObserver)
	}

	fun deleteSavedWorkout(workoutId: String, workoutListObserver: ResultCallback) {
		compositeDisposable.d(workoutListObserver)
		WorkoutsRepository.deleteSavedWorkout(workoutId)
			.y(ho.a_2.b())
			.s(nn.b_2.c())
			.a(workoutListObserver)
	}

	fun postSavedWorkout(saveWorkoutRequest: SaveWorkoutRequest, workoutListObserver: ResultCallback) {
		compositeDisposable.d(workoutListObserver)
		WorkoutsRepository.postSavedWorkout(saveWorkoutRequest)
			.y(ho.a_2.b())
			.s(nn.b_2.c())
			.a(workoutListObserver)
	}

}
