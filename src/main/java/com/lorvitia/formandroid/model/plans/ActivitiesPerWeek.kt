/*
 * Holds the minimum and maximum number of activities per week, both defaulting to 0.
 */
package com.lorvitia.formandroid.model.plans

data class ActivitiesPerWeek(
        val min: Int = 0,
        val max: Int = 0
)
