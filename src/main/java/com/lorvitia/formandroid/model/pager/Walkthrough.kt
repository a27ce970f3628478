package com.lorvitia.formandroid.model.pager

/**
 * One walkthrough or feature-intro page: its title, its description (or, in rich-text mode, a
 * text with links), the background image and the call to action that only the last page shows.
 */
data class Walkthrough(
    val title: String = "",
    val description: String = "",
    val textDescriptionString: CharSequence = "",
    val imgUrl: String = "",
    val ctaText: String = "",
)
