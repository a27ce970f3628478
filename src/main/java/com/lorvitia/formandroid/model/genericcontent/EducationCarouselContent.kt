package com.lorvitia.formandroid.model.genericcontent

import com.lorvitia.formandroid.model.pager.Carousel

data class EducationCarouselContent(
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val mediaType: String = "image",
    val thumbnailUrl: String = "",
    val mediaUrl: String = "",
    val ctaText: String? = null,
    val ctaOnClickListener: (() -> Unit)? = null
) {
    /**
     * A null ctaText becomes an empty ctaText; thumbnailUrl and ctaOnClickListener are not passed
     * to the Carousel.
     */
    fun toCarousel(): Carousel =
        Carousel(
            "",
            mediaType = mediaType,
            mediaUrl = mediaUrl,
            title = title,
            subTitle = subTitle,
            description = description,
            ctaText = ctaText ?: ""
        )
}
