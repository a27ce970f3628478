package com.lorvitia.formandroid.view.dashboard.plans.myplan.remainingweeks

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.plans.ui.PlanRemainingWeeksAdapter
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanStatusEditRequest
import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.model.plans.UserPlanWeekStatusEditRequest
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.view.dashboard.plans.myplan.MyPlanFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.PlanWeeksTabFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The my-plan tab of the weeks still to swim, from the current week on; the current week can be
 * skipped, which marks its workouts skipped on the server and reloads the plan.
 */
class MyPlanRemainingWeeksFragment : PlanWeeksTabFragment("upcoming"), PlanRemainingWeeksAdapter.PlanWeekListener {

    private var weeks: List<UserPlanWeekResponse> = listOf()

    private fun currentWeek() = UserPreferences.getInstance().activePlanDetails.currentWeekNumber

    override fun createAdapter() = PlanRemainingWeeksAdapter(currentWeek(), this)

    override fun showWeeks(weeks: List<UserPlanWeekResponse>) {
        this.weeks = weeks
        (adapter as PlanRemainingWeeksAdapter).apply {
            setCurrentWeek(currentWeek())
            setWeeks(weeks)
        }
    }

    /** Reloads the weeks after the plan changed. */
    fun refreshPresenterData() = loadWeeks()

    override fun onSkipWeek(weekNumber: Int) {
        val week = weeks.firstOrNull { it.weekNumber == weekNumber } ?: return
        val request = UserPlanStatusEditRequest(weeks = week.workouts.map { UserPlanWeekStatusEditRequest(it.planWeekWorkoutId, "skipped") })
        disposables.add(
            PlansRepository.updatePlanStatus(UserPreferences.getInstance().activePlanDetails.userPlanId, request)
                .flatMap { PlansRepository.getActivePlan() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserPlanDetails>() {
                    override fun onSuccess(plan: UserPlanDetails) {
                        (parentFragment as? MyPlanFragment)?.showPlanDetails(plan)
                        loadWeeks()
                    }

                    override fun onError(e: Throwable) {
                        AppLogger.logError(javaClass.simpleName, "skipping week $weekNumber failed", e)
                    }
                })
        )
    }

    companion object {
        fun newInstance(cameFrom: String?): Fragment = MyPlanRemainingWeeksFragment().apply {
            arguments = Bundle().apply { putString("came_from", cameFrom) }
        }
    }
}
