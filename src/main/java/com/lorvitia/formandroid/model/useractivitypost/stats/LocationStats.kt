/*
 * Carries a named place with its coordinates and timezone between Android components as a
 * Parcelable. The secondary constructor and writeToParcel must stay in step: both handle name,
 * placeId, latitude, longitude and timezone in exactly that order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

import android.os.Parcel
import android.os.Parcelable

data class LocationStats(
    var name: String = "",
    var placeId: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var timezone: String = "",
) : Parcelable {
    /**
     * A null string read back becomes an empty string, so the string fields never hold null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Double::class.java.classLoader) as Double,
        parcel.readValue(Double::class.java.classLoader) as Double,
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(placeId)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(timezone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationStats> {
        override fun createFromParcel(parcel: Parcel): LocationStats {
            return LocationStats(parcel)
        }

        override fun newArray(size: Int): Array<LocationStats?> {
            return arrayOfNulls(size)
        }
    }
}
