/*
 * Holds the metric names shown in a screen's top and bottom areas as mutable string lists, and
 * writes them to a Parcel with top first, then bottom.
 */
package com.lorvitia.formandroid.model.device.dashboards

import android.os.Parcel
import android.os.Parcelable

data class DeviceMetrics(
    var top: MutableList<String> = mutableListOf(),
    var bottom: MutableList<String> = mutableListOf()
) : Parcelable {

    /**
     * A list read back as null falls back to an empty mutable list, so both fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.createStringArrayList() ?: mutableListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(top)
        parcel.writeStringList(bottom)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceMetrics> {
        override fun createFromParcel(parcel: Parcel) = DeviceMetrics(parcel)
        override fun newArray(size: Int): Array<DeviceMetrics?> = arrayOfNulls(size)
    }
}
