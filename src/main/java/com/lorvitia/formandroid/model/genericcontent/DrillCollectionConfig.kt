/*
 * Extends CollectionConfig with a drill list and tells whether the inherited layout marks a single
 * drill row.
 */
package com.lorvitia.formandroid.model.genericcontent

import com.lorvitia.formandroid.model.workouts.CollectionConfig
import com.lorvitia.formandroid.model.workouts.WorkoutDrill

class DrillCollectionConfig(
    val drills: List<WorkoutDrill> = listOf()
) : CollectionConfig() {

    /**
     * True only on an exact, case-sensitive match with the constant.
     */
    val isDrillCollection: Boolean
        get() = layout == DRILL_SINGLE_ROW

    companion object {
        private const val DRILL_SINGLE_ROW = "singleDrillRow"
    }
}
