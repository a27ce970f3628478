/*
 * Models a user-built swim workout as set groups plus pace settings, and derives a display name,
 * total distance, an estimated duration range and limit checks from them. Distance and duration
 * are recomputed from setGroups on every read, and reading getTotalDistance also overwrites the
 * stored distance.
 */
package com.lorvitia.formandroid.model.workouts

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.HtmlEntityDecoder

data class CustomWorkoutDetails(
    var id: String = "",
    var name: String = "",
    var lengthDistances: List<WorkoutLengthDistance> = emptyList(),
    var setGroups: MutableList<CustomWorkoutSetGroup> = ArrayList(),
    val durationMin: Int = 1,
    var distance: Double = 0.0,
    var categories: MutableList<String> = ArrayList(),
    var intensityLevel: String = "",
    var description: String = "",
    var workoutPaceProperties: WorkoutPaceProperties = WorkoutPaceProperties(),
    var origin: String = "",
    var importedWorkoutReviewState: Int = 0,
) {
    companion object {
        private const val ROUND_PACE_TO_NEAREST = 5
        private const val PACE_DENOMINATOR = 100
    }

    var isCreatedFromText: Boolean = false

    /**
     * Truncates to 25 characters before decoding entities, so an encoded name can display shorter
     * than 25 characters.
     */
    val displayName: String
        get() = HtmlEntityDecoder.decodeEntities(
            name
                .ifEmpty {
                    AppResources.getString(StringResourceIds.belviNix_workouts_untitled)
                }
                .take(25),
        )

    /**
     * True only for the two imported origins below when the review state is 1.
     */
    val isDraftImportedWorkout: Boolean
        get() = isImportedWorkout && importedWorkoutReviewState == 1

    val isImportedWorkout: Boolean
        get() =
            origin == "trainingPeaks" ||
                origin == "tridot"

    /**
     * Sums each group's getTotalSetDistance and stores the result in distance, so every caller,
     * including hasReachMaximumDistance, refreshes that field.
     */
    val getTotalDistance: Double
        get() {
            distance =
                setGroups
                    .sumOf { it.getTotalSetDistance }
                    .toDouble()
            return distance
        }

    val getDuration: WorkoutDuration
        get() {
            val pace = workoutPaceProperties.durationPace

            // For each group, the set times are summed, multiplied by roundsCount, and the group's
            // rest-after is added once.
            val estimatedSeconds =
                setGroups.sumOf { setGroup ->
                    val roundSeconds =
                        setGroup.sets.sumOf { set ->
                            val meters = (set.intervalsCount * set.intervalDistance).toDouble()
                            val pacePerHundredMeters =
                                when (set.strokeType) {
                                    "backstroke" -> pace.avgPaceBackstroke
                                    "breaststroke" -> pace.avgPaceBreaststroke
                                    "butterfly" -> pace.avgPaceButterfly
                                    "freestyle" -> pace.avgPaceFreestyle
                                    "medley" -> pace.avgPaceIndividualMedley
                                    else -> pace.avgPaceAll
                                }
                            // Example: 4 intervals of 50 m at pace 90 give 200 / 100 * 90 = 180
                            // seconds; with 10 s between intervals and 20 s after the set, this
                            // set adds 180 + 40 + 20 = 240.
                            val swimSeconds = meters / PACE_DENOMINATOR * pacePerHundredMeters
                            val restBetweenSeconds =
                                set.intervalsCount * set.restDurationBetweenIntervalsDefined
                            swimSeconds + (set.restDurationAfterDefined + restBetweenSeconds)
                        }
                    (roundSeconds * setGroup.roundsCount) + setGroup.restDurationAfterDefined
                }

            // The lower bound drops the whole minutes above a multiple of ROUND_PACE_TO_NEAREST;
            // the upper bound is one step above it.
            val totalMinutes = estimatedSeconds / 60.0
            // Example: 1410 s is 23.5 min; 23 % 5 = 3, so the range is 20.5 to 25.5, and the
            // fraction is kept.
            val minDuration =
                if (totalMinutes == 0.0) {
                    0.0
                } else {
                    totalMinutes - totalMinutes.toInt() % ROUND_PACE_TO_NEAREST
                }
            // Without the zero check, an empty workout would report a maximum of 5 minutes.
            val maxDuration =
                if (totalMinutes == 0.0) {
                    0.0
                } else {
                    totalMinutes - totalMinutes.toInt() % ROUND_PACE_TO_NEAREST + ROUND_PACE_TO_NEAREST
                }

            return WorkoutDuration(minDuration, maxDuration)
        }

    /**
     * Counts set groups, not individual sets, against the limit of 50.
     */
    val hasReachedMaximumSets: Boolean
        get() = setGroups.size >= 50

    val hasReachMaximumDistance: Boolean
        get() = getTotalDistance > 50000
}
