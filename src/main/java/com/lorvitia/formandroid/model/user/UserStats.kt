/*
 * Groups weekly, yearly and all-time swim stats with workout, plan and swim-history stats, and
 * carries them through a Parcel. The first five are written by their own writeToParcel and read
 * straight back through their CREATOR, with no null marker. History goes through writeParcelable,
 * which also records its class. Reads must follow the write order exactly.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserStats(
    var week: SwimStats = SwimStats(),
    var year: SwimStats = SwimStats(),
    var alltime: SwimStats = SwimStats(),
    var userWorkout: WorkoutStats = WorkoutStats(),
    var userPlan: PlanStats = PlanStats(),
    var userSwimHistory: UserSwimHistory = UserSwimHistory(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserStats> {
            override fun createFromParcel(parcel: Parcel): UserStats {
                return UserStats(
                    SwimStats.CREATOR.createFromParcel(parcel),
                    SwimStats.CREATOR.createFromParcel(parcel),
                    SwimStats.CREATOR.createFromParcel(parcel),
                    WorkoutStats.CREATOR.createFromParcel(parcel),
                    PlanStats.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<UserSwimHistory>(UserStats::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<UserStats?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keep this order (week, year, alltime, workout, plan, history) in step with
        // createFromParcel.
        week.writeToParcel(parcel, flags)
        year.writeToParcel(parcel, flags)
        alltime.writeToParcel(parcel, flags)
        userWorkout.writeToParcel(parcel, flags)
        userPlan.writeToParcel(parcel, flags)
        parcel.writeParcelable(userSwimHistory, flags)
    }
}
