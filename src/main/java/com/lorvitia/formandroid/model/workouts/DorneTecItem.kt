/*
 * Bundles a category name, its description and workout details, all defaulted so construction
 * needs no arguments.
 */
package com.lorvitia.formandroid.model.workouts

data class DorneTecItem(
    val category: String = "",
    val categoryDescription: WorkoutCategoryDescription = WorkoutCategoryDescription(),
    val workout: WorkoutDetails = WorkoutDetails()
)
