/*
 * Pairs a content page id with its name, both empty by default.
 */
package com.lorvitia.formandroid.model.genericcontent

data class ContentPagesInfo(
    val id: String = "",
    val name: String = "",
)
