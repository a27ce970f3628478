/*
 * Titled, described group of carousel entries, compared by field value.
 */
package com.lorvitia.formandroid.model.genericcontent

data class EducationCollectionContent(
    val title: String,
    val description: String,
    val carouselList: List<EducationCarouselContent>
)
