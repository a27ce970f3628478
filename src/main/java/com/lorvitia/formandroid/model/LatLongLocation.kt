/*
 * Coordinate pair whose latitude and longitude are both null until set.
 */
package com.lorvitia.formandroid.model

data class LatLongLocation(
    var latitude: Double? = null,
    var longitude: Double? = null
) {
    companion object {
        val TAG: String = LatLongLocation::class.java.simpleName
    }
}
