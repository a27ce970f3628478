/*
 * Wraps a workout with a personalized type and description, and maps the type key to a localized
 * display name and to an analytics event name. Both lookups know the same five keys and return an
 * empty string for any other key.
 */
package com.lorvitia.formandroid.model.workouts

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

data class PersonalizedWorkoutDetails(
    val type: String = "",
    val description: String = "",
    val workout: WorkoutDetails = WorkoutDetails()
) {
    /**
     * Built for each instance, so the five localized strings are read from AppResources every time
     * an object is constructed.
     */
    private val typeToNameHashMap: Map<String, String> = hashMapOf<String, String>().apply {
        this["Maintain"] = AppResources.getString(StringResourceIds.workouts_personalized_maintain)
        this["Build"] = AppResources.getString(StringResourceIds.workouts_personalized_build)
        this["Technique"] = AppResources.getString(StringResourceIds.workouts_personalized_technique)
        this["Endurance"] = AppResources.getString(StringResourceIds.workouts_personalized_endurance)
        this["Power"] = AppResources.getString(StringResourceIds.workouts_personalized_power)
    }.withDefault { "" }

    val typeName: String
        get() {
            // withDefault only affects getValue, so plain indexing still returns null and the
            // elvis supplies the empty name.
            return typeToNameHashMap[type] ?: ""
        }

    val typeAnalytics: String
        get() {
            return when (type) {
                "Maintain" -> "maintain_workout_view"
                "Build" -> "build_workout_view"
                "Technique" -> "technique_workout_view"
                "Endurance" -> "endurance_workout_view"
                "Power" -> "power_workout_view"
                else -> ""
            }
        }
}
