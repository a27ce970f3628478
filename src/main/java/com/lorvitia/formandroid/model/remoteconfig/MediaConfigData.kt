/*
 * Carries resolved media url, thumbnail and type, each empty by default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class MediaConfigData(
    val url: String = "",
    val thumbnail: String = "",
    val type: String = "",
)
