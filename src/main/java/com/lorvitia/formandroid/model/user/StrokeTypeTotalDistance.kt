/*
 * Pairs a stroke type name with its total distance as a Parcelable, with the string written before
 * the double and read back in that order.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class StrokeTypeTotalDistance(var strokeType: String = "", var totalDistance: Double = 0.0) :
    Parcelable {

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(strokeType)
        dest.writeDouble(totalDistance)
    }

    /**
     * Naming the companion object CREATOR exposes it to Java as the static field Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<StrokeTypeTotalDistance> {

        override fun createFromParcel(source: Parcel): StrokeTypeTotalDistance = StrokeTypeTotalDistance(source)

        override fun newArray(size: Int): Array<StrokeTypeTotalDistance?> = arrayOfNulls(size)

    }
}
