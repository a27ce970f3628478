/*
 * Holds a goal record (start instant, metric name, target value, achieved value, met flag and an
 * array of day breakdowns) and moves it through an Android Parcel. A Parcel stores no field names,
 * so createFromParcel must read fields in exactly the order writeToParcel writes them. The array
 * is stored as a count followed by each element.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class WeeklyGoals(
    var startDate: Instant,
    var goalMetric: String,
    var goalValue: Double,
    var value: Double,
    var isGoalMet: Boolean,
    var dayBreakdowns: Array<DayBreakdowns>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WeeklyGoals> {
        override fun createFromParcel(parcel: Parcel): WeeklyGoals {
            // Reads in writeToParcel's order; if either side is reordered, every later read is
            // shifted.
            return WeeklyGoals(
                parcel.readSerializable() as Instant,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                Array(parcel.readInt()) { parcel.readParcelable(WeeklyGoals::class.java.classLoader)!! })
        }

        override fun newArray(size: Int): Array<WeeklyGoals?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeeklyGoals) return false

        if (startDate != other.startDate) return false
        if (goalMetric != other.goalMetric) return false
        // compareTo makes NaN equal NaN, matching Double.hashCode below, and makes 0.0 differ from
        // -0.0.
        if (goalValue.compareTo(other.goalValue) != 0) return false
        if (value.compareTo(other.value) != 0) return false
        if (isGoalMet != other.isGoalMet) return false
        // Compares the arrays element by element, not by identity; hashCode uses contentHashCode
        // so equal objects hash alike.
        if (!dayBreakdowns.contentEquals(other.dayBreakdowns)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + goalMetric.hashCode()
        result = 31 * result + goalValue.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + isGoalMet.hashCode()
        result = 31 * result + dayBreakdowns.contentHashCode()
        return result
    }

    /**
     * The day breakdowns are left out of this text.
     */
    override fun toString(): String {
        return "WeeklyGoal(startDate=$startDate, goalMetric=$goalMetric, goalValue=$goalValue, value=$value" +
                " isGoalMet=$isGoalMet)"
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeString(goalMetric)
        parcel.writeDouble(goalValue)
        parcel.writeDouble(value)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isGoalMet) 1 else 0)
        parcel.writeInt(dayBreakdowns.size)
        for(breakdowns in dayBreakdowns) {
            parcel.writeParcelable(breakdowns, flags)
        }
    }
}
