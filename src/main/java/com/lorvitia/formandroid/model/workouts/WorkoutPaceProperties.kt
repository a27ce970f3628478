/*
 * Wraps one duration pace value, defaulting to a freshly constructed DurationPace instance.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutPaceProperties(
    val durationPace: DurationPace = DurationPace()
)
