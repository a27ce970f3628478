/*
 * Describes one stroke type with its active lengths count and nested ActivityPostStats, compared
 * field by field.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class StrokeType(
        val strokeType: String = "",
        val activeLengthsCount: Double = 0.0,
        val stats: ActivityPostStats = ActivityPostStats()
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is StrokeType -> false
        else -> {
            if (strokeType != other.strokeType) false
            else if (activeLengthsCount.compareTo(other.activeLengthsCount) != 0) false
            else if (stats != other.stats) false
            else true
        }
    }

    override fun hashCode(): Int {
        var result = strokeType.hashCode()
        result = 31 * result + activeLengthsCount.hashCode()
        result = 31 * result + stats.hashCode()
        return result
    }
}
