/*
 * Holds a list of workout sets with a group type, round count and round distance.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutSetGroup(
    var groupType: String = "",
    var roundDistance: Double = 0.0,
    var roundsCount: Int = 0,
    var sets: List<WorkoutSet> = emptyList()
)
