/*
 * Stand-in for Mapbox Maps SDK v10's style DSL (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): style(uri) { +image(..); +geoJsonSource(..); +symbolLayer(..) }
 * collects images, sources and layers, which the map puts into its Style when the style loads.
 */
package com.mapbox.maps.extension.style

import com.mapbox.maps.Style
import com.mapbox.maps.StyleContract

/** An image, source or layer of a style. */
interface StyleItem {
    val id: String
    fun addTo(style: Style)
}

class StyleExtensionBuilder internal constructor() {
    internal val items = ArrayList<StyleItem>()

    operator fun StyleItem.unaryPlus() {
        items.add(this)
    }
}

fun style(styleUri: String, block: StyleExtensionBuilder.() -> Unit): StyleContract {
    val items = StyleExtensionBuilder().apply(block).items
    return object : StyleContract {
        override val styleUri = styleUri
        override fun applyTo(style: Style) = items.forEach { it.addTo(style) }
    }
}
