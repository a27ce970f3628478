/*
 * Summarises a user's swim totals (count, distance, moving time and favourite stroke) as a mutable
 * Parcelable; three doubles and then a string are written and read back in that order, so the two
 * methods must change together.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class SwimStats(
    var swimsCount: Double = 0.0,
    var distance: Double = 0.0,
    var movingTime: Double = 0.0,
    var favoriteStrokeType: String = ""
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    // Same order as the Parcel constructor reads the values
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(swimsCount)
        writeDouble(distance)
        writeDouble(movingTime)
        writeString(favoriteStrokeType)
    }

    companion object {
        private val TAG = SwimStats::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<SwimStats> = object : Parcelable.Creator<SwimStats> {

            override fun createFromParcel(parcel: Parcel): SwimStats = SwimStats(parcel)

            override fun newArray(size: Int): Array<SwimStats?> = arrayOfNulls(size)
        }
    }
}
