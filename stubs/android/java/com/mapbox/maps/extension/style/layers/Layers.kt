/*
 * Stand-in for Mapbox Maps SDK v10's layer lookup (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): a style's layer by id, when it has the asked type.
 */
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

inline fun <reified T> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T
