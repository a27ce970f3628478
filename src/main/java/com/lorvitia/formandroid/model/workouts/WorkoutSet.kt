/*
 * Holds one workout set (stroke or drill, intervals, effort, rest) and derives whether it is a
 * split set whose start and end differ in effort or in stroke.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutSet(
    var strokeType: String = "",
    var endStrokeType: String? = null,
    var equipment: List<WorkoutEquipment> = emptyList(),
    var intervalsCount: Int = 0,
    var intervalDistance: Double = 0.0,
    val rest: WorkoutRest? = null,
    var effort: WorkoutEffort? = null,
    var drill: WorkoutDrill? = null,
    var endDrill: WorkoutDrill? = null,
    var description: String? = null,
    var calvoZoFocusMode: String? = null
) {
    val notes: List<String>
        get() {
            // Splits only at the first " - ", so "Kick - easy - fast" gives ["Kick", "easy -
            // fast"]; a null or blank description gives no notes.
            return if (description.isNullOrBlank()) emptyList() else description!!.split(" - ", limit = 2)
        }

    val isEffortsEquals: Boolean
        get() {
            return if (this.isSplit) {
                // Compares the first non-null of level, RPE and percentage at each end; a
                // non-split set or a missing range counts as equal.
                this.effort?.splitRange?.let { splitRange ->
                    (splitRange.startLevel ?: splitRange.startRpe ?: splitRange.startPercentage) ==
                            (splitRange.endLevel ?: splitRange.endRpe ?: splitRange.endPercentage)
                } ?: true
            } else {
                true
            }
        }

    val isSplit: Boolean
        get() {
            // A set is split only with an end stroke or end drill, effort level "split" and a
            // split range.
            return (this.endStrokeType != null || this.endDrill != null) &&
                    this.effort?.level == "split" &&
                    this.effort?.splitRange != null
        }

    val isStrokesOrDrillsEquals: Boolean
        get() {
            if (!this.isSplit) return true

            // Drill sets are compared by abbreviation for custom drills and by drill type
            // otherwise; a null drill gives a null key.
            val startKey = if (this.strokeType == "drill")
                this.drill?.let { if (it.isCustomDrill) it.abbreviation else it.type }
            else
                this.strokeType

            val endKey = if (this.endStrokeType == "drill")
                this.endDrill?.let { if (it.isCustomDrill) it.abbreviation else it.type }
            else
                this.endStrokeType

            return startKey == endKey
        }
}
