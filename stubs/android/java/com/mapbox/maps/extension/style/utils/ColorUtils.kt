/*
 * Stand-in for Mapbox Maps SDK v10's colour helper (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): an Android colour int as the style's "rgba(r, g, b, a)" text.
 */
package com.mapbox.maps.extension.style.utils

import android.graphics.Color

object ColorUtils {
    @JvmStatic
    fun colorToRgbaString(color: Int): String =
        "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, ${Color.alpha(color) / 255.0})"
}
