package com.lorvitia.formandroid.view.dashboard.plans.myplan.skippedworkouts

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.PlanWeeksTabFragment

/**
 * The my-plan tab of the workouts skipped so far.
 */
class MyPlanSkippedWorkoutsFragment : PlanWeeksTabFragment("skipped") {

    fun loadSkippedWorkouts() = loadWeeks()

    companion object {
        fun newInstance(cameFrom: String?): Fragment = MyPlanSkippedWorkoutsFragment().apply {
            arguments = Bundle().apply { putString("came_from", cameFrom) }
        }
    }
}
