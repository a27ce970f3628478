/*
 * Holds a total swim distance and per-stroke totals, parcelled as one double followed by a typed
 * array.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserSwimHistory(
    var totalDistance: Double = 0.0,
    var totalDistancePerStrokeType: Array<StrokeTypeTotalDistance> = arrayOf()
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<UserSwimHistory> {
        override fun createFromParcel(parcel: Parcel): UserSwimHistory {
            return UserSwimHistory(parcel)
        }

        override fun newArray(size: Int): Array<UserSwimHistory?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.createTypedArray(StrokeTypeTotalDistance.CREATOR) ?: emptyArray()
    )

    override fun describeContents(): Int = 0

    val totalFreeStyleDistance: Double get() {
        // Uses only the first entry whose stroke is "freestyle"; with no such entry the result is
        // 0.0.
        return totalDistancePerStrokeType.find { it.strokeType == "freestyle" }?.totalDistance
            ?: 0.0
    }

    /**
     * Returns a new instance and leaves this array untouched; for example, per-stroke totals of
     * 300, 100 and 200 become 100, 200 and 300.
     */
    fun sortInAscendingOrder(): UserSwimHistory {
        return UserSwimHistory(
            totalDistance,
            totalDistancePerStrokeType.sortedBy { it.totalDistance }.toTypedArray()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(totalDistance)
        parcel.writeTypedArray(totalDistancePerStrokeType, flags)
    }
}
