/*
 * Pairs a day-of-week number with a value and writes them to a Parcel as an int, then a double.
 * The Parcel constructor reads them back in that same order.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class DayBreakdowns(
        var dayOfWeek: Int,
        var value: Double)
    : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readDouble() )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dayOfWeek)
        dest.writeDouble(value)
    }

    override fun toString(): String {
        // This replaces the data-class default, giving for example "DayBreakdowns(dayOfWeek =3,
        // value = 2.5)".
        return "DayBreakdowns(dayOfWeek =" + dayOfWeek + ", value = " + value + ")"
    }

    companion object CREATOR : Parcelable.Creator<DayBreakdowns> {
        override fun createFromParcel(parcel: Parcel): DayBreakdowns = DayBreakdowns(parcel)
        override fun newArray(size: Int): Array<DayBreakdowns?> = arrayOfNulls(size)
    }
}
