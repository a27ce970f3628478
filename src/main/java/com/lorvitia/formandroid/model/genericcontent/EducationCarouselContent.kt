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
    @Transient val ctaOnClickListener: (() -> Unit)? = null
) {
    /**
     * A null ctaText becomes an empty primaryBtnCta; thumbnailUrl and ctaOnClickListener are not passed
     * to the Carousel.
     */
    fun toCarousel(): Carousel =
        Carousel(
            "",
            mediaType = mediaType,
            mediaLink = mediaUrl,
            mediaTitle = title,
            mediaSubtitle = subTitle,
            mediaBody = description,
            primaryBtnCta = ctaText ?: ""
        )
}
