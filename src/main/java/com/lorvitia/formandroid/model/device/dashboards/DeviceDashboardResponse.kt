/*
 * Holds one device dashboard and its screens, with defaults so it can be built empty. As a
 * Parcelable it writes the scalar fields, then a screen count followed by each screen's fields
 * inline. CREATOR reads everything back in that order and hands each screen record to
 * DeviceDashboardScreen.createFromParcel.
 */
package com.lorvitia.formandroid.model.device.dashboards

import android.os.Parcel
import android.os.Parcelable

data class DeviceDashboardResponse(
    val id: String = "",
    var index: Int = 0,
    var name: String = "",
    val category: String = "",
    val deviceType: String = "",
    var isIntervalScreenEnabled: Boolean = false,
    val screens: List<DeviceDashboardScreen> = emptyList()
) : Parcelable {
    /**
     * The label uses a one-based position, so index 0 with name "Run" gives "1. Run".
     */
    val orderedName get() = "${index + 1}. $name"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(index)
        parcel.writeString(name)
        parcel.writeString(category)
        parcel.writeString(deviceType)
        parcel.writeInt(if (isIntervalScreenEnabled) 1 else 0)
        parcel.writeInt(screens.size)
        screens.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceDashboardResponse> {
        override fun createFromParcel(parcel: Parcel): DeviceDashboardResponse = DeviceDashboardResponse(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            mutableListOf<DeviceDashboardScreen>().apply {
                // The count written before the screens is what says how many inline screen records
                // follow, since nothing else in the parcel marks where the list ends.
                val count = parcel.readInt()
                repeat(count) {
                    add(DeviceDashboardScreen.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<DeviceDashboardResponse?> = arrayOfNulls(size)
    }
}
