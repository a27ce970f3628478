/*
 * Keeps three string lists (added, adding, removing) and persists the whole status as JSON under
 * the one preference key "workoutSyncStatus".
 */
package com.lorvitia.formandroid.model.workouts

import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper

data class WorkoutSyncStatus(
    var addedList: MutableList<String> = mutableListOf(),
    var addingList: MutableList<String> = mutableListOf(),
    var removingList: MutableList<String> = mutableListOf()
) {

    fun saveToSharedPref() {
        val json = JsonHelper().serialize(this)
        UserPreferences.getInstance().putString("workoutSyncStatus", json)
    }

    companion object {
        fun getSyncStatusFromSharedPref(): WorkoutSyncStatus {
            val json = UserPreferences.getInstance().getString("workoutSyncStatus", "")
            // Returns a new empty status whenever deserialization yields null, such as when
            // nothing is stored.
            return JsonHelper().deserializeOrNull(json, WorkoutSyncStatus::class.java)
                ?: WorkoutSyncStatus()
        }
    }
}
