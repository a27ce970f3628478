/*
 * Wraps the URL of a single plan photo, empty by default.
 */
package com.lorvitia.formandroid.model.plans

data class PlanPhoto(
    val url: String = ""
)
