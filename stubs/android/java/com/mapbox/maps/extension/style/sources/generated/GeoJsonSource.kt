/*
 * Stand-in for Mapbox Maps SDK v10's GeoJSON source (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): a geometry kept in the style under its id.
 */
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Geometry
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.StyleItem

class GeoJsonSource(override val id: String) : StyleItem {
    var geometry: Geometry? = null
        private set

    fun geometry(geometry: Geometry) {
        this.geometry = geometry
    }

    override fun addTo(style: Style) {
        style.sources[id] = this
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.() -> Unit): GeoJsonSource = GeoJsonSource(id).apply(block)
