/*
 * Holds the statistics attached to one activity post: durations, calories, distance, pace,
 * strokes, heart rate, SWOLF, breaths, breakdown arrays, series, swimdex and SolteNexData, plus
 * two best-time flags. Every property has a default, so ActivityPostStats() builds a fully empty
 * instance. equals and hashCode are written by hand so that the two arrays compare by their
 * elements rather than by reference; the two methods must always cover the same properties.
 */
package com.lorvitia.formandroid.model.useractivitypost

import com.lorvitia.formandroid.model.useractivitypost.stats.BreathStats
import com.lorvitia.formandroid.model.useractivitypost.stats.CaloriesStats
import com.lorvitia.formandroid.model.useractivitypost.stats.DistanceStats
import com.lorvitia.formandroid.model.useractivitypost.stats.DurationStats
import com.lorvitia.formandroid.model.useractivitypost.stats.HeartRateStats
import com.lorvitia.formandroid.model.useractivitypost.stats.MapCoordinates
import com.lorvitia.formandroid.model.useractivitypost.stats.PaceStats
import com.lorvitia.formandroid.model.useractivitypost.stats.StrokeStats
import com.lorvitia.formandroid.model.useractivitypost.stats.SwimdexStats
import com.lorvitia.formandroid.model.useractivitypost.stats.SwolfStats

data class ActivityPostStats(
    var duration: DurationStats = DurationStats(),
    var calories: CaloriesStats = CaloriesStats(),
    var distance: DistanceStats = DistanceStats(),
    var pace: PaceStats = PaceStats(),
    var strokes: StrokeStats = StrokeStats(),
    var heartRate: HeartRateStats = HeartRateStats(),
    var swolf: SwolfStats = SwolfStats(),
    var breaths: BreathStats = BreathStats(),
    var strokeTypeBreakdowns: Array<StrokeType> = arrayOf<StrokeType>(),
    var heartRateZoneBreakdowns: Array<HeartRateZoneBreakdown> = arrayOf<HeartRateZoneBreakdown>(),
    var series: Series = Series(),
    var coordinates: MapCoordinates = MapCoordinates(),
    var isSetBestMovingTime: Boolean = false,
    var isActivityBestTime: Boolean = false,
    var swimdex: SwimdexStats = SwimdexStats(),
    var solteNexData: SolteNexData = SolteNexData(),
) {
    // Arrays are compared by content; coordinates take no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class and fails here; the data class is final, so only another
        // ActivityPostStats passes.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail because the class check above has already passed.
        other as ActivityPostStats

        if (duration != other.duration) return false
        if (calories != other.calories) return false
        if (distance != other.distance) return false
        if (pace != other.pace) return false
        if (strokes != other.strokes) return false
        if (heartRate != other.heartRate) return false
        if (swolf != other.swolf) return false
        if (breaths != other.breaths) return false
        // Arrays match only when they have the same length and equal elements in the same order,
        // so two empty arrays are equal.
        if (!strokeTypeBreakdowns.contentEquals(other.strokeTypeBreakdowns)) return false
        if (!heartRateZoneBreakdowns.contentEquals(other.heartRateZoneBreakdowns)) return false
        if (series != other.series) return false
        if (isSetBestMovingTime != other.isSetBestMovingTime) return false
        if (isActivityBestTime != other.isActivityBestTime) return false
        if (swimdex != other.swimdex) return false
        if (solteNexData != other.solteNexData) return false

        return true
    }

    /**
     * Uses exactly the properties that equals compares, so equal instances get equal hashes; a
     * property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash; Int overflow wraps silently and is
        // harmless.
        var result = duration.hashCode()
        result = 31 * result + calories.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + pace.hashCode()
        result = 31 * result + strokes.hashCode()
        result = 31 * result + heartRate.hashCode()
        result = 31 * result + swolf.hashCode()
        result = 31 * result + breaths.hashCode()
        // Hashes the elements in order, which matches the element-wise equality above.
        result = 31 * result + strokeTypeBreakdowns.contentHashCode()
        result = 31 * result + heartRateZoneBreakdowns.contentHashCode()
        result = 31 * result + series.hashCode()
        result = 31 * result + isSetBestMovingTime.hashCode()
        result = 31 * result + isActivityBestTime.hashCode()
        result = 31 * result + swimdex.hashCode()
        result = 31 * result + solteNexData.hashCode()
        return result
    }
}
