package com.lorvitia.formandroid.util.viewdatahelpers

import com.lorvitia.formandroid.model.plans.PlanDetails
import workouts.WorkoutPlanProto.WorkoutPlan.WorkoutEntry

abstract class PlanDetailsListBuilder {
    /**
     * weekIndex is set only for view type 4, as the position in weeklyBreakdown; other items leave
     * it null.
     */
    data class PlanDetailsItem(
        val viewType: Int,
        val weekIndex: Int? = null
    )

    companion object {
        /** buildPlanItems under the name the plan details list calls. */
        fun buildItems(planDetails: PlanDetails): MutableList<PlanDetailsItem> = buildPlanItems(planDetails)

        //creates a list of the view types that will make up the list of details of the plan. For every week that's in the plan there's a new item in the list.
        fun buildPlanItems(planDetails: PlanDetails): MutableList<PlanDetailsItem> {
            val ret = mutableListOf<PlanDetailsItem>()

            // if it's an invalid plan return the items to render the invalid plan UI
            if (planDetails.id.isEmpty()) {
                // View type 3 is used both here and for a valid plan that is not detailed, so the
                // type alone does not tell the two cases apart.
                ret.add(PlanDetailsItem(3))
            } else {
                //if it's a valid plan, add the elements that constitute the plan UI (view types 1 and 2)
                ret.add(PlanDetailsItem(1))
                ret.add(PlanDetailsItem(2))

                //if the plan is detailed, create an entry per week (view type 4).
                if (planDetails.isDetailed){
                    // A detailed plan with an empty weeklyBreakdown yields only types 1 and 2.
                    planDetails.weeklyBreakdown.forEachIndexed{index, _ ->
                        ret.add(PlanDetailsItem(4, index))
                    }
                } else {
                    ret.add(PlanDetailsItem(3))
                }
            }
            return ret
        }

        //just a simple util to get the workout status in string format
        fun statusName(status: WorkoutEntry.WorkoutStatus) = when (status) {
            // Any status not listed here falls through to an empty string.
            WorkoutEntry.WorkoutStatus.UPCOMING -> "upcoming"
            WorkoutEntry.WorkoutStatus.SKIPPED  -> "skipped"
            WorkoutEntry.WorkoutStatus.COMPLETED-> "completed"
            else -> ""
        }
    }
}
