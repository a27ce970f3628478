/*
 * Holds one metric's average and raw score, with -1 and 0.0 as defaults, and compares and hashes
 * both fields.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class MetricData(
    val avg: Int? = -1,
    val rawScore: Double? = 0.0,
) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MetricData -> false
            else -> {
                if (avg != other.avg) return false
                if (rawScore != other.rawScore) return false

                true
            }
        }
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode, so a null avg or rawScore
        // does not throw here.
        var result = avg.hashCode()
        result = 31 * result + rawScore.hashCode()
        return result
    }
}
