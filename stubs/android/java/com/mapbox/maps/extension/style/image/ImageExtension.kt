/*
 * Stand-in for Mapbox Maps SDK v10's style image (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): an image kept in the style under its id.
 */
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.StyleItem

class ImageExtension(override val id: String) : StyleItem {
    var bitmap: Bitmap? = null
        private set

    fun bitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    override fun addTo(style: Style) {
        style.images[id] = bitmap
    }
}

fun image(imageId: String, block: ImageExtension.() -> Unit): ImageExtension = ImageExtension(imageId).apply(block)
