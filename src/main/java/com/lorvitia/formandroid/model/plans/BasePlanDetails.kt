/*
 * Declares the read-only details a plan exposes; of these, only tips may be null.
 */
package com.lorvitia.formandroid.model.plans

interface BasePlanDetails {
    val name: String
    val images: WeeklyDistanceImage
    val avgDistance: Double
    val activitiesPerWeek: ActivitiesPerWeek
    val categories: List<String>
    val description: String
    val tips: String?
    val numberOfWeeks: Int
    val photo: PlanPhoto
}
