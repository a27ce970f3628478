/*
 * Pairs one image string with a default and v2 image set, all empty by default.
 */
package com.lorvitia.formandroid.model.plans

data class WeeklyDistanceImage(
    val weeklyDistanceImage: String = "",
    val weeklyDistanceImages: WeeklyDistanceImages = WeeklyDistanceImages()
)
