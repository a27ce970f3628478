/*
 * Video URL and thumbnail for a plan, both nullable but defaulting to an empty string.
 */
package com.lorvitia.formandroid.model.plans

data class PlanVideo(
    val url: String? = "",
    val thumbnail: String? = ""
)
