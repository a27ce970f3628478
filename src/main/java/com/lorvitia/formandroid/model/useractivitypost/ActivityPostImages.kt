/*
 * Groups the image pair for tiles with the pair for details; both are required.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class ActivityPostImages(
    var tileImages: ActivityPostImage,
    val detailsImages: ActivityPostImage
)
