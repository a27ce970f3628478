/*
 * A titled challenge's carousel items plus a thumbnail URL, empty by default.
 */
package com.lorvitia.formandroid.model.genericcontent

data class EducationChallengeContent(
    val title: String,
    val carouselList: List<EducationCarouselContent>,
    val thumbnailUrl: String = ""
)
