/*
 * Named tutorial holding a list of sections, empty by default.
 */
package com.lorvitia.formandroid.model.genericcontent

data class EducationTutorialContent(
    val metricName: String = "",
    val sections: List<Section> = listOf()
)
