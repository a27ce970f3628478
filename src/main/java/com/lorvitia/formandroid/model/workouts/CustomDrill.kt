/*
 * Holds a custom drill's numeric id, name and abbreviation and passes them through Android
 * parcels; id defaults to -1 and both strings default to empty.
 */
package com.lorvitia.formandroid.model.workouts

import android.os.Parcel
import android.os.Parcelable

data class CustomDrill(
    val id: Int = -1,
    val name: String = "",
    val abbreviation: String = ""
) : Parcelable {

    /**
     * Reads id, name and abbreviation in writeToParcel's order; a null string read back becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(abbreviation)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomDrill> {
        override fun createFromParcel(parcel: Parcel): CustomDrill {
            return CustomDrill(parcel)
        }

        override fun newArray(size: Int): Array<CustomDrill?> {
            return arrayOfNulls(size)
        }
    }
}
