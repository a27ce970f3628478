package com.lorvitia.formandroid.view.dashboard.plans.myplan.skippedworkouts

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.view.dashboard.plans.myplan.MyPlanFragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.PlanWeeksTabFragment

/**
 * The my-plan tab of the workouts skipped so far.
 */
class MyPlanSkippedWorkoutsFragment : PlanWeeksTabFragment("skipped") {

    /** The tab, hidden at first, shows once the plan has a skipped workout. */
    override fun showWeeks(weeks: List<UserPlanWeekResponse>) {
        super.showWeeks(weeks)
        (parentFragment as? MyPlanFragment)?.setSkippedTabVisible(weeks.any { it.workouts.isNotEmpty() })
    }

    fun loadSkippedWorkouts() = loadWeeks()

    companion object {
        fun newInstance(cameFrom: String?): Fragment = MyPlanSkippedWorkoutsFragment().apply {
            arguments = Bundle().apply { putString("came_from", cameFrom) }
        }
    }
}
