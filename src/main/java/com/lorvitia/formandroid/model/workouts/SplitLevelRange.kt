/*
 * Describes a split's intensity range, where each end may be given as a level, RPE, percentage,
 * zone or pace; validation fills any missing end with the level "moderate".
 */
package com.lorvitia.formandroid.model.workouts

data class SplitLevelRange(
    var startLevel: String? = null,
    var endLevel: String? = null,
    val startRpe: Int? = null,
    val endRpe: Int? = null,
    var startPercentage: Int? = null,
    var endPercentage: Int? = null,
    val startZone: Int? = null,
    val endZone: Int? = null,
    val startPace: Int? = null,
    val endPace: Int? = null
) {
    val hasEndRange: Boolean
        get() = endLevel != null || endRpe != null || endPercentage != null || endZone != null || endPace != null

    val hasStartRange: Boolean
        get() = startLevel != null || startRpe != null || startPercentage != null || startZone != null || startPace != null

    /**
     * Only the level fields are written: with just startRpe = 6 set, endLevel becomes "moderate"
     * while endRpe stays null.
     */
    fun validateSplitLevelRange() {
        if (hasStartRange && !hasEndRange) {
            this.endLevel = "moderate"
        } else if (hasEndRange && !hasStartRange) {
            this.startLevel = "moderate"
        } else if (!hasEndRange && !hasStartRange) {
            this.startLevel = "moderate"
            this.endLevel = "moderate"
        }
    }
}
