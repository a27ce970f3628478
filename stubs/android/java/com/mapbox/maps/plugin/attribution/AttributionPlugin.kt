/*
 * Stand-in for Mapbox Maps SDK v10's attribution plugin (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): keeps whether attribution is shown and hands out its delegate,
 * which reads the attributions from the map's loaded style and camera.
 */
package com.mapbox.maps.plugin.attribution

import android.content.Context
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate

/** One notice of a map: its text and the page it links to. */
data class Attribution(val title: String, val url: String)

/** Which notices to read: without the map maker's own, only those of the data. */
class AttributionParserConfig(val withMapboxAttribution: Boolean = true)

class AttributionPlugin(private val mapView: MapView) {
    var enabled = true
    private val delegate = object : MapAttributionDelegate {
        /**
         * A mapbox:// style draws the maker's tiles, made from OpenStreetMap's data: both are named, and the maker's feedback
         * page opens at the camera's place and zoom. A map with no style loaded, or another style, names none.
         */
        override fun parseAttributions(context: Context, config: AttributionParserConfig): List<Attribution> {
            val map = mapView.getMapboxMap()
            if (map.styleUri?.startsWith("mapbox://styles/") != true) return listOf()
            val notices = listOf(Attribution("© OpenStreetMap", "https://www.openstreetmap.org/copyright"),
                Attribution("Improve this map", "https://www.mapbox.com/map-feedback/#/${map.center.longitude()}/${map.center.latitude()}/${map.zoom}"))
            return if (config.withMapboxAttribution) listOf(Attribution("© Mapbox", "https://www.mapbox.com/about/maps/")) + notices else notices
        }
    }

    fun getMapAttributionDelegate(): MapAttributionDelegate = delegate
}

val MapView.attribution: AttributionPlugin
    get() = plugin(AttributionPlugin::class.java) { AttributionPlugin(this) }
