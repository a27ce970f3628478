/*
 * Holds a type with a distance and a duration, and can be written to and rebuilt from an Android
 * Parcel.
 */
package com.lorvitia.formandroid.model.useractivitypost

import android.os.Parcel
import android.os.Parcelable

data class ActivityBreakdown(
    var type: String,
    var distance: Double,
    var duration: Double
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes: a string, then two doubles; a different
     * order would swap or corrupt values, and a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeDouble(distance)
        parcel.writeDouble(duration)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityBreakdown> {
        override fun createFromParcel(parcel: Parcel): ActivityBreakdown {
            return ActivityBreakdown(parcel)
        }

        override fun newArray(size: Int): Array<ActivityBreakdown?> {
            return arrayOfNulls(size)
        }
    }

}
