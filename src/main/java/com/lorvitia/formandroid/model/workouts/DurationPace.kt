/*
 * Groups average pace values overall and per stroke, each defaulting to 120.0 when not supplied.
 */
package com.lorvitia.formandroid.model.workouts

data class DurationPace(
    val avgPaceAll: Double = DEFAULT_PACE,
    val avgPaceFreestyle: Double = DEFAULT_PACE,
    val avgPaceButterfly: Double = DEFAULT_PACE,
    val avgPaceBreaststroke: Double = DEFAULT_PACE,
    val avgPaceBackstroke: Double = DEFAULT_PACE,
    val avgPaceIndividualMedley: Double = DEFAULT_PACE
) {
    companion object {
        /**
         * Shared default for all six pace fields.
         */
        private const val DEFAULT_PACE: Double = 120.0
    }
}
