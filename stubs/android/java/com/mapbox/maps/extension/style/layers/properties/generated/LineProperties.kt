/*
 * Stand-in for Mapbox Maps SDK v10's line cap and join values (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt).
 */
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineCap { BUTT, ROUND, SQUARE }

enum class LineJoin { BEVEL, ROUND, MITER }
