package com.lorvitia.formandroid.model.workouts

/**
 * Request body describing a user-authored workout.
 */
data class CustomWorkoutRequest(
    var name: String = "",

    var lengthDistances: List<WorkoutLengthDistance> = emptyList(),
    var setGroups: MutableList<CustomWorkoutSetGroup> = mutableListOf(),
    val durationMin: Int = 1,

    /** Optional: the id of the source workout this was copied from. */
    var sourceWorkoutId: String? = null,

    var categories: MutableList<String> = mutableListOf(),

    var intensityLevel: String = "",
    var description: String = "",
    var creationMethod: String? = null,
) {
    /**
     * Auto-fill [lengthDistances] from the set group intervals.
     * Uses [50 m, 25 m, 25 yd] when all interval distances are multiples of 50;
     * otherwise [25 m, 25 yd].
     */
    fun setLengthDistances() {
        // With no set groups or no sets this stays false, so the 50 m option is still offered.
        var needs25 = false
        for (group in setGroups) {
            for (set in group.sets) {
                // toInt() truncates first, so 100.7 counts as a multiple of 50 while 75.9 becomes
                // 75 and does not; a zero distance also counts.
                if (set.intervalDistance.toInt() % 50 != 0) {
                    needs25 = true
                }
            }
        }
        // A single non-multiple anywhere removes 50 m.
        lengthDistances = if (needs25) {
            listOf(
                WorkoutLengthDistance(distance = 25.0, measurement = "m"),
                WorkoutLengthDistance(distance = 25.0, measurement = "yd")
            )
        } else {
            listOf(
                WorkoutLengthDistance(distance = 50.0, measurement = "m"),
                WorkoutLengthDistance(distance = 25.0, measurement = "m"),
                WorkoutLengthDistance(distance = 25.0, measurement = "yd")
            )
        }
    }
}
