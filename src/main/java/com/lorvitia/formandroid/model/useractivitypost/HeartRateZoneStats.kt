/*
 * Wraps a single DurationStats, so heart-rate zone data compares and hashes exactly as its
 * duration does. @JvmOverloads adds a no-argument constructor for Java callers.
 */
package com.lorvitia.formandroid.model.useractivitypost

import com.lorvitia.formandroid.model.useractivitypost.stats.DurationStats

data class HeartRateZoneStats @JvmOverloads constructor(
    val duration: DurationStats = DurationStats(),
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is HeartRateZoneStats -> false
            else -> {
                duration == other.duration
            }
        }
    }

    override fun hashCode(): Int = duration.hashCode()

}
