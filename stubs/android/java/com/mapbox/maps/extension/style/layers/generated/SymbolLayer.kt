/*
 * Stand-in for Mapbox Maps SDK v10's symbol layer (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): keeps the icon properties that the app sets, before and after the
 * style loads.
 */
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.StyleItem

class SymbolLayer(override val id: String, val sourceId: String) : StyleItem {
    val properties = HashMap<String, Any>()

    fun iconImage(imageId: String) = apply { properties["icon-image"] = imageId }
    fun iconSize(size: Double) = apply { properties["icon-size"] = size }
    fun iconOffset(offset: List<Double>) = apply { properties["icon-offset"] = offset }
    fun iconAllowOverlap(allow: Boolean) = apply { properties["icon-allow-overlap"] = allow }
    fun iconIgnorePlacement(ignore: Boolean) = apply { properties["icon-ignore-placement"] = ignore }
    fun iconOpacity(opacity: Double) = apply { properties["icon-opacity"] = opacity }

    override fun addTo(style: Style) {
        style.layers[id] = this
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
