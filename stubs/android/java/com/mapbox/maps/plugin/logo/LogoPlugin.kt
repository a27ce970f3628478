/*
 * Stand-in for Mapbox Maps SDK v10's logo plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): keeps whether the logo is shown.
 */
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin {
    var enabled = true
}

val MapView.logo: LogoPlugin
    get() = plugin(LogoPlugin::class.java) { LogoPlugin() }
