/*
 * Groups six MetricData averages. Equality checks them in declaration order and stops at the first
 * difference. hashCode folds the same six fields with the usual 31 multiplier, so the two stay
 * consistent only while every field is added to both.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class SolteNexData(
    val normalizedSwimdexAvg: MetricData = MetricData(),
    val headPitchAvg: MetricData = MetricData(),
    val peakHeadRollAvg: MetricData = MetricData(),
    val headToNeutralTimeAvg: MetricData = MetricData(),
    val singleIntervalPacingAvg: MetricData = MetricData(),
    val multiIntervalPacingAvg: MetricData = MetricData(),
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SolteNexData -> false
            else -> {
                // Each comparison delegates to MetricData.equals, which checks avg and then
                // rawScore.
                if (normalizedSwimdexAvg != other.normalizedSwimdexAvg) return false
                if (headPitchAvg != other.headPitchAvg) return false
                if (peakHeadRollAvg != other.peakHeadRollAvg) return false
                if (headToNeutralTimeAvg != other.headToNeutralTimeAvg) return false
                if (singleIntervalPacingAvg != other.singleIntervalPacingAvg) return false
                if (multiIntervalPacingAvg != other.multiIntervalPacingAvg) return false

                true
            }
        }
    }

    override fun hashCode(): Int {
        // Field order here matches equals. Reordering the fields would change hash values but not
        // which objects count as equal.
        var result = normalizedSwimdexAvg.hashCode()
        result = 31 * result + headPitchAvg.hashCode()
        result = 31 * result + peakHeadRollAvg.hashCode()
        result = 31 * result + headToNeutralTimeAvg.hashCode()
        result = 31 * result + singleIntervalPacingAvg.hashCode()
        result = 31 * result + multiIntervalPacingAvg.hashCode()
        return result
    }
}
