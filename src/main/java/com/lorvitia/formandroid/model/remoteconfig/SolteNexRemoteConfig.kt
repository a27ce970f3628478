/*
 * Holds a remotely configured metric: its value range, unit, rounding and level thresholds. It
 * also turns an average score into a level. Each level bound is a fraction of maxValue, and
 * getLevel and getValueToNextLevel both scale the bound before comparing. The class is Parcelable,
 * so the Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.lorvitia.formandroid.model.remoteconfig

import android.os.Parcel
import android.os.Parcelable
import com.lorvitia.formandroid.model.genericcontent.DrillCollectionConfig
import com.lorvitia.formandroid.model.workouts.CollectionConfig

data class SolteNexRemoteConfig(
    val name: String = "",
    val minValue: Int = 0,
    val maxValue: Int = 10,
    val unit: String = "",
    val placesToRound: Int = 1,
    val levelUpperBounds: List<Float>? = emptyList(),
    val higherIsBetter: Boolean = true,
    val collectionConfig: CollectionConfig = CollectionConfig(),
    val drillCollection: DrillCollectionConfig = DrillCollectionConfig()
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; the !! calls throw if a string or
     * nested parcelable was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        // A non-zero marker means the list is present and its size follows
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<Float>(size).apply { repeat(size) { add(parcel.readFloat()) } }
        },
        parcel.readInt() != 0,
        parcel.readParcelable(SolteNexRemoteConfig::class.java.classLoader)!!,
        parcel.readParcelable(SolteNexRemoteConfig::class.java.classLoader)!!
    ) {
    }

    /**
     * Returns the 1-based position of the first bound whose scaled value exceeds avg, or 0 when
     * the list is null, empty or no bound does; with bounds [0.3, 0.6, 1.0] and maxValue 10, avg 5
     * fails 3, passes 6 and gives level 2.
     */
    fun getLevel(avg: Double): Int {
        var level = 0

        levelUpperBounds?.forEachIndexed { index, upperBound ->
            if (avg < upperBound * maxValue) {
                level = index + 1
                return level
            }
        }

        return level
    }

    fun getMaxLevel(): Int {
        return levelUpperBounds?.size ?: 0
    }

    /**
     * Uses getLevel's scaled-bound rule: with bounds [0.3, 0.6] and maxValue 10, avg 5 finds 6.0
     * and returns 1.0; without a match the target falls back to 0.0.
     */
    fun getValueToNextLevel(avg: Double): Double {
        val nextLevel =
            levelUpperBounds?.firstOrNull { upperBounds -> avg < upperBounds * maxValue }
                ?.times(maxValue) ?: 0.0
        return nextLevel.toDouble().minus(avg)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            writeInt(minValue)
            writeInt(maxValue)
            writeString(unit)
            writeInt(placesToRound)
            // Writing 0 makes the reader produce null, while an empty list still writes 1 and then
            // size 0.
            if (levelUpperBounds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(levelUpperBounds.size)
                levelUpperBounds.forEach { levelUpperBound -> writeFloat(levelUpperBound) }
            }
            writeInt(if (higherIsBetter) 1 else 0)
            writeParcelable(collectionConfig, flags)
            writeParcelable(drillCollection, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SolteNexRemoteConfig> {
        override fun createFromParcel(parcel: Parcel): SolteNexRemoteConfig {
            return SolteNexRemoteConfig(parcel)
        }

        override fun newArray(size: Int): Array<SolteNexRemoteConfig?> {
            return arrayOfNulls(size)
        }
    }
}
