/*
 * Describes one dashboard screen: its type, transition time, display and heart-rate flags, and its
 * top and bottom metrics. The three screen-type checks compare screenType against MovementState
 * values. Parcel support writes and reads the fields in one fixed order, which lets
 * DeviceDashboardResponse embed screens inline.
 */
package com.lorvitia.formandroid.model.device.dashboards

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.util.MovementState

data class DeviceDashboardScreen(
    val screenType: String = "",
    var transitionTime: Int = 0,
    var displayOn: Boolean = true,
    var metrics: DeviceMetrics = DeviceMetrics(),
    var isAlwaysOnHeartRateEnabled: Boolean = true
) : Parcelable {

    val isRestScreen get() = screenType == MovementState.REST.value
    val isSwimScreen get() = screenType == MovementState.MOVING.value
    val isTurnScreen get() = screenType == MovementState.TURN.value

    /**
     * The field order here must match createFromParcel below, and the booleans travel as the ints
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenType)
        parcel.writeInt(transitionTime)
        parcel.writeInt(if (displayOn) 1 else 0)
        parcel.writeParcelable(metrics, flags)
        parcel.writeInt(if (isAlwaysOnHeartRateEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceDashboardScreen> {
        override fun createFromParcel(parcel: Parcel): DeviceDashboardScreen = DeviceDashboardScreen(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readParcelable<DeviceMetrics>(DeviceDashboardScreen::class.java.classLoader)!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<DeviceDashboardScreen?> = arrayOfNulls(size)
    }
}
