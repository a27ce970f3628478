package com.lorvitia.formandroid.view.dashboard.plans.myplan.remainingweeks

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorvitia.formandroid.view.dashboard.plans.myplan.PlanWeeksTabFragment

/**
 * The my-plan tab of the weeks still to swim.
 */
class MyPlanRemainingWeeksFragment : PlanWeeksTabFragment("upcoming") {

    /** Reloads the weeks after the plan changed. */
    fun refreshPresenterData() = loadWeeks()

    companion object {
        fun newInstance(cameFrom: String?): Fragment = MyPlanRemainingWeeksFragment().apply {
            arguments = Bundle().apply { putString("came_from", cameFrom) }
        }
    }
}
