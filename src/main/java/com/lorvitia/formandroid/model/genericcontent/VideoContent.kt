/*
 * Holds a video's URL and thumbnail URL, both defaulting to empty strings.
 */
package com.lorvitia.formandroid.model.genericcontent

data class VideoContent(
    val videoUrl: String = "",
    val thumbnailUrl: String = "",
)
