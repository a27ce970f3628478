/*
 * Holds an encoded polyline string alongside its latitude/longitude pairs as nested arrays.
 */
package com.lorvitia.formandroid.model.useractivitypost.stats

data class MapCoordinates(
    val encodedPolyline: String = "",
    val latlng: Array<Array<Double>> = arrayOf<Array<Double>>()
    ) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapCoordinates

        if (encodedPolyline != other.encodedPolyline) return false
        if (!latlng.contentDeepEquals(other.latlng)) return false

        return true
    }

    /**
     * Uses contentDeepHashCode so two instances that equals treats as equal, with matching nested
     * array contents, also get the same hash.
     */
    override fun hashCode(): Int {
        var result = encodedPolyline.hashCode()
        result = 31 * result + latlng.contentDeepHashCode()
        return result
    }
}
