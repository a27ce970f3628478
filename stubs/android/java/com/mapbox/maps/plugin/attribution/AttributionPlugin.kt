/*
 * Stand-in for Mapbox Maps SDK v10's attribution plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): keeps whether attribution is shown and hands out its delegate.
 */
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate

class AttributionPlugin {
    var enabled = true
    private val delegate = object : MapAttributionDelegate {}

    fun getMapAttributionDelegate(): MapAttributionDelegate = delegate
}

val MapView.attribution: AttributionPlugin
    get() = plugin(AttributionPlugin::class.java) { AttributionPlugin() }
