/*
 * Holds only the coordinates and timezone of a place, without its name or id.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class LocationUpload(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timezone: String = "",
)
