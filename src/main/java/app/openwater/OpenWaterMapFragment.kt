/*
 * Replays a cached activity's GPS route on a Mapbox map as an animation. onCreate looks up the
 * post by the id in the arguments, and onResume calls setupMap, which loads a style holding a
 * hidden finish marker. Once the style loads, onStyleLoaded places the camera and creates the
 * annotation managers, then flies to fit the route. When the flight ends, a start marker is added
 * and drawPolylineBatch draws the route slice by slice until it reveals the finish marker. The
 * playback steps share drawnIndex, stepSize and styleReady, and every delayed step goes through
 * one handler, so clearing it stops playback.
 */
package app.openwater

import android.animation.Animator
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.MapboxRouteUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.UserActivityPostCache
import com.lorvitia.formandroid.util.managers.AppLogger
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import app.ui.binding.ActivityOwsMapBinding
import ui.UiHandler
import app.resources.DrawableIds
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The hosting activity must implement OpenWaterMapInteractor, otherwise onAttach throws.
 */
class OpenWaterMapFragment : Fragment() {

    private lateinit var mapView: MapView
    private lateinit var mapboxMap: MapboxMap
    private lateinit var binding: ActivityOwsMapBinding
    private lateinit var interactor: OpenWaterMapInteractor
    private lateinit var attributionIcon: ImageView

    /**
     * Stays null when the cache has no post for the id; setupMap then returns before touching the
     * map.
     */
    private var activityPost: UserActivityPost? = null
    /**
     * True from style load until the last batch is drawn. onMapTouch returns it, so map gestures
     * are blocked during playback.
     */
    private var styleReady = false
    /**
     * Index of the last point already drawn. It only moves forward during one playback.
     */
    private var drawnIndex = 0
    /**
     * Default only; onStyleLoaded recomputes it from the route length before drawing starts.
     */
    private var stepSize = 2
    private var activityPostId = ""
    private var pointManager: PointAnnotationManager? = null
    private var polylineManager: PolylineAnnotationManager? = null
    /**
     * The fly step and the batch steps are all posted here, so removeCallbacksAndMessages(null)
     * cancels any pending playback.
     */
    private val handler = UiHandler()

