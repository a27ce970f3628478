package com.lorvitia.formandroid.model.workouts

import app.resources.DrawableIds2

/**
 * Unknown types, including case variants, map to 0, which Android treats as no resource.
 */
data class WorkoutEquipment(
    val type: String
) {
    val equipmentImageRes: Int
        get() = when (type) {
            "paddles" -> DrawableIds2.ic_paddles
            "band" -> DrawableIds2.ic_band
            "kickboard" -> DrawableIds2.ic_kickboard
            "fins" -> DrawableIds2.ic_fins
            "pullBuoy" -> DrawableIds2.ic_pull_buoy
            "snorkel" -> DrawableIds2.ic_snorkel
            else -> 0
        }
}
