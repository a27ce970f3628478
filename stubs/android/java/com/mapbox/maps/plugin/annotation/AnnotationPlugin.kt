/*
 * Stand-in for Mapbox Maps SDK v10's annotation plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): the entry to the annotation managers of one map view.
 */
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

class AnnotationPlugin internal constructor(val mapView: MapView)

val MapView.annotations: AnnotationPlugin
    get() = plugin(AnnotationPlugin::class.java) { AnnotationPlugin(this) }
