/*
 * Holds one group of workout sets with round and rest settings, and derives distances and a subset
 * cap from its sets.
 */
package com.lorvitia.formandroid.model.workouts

import com.lorvitia.formandroid.util.repository.network.JsonHelper

data class CustomWorkoutSetGroup(
    var groupType: String = "",
    var roundDistance: Double = 0.0,
    var roundsCount: Int = 0,
    var sets: MutableList<CustomWorkoutSet> = mutableListOf(),
    var restDurationAfterDefined: Double = 45.0,
    var restBetweenRounds: Double = 0.0
) {
    // Round-trips through JSON to get an independent copy
    fun deepCopy(): CustomWorkoutSetGroup {
        // A null deserialization result falls back to an empty default group rather than failing.
        return JsonHelper().deserializeOrNull(JsonHelper().serialize(this), CustomWorkoutSetGroup::class.java)
            ?: CustomWorkoutSetGroup()
    }

    val getRoundDistance: Int
        get() {
            // Each set adds intervalsCount times intervalDistance, truncated per set; e.g. 4 ×
            // 25.0 adds 100.
            return sets.sumOf { (it.intervalsCount * it.intervalDistance).toInt() }
        }

    val getTotalSetDistance: Int
        get() {
            // A roundsCount of 0 or 1 yields a single round's distance; e.g. 3 rounds of 200 gives
            // 600.
            return if (roundsCount > 1) {
                getRoundDistance * roundsCount
            } else {
                getRoundDistance
            }
        }

    val hasReachedMaximumSubsets: Boolean
        get() {
            return sets.count() >= 50
        }
}
