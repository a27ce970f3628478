/*
 * One heart rate zone's number, stats and range bounds, all with defaults.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class HeartRateZoneBreakdown(
    val zoneNumber: Double = 0.0,
    val stats: HeartRateZoneStats = HeartRateZoneStats(),
    val rangeStart: Double = 0.0,
    val rangeEnd: Double = 0.0
)
