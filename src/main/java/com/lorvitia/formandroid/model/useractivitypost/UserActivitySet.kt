package com.lorvitia.formandroid.model.useractivitypost

import com.lorvitia.formandroid.model.useractivitypost.interval.Interval

/**
 * One set of a swim: its intervals, stroke and statistics.
 */
class UserActivitySet(
    val strokeType: String = "",
    val intervalDistance: Double = 0.0,
    val activeLengthsCount: Int = 0,
    val isAllRest: Boolean = false,
    val intervals: Array<Interval> = arrayOf(),
    val stats: ActivityPostStats = ActivityPostStats(),
) {
    /** The set's intervals that are not all rest, in their order. */
    fun filterAllRestIntervals(): Array<Interval> = intervals.filter { !it.isAllRest }.toTypedArray()
}
