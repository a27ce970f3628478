/*
 * Runs the plan-screen requests through PlansRepository on the IO scheduler and delivers each
 * result on the Android main thread. Every method first adds the caller's observer to the
 * inherited disposables set and then subscribes it, so disposing that set also cancels requests
 * still in flight. The callers supply all success and error handling.
 */
package com.lorvitia.formandroid.view.dashboard.plans.myplan

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import com.lorvitia.formandroid.util.repository.PlansRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MyPlanInteractor : BaseBookmarkInteractor2(), Interactor {
    /**
     * Sends markComplete for the given plan; the observer receives completion or an error.
     */
    fun fetchPlan(planId: Int, planObserver: DisposableCompletableObserver) {
        disposables.add(planObserver)
        PlansRepository.markComplete(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planObserver)
    }

    fun fetchPlanDetails(planDetailsObserver: DisposableSingleObserver<UserPlanDetails>) {
        disposables.add(planDetailsObserver)
        PlansRepository.getActivePlan()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planDetailsObserver)
    }

    fun fetchUpcomingWorkouts(planId: Int, userPlanWeekResponseObserver: DisposableSingleObserver<UserPlanStatusResponse>) {
        disposables.add(userPlanWeekResponseObserver)
        // Requests only workouts in the "upcoming" state for the plan.
        PlansRepository.getPlansByWorkoutStates(planId, listOf("upcoming"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(userPlanWeekResponseObserver)
    }

    /**
     * The observer completes once the repository removal finishes.
     */
    fun removePlan(planId: Int, planObserver: DisposableCompletableObserver) {
        disposables.add(planObserver)
        PlansRepository.removePlan(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planObserver)
    }
}
