/*
 * Describes one length in an interval: its stroke, its type, its stats and an outlier flag.
 * Lengths sort only by start time.
 */
package com.lorvitia.formandroid.model.useractivitypost.interval

import com.lorvitia.formandroid.model.useractivitypost.ActivityPostStats
import java.time.Instant

data class Length(
    val id: String,
    val startTimestamp: Instant,
    val strokeType: String,
    val lengthType: String,
    val stats: ActivityPostStats,
    val isOutlier: Boolean
) : Comparable<Length> {

    /**
     * Returns 0 for distinct lengths that share a start instant, even though the generated equals
     * would call them unequal.
     */
    override operator fun compareTo(other: Length): Int {
        return if (startTimestamp == other.startTimestamp) 0
        else if (startTimestamp > other.startTimestamp) 1 else -1
    }
}
