/*
 * Holds the filter and sort choices for a plan list and passes them between Android components as
 * a Parcelable. Setting length derives the weekMin/weekMax range, where -1 means no bound.
 * Clearing, copying and unparcelling all go through that setter.
 */
package com.lorvitia.formandroid.model.plans

import android.os.Parcel
import android.os.Parcelable

/**
 * Because length is declared in the body, equals, hashCode, toString and copy ignore it.
 */
data class PlanFilterSortState(
    var weekMin: Int = -1,
    var weekMax: Int = -1,
    var category: String = "",
    var volume: String = "",
    var orderBy: String = "newest"
) : Parcelable {

    // Setting a length bucket also sets the matching week range
    var length: String = ""
        set(value) {
            // Example: "medium" gives weeks 5 to 8, and "short" caps at 4 with no lower bound. Any
            // other value, including "", clears both bounds.
            when (value) {
                "short" -> {
                    weekMin = -1
                    weekMax = LENGTH_SHORT_MAX
                }

                "medium" -> {
                    weekMin = LENGTH_MID_MIN
                    weekMax = LENGTH_MID_MAX
                }

                "long" -> {
                    weekMin = LENGTH_LONG_MIN
                    weekMax = LENGTH_LONG_MAX
                }

                "extraLong" -> {
                    weekMin = LENGTH_EXTRA_LONG_MIN
                    weekMax = -1
                }

                else -> {
                    weekMin = -1
                    weekMax = -1
                }
            }
            field = value
        }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // This runs the setter, so the week range just read is replaced by the one derived from
        // length. A null orderBy keeps "newest".
        length = parcel.readString() ?: ""
        orderBy = parcel.readString() ?: orderBy
    }

    fun clearAllFilters() {
        category = ""
        // This also resets both week bounds to -1, while orderBy is left as it is.
        length = ""
        volume = ""
    }

    fun hasActiveFilters(): Boolean =
        category.isNotEmpty() ||
            volume.isNotEmpty() ||
            length.isNotEmpty()

    fun updateFilterState(planFilterSortState: PlanFilterSortState) {
        category = planFilterSortState.category
        volume = planFilterSortState.volume
        // The week range is rederived from length rather than copied from the source.
        length = planFilterSortState.length
        orderBy = planFilterSortState.orderBy
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The write order must match the reads in the Parcel constructor.
            writeInt(weekMin)
            writeInt(weekMax)
            writeString(category)
            writeString(volume)
            writeString(length)
            writeString(orderBy)
        }
    }

    /**
     * It is named CREATOR so the Parcelable framework can find it. The bounds below make the
     * buckets up to 4, 5–8, 9–12 and 13 upward.
     */
    companion object CREATOR : Parcelable.Creator<PlanFilterSortState> {
        const val ASCENDING_SORT_ORDER = "asc"
        private const val LENGTH_SHORT_MAX = 4
        private const val LENGTH_MID_MIN = 5
        private const val LENGTH_MID_MAX = 8
        private const val LENGTH_LONG_MIN = 9
        private const val LENGTH_LONG_MAX = 12
        private const val LENGTH_EXTRA_LONG_MIN = 13

        override fun createFromParcel(parcel: Parcel): PlanFilterSortState =
            PlanFilterSortState(parcel)

        override fun newArray(size: Int): Array<PlanFilterSortState?> = arrayOfNulls(size)
    }
}
