/*
 * Runs the plan requests for the plan details presenter: fetching a plan by its string id, saving
 * it through selectPlan (which yields the user's plan record), and removing a saved plan by its
 * numeric user plan id. Each call first adds the given observer to the inherited composite
 * disposable, so disposing it cancels the request. Each call then subscribes on the Rx io
 * scheduler and delivers on the Android main thread.
 */
package com.lorvitia.formandroid.view.dashboard.plans

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.plans.PlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.util.repository.PlansRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PlanDetailsInteractor : BaseBookmarkInteractor2(), Interactor {
    fun getPlanDetails(planId: String, planDetailsObserver: DisposableSingleObserver<PlanDetails>) {
        getCompositeDisposable().add(planDetailsObserver)

        PlansRepository.getPlan(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planDetailsObserver)
    }

    fun removePlan(userPlanId: Int, planObserver: DisposableCompletableObserver) {
        getCompositeDisposable().add(planObserver)

        PlansRepository.removePlan(userPlanId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planObserver)
    }

    fun savePlan(planId: String, planObserver: DisposableSingleObserver<UserPlanDetails>) {
        getCompositeDisposable().add(planObserver)

        PlansRepository.selectPlan(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planObserver)
    }
}
