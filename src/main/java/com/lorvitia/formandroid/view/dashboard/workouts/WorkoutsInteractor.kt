package com.lorvitia.formandroid.view.dashboard.workouts

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Interactor that handles workout data retrieval.
 */
class WorkoutsInteractor : BaseBookmarkInteractor2(), Interactor {
    /**
     * Combines the smart coach workouts with the personalized workouts and passes the
     * personalized workouts on once both have been retrieved.
     *
     * @param personalizedWorkoutsObserver the observer to pass the workouts to
     */
    fun fetchPersonalizedWorkouts(personalizedWorkoutsObserver: DisposableSingleObserver<CalvoZoPersonalizedWorkouts>) {
        // The observer is registered before it subscribes, so disposing mDisposables also cancels
        // a request still in flight.
        mDisposables.add(personalizedWorkoutsObserver)

        val mSolteNexRepository = SolteNexRepository
        // Emits only after both sources succeed, and the smart coach list is discarded. An error
        // from either source fails the whole call.
        Single.zip(
            mSolteNexRepository.getSolteNexByProfile(),
            mSolteNexRepository.getPersonalizedWorkouts()
        ) { _: List<*>, calvoZoPersonalizedWorkouts: CalvoZoPersonalizedWorkouts ->
            calvoZoPersonalizedWorkouts
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(personalizedWorkoutsObserver)
    }

    /**
     * Fetches the plan workouts observable and invokes the observer attached.
     *
     * @param collectionShortName short name of collection to get workouts for
     * @param workoutsObserver    handler for the retrieve workout operation
     */
    fun fetchPlanWorkouts(collectionShortName: String, workoutsObserver: DisposableSingleObserver<Page<PlanDetails>>) {
        // This uses the same register-then-subscribe order as fetchPersonalizedWorkouts, so the
        // request is cancelled with the interactor.
        mDisposables.add(workoutsObserver)
        PlansRepository
            .getPlansForCollection(collectionShortName, 15, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }

    /**
     * Fetches the workouts observable and invokes the observer attached.
     *
     * @param collectionShortName short name of collection to get workouts for
     * @param workoutsObserver    handler for the retrieve workout operation
     */
    fun fetchWorkouts(collectionShortName: String, workoutsObserver: DisposableSingleObserver<Page<WorkoutDetails>>) {
        mDisposables.add(workoutsObserver)
        WorkoutsRepository
            .getWorkoutsForCollection(collectionShortName, 15, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(workoutsObserver)
    }
}
