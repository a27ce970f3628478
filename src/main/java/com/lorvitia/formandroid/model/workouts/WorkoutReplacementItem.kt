/*
 * Item with a required view type; the name, id, distance, duration and saved time text fields
 * default to empty strings.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutReplacementItem(
    val viewType: Int,
    val name: String = "",
    val id: String = "",
    val distance: String = "",
    val duration: String = "",
    val savedTime: String = ""
)
