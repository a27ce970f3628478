/*
 * Holds a workout effort target in several measures, each given either as a single value or as a
 * range, plus a split range. The validity checks rank the measures: a positive zone hides a named
 * level, and a positive pace hides a percentage. defaultSplitEffort turns the single values into a
 * new effort whose level is "split". It carries them in a SplitLevelRange that follows the same
 * ranking.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutEffort(
    val rpeLevel: Int? = null,
    var percentage: Int? = null,
    val zone: Int? = null,
    val pace: Int? = null,
    var level: String? = null,

    val rpeLevelRange: EffortLevelRangeInDouble? = null,
    var percentageRange: EffortLevelRangeInDouble? = null,
    val zoneRange: EffortLevelRangeInDouble? = null,
    val paceRange: EffortLevelRangeInDouble? = null,
    var effortLevelRange: EffortLevelRangeInString? = null,

    var splitRange: SplitLevelRange? = null
) {

    val hasValidLevel: Boolean
        get() = !level.isNullOrEmpty() && !hasValidZone

    val hasValidPercentage: Boolean
        get() = percentage != null && (percentage ?: -1) > 0 && !hasValidPace

    val hasValidRpeLevel: Boolean
        get() = rpeLevel != null && rpeLevel > 0

    val hasValidZone: Boolean
        get() = zone != null && zone > 0

    val hasValidPace: Boolean
        get() = pace != null && pace > 0

    companion object {
        const val DEFAULT_RPE_LEVEL: Int = 5
        const val DEFAULT_PERCENTAGE: Int = 50
        const val DEFAULT_ZONE: Int = 2
        const val DEFAULT_PACE: Int = 120
    }

    val defaultSplitEffort: WorkoutEffort
        get() {

            // Null and zero both become 0.0 here, and takeIf below turns 0.0 back into null, so
            // neither reaches the range.
            val rpeLevel: Double = rpeLevel?.toDouble() ?: 0.0
            val percentage: Double = percentage?.toDouble() ?: 0.0
            val level: String = level ?: "moderate"
            val zone: Double = zone?.toDouble() ?: 0.0
            val pace: Double = pace?.toDouble() ?: 0.0

            val splitLevel: String? = if (level.isEmpty() || zone > 0.0) {
                null
            } else {
                level
            }

            // For rpeLevel 7, percentage 80, pace 90 and no level or zone, this gets level
            // "moderate", rpe 7, pace 90 and no percentage.
            val splitRange = SplitLevelRange(
                splitLevel,
                "moderate",
                rpeLevel.takeIf { it != 0.0 }?.toInt(),
                null,
                percentage.takeIf { it != 0.0 && pace <= 0.0 }?.toInt(),
                null,
                zone.takeIf { it != 0.0 }?.toInt(),
                null,
                pace.takeIf { it != 0.0 }?.toInt(),
                null
            )
            splitRange.validateSplitLevelRange()

            // Only level and splitRange are set, so every single-value measure of the result stays
            // null.
            return WorkoutEffort(
                level = "split",
                splitRange = splitRange
            )
        }
}
