package com.lorvitia.formandroid.model.workouts

import resources.DrawableIds

/**
 * Unknown types, including case variants, map to 0, which Android treats as no resource.
 */
data class WorkoutEquipment(
    val type: String
) {
    val equipmentImageRes: Int
        get() = when (type) {
            "paddles" -> DrawableIds.ic_paddles
            "band" -> DrawableIds.ic_band
            "kickboard" -> DrawableIds.ic_kickboard
            "fins" -> DrawableIds.ic_fins
            "pullBuoy" -> DrawableIds.ic_pull_buoy
            "snorkel" -> DrawableIds.ic_snorkel
            else -> 0
        }
}
