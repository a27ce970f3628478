/*
 * Stand-in for Mapbox Maps SDK v10's scale bar plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): keeps whether the scale bar is shown.
 */
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugin(ScaleBarPlugin::class.java) { ScaleBarPlugin() }
