package com.lorvitia.formandroid.view.dashboard.plans.myplan

import app.base.Interactor
import app.bookmarks.BaseBookmarkInteractor2
import callback.CompletionCallback
import callback.ResultCallback
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusResponse
import com.lorvitia.formandroid.util.repository.PlansRepository

/**
 * Every fetch registers its observer in registry before starting the request. The same observer
 * then receives the result.
 */
class MyPlanInteractor : BaseBookmarkInteractor2(), Interactor {
    fun fetchPlan(planId: Int, planObserver: CompletionCallback) {
        registry.register(planObserver)
        PlansRepository.getPlan(planId)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(planObserver)
    }

    fun fetchPlanDetails(planDetailsObserver: ResultCallback<UserPlanDetails>) {
        registry.register(planDetailsObserver)
        PlansRepository.planDetails
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(planDetailsObserver)
    }

    fun fetchUpcomingWorkouts(planId: Int, userPlanWeekResponseObserver: ResultCallback<UserPlanStatusResponse>) {
        registry.register(userPlanWeekResponseObserver)
        // Only workouts tagged "upcoming" are requested.
        PlansRepository.getUpcomingWorkouts(planId, listOf("upcoming"))
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(userPlanWeekResponseObserver)
    }

    fun removePlan(planId: Int, planObserver: CompletionCallback) {
        registry.register(planObserver)
        PlansRepository.removePlan(planId)
            .n(ho.a_2.b())
            .i(nn.b_2.c())
            .a(planObserver)
    }
}
