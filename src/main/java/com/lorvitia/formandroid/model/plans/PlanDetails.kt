/*
 * PlanDetails holds a training plan's data, giving every constructor field a default, and derives
 * display values from it: medal state from the achievement string, text for activities per week, a
 * rounded average distance, the week count and a category label. Saved state is not derived.
 * setIsSaved must be called to compare this plan's id with the active plan in user preferences,
 * and it must be called again whenever that plan changes.
 */
package com.lorvitia.formandroid.model.plans

import app.resources.DrawableIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.util.Locale

data class PlanDetails(
    override val name: String = "",
    override val categories: List<String> = listOf(),
    override val description: String = "",
    override val tips: String? = "",
    override val activitiesPerWeek: ActivitiesPerWeek = ActivitiesPerWeek(),
    override val avgDistance: Double = 0.0,
    override val numberOfWeeks: Int = 0,
    override val photo: PlanPhoto = PlanPhoto(),
    override val images: WeeklyDistanceImage = WeeklyDistanceImage(),
    val video: PlanVideo? = PlanVideo(),

    val id: String = "",
    var weeklyBreakdown: List<PlanWeekResponse> = listOf(),

    val workoutNumber: Int = 0,
    val totalWorkoutCount: Int = 0,

    val planUrl: String = "",

    val planHeroImage: PlanPhoto = PlanPhoto(),

    val currentAchievement: String? = "",

    var isSavable: Boolean = true,

): BasePlanDetails {

    /**
     * These flags sit outside the primary constructor, so equals, hashCode, copy and toString of
     * the data class ignore them.
     */
    var isNew = false
    var isSaved = false

    // Achievement
    val isBronzeEarned: Boolean
        get() = (currentAchievement?.lowercase(Locale.ROOT) == "bronze")

    val isSilverEarned: Boolean
        get() = (currentAchievement?.lowercase(Locale.ROOT) == "silver")

    val isGoldEarned: Boolean
        get() {
            val currentAchievement = currentAchievement
            return (currentAchievement?.lowercase(Locale.ROOT) == "gold")
        }

    val isEarned: Boolean
        get() = (this.isBronzeEarned || this.isSilverEarned ||this.isGoldEarned)

    val isDetailed: Boolean
        get() {
            return weeklyBreakdown.isNotEmpty()
        }

    /**
     * The default empty id makes an instance built with no arguments invalid.
     */
    val isValid: Boolean
        get() = id.isNotEmpty()

    /**
     * At most one medal flag can be true, because each one compares against a different string. A
     * null or unrecognised achievement gives the unearned drawable.
     */
    val medalImageResId: Int
        get() = if (this.isBronzeEarned) DrawableIds.ic_plan_medal_bronze
                else if (this.isSilverEarned) DrawableIds.ic_plan_medal_silver
                else if (this.isGoldEarned) DrawableIds.ic_plan_medal_gold
                else DrawableIds.ic_plan_medal_unearned

    // Values
    val swimsPerWeekText: String
        get() {
            // If the min and max are equal, a single number is shown. For example, min 3 and max 3
            // gives "3", while 2 and 4 use the formatted range string.
            if (activitiesPerWeek.min == activitiesPerWeek.max) {
                return "" + (activitiesPerWeek.min)
            }
            return AppResources.getFormattedString(StringResourceIds.plans_overview_swimsPerWeekValue,
                activitiesPerWeek.min,
                activitiesPerWeek.max)
        }

    // Average distance rounded to the nearest hundred
    val avgDistanceText: String
        get() = AppResources.getFormattedString(StringResourceIds.plans_overview_avgDistancePerSwimValue,  UnitFormatter.formatGroupedInt(((avgDistance.toInt() + 50) / 100) * 100))

    val totalWeekText: CharSequence
        get() = numberOfWeeks.toString()

    val categoryText: String
        get() {
            val categoriesLabels = AppResources.getPlanCategoryLabels()
            // An empty category list looks up the empty key. The value is cast to String.
            return categoriesLabels.getValue(categories.firstOrNull() ?: "") as String
        }

    fun setIsSaved() {
        // A null active plan gives a null planId, so the comparison is false.
        isSaved = (UserPreferences.getInstance().getActivePlanDetails()?.planId == id)
    }


}
