/*
 * Carries a cursor for fetching the next page and a total item count, and lets Android pass them
 * through a Parcel. An empty cursor marks the last page, and resetNextCursor clears it to that
 * state. Equality and hashCode both depend on the cursor and the total.
 */
package com.lorvitia.formandroid.model.paging

import android.os.Parcel
import android.os.Parcelable

class PagingInfo : Parcelable {
    var nextCursor: String = ""
    var total: Int = 0

    constructor()

    constructor(totalItems: Int) {
        this.total = totalItems
    }

    constructor(nextCursor: String, totalItems: Int) {
        this.nextCursor = nextCursor
        this.total = totalItems
    }

    /**
     * The total string is parsed as a decimal int, so "25" gives 25, and text that is not a number
     * throws NumberFormatException.
     */
    constructor(nextCursor: String, totalString: String) {
        this.nextCursor = nextCursor
        setTotalFromString(totalString)
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, and turns a null cursor
     * into an empty one.
     */
    private constructor(parcel: Parcel) {
        this.nextCursor = parcel.readString() ?: ""
        this.total = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PagingInfo -> false

            // The last-page and total-string checks follow from the cursor and total checks below
            // them, so equality in effect compares those two fields, as hashCode does.
            isLastPage() != other.isLastPage() -> false
            nextCursor != other.nextCursor -> false
            total != other.total -> false
            getTotalString() != other.getTotalString() -> false

            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = nextCursor.hashCode()
        result = 31 * result + total
        return result
    }

    private fun setTotalFromString(intString: String?) {
        intString?.let {
            total = Integer.parseInt(intString)
        }
    }

    fun getTotalString(): String {
        return total.toString()
    }

    fun isLastPage(): Boolean {
        return nextCursor.isEmpty()
    }

    fun resetNextCursor() {
        nextCursor = ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nextCursor)
        dest.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PagingInfo> = object : Parcelable.Creator<PagingInfo> {
            override fun createFromParcel(source: Parcel): PagingInfo = PagingInfo(source)
            override fun newArray(size: Int): Array<PagingInfo?> = arrayOfNulls(size)
        }
    }

}
