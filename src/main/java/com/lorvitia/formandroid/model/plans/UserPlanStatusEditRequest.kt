/*
 * Turns a workout plan protobuf message into a status-edit request, converting its start time and
 * mapping each workout's status to a state string through PlanDetailsListBuilder.
 */
package com.lorvitia.formandroid.model.plans

import com.lorvitia.formandroid.util.viewdatahelpers.PlanDetailsListBuilder
import java.time.Instant
import workouts.WorkoutPlanProto

data class UserPlanStatusEditRequest(
    val startedAt: Instant? = null,
    val weeks: List<UserPlanWeekStatusEditRequest> = listOf()
) {
    companion object {
        fun getRequestFromPlanInfoMessage(planInfoMessage: WorkoutPlanProto.WorkoutPlan): UserPlanStatusEditRequest {
            // A zero seconds value counts as no start time, so startedAt stays null; for example,
            // 86400 seconds becomes an Instant one day after the epoch.
            val startedAt = planInfoMessage.planStartTime?.seconds
                ?.takeIf { it != 0L }
                ?.let { Instant.ofEpochSecond(it) }

            // Workouts whose status maps to an empty state are left out of the request.
            val weeks = planInfoMessage.workoutsList.map { entry ->
                UserPlanWeekStatusEditRequest(
                    planWeekWorkoutId = entry.planWeekWorkoutId,
                    state = PlanDetailsListBuilder.statusName(entry.status)
                )
            }.filter { it.state.isNotEmpty() }

            return UserPlanStatusEditRequest(startedAt = startedAt, weeks = weeks)
        }
    }
}
