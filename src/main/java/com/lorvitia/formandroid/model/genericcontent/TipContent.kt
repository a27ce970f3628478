package com.lorvitia.formandroid.model.genericcontent

/**
 * Every field defaults to empty. hasImageMedia matches mediaType exactly, so "Image" gives false.
 */
data class TipContent(
    val subTitle: String = "",
    val description: String = "",
    val mediaType: String = "",
    val mediaUrl: String = "",
    val mediaThumbnailUrl: String = "",
) {

    /**
     * Does this tip content have an image media asset
     */
    val hasImageMedia: Boolean get() = mediaType == "image"

}
