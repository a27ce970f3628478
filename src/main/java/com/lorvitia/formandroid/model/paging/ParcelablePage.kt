/*
 * Wraps a nullable list of Parcelable items and nullable paging info so that a page can be passed
 * through a Parcel. Each nullable part is written after an int flag, 0 for null and 1 for present,
 * and Creator reads the flags and values back in the same order that writeToParcel writes them.
 */
package com.lorvitia.formandroid.model.paging

import android.os.Parcel
import android.os.Parcelable

class ParcelablePage<T : Parcelable> (
      var data: List<T>?,
      var paging: PagingInfo?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The size is written before the items so the reader knows how many to read back.
            dest.writeInt(data!!.size)
            data!!.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        if (paging == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            paging!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<ParcelablePage<*>> = Creator()
    }

    class Creator : Parcelable.Creator<ParcelablePage<*>> {
        override fun createFromParcel(incoming: Parcel): ParcelablePage<*> {
            val data: List<Parcelable>? = if (incoming.readInt() == 0)
                null
            else  {
                val size = incoming.readInt()
                mutableListOf<Parcelable>().apply {
                    for (i in 0 until size)
                        // Each item is read with this class's class loader, and a null item
                        // throws.
                        add(incoming.readParcelable<Parcelable>(ParcelablePage::class.java.classLoader)!!)
                }
            }
            val paging: PagingInfo? = if (incoming.readInt() == 0) null else PagingInfo.CREATOR.createFromParcel(incoming)
            return ParcelablePage(data, paging)
        }

        override fun newArray(size: Int): Array<ParcelablePage<*>?> {
            return arrayOfNulls(size)
        }

    }
}
