/*
 * Pairs an optional array of daily breakdowns with a moving-time value and writes both to a
 * Parcel. The array is written as a presence flag, then a count, then each element's fields
 * inline, and the moving time follows. createFromParcel reads the values back in that same order.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class WeeklyStats(
    val dailyBreakdowns: Array<DailyBreakDown>?,
    val movingTime: MovingTime

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WeeklyStats> {
        override fun createFromParcel(parcel: Parcel): WeeklyStats {
            // A leading 0 means the array was null; otherwise the next int is the count. The
            // creators are called directly because no class name was written for the elements.
            return WeeklyStats(
                if (parcel.readInt() == 0) null else
                    Array(parcel.readInt()) { DailyBreakDown.CREATOR.createFromParcel(parcel) },
                MovingTime.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WeeklyStats?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeeklyStats) return false

        // The infix contentEquals accepts nullable arrays, so two null arrays compare equal.
        if (!(dailyBreakdowns contentEquals other.dailyBreakdowns)) return false
        if (movingTime != other.movingTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dailyBreakdowns?.contentHashCode() ?: 0
        result = 31 * result + movingTime.hashCode()
        return result
    }

    override fun toString(): String {
        // With no breakdowns the result is empty, even though movingTime still has a value.
        return if (dailyBreakdowns != null)
            "WeeklyStats : ${dailyBreakdowns.joinToString()} MovingTime : $movingTime"
        else ""
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // run yields Unit when the array is present, so the elvis branch writes 0 only for a null
        // array.
        dailyBreakdowns?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            for (it in this) {
                it.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
        movingTime.writeToParcel(parcel, flags)
    }

}
