/*
 * Video tile data; hasCollection is set apart from collectionList, which defaults to empty.
 */
package com.lorvitia.formandroid.model.genericcontent

data class EducationTileContent (
    val title: String,
    val description: String,
    val thumbnailUrl: String,
    val videoUrl: String,
    val hasCollection: Boolean = false,
    val collectionList: List<EducationCollectionContent> = emptyList()
)
