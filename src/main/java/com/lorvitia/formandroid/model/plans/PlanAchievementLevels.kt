/*
 * Holds the current achievement, which may be null, together with the requirements for each level.
 */
package com.lorvitia.formandroid.model.plans

data class PlanAchievementLevels(
        val currentAchievement: String? = "",
        val achievementRequirements: List<PlanAchievementRequirements> = emptyList()
)
