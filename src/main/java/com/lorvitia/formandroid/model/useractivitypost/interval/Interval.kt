/*
 * Models one interval of an activity: its stats, its lengths and its length groups, with a flag
 * for an interval that is all rest. Intervals sort only by startTimestamp, while equals and
 * hashCode compare every constructor field. A lazily filled map gives the moving lengths their
 * running numbers.
 */
package com.lorvitia.formandroid.model.useractivitypost.interval

import com.lorvitia.formandroid.model.useractivitypost.ActivityPostStats
import java.time.Instant

data class Interval(
    val id: String,
    val strokeType: String,
    val startTimestamp: Instant,
    val stats: ActivityPostStats,
    val lengths: Array<Length>,
    val lengthGroups: Array<LengthGroup>,
    val isAllRest: Boolean,
    val activeLengthsCount: Int
) : Comparable<Interval> {

    // Maps each moving length's index in the interval to its 1-based position among moving lengths
    var lengthPositionToActivityLengthMap: MutableMap<Int, Int>? = null
        get() {
            // The map is built only while empty, so an interval with no moving lengths rescans on
            // every read, and a map set from outside is returned as it is.
            if (field == null) {
                field = LinkedHashMap()
            }
            if (field!!.isEmpty()) {
                var current = 0
                // Example: for types moving, other, moving, the map becomes {0→1, 2→2}, in array
                // order.
                for (i in lengths.indices) {
                    val length = lengths[i]
                    if (length.lengthType == "moving") {
                        field!![i] = ++current
                    }
                }
            }
            return field
        }

    /**
     * Two different intervals that start at the same instant compare as 0 here, though equals
     * tells them apart.
     */
    override operator fun compareTo(other: Interval): Int {
        return if (startTimestamp == other.startTimestamp) 0
        else if (startTimestamp > other.startTimestamp) 1 else -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Interval) return false

        if (id != other.id) return false
        if (strokeType != other.strokeType) return false
        if (startTimestamp != other.startTimestamp) return false
        if (stats != other.stats) return false
        // Arrays compare by identity by default, so contentEquals is needed to compare lengths and
        // groups by their elements.
        if (!lengths.contentEquals(other.lengths)) return false
        if (!lengthGroups.contentEquals(other.lengthGroups)) return false
        if (isAllRest != other.isAllRest) return false
        if (activeLengthsCount != other.activeLengthsCount) return false

        return true
    }

    /**
     * Mixes the same fields that equals checks, arrays by content, so equal intervals hash alike;
     * the cached map is left out.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + strokeType.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + stats.hashCode()
        result = 31 * result + lengths.contentHashCode()
        result = 31 * result + lengthGroups.contentHashCode()
        result = 31 * result + isAllRest.hashCode()
        result = 31 * result + activeLengthsCount
        return result
    }
}
