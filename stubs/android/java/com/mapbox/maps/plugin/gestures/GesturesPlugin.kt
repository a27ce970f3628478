/*
 * Stand-in for Mapbox Maps SDK v10's gestures plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): keeps the gesture settings and the map's click listeners, which the
 * stand-in view calls on a tap.
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class GesturesSettings {
    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var pitchEnabled = true
    var rotateEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
}

class GesturesPlugin {
    val settings = GesturesSettings()

    fun updateSettings(block: GesturesSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.gestures: GesturesPlugin
    get() = plugin(GesturesPlugin::class.java) { GesturesPlugin() }

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    clickListeners.add { listener.onMapClick(it) }
}
