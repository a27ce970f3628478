/*
 * Holds a workout's category, intensity and description text, which count as active once any of
 * them is non-empty, and which the update method replaces all together.
 */
package com.lorvitia.formandroid.model.workouts

data class WorkoutAttributes(
    var category: String = "",
    var intensity: String = "",
    var description: String = ""
) {
    fun hasActiveAttributes(): Boolean {
        return this.category.isNotEmpty() || this.intensity.isNotEmpty() || this.description.isNotEmpty()
    }

    fun updateWorkoutAttributeState(
        category: String,
        intensity: String,
        description: String
    ) {
        this.category = category
        this.intensity = intensity
        this.description = description
    }
}
