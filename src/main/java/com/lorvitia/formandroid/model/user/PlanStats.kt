/*
 * Carries a user's plan-completion and medal counts as an immutable Parcelable; writeToParcel
 * emits one double, one string and then four doubles, and the Parcel constructor reads them back
 * in that same sequence.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class PlanStats(
    val completedPlansCount: Double = 0.0,
    val mostRecentCompletedPlan: String = "",
    val totalMedalsEarned: Double = 0.0,
    val goldMedalsEarned: Double = 0.0,
    val silverMedalsEarned: Double = 0.0,
    val bronzeMedalsEarned: Double = 0.0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        // This write order is the wire format: moving any write without moving the matching read
        // shifts every later field.
        writeDouble(completedPlansCount)
        writeString(mostRecentCompletedPlan)
        writeDouble(totalMedalsEarned)
        writeDouble(goldMedalsEarned)
        writeDouble(silverMedalsEarned)
        writeDouble(bronzeMedalsEarned)
    }

    companion object {
        private val TAG = PlanStats::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<PlanStats> = object : Parcelable.Creator<PlanStats> {
            override fun createFromParcel(source: Parcel): PlanStats = PlanStats(source)

            override fun newArray(size: Int): Array<PlanStats?> = arrayOfNulls(size)
        }
    }
}
