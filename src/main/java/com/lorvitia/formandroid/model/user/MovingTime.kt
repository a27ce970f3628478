/*
 * Holds two weekly time values as a Parcelable so they can move between Android components; the
 * Parcel constructor reads back doubles in exactly the order writeToParcel writes them.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class MovingTime(var currentWeek: Double = 0.0, var previousWeek: Double = 0.0) :
    Parcelable {

    /**
     * Reads currentWeek first, then previousWeek; swapping the order on either side would silently
     * swap the two values.
     */
    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
            writeDouble(currentWeek)
            writeDouble(previousWeek)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovingTime> = object : Parcelable.Creator<MovingTime> {
            override fun createFromParcel(source: Parcel): MovingTime = MovingTime(source)

            override fun newArray(size: Int): Array<MovingTime?> = arrayOfNulls(size)
        }
    }
}
