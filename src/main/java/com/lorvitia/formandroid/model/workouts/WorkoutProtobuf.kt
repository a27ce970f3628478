/*
 * Pairs an id with a binary payload string, both empty strings by default.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutProtobuf(
    val id: String = "",
    val binary: String = ""
)
