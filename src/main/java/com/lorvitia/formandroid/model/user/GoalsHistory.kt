/*
 * Holds a page of weekly goals with its paging info and makes it Parcelable. writeToParcel writes
 * the array length, then each WeeklyGoals, then the Paging. Creator.createFromParcel reads them
 * back in the same order, so the two must change together. equals and hashCode compare the array
 * by content, not by reference.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class GoalsHistory (
    var data: Array<WeeklyGoals>,
    var paging: Paging
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) // Check for reference equality first
            return true
        if (other !is GoalsHistory) return false

        if (!data.contentEquals(other.data)) return false
        if (paging != other.paging) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by content to stay consistent with equals, then folds in paging with
        // the usual multiplier of 31.
        var result = data.contentHashCode()
        result = 31 * result + paging.hashCode()
        return result
    }

    override fun toString(): String {
        var dataString = ""
        // Joins each item's string with no separator and then appends only paging.total, so two
        // goals with a total of 5 give their two strings followed by "5".
        for (weeklyGoals in data) dataString += weeklyGoals
        val pagingString = paging.total

        return dataString + pagingString
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so the reader knows how many WeeklyGoals to read before it
        // reaches the Paging.
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        paging.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<GoalsHistory> {
        override fun createFromParcel(parcel: Parcel): GoalsHistory {
            val dataSize = parcel.readInt()
            // Array calls its init lambda in index order, so items come back in the order they
            // were written.
            val data =
                Array(dataSize) { WeeklyGoals.CREATOR.createFromParcel(parcel) }
            val paging = Paging.CREATOR.createFromParcel(parcel)

            return GoalsHistory(
                data,
                paging
            )
        }

        override fun newArray(size: Int): Array<GoalsHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private val TAG: String = GoalsHistory::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<GoalsHistory> = Creator()
    }
}
