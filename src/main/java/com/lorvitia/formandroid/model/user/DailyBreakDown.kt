/*
 * Carries one date's stroke-type and activity breakdown arrays and flattens them into a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same order: the date as a Serializable,
 * then each array as a count followed by that many parcelables.
 */
package com.lorvitia.formandroid.model.user

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.model.useractivitypost.ActivityBreakdown
import com.lorvitia.formandroid.model.useractivitypost.StrokeTypeBreakdown
import java.time.Instant

data class DailyBreakDown(
    var date: Instant,
    var strokeTypeBreakdowns: Array<StrokeTypeBreakdown>,
    var activityBreakdowns: Array<ActivityBreakdown>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        // The count prefix tells the reader how large to make the array. An empty array writes 0
        // and reads back as an empty array.
        dest.writeInt(strokeTypeBreakdowns.count())
        for (i in strokeTypeBreakdowns) {
            dest.writeParcelable(i, flags)
        }

        dest.writeInt(activityBreakdowns.count())
        for (i in activityBreakdowns) {
            dest.writeParcelable(i, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyBreakDown> {
        override fun createFromParcel(parcel: Parcel): DailyBreakDown {
            // The cast throws ClassCastException if the first value read is not an Instant.
            var time: Instant = parcel.readSerializable() as Instant
            var strokeTypeBreakdowns: Array<StrokeTypeBreakdown> =
                Array(parcel.readInt()) {
                    // The non-null assertion throws if readParcelable returns null for any
                    // element.
                    parcel.readParcelable(
                        DailyBreakDown::class.java.classLoader
                    )!!
                }

            // This read must come after all the stroke-type elements, matching the write order.
            var activityBreakdowns: Array<ActivityBreakdown> =
                Array(parcel.readInt()) { parcel.readParcelable(DailyBreakDown::class.java.classLoader)!! }

            return DailyBreakDown(
                date = time,
                strokeTypeBreakdowns = strokeTypeBreakdowns,
                activityBreakdowns = activityBreakdowns
            )
        }

        override fun newArray(size: Int): Array<DailyBreakDown?> {
            return arrayOfNulls(size)
        }
    }
}
