/*
 * Holds two tile image strings, default and v2, each starting empty.
 */
package com.lorvitia.formandroid.model.workouts

data class TileImages (
    var default: String = "",
    var v2: String = "",
)
