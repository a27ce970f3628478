/*
 * Carries a completed-workouts count, a longest-workout figure and a most-recent-workout string.
 * It writes them to a Parcel as two doubles and then a string, and reads them back in that order.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class WorkoutStats(
    val completedWorkoutsCount: Double,
    val longestWorkout: Double,
    val mostRecentWorkout: String
) : Parcelable {

    /**
     * Zeros and an empty string.
     */
    constructor() : this(0.0, 0.0, "")

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(completedWorkoutsCount)
        parcel.writeDouble(longestWorkout)
        parcel.writeString(mostRecentWorkout)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private val TAG = WorkoutStats::class.java.simpleName
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutStats> {
            override fun createFromParcel(parcel: Parcel): WorkoutStats {
                return WorkoutStats(parcel)
            }

            override fun newArray(size: Int): Array<WorkoutStats?> {
                return arrayOfNulls(size)
            }
        }
    }
}
