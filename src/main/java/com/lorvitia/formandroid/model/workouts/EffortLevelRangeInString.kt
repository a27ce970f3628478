/*
 * Start and end of an effort level range as strings, both defaulting to empty.
 */
package com.lorvitia.formandroid.model.workouts

data class EffortLevelRangeInString(
    val start: String = "",
    val end: String = ""
)
