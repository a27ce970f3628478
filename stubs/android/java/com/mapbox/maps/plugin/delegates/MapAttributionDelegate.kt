/*
 * Stand-in for Mapbox Maps SDK v10's attribution delegate (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): the screen that shows a map's attributions reads them from it.
 */
package com.mapbox.maps.plugin.delegates

import android.content.Context
import com.mapbox.maps.plugin.attribution.Attribution
import com.mapbox.maps.plugin.attribution.AttributionParserConfig

interface MapAttributionDelegate {
    /** The notices of the map's loaded style, each with the page it links to, and the page where the map can be improved. */
    fun parseAttributions(context: Context, config: AttributionParserConfig): List<Attribution>
}
