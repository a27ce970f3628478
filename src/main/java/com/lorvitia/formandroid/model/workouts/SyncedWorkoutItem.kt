/*
 * Describes one synced workout by its name, its sync time and whether it is new or edited.
 */
package com.lorvitia.formandroid.model.workouts

data class SyncedWorkoutItem(
    val name: String,
    val syncedTime: String,
    val isNewWorkout: Boolean,
    val isEditedWorkout: Boolean
)
