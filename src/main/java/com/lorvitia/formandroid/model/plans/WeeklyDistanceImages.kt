/*
 * Mutable default and v2 image strings, both empty unless assigned.
 */
package com.lorvitia.formandroid.model.plans

data class WeeklyDistanceImages(
    var default: String = "",
    var v2: String = ""
)
