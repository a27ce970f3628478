/*
 * Stand-in for Mapbox Maps SDK v10's attribution delegate (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): the app only passes it on to the screen that shows attributions.
 */
package com.mapbox.maps.plugin.delegates

interface MapAttributionDelegate