    interface OpenWaterMapInteractor {
        fun setAttributionDelegate(delegate: MapAttributionDelegate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OpenWaterMapInteractor) {
            interactor = context
        } else {
            throw RuntimeException("Activity does not implement OpenWaterActivityMapFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // A missing argument falls back to an empty id rather than null.
        activityPostId = args?.getString("activityPostId") ?: ""

        // Only posts already in UserActivityPostCache can be shown; nothing is fetched here.
        val postAttempt = UserActivityPostCache.getPost(activityPostId)
        if (postAttempt == null) {
            AppLogger.logDebug(TAG, "User activity post is null.")
            return
        }

        activityPost = postAttempt
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityOwsMapBinding.inflate(inflater, container, false)
        mapView = binding.mapActivityOpenWaterMap
        attributionIcon = binding.imageActivityOpenWaterMapboxAttributionIcon
        attributionIcon.setOnClickListener {
            onAttributionClicked(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.let {
            onCreate(savedInstanceState)
        }
    }

    override fun onDestroy() {
        // Drops queued batch or fly callbacks so they do not run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sets up on the first resume, or when the MapView now returns a different MapboxMap. If
        // setupMap returned early, mapboxMap is still uninitialized, so each later resume tries
        // again.
        if (!::mapboxMap.isInitialized || mapboxMap !== mapView.getMapboxMap()) {
            setupMap()
        }
        if (isVisible) {
            AnalyticsTracker.onFragmentVisible(activity, this)
        }
    }

    // Consumes touches while the route is being drawn
    private fun onMapTouch(view: View, event: MotionEvent): Boolean {
        return styleReady
    }

    private fun onPointClicked(symbol: PointAnnotation): Boolean {
        // Recenters on the tapped annotation, which here is the start marker. Returning true marks
        // the click as handled.
        mapboxMap.easeTo(
            CameraOptions.Builder().center(symbol.point).build()
        )
        return true
    }

    private fun flyToRoute(gpsData: List<Point>) {
        // 18 dp of padding on every side keeps the route's outer points away from the screen
        // edges.
        val topERratio = DensityUtils.dpToPx(18f).toDouble()
        val cameraOptions = mapboxMap.cameraForCoordinates(gpsData, EdgeInsets(topERratio, topERratio, topERratio, topERratio))

        mapboxMap.flyTo(cameraOptions, MapAnimationOptions.Builder()
            .duration(500L)
            .animatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }
                // The start marker and the drawing both wait for the flight to finish, so the
                // route is drawn at its final framing.
                override fun onAnimationEnd(p0: Animator) {
                    val startBitmap = BitmapFactory.decodeResource(resources, DrawableIds.start)
                    val markerOptions = PointAnnotationOptions()
                        .withIconImage(startBitmap)
                        .withIconSize(1.0)
                        .withPoint(gpsData.first())
                    pointManager?.create(markerOptions)
                    // The first batch runs 25 ms after the start marker, and later batches chain
                    // themselves every 10 ms.
                    handler.postDelayed({
                        drawPolylineBatch(gpsData)
                    }, 25L)
                }
                override fun onAnimationCancel(p0: Animator) {
                }
                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            .build())
    }

    private fun setupMap() {
        mapView.scalebar.enabled = false
        mapView.attribution.enabled = false
        mapView.gestures.updateSettings {
            pitchEnabled = false
        }
        var currentPost: UserActivityPost? = null
        activityPost?.let {
            currentPost = it
        }
        // Returns if there is no post or the list is empty; at least one point is needed for
        // first() and last() below.
        val gpsCurrentPost = currentPost?.lngLatList?.takeIf { it.isNotEmpty() } ?: return
        // Clearing queued steps and resetting drawnIndex makes a repeated setup replay the route
        // from its start.
        handler.removeCallbacksAndMessages(null)
        drawnIndex = 0
        mapboxMap = mapView.getMapboxMap()
        mapboxMap.loadStyle(
            style("mapbox://styles/sample-account/cl0abkvx6000n14t5e61wzc1n") {
                +image("end-marker") {
                    bitmap(BitmapFactory.decodeResource(this@OpenWaterMapFragment.resources, DrawableIds.finishflag))
                }
                +geoJsonSource("end_marker_id") { geometry(gpsCurrentPost.last()) }

                // Hidden until the route has been drawn
                +symbolLayer("end_marker_layer", "end_marker_id") {
                    iconImage("end-marker")
                    iconSize(1.0)
                    iconOffset(listOf(7.0, -14.0))
                    // Lets the finish flag show even when it collides with other symbols or
                    // labels.
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    iconOpacity(0.0)
                }
            }, onStyleLoaded = { style ->
                onStyleLoaded(gpsCurrentPost, style)
            }
        )
    }

    private fun onStyleLoaded(gpsData: List<Point>, style: Style) {
        styleReady = true

        mapView.setOnTouchListener { view, e ->
            onMapTouch(view, e)
        }
        // Draws the route in about 67 batches of at least 2 points
        stepSize = max((gpsData.size / 66.66666666666667).roundToInt(), 2)

        val cameraOptions = CameraOptions.Builder()
            .center(gpsData.first())
            .zoom(11.0)
            .build()
        // Sets the camera instantly at zoom 11 on the first point, before the animated flight 100
        // ms later.
        mapboxMap.setCamera(cameraOptions)

        val annotationAPI = mapView.annotations
        polylineManager = annotationAPI.createPolylineAnnotationManager()
            .also { manager ->
                manager.lineCap = LineCap.ROUND
            }
        pointManager = annotationAPI.createPointAnnotationManager()
            .also { manager ->
                manager.iconAllowOverlap = true
                manager.iconIgnorePlacement = true
                // Clicks on the point annotations, such as the start marker, go to onPointClicked.
                manager.addClickListener(OnPointAnnotationClickListener { symbol ->
                    onPointClicked(symbol)
                })
            }

        handler.postDelayed({
            flyToRoute(gpsData)
        }, 100L)
    }

    private fun drawPolylineBatch(gpsData: List<Point>) {
        // Example with 5 points (lastIndex 4) and stepSize 2: the first batch draws indices 0 to 2
        // and sets drawnIndex to 2. The second draws 2 to 4, and the next call reaches the else
        // branch. Each batch starts at the previous end point, so the segments join. A
        // single-point route skips straight to the else branch and draws no line.
        if (drawnIndex < gpsData.lastIndex) {
            val endIndex = drawnIndex + stepSize
            // Clamps the last batch so the subList never goes past the end of the route.
            val safeEndIndex = min(endIndex, gpsData.lastIndex)
            polylineManager?.create(MapboxRouteUtils.buildPolylineOptions(gpsData.subList(drawnIndex, safeEndIndex + 1)))
            drawnIndex = safeEndIndex

            handler.postDelayed({ drawPolylineBatch(gpsData) }, 10L)
        } else {
            // Playback is finished, so the finish marker is revealed and touches are released.
            mapboxMap.getStyle() { style: Style ->
                showEndMarker(style)
            }

            styleReady = false
        }
    }

    private fun showEndMarker(style: Style) {
        val layer = style.getLayerAs<SymbolLayer>("end_marker_layer")
        // If the layer is missing, the safe call makes this do nothing.
        layer?.iconOpacity(1.0)
    }

    private fun openAttribution() {
        // Passes the map's attribution delegate to the host activity. The built-in attribution is
        // turned off in setupMap, so this icon is the only way to reach it.
        interactor.setAttributionDelegate(mapView.attribution.getMapAttributionDelegate())
    }

    private fun onAttributionClicked(view: View) {
        openAttribution()
    }

    companion object {
        private val TAG: String = OpenWaterMapFragment::class.java.simpleName

        /**
         * Stores the id under the same "activityPostId" key that onCreate reads.
         */
        fun newInstance(userActivityPostId: String): Fragment {
            val owmf = OpenWaterMapFragment()
            val args = Bundle()
            args.putString("activityPostId", userActivityPostId)
            owmf.arguments = args
            return owmf
        }

        fun getTag(): String {
            return TAG
        }
    }
}
