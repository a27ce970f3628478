/*
 * Describes a group of lengths sharing a stroke type, with its active length count and stats,
 * sorted by start time.
 */
package com.lorvitia.formandroid.model.useractivitypost.interval

import com.lorvitia.formandroid.model.useractivitypost.ActivityPostStats
import java.time.Instant

data class LengthGroup(
    val id: String,
    val strokeType: String,
    val activeLengthsCount: Int,
    val startTimestamp: Instant,
    val stats: ActivityPostStats
) : Comparable<LengthGroup> {

    /**
     * Orders by startTimestamp alone, so groups with equal start instants compare as 0 even if
     * other fields differ.
     */
    override operator fun compareTo(other: LengthGroup): Int {
        return if (startTimestamp == other.startTimestamp) 0
        else if (startTimestamp > other.startTimestamp) 1 else -1
    }
}
