/*
 * Text block paired with one media item, given by URL, thumbnail and type string.
 */
package com.lorvitia.formandroid.model.genericcontent

data class TextWithMediaContent (
    val subTitle: String,
    val mediaUrl: String,
    val mediaThumbnailUrl: String,
    val mediaType: String,
    val description: String
)
