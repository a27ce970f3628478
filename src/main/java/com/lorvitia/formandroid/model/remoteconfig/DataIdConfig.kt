/*
 * Holds two store identifiers, appStore and playStore, both empty by default.
 */
package com.lorvitia.formandroid.model.remoteconfig

data class DataIdConfig(
    val appStore: String = "",
    val playStore: String = ""
)
