/*
 * Converts a user's training plan into the WorkoutPlan protobuf message. The message carries plan
 * identity, start time, roll-over length, the current week cursor, and one WorkoutEntry per
 * workout across all weeks. generatePlanInfoMessage flattens the weeks and hands each workout,
 * with its week number, to getPlanWorkoutObject. generateInvalidPlanInfoMessage instead returns a
 * message with every field at its default.
 */
package com.lorvitia.formandroid.model.protobuf.v2

import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.model.plans.UserPlanWeekWorkoutResponse
import com.google.protobuf.Timestamp
import java.time.Instant
import workouts.WorkoutPlanProto.WorkoutPlan
import workouts.WorkoutPlanProto.WorkoutPlan.WorkoutEntry
import workouts.WorkoutPlanProto.WorkoutPlan.WorkoutEntry.WorkoutStatus

class PlanInfoMessage {
    companion object{



        private fun getPlanWorkoutObject(weekNum: Int, planWeekWorkout: UserPlanWeekWorkoutResponse): WorkoutEntry{
            val builder = WorkoutEntry.newBuilder()
            builder.setWorkoutId(planWeekWorkout.details.id)
            builder.setPlanWeekWorkoutId(planWeekWorkout.planWeekWorkoutId)
            builder.setWeekNumber(weekNum)
            // The checks run in this order, so when more than one predicate holds, the first
            // matching status wins; when none holds, the workout gets RESERVED_STATUS.
            if (planWeekWorkout.isUpcoming()){
                builder.setStatus(WorkoutStatus.UPCOMING)
            }else if (planWeekWorkout.isSkipped()){
                builder.setStatus(WorkoutStatus.SKIPPED)
            }else if (planWeekWorkout.isCompleted()){
                builder.setStatus(WorkoutStatus.COMPLETED)
            }else{
                builder.setStatus(WorkoutStatus.RESERVED_STATUS)
            }

            // Without an expiration the field is left unset; when present, only whole seconds are
            // sent.
            planWeekWorkout.expiresAt?.let{ expiration ->
                val protoExpiration = Timestamp.newBuilder().setSeconds(expiration.epochSecond).build()
                builder.setExpiresAt(protoExpiration)
            }

            return builder.build()
        }

        fun generateInvalidPlanInfoMessage(): WorkoutPlan{
            val builder = WorkoutPlan.newBuilder()
            return builder.buildPartial()
        }



        fun generatePlanInfoMessage(planId: String, userPlanId: Int
                                    , planName: String, planStartTime: Instant?
                                    , planRollOverDuration: Long, planWeeks: List<UserPlanWeekResponse>
                                    , currentWeekNumber: Int): WorkoutPlan{
            val builder = WorkoutPlan.newBuilder()

            builder.setPlanKey(planId)
            builder.setUserPlanId(userPlanId)
            builder.setName(planName)
            planStartTime?.let { startTime ->
                val protoStartTime = Timestamp.newBuilder().setSeconds(startTime.epochSecond).build()
                builder.setPlanStartTime(protoStartTime)
            }

            // Entries are added week by week in list order, then workout by workout, each tagged
            // with its week's number. An empty planWeeks list produces no entries.
            planWeeks.forEach { planWeek ->
                planWeek.workouts.forEach { planWorkout ->
                    builder.addWorkouts(getPlanWorkoutObject(planWeek.weekNumber, planWorkout))
                }
            }

            // planRollOverDuration is in milliseconds and integer division truncates, so
            // 604,800,000 ms becomes 604800 s and 1,500 ms becomes 1 s. For results outside the
            // Int range, Long.toInt keeps only the low 32 bits.
            val durationSeconds: Int = (planRollOverDuration / 1000).toInt()
            builder.setPlanWeekDuration(durationSeconds)
            builder.setPlanCurrentWeekCursor(currentWeekNumber)


            return builder.buildPartial()
        }

    }

}
