/*
 * Models a user's enrolment in a plan: the shared plan fields from BasePlanDetails plus enrolment
 * progress, medal state and week scheduling. Medal text and icon both come from the lowercased
 * currentAchievement string in achievementLevels, and the progress percentage comes from the
 * workout counts. toSimpleUserPlanDetails reduces an instance to its identity and scheduling
 * fields.
 */
package com.lorvitia.formandroid.model.plans

import app.resources.DrawableIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.time.Instant

data class UserPlanDetails (
    override val name: String = "",
    override val categories : List<String> = listOf(),
    override val description: String = "",
    override val tips: String? = "",
    override val activitiesPerWeek: ActivitiesPerWeek = ActivitiesPerWeek(),
    override val avgDistance: Double = 0.0,
    override val numberOfWeeks: Int = 0,
    override val photo : PlanPhoto = PlanPhoto(),
    override val images : WeeklyDistanceImage = WeeklyDistanceImage(),
    val userPlanId: Int = 0,
    val planId : String = "",
    val completedWorkoutsCount: Int = 0,
    val totalWorkoutsCount: Int = 0,
    val isCompleted: Boolean = false,
    var upcomingWorkouts: List<WorkoutDetails> = listOf(),
    var summary: PlanSummary = PlanSummary(),
    var achievementLevels : PlanAchievementLevels? = PlanAchievementLevels(),
    var startedAt: Instant? = null,
    val isReviewed: Boolean = false,
    val planWeekRolloverPeriod: Long = 0,
    val currentWeekNumber: Int = 1
    ) :
    BasePlanDetails {
        /**
         * Declared in the class body, so it is read from UserPreferences on every construction,
         * copy() included, and is left out of equals, hashCode and copy().
         */
        val previousCompletedWorkoutsCount = UserPreferences.getInstance().getInt("previousCompletedWorkoutsCount", 0)
        val previousWorkoutProgress = UserPreferences.getInstance().getFloat("previousWorkoutProgress", 0f)

        val medalEarned : String
            get() = AppResources.getString(
                when {
                    // Only one branch can match, because all three checks compare the same single
                    // string; a null achievementLevels or currentAchievement falls through to the
                    // empty string.
                    isBronzeEarned() -> StringResourceIds.completedPlan_popup_bronzeMedal
                    isSilverEarned() -> StringResourceIds.completedPlan_popup_silverMedal
                    isGoldEarned() -> StringResourceIds.completedPlan_popup_goldMedal
                    else -> StringResourceIds.empty_string
                }
            )

        val medalImageResId : Int
            get() = when {
                isBronzeEarned() -> DrawableIds.ic_plan_medal_bronze
                isSilverEarned() -> DrawableIds.ic_plan_medal_silver
                isGoldEarned() -> DrawableIds.ic_plan_medal_gold
                else -> DrawableIds.ic_plan_medal_unearned
            }

        /**
         * For example, 3 of 12 completed gives 3 * 100 / 12 = 25f; no completed workouts gives
         * 0.1f rather than 0.
         */
        val workoutProgress: Float
        get() = (if (this.completedWorkoutsCount > 0)
                completedWorkoutsCount * 100f / totalWorkoutsCount
            else 0.1f)

        fun isBronzeEarned() : Boolean {
            // Lowercasing first lets "Bronze" or "BRONZE" match; a null at either level yields
            // false.
            return achievementLevels?.currentAchievement?.lowercase() == "bronze"
        }

        fun isGoldEarned() : Boolean {
            return achievementLevels?.currentAchievement?.lowercase() == "gold"
        }

        fun isSilverEarned() : Boolean {
            return achievementLevels?.currentAchievement?.lowercase() == "silver"
        }

        fun isEarned() : Boolean {
            return (isBronzeEarned()
                    || isSilverEarned()
                    || isGoldEarned())
        }


        /**
         * The default constructor leaves planId empty, so a default instance counts as invalid.
         */
        fun isInvalidPlan(): Boolean {
            return planId.isEmpty()
        }

        /**
         * Leaves out the counts, upcoming workouts, summary and achievement data.
         */
        fun toSimpleUserPlanDetails() : SimpleUserPlanDetails {
           return SimpleUserPlanDetails(
               name = name,
               userPlanId = userPlanId,
               planId = planId,
               isCompleted = isCompleted,
               startedAt = startedAt,
               currentWeekNumber = currentWeekNumber,
               planWeekRolloverPeriod = planWeekRolloverPeriod
           )
        }
    }
