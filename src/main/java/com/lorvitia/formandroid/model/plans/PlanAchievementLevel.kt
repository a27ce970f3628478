/*
 * Names the three achievement level strings as compile-time constants.
 */
package com.lorvitia.formandroid.model.plans

object PlanAchievementLevel {
    const val BRONZE = "bronze"
    const val SILVER = "silver"
    const val GOLD = "gold"
}
