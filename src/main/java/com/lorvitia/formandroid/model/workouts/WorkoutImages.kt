/*
 * Holds a mutable tile string and tile image set, both empty by default.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutImages(
    var tile: String = "",
    var tileImages: TileImages = TileImages()
)
