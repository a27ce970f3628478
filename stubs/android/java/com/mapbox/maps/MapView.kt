/*
 * Stand-in for the map renderer of Mapbox Maps SDK v10 (com.mapbox.maps), which no registry here
 * serves and which needs native code, a token and a tile service. A plain view: its map keeps the
 * camera, style, annotations and listeners that the app sets, calls the app's callbacks and draws
 * the annotations as simple lines and dots on a plain background. Points are com.mapbox.geojson's.
 */
package com.mapbox.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val map = MapboxMap(this)
    /** Plugin objects (scale bar, gestures, annotations ...) made on first use, one of each kind. */
    internal val plugins = HashMap<Class<*>, Any>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var downX = 0f
    private var downY = 0f

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.rgb(170, 211, 223))
    }

    fun getMapboxMap(): MapboxMap = map

    internal fun <T : Any> plugin(type: Class<T>, create: () -> T): T =
        type.cast(plugins.getOrPut(type) { create() })

    /**
     * Only taps reach the map here; there is no panning, pinch zoom or rotation, which the Mapbox
     * gestures plugin gives a real MapView.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> if (abs(event.x - downX) < TAP_SLOP && abs(event.y - downY) < TAP_SLOP) {
                map.onTap(event.x, event.y)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (line in map.polylines) {
            linePaint.color = line.color
            linePaint.strokeWidth = line.width.toFloat() * resources.displayMetrics.density
            val points = line.points
            for (i in 1 until points.size) {
                val (x0, y0) = map.pixelFor(points[i - 1])
                val (x1, y1) = map.pixelFor(points[i])
                canvas.drawLine(x0, y0, x1, y1, linePaint)
            }
        }
        dotPaint.color = Color.DKGRAY
        for (point in map.points) {
            val (x, y) = map.pixelFor(point.point)
            canvas.drawCircle(x, y, 6 * resources.displayMetrics.density, dotPaint)
        }
    }

    private companion object {
        const val TAP_SLOP = 24f
    }
}

/** A map's camera; unset values keep the map's current ones. */
class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    /**
     * Only center and zoom can be set; the Mapbox builder also takes padding, anchor, bearing and
     * pitch.
     */
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, zoom)
    }
}

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** Style contents set through the style DSL (extension.style) or by a style URI. */
interface StyleContract {
    val styleUri: String
    fun applyTo(style: Style)
}

class Style internal constructor(val styleURI: String) {
    internal val images = HashMap<String, Any?>()
    internal val sources = HashMap<String, Any>()
    internal val layers = LinkedHashMap<String, Any>()

    fun getLayer(layerId: String): Any? = layers[layerId]
    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)
}

class MapboxMap internal constructor(private val view: MapView) {

    private val handler = Handler(Looper.getMainLooper())
    private var style: Style? = null
    private val styleCallbacks = ArrayList<(Style) -> Unit>()
    internal val clickListeners = ArrayList<(Point) -> Boolean>()
    internal val tapHandlers = ArrayList<(Float, Float) -> Boolean>()
    internal val polylines = ArrayList<DrawnLine>()
    internal val points = ArrayList<DrawnPoint>()

    /** The URI of the loaded style, null while none is. */
    internal val styleUri: String?
        get() = style?.styleURI

    var center: Point = Point.fromLngLat(0.0, 0.0)
        private set
    var zoom: Double = 0.0
        private set

    internal class DrawnLine(val points: List<Point>, val color: Int, val width: Double)
    internal class DrawnPoint(var point: Point)

