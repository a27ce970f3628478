/*
 * Builds map output for an activity's route. One path produces a Mapbox Static Images URL that
 * draws the post's encoded polyline as a path overlay. The other produces annotation options that
 * draw a list of GPS points as a line on an interactive map. Both read their colour or access
 * token through AppResources.
 */
package com.lorvitia.formandroid.util

import app.resources.ColorIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import java.net.URLEncoder

object MapboxRouteUtils {
    fun getStaticMapUrl(userActivityPost: UserActivityPost, maxWidth: Int, maxHeight: Int): String {
        var correctedWidth = maxWidth
        var correctedHeight = maxHeight

        // Limit the width to 1280 px, keeping the aspect ratio
        if (correctedWidth > 1280) {
            // Dividing by a Float keeps the fractional aspect that integer division would drop.
            val aspect = correctedWidth / correctedHeight.toFloat()
            correctedWidth = 1280
            // For 2560x1440 the aspect is about 1.78, so the result is 1280x720. A fractional
            // height is truncated by toInt.
            correctedHeight = (correctedWidth / aspect).toInt()
        }

        // The auto segment lets the Static Images API fit the view to the overlay. The query turns
        // off the logo and attribution.
        return "https://api.mapbox.com/styles/v1/example-user/YOUR_STYLE_ID/static/${encodePath(userActivityPost.stats.coordinates.encodedPolyline)}/auto/${correctedWidth}x$correctedHeight?logo=false&attribution=false&access_token=${
            AppResources.getString(
                StringResourceIds.mapbox_access_token
            )
        }"
    }

    fun buildPolylineOptions(gpsData: List<Point>): PolylineAnnotationOptions {
        return PolylineAnnotationOptions()
            .withLineColor(ColorUtils.colorToRgbaString(AppResources.getColor(ColorIds.chartreuse500)))
            .withLineWidth(2.0)
            .withLineJoin(LineJoin.ROUND)
            .withPoints(gpsData)
    }

    private fun encodePath(path:String): String {
        val encodedPath:String = URLEncoder.encode(path, "UTF-8")
        val pathWidth = DensityUtils.dpToPx(2f).toInt()
        // The overlay takes the form path-{width}+{colour}-{opacity}({polyline}). The width is 2
        // dp in pixels, so on a density of 3 it is 6. The polyline is URL-encoded because encoded
        // polylines can contain characters such as ? and backslash that would otherwise break the
        // URL.
        return "path-$pathWidth+E6FF00-1($encodedPath)"
    }
}
