package com.lorvitia.formandroid.view.dashboard.plans

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.util.repository.PlansRepository
import ho.Schedulers
import nn.AndroidSchedulers

class PlanDetailsInteractor : BaseBookmarkInteractor2(), Interactor {
    fun getPlanDetails(planId: String, planDetailsObserver: ResultCallback<*>) {
        getCompositeDisposable().add(planDetailsObserver)

        PlansRepository.getPlanDetails(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planDetailsObserver)
    }

    /**
     * Takes the numeric user plan id, not the plan id string used by getPlanDetails and savePlan.
     */
    fun removePlan(userPlanId: Int, planObserver: CompletionCallback) {
        getCompositeDisposable().add(planObserver)

        PlansRepository.removePlan(userPlanId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planObserver)
    }

    /**
     * The result arrives on the main thread; the observer is cleared with the composite.
     */
    fun savePlan(planId: String, planObserver: ResultCallback<*>) {
        getCompositeDisposable().add(planObserver)

        PlansRepository.savePlan(planId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(planObserver)
    }
}
