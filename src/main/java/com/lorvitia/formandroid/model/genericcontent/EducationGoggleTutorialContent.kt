/*
 * Tutorial card data whose fields all default to empty strings, allowing no-argument construction.
 */
package com.lorvitia.formandroid.model.genericcontent

data class EducationGoggleTutorialContent(
    val headerTitle: String = "",
    val title: String = "",
    val tutorialDescription: String = "",
    val tutorialThumbnailUrl: String = "",
    val tutorialMetricName: String = ""
)
