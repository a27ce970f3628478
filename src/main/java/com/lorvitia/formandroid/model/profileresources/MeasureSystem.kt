/*
 * Represents the user's unit system as either "Metric" or "Imperial" and parcels it as a single
 * string. Instances come from a raw label, a metric flag or a lenient string lookup. Equality,
 * hashing and isMetric all rest on that one unit string.
 */
package com.lorvitia.formandroid.model.profileresources

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.util.Arrays
import java.util.Locale

class MeasureSystem : Parcelable {

    /**
     * Nullable because the Parcel constructor stores whatever readString returns.
     */
    @UnitType
    var unit: String?

    constructor(unit: String) {
        this.unit = unit
    }

    constructor(isMetric: Boolean) : this(if (isMetric) METRIC else IMPERIAL)

    protected constructor(input: Parcel) {
        unit = input.readString()
    }

    companion object {
        @SerializedName("metric")
        const val METRIC = "Metric"

        @SerializedName("imperial")
        const val IMPERIAL = "Imperial"

        @JvmField
        val CREATOR: Parcelable.Creator<MeasureSystem> = object : Parcelable.Creator<MeasureSystem> {
            override fun createFromParcel(source: Parcel): MeasureSystem {
                return MeasureSystem(source)
            }

            override fun newArray(size: Int): Array<MeasureSystem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only a case-insensitive "imperial" yields imperial; any other input, including an empty
         * or unknown string, falls back to metric.
         */
        fun getMeasureSystemFromString(@UnitType measure: String): MeasureSystem {
            return if (
                measure.lowercase(Locale.getDefault())
                == IMPERIAL.lowercase(Locale.getDefault())
            ) {
                MeasureSystem(IMPERIAL)
            } else {
                MeasureSystem(METRIC)
            }
        }

        /**
         * Rebuilt on every access as a fixed-size list, with Metric first.
         */
        val unitList: List<String>
            get() = Arrays.asList(METRIC, IMPERIAL)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) return false

        val system = other as MeasureSystem
        return unit == system.unit
    }

    /**
     * Gives a null unit the hash 0, consistent with equals treating two null units as equal.
     */
    override fun hashCode(): Int = unit?.hashCode() ?: 0

    /**
     * The comparison is exact, so a null unit, or "metric" passed in lowercase to the String
     * constructor, reads as not metric.
     */
    val isMetric: Boolean
        get() = unit == METRIC

    @StringDef(METRIC, IMPERIAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class UnitType
}
