/*
 * A Parcelable record of a stroke type's distance and duration, so it can travel through Android
 * Parcels. The secondary constructor reads fields in the order writeToParcel writes them, and
 * CREATOR rebuilds instances.
 */
package com.lorvitia.formandroid.model.useractivitypost

import android.os.Parcel
import android.os.Parcelable

data class StrokeTypeBreakdown(
        var strokeType: String,
        var distance: Double,
        var duration: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble()
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is StrokeTypeBreakdown -> false
            else -> {
                when {
                    strokeType != other.strokeType -> false
                    // compareTo keeps Double equality consistent with hashCode, including NaN and
                    // signed zero.
                    distance.compareTo(other.distance) != 0 -> false
                    duration.compareTo(other.duration) != 0 -> false
                    else -> true
                }
            }
        }
    }

    override fun hashCode(): Int {
        // The fields are vars, so changing one while the object sits in a hashed collection
        // changes its hash and breaks lookup.
        var result = strokeType.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strokeType)
        parcel.writeDouble(distance)
        parcel.writeDouble(duration)
    }

    /**
     * Returning 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StrokeTypeBreakdown> {
        override fun createFromParcel(parcel: Parcel): StrokeTypeBreakdown {
            return StrokeTypeBreakdown(parcel)
        }

        override fun newArray(size: Int): Array<StrokeTypeBreakdown?> {
            return arrayOfNulls(size)
        }
    }
}