    /** The style is applied after the current message, as a loaded style would be, then the callback runs. */
    fun loadStyle(styleExtension: StyleContract, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loading = Style(styleExtension.styleUri)
        handler.post {
            styleExtension.applyTo(loading)
            style = loading
            onStyleLoaded?.invoke(loading)
            styleCallbacks.toList().forEach { it(loading) }
            styleCallbacks.clear()
            view.invalidate()
        }
    }

    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) {
        loadStyle(object : StyleContract {
            override val styleUri = styleUri
            // A style loaded by URI gets no sources, layers or images here, whereas Mapbox
            // downloads and parses the style at that URI.
            override fun applyTo(style: Style) {}
        }, onStyleLoaded)
    }

    /** Runs the callback with the loaded style, at once or when the loading style arrives. */
    fun getStyle(onStyleLoaded: (Style) -> Unit) {
        val loaded = style
        if (loaded != null) onStyleLoaded(loaded) else styleCallbacks.add(onStyleLoaded)
    }

    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it }
        view.invalidate()
    }

    /** The camera whose view holds every coordinate inside the padding. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val west = coordinates.minOf { it.longitude() }
        val east = coordinates.maxOf { it.longitude() }
        val north = coordinates.maxOf { mercatorY(it.latitude()) }
        val south = coordinates.minOf { mercatorY(it.latitude()) }
        val centerPoint = Point.fromLngLat((west + east) / 2, latitudeOf((north + south) / 2))
        val width = view.width - padding.left - padding.right
        val height = view.height - padding.top - padding.bottom
        val spanX = (east - west) / 360.0
        val spanY = (north - south) / (2 * PI)
        if (width <= 0 || height <= 0 || (spanX == 0.0 && spanY == 0.0)) {
            return CameraOptions.Builder().center(centerPoint).zoom(zoom).build()
        }
        val scale = min(if (spanX > 0) width / spanX else Double.MAX_VALUE, if (spanY > 0) height / spanY else Double.MAX_VALUE)
        return CameraOptions.Builder().center(centerPoint).zoom(log2(scale / TILE_SIZE)).build()
    }

    internal fun animateCamera(cameraOptions: CameraOptions, duration: Long, listener: android.animation.Animator.AnimatorListener?) {
        val animator = android.animation.ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        listener?.let { animator.addListener(it) }
        animator.addUpdateListener { if (it.animatedFraction >= 1f) setCamera(cameraOptions) }
        // The camera jumps to the target at once and the animator only times the listener
        // callbacks, whereas Mapbox moves the camera through the frames in between.
        setCamera(cameraOptions)
        animator.start()
    }

    internal fun invalidateView() = view.invalidate()

    internal fun onTap(x: Float, y: Float) {
        if (tapHandlers.any { it(x, y) }) return
        val point = pointFor(x, y)
        clickListeners.any { it(point) }
    }

    internal fun pixelFor(point: Point): Pair<Float, Float> {
        val scale = TILE_SIZE * 2.0.pow(zoom)
        val x = (point.longitude() - center.longitude()) / 360.0 * scale + view.width / 2.0
        val y = (mercatorY(center.latitude()) - mercatorY(point.latitude())) / (2 * PI) * scale + view.height / 2.0
        return Pair(x.toFloat(), y.toFloat())
    }

    private fun pointFor(x: Float, y: Float): Point {
        val scale = TILE_SIZE * 2.0.pow(zoom)
        val longitude = center.longitude() + (x - view.width / 2.0) / scale * 360.0
        val latitude = latitudeOf(mercatorY(center.latitude()) - (y - view.height / 2.0) / scale * 2 * PI)
        return Point.fromLngLat(longitude, latitude)
    }

    private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))

    private fun latitudeOf(mercatorY: Double) = Math.toDegrees(2 * atan(exp(mercatorY)) - PI / 2)

    private companion object {
        const val TILE_SIZE = 512.0
    }
}

enum class TileStoreUsageMode { DISABLED, READ_ONLY, READ_AND_UPDATE }

class ResourceOptions(val accessToken: String, val tileStoreUsageMode: TileStoreUsageMode) {
    class Builder(private var accessToken: String, private var tileStoreUsageMode: TileStoreUsageMode) {
        fun accessToken(token: String) = apply { accessToken = token }
        fun tileStoreUsageMode(mode: TileStoreUsageMode) = apply { tileStoreUsageMode = mode }
        fun build() = ResourceOptions(accessToken, tileStoreUsageMode)
    }
}

/** Holds the access token and tile-store mode that maps made later use. */
class ResourceOptionsManager private constructor(var resourceOptions: ResourceOptions) {

    fun update(block: ResourceOptions.Builder.() -> Unit) {
        resourceOptions = ResourceOptions.Builder(resourceOptions.accessToken, resourceOptions.tileStoreUsageMode)
            .apply(block).build()
    }

    companion object {
        private var default: ResourceOptionsManager? = null

        @JvmStatic
        fun getDefault(context: Context, defaultToken: String? = null): ResourceOptionsManager {
            // With no token given this falls back to an empty one, whereas Mapbox reads the
            // mapbox_access_token string resource.
            val manager = default ?: ResourceOptionsManager(
                ResourceOptions(defaultToken ?: "", TileStoreUsageMode.READ_AND_UPDATE)
            ).also { default = it }
            if (defaultToken != null) manager.update { accessToken(defaultToken) }
            return manager
        }
    }
}
