/*
 * Stand-in for Mapbox Maps SDK v10's point and polyline annotations (map renderer stand-in, see
 * com/mapbox/maps/MapView.kt): the managers keep what the app creates, the stand-in view draws it,
 * and a tap near a point calls the point's click listeners.
 */
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import android.graphics.Color
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import kotlin.math.hypot

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
        private set
    var lineColor: String? = null
        private set
    var lineWidth: Double = 1.0
        private set
    var lineJoin: LineJoin? = null
        private set

    fun withPoints(points: List<Point>) = apply { this.points = points.toList() }
    fun withLineColor(color: String) = apply { lineColor = color }
    fun withLineWidth(width: Double) = apply { lineWidth = width }
    fun withLineJoin(join: LineJoin) = apply { lineJoin = join }
}

class PolylineAnnotation internal constructor(val points: List<Point>)

class PolylineAnnotationManager internal constructor(private val map: MapboxMap) {
    var lineCap: LineCap? = null
    val annotations = ArrayList<PolylineAnnotation>()
    private val lines = ArrayList<MapboxMap.DrawnLine>()

    fun create(options: PolylineAnnotationOptions): PolylineAnnotation {
        val annotation = PolylineAnnotation(options.points)
        annotations.add(annotation)
        // Only the points, colour and width go into the drawn line, so the join set on the options
        // is not drawn, unlike Mapbox, which renders the line join.
        val line = MapboxMap.DrawnLine(options.points, parseRgba(options.lineColor), options.lineWidth)
        lines.add(line)
        map.polylines.add(line)
        map.invalidateView()
        return annotation
    }

    fun deleteAll() {
        annotations.clear()
        map.polylines.removeAll(lines)
        lines.clear()
        map.invalidateView()
    }

    /** Reads "rgba(r, g, b, a)" as ColorUtils writes it; anything else draws black. */
    private fun parseRgba(color: String?): Int {
        val parts = color?.substringAfter('(')?.substringBefore(')')?.split(',')?.map { it.trim() }
        if (parts == null || parts.size != 4) return Color.BLACK
        return Color.argb((parts[3].toFloat() * 255).toInt(), parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
    }
}

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImage: Bitmap? = null
        private set
    var iconSize: Double = 1.0
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { iconImage = bitmap }
    fun withIconSize(size: Double) = apply { iconSize = size }
}

class PointAnnotation internal constructor(val point: Point, val iconImage: Bitmap?)

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor(private val map: MapboxMap) {
    var iconAllowOverlap: Boolean? = null
    var iconIgnorePlacement: Boolean? = null
    val annotations = ArrayList<PointAnnotation>()
    private val clickListeners = ArrayList<OnPointAnnotationClickListener>()

    init {
        map.tapHandlers.add { x, y -> onTap(x, y) }
    }

    fun create(options: PointAnnotationOptions): PointAnnotation {
        val annotation = PointAnnotation(options.point ?: throw IllegalArgumentException("a point annotation needs a point"), options.iconImage)
        annotations.add(annotation)
        // Only the position goes into the drawn point, so the icon image and icon size are not
        // drawn, unlike Mapbox, which draws the bitmap scaled by the icon size.
        map.points.add(MapboxMap.DrawnPoint(annotation.point))
        map.invalidateView()
        return annotation
    }

    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)

    private fun onTap(x: Float, y: Float): Boolean {
        val hit = annotations.lastOrNull {
            val (px, py) = map.pixelFor(it.point)
            hypot(px - x, py - y) <= TOUCH_RADIUS
        } ?: return false
        return clickListeners.any { it.onAnnotationClick(hit) }
    }

    private companion object {
        const val TOUCH_RADIUS = 48f
    }
}

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager =
    PolylineAnnotationManager(mapView.getMapboxMap())

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager(mapView.getMapboxMap())
