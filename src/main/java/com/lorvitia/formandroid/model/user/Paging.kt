/*
 * Wraps a single total as a Parcelable so it can travel in Intents or Bundles, written and read as
 * one double.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable

data class Paging(var total: Double = 0.0) : Parcelable {

    /**
     * Must read exactly one double, mirroring writeToParcel, or any values that follow in the same
     * Parcel would be read out of place.
     */
    constructor(source: Parcel) : this(source.readDouble())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(total)
    }

    companion object {
        private val TAG = Paging::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<Paging> = object : Parcelable.Creator<Paging> {
            override fun createFromParcel(source: Parcel): Paging = Paging(source)

            override fun newArray(size: Int): Array<Paging?> = arrayOfNulls(size)
        }
    }
}
