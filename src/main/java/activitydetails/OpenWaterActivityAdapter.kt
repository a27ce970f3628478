/*
 * Builds the detail list for an open-water swim as a RecyclerView adapter on top of
 * ActivityDetailsAdapter. It adds a summary card with a fixed route map and an analytics card with
 * pace, stroke-rate and heart-rate charts that the user can scrub through. The adapter's init
 * appends view-type codes to the inherited item list. onCreateViewHolder builds the analytics
 * holder for 400 and sends every other type to the parent, while createStatsViewHolder supplies
 * the map card. Every seek bar change, whether from a touch, the init or the animation, runs one
 * path that updates the time text, the chart trackers, the distance label and the label positions.
 */
package activitydetails

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.DimenIds
import app.ui.binding.OpenWaterSwimAnalyticsBinding
import app.ui.binding.OwActivitySummaryCellBinding
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.MapboxRouteUtils
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.widget.OpenWaterActivityChart
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.delegates.MapAttributionDelegate
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import kotlin.math.roundToInt

/**
 * Adapter for one swim post, with the same listener shared by every card. chartMaxHeight sets the
 * height budget of the analytics card, and showAuxiliaryChart decides whether view type 200 is
 * added to the list.
 */
class OpenWaterActivityAdapter(
    userActivityPost: UserActivityPost,
    private val listener: OpenWaterActivityListener,
    private val chartMaxHeight: Int,
    showAuxiliaryChart: Boolean
) : ActivityDetailsAdapter(userActivityPost, listener) {

    /**
     * Callbacks this screen adds to the base adapter's listener: attribution taps, scrub state
     * from the analytics seek bar, and taps on the map.
     */
    interface OpenWaterActivityListener : ActivityDetailsAdapter.AdapterListener {
        fun onAttributionClicked(attributionDelegate: MapAttributionDelegate)
        fun onScrubStateChanged(isScrubbing: Boolean)
        fun onMapClicked()
    }

    /**
     * Summary card holding the stats plus a non-interactive Mapbox map that shows the swim route.
     * It reuses one map and annotation manager across binds.
     */
    class OpenWaterMapViewHolder(binding: OwActivitySummaryCellBinding, adapterListener: UserActivityAdapter.UserActivityAdapterListener) :
        ActivityDetailsAdapter.StatsCardViewHolder(binding, binding.stats, binding.header, binding.social, adapterListener) {

        private val mapGroup: Group = binding.group
        private val attributionIcon: ImageView = binding.attributionIcon

        val mapView: MapView = binding.mapView
        /**
         * Taken once in init and reused by every setupMap call.
         */
        private var mapboxMap: MapboxMap? = null
        /**
         * Created lazily on the first style load and kept afterwards, so a rebind clears and
         * redraws the route instead of adding another manager.
         */
        private var polylineAnnotationManager: PolylineAnnotationManager? = null
        /**
         * Guards against registering a second click listener when the holder is bound again.
         */
        private var mapClickListenerAdded = false
        /**
         * Safe cast: if the adapter listener is not an OpenWaterActivityListener, this is null and
         * the map and attribution callbacks do nothing.
         */
        private val listener = adapterListener as? OpenWaterActivityListener

        init {
            mapboxMap = mapView.getMapboxMap()
            setRootLayout(binding.statsContainer)
        }

        /**
         * Loads the map style asynchronously and draws the route inside the style callback, so all
         * the work on the annotations and the camera waits until the style is ready.
         */
        private fun setupMap() {
            // INVISIBLE rather than GONE keeps the map's layout space while the style loads, so
            // the card does not jump when the map appears.
            mapGroup.visibility = View.INVISIBLE
            mapboxMap?.loadStyleUri("mapbox://styles/example-user/cl0abkvx6000n14t5e61wzc1n") {

                mapView.scalebar.enabled = false
                mapView.logo.enabled = false
                mapView.attribution.enabled = false

                // With every gesture off, the map acts as a fixed thumbnail, and a tap is handled
                // only by the click listener below.
                mapView.gestures.updateSettings {
                    scrollEnabled = false
                    pinchToZoomEnabled = false
                    pitchEnabled = false
                    rotateEnabled = false
                    doubleTapToZoomInEnabled = false
                    doubleTouchToZoomOutEnabled = false
                }

                val annotationAPI = mapView.annotations
                val polylineAnnotationManager = this.polylineAnnotationManager
                    ?: annotationAPI.createPolylineAnnotationManager().also { this.polylineAnnotationManager = it }
                // Clearing first stops a rebind from stacking a second copy of the route on top of
                // the first.
                polylineAnnotationManager.deleteAll()
                polylineAnnotationManager.lineCap = LineCap.ROUND

                val lngLatList = activityPost.lngLatList
                // This first centers on the starting point. The second setCamera below then fits
                // the whole route.
                mapboxMap?.setCamera(CameraOptions.Builder().center(lngLatList.first()).build())

                val polylineAnnotationOptions = MapboxRouteUtils.buildPolylineOptions(lngLatList)
                polylineAnnotationManager.create(polylineAnnotationOptions)

                if (!mapClickListenerAdded) {
                    // Returning true consumes the click, so nothing else on the map reacts to it.
                    mapboxMap?.addOnMapClickListener {
                        listener?.onMapClicked()
                        return@addOnMapClickListener true
                    }
                    mapClickListenerAdded = true
                }

                // Fits the camera to all route points with a 20 dp inset on every side. For
                // example, at a density of 3 the padding is 60 px on each edge.
                val mapPadding = DensityUtils.dpToPx(20f).toDouble()
                mapboxMap?.setCamera(mapboxMap!!.cameraForCoordinates(lngLatList, EdgeInsets(mapPadding, mapPadding, mapPadding, mapPadding)))

                // Shown only after the route and camera are set, so the user never sees the
                // style's default view.
                mapGroup.visibility = View.VISIBLE
            }
            // Set outside the style callback, so the icon responds even before the style has
            // loaded. It hands the map's attribution delegate to the listener.
            attributionIcon.setOnClickListener {
                listener?.onAttributionClicked(mapView.attribution.getMapAttributionDelegate())
            }
        }

        /**
         * The parent binds the stats, header and social parts first. The map part is then either
         * drawn or removed from the layout when the post has no GPS data.
         */
        override fun bind(userActivityPost: UserActivityPost) {
            super.bind(userActivityPost)
            if (userActivityPost.hasGpsData()) {
                setupMap()
            } else {
                mapGroup.visibility = View.GONE
            }
        }

        /**
         * Fills the stat fields for the card. Each value goes through valueOrPlaceholder. Heart
         * rate, pace and distance are set only when the post has that data, and otherwise stay as
         * StatInformation leaves them.
         */
        override fun createStatInformation(userActivityPost: UserActivityPost): StatInformation {
            val statInfo = StatInformation()

            statInfo.time = valueOrPlaceholder(UnitFormatter.formatDurationHms(userActivityPost.stats.duration.moving))
            statInfo.avgStrokeRate = valueOrPlaceholder(UnitFormatter.formatStrokeRate(userActivityPost.stats.strokes.rate))
            statInfo.calories = valueOrPlaceholder(DensityUtils.formatDecimal(userActivityPost.stats.calories.total))

            if (userActivityPost.hasHeartRateData()) {
                statInfo.avgHeartRate = valueOrPlaceholder(UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.movingAvg))
            }

            // Pace and distance come from GPS, so an activity without GPS shows neither.
            if (userActivityPost.hasGpsData()) {
                statInfo.pace = valueOrPlaceholder(
                    userActivityPost.formattedPacePerHundredShort(
                        userActivityPost.stats.pace.avg
                    )
                )
                statInfo.distance = valueOrPlaceholder(
                    userActivityPost.formattedActivityTotalDistanceWithUnit(
                        distance = userActivityPost.stats.distance.total,
                        trimSpaces = true
                    )
                )
            }

            return statInfo
        }
    }


    /**
     * Analytics card with up to three charts that share one seek bar running over the swim's total
     * duration in seconds. Seek progress is treated as elapsed seconds, and the tracker line, the
     * time and distance labels and the per-chart tracker icons all follow the thumb.
     */
    class SwimAnalyticsViewHolder(
        binding: OpenWaterSwimAnalyticsBinding,
        private var userActivityPost: UserActivityPost,
        adapterListener: OpenWaterActivityListener,
        chartMaxHeight: Int
    ) : RecyclerView.ViewHolder(binding.root),
        SeekBar.OnSeekBarChangeListener {

        private val paceChart: OpenWaterActivityChart = binding.pacePer100Chart
        private val strokeRateChart: OpenWaterActivityChart = binding.strokeRateChart
        private val heartRateChart: OpenWaterActivityChart = binding.heartRateChart

        private val paceTracker: ImageView = binding.pacePer100Icon
        private val strokeRateTracker: ImageView = binding.strokeRateIcon
        private val heartRateTracker: ImageView = binding.heartRateIcon

        private val swimSeekBar: SeekBar = binding.seekBar
        private val trackerView: View = binding.tracker
        private val timeLabel: TextView = binding.timeLabel
        private val distanceLabel: TextView = binding.distanceLabel
        private val labelBackground: View = binding.labelBackground

        /**
         * Together these give the rightmost x the label may reach: the screen width minus the
         * label width minus 8 dp. For example, 1080 − 200 − 24 = 856 px at a density of 3.
         */
        private val labelWidthPx = AppResources.getDimension(DimenIds.openWater_chartLabel_width)
        private val maxTrackerX = (AppResources.getResources().displayMetrics.widthPixels - labelWidthPx - DensityUtils.dpToPx(8f))

        // Time per sample, or -1.0 where the sample has no distance
        private val trackedValues = ArrayList<Double>()

        /**
         * Index of the distance sample last shown. It starts at -1, so the first search starts
         * from an end of the list.
         */
        private var lastIndex = -1
        /**
         * Starts at Int.MAX_VALUE so that the first progress value counts as moving backward and
         * the search starts from the last sample.
         */
        private var lastProgress = Int.MAX_VALUE

        init {
            // Heights must be set before the charts are configured, because the chart count
            // decides the size of each chart.
            updateChartHeights(chartMaxHeight)

            if (userActivityPost.hasStrokeRateData()) {
                strokeRateChart.configureChart(
                    userActivityPost = userActivityPost,
                    chartTracker = strokeRateTracker
                )
            }
            if (userActivityPost.hasPaceData()) {
                paceChart.configureChart(
                    userActivityPost = userActivityPost,
                    chartTracker = paceTracker
                )
            }

            if (userActivityPost.hasHeartRateData()) {
                heartRateChart.configureChart(
                    userActivityPost = userActivityPost,
                    chartTracker = heartRateTracker
                )
            }

            // Without distance data, only the time label is shown, and it takes the tracker label
            // padding on its own.
            if (!userActivityPost.hasDistanceData()) {
                distanceLabel.visibility = View.GONE
                val horizontalPaddingPixels = AppResources.getDimension(DimenIds.openWater_swimAnalytics_trackerLabelPaddingHorizontal).toInt()
                val verticalPaddingPixels = AppResources.getDimension(DimenIds.openWater_swimAnalytics_trackerLabelPaddingVertical).toInt()
                timeLabel.setPadding(
                    horizontalPaddingPixels,
                    verticalPaddingPixels,
                    horizontalPaddingPixels,
                    verticalPaddingPixels
                )
            }

            val distanceSeries = userActivityPost.stats.series.distance
            val timeSeries = userActivityPost.stats.series.time
            // Only built when both series are non-empty and the same length, so trackedValues is
            // either empty or matches the distance series index for index. For example, time
            // [0,10,20] with distance [0,-1,50] gives [0,-1,20].
            if (timeSeries.isNotEmpty() && distanceSeries.isNotEmpty() && distanceSeries.size == timeSeries.size) {
                timeSeries.forEachIndexed { index, time ->
                    if (distanceSeries[index] == -1.0) {
                        trackedValues.add(-1.0)
                    } else {
                        trackedValues.add(time)
                    }
                }
            }

            // A DOWN event is consumed here, so it never reaches the SeekBar, and it reports
            // false. Every other event reports true and falls through to the SeekBar's own
            // handling.
            swimSeekBar.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        adapterListener.onScrubStateChanged(false)
                        true
                    }
                    else -> {
                        adapterListener.onScrubStateChanged(true)
                        false
                    }
                }
            }
            swimSeekBar.setOnSeekBarChangeListener(this)
            // One step per second of total duration, rounded. Setting progress to max shows the
            // state at the end of the swim and fires onProgressChanged.
            swimSeekBar.max = userActivityPost.stats.duration.total.roundToInt()
            swimSeekBar.progress = swimSeekBar.max
        }

        /**
         * Runs for changes made in code as well as by the user. The tracker x is the seek bar's
         * left edge plus the thumb's left bound, in the parent's coordinates.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val thumbOffset = seekBar.left + seekBar.thumb.bounds.left
            onSeekProgress(progress = progress, trackerPosition = thumbOffset.toFloat())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

        }

        private fun onSeekProgress(progress: Int, trackerPosition: Float) {
            updateTrackers(progress, trackerPosition)
        }

        /**
         * Shows the distance at the sample nearest the current progress. It searches from the last
         * matched index in the direction the thumb moved, instead of scanning the whole list.
         */
        private fun updateDistanceLabel(progress: Int) {
            if (distanceLabel.visibility != View.VISIBLE) {
                return
            }
            val distanceSeries = userActivityPost.stats.series.distance
            // A size mismatch means trackedValues was left empty in init, so there is nothing to
            // match against.
            if (distanceSeries.isEmpty() || distanceSeries.size != trackedValues.size) {
                return
            }

            val closestIndex: Int
            val previousIndex = lastIndex
            // Equal progress counts as backward. Forward looks for samples at or before the
            // progress, and backward looks for samples at or after it. Samples of -1 are skipped
            // both ways.
            val isForward = progress > lastProgress
            if (isForward) {
                if (lastIndex == -1) {
                    lastIndex = 0
                }
                closestIndex = OpenWaterActivityChart.searchForward(
                    inputList = trackedValues,
                    startingIndex = lastIndex,
                    condition = { time -> time != -1.0 && time <= progress }
                )
            } else {
                if (lastIndex == -1) {
                    lastIndex = trackedValues.lastIndex
                }
                closestIndex = OpenWaterActivityChart.searchBackward(
                    inputList = trackedValues,
                    startingIndex = lastIndex,
                    condition = { time -> time != -1.0 && time >= progress}
                )
            }
            // Recorded before any early return, so the next call compares its direction against
            // this progress.
            lastProgress = progress

            // -1 means no sample matched. The same index as before needs no new text, and
            // lastIndex is left unchanged.
            if (closestIndex == -1 || closestIndex == previousIndex) {
                return
            }

            distanceSeries.getOrNull(closestIndex)?.let { elevation ->
                val distanceWithUnit = (userActivityPost.formattedIntWithUnit(elevation, trimSpaces = true))
                distanceLabel.text = distanceWithUnit
            }
            lastIndex = closestIndex
        }

        /**
         * One step for every progress change. It updates the time text, the three chart trackers
         * and the distance label, then moves the tracker line and the labels to the thumb
         * position.
         */
        private fun updateTrackers(progress: Int, trackerPosition: Float) {
            // Update time text
            val duration = UnitFormatter.formatDurationHms(progress.toDouble())
            timeLabel.text = duration

            // All three charts are called whatever data exists.
            paceChart.updateTracker(userActivityPost, progress, paceTracker, trackerPosition)
            strokeRateChart.updateTracker(userActivityPost, progress, strokeRateTracker, trackerPosition)
            heartRateChart.updateTracker(userActivityPost, progress, heartRateTracker, trackerPosition)

            updateDistanceLabel(progress)

            // The tracker line always follows the thumb exactly. Only the labels are kept within
            // bounds.
            trackerView.translationX = trackerPosition

            // Update label position (with bounds)
            if (labelBackground.x < maxTrackerX || trackerView.translationX <= labelBackground.translationX) {
                // The labels follow the tracker but stop where their center reaches maxTrackerX.
                // For example, with maxTrackerX 856 and a background 120 px wide, they stop at
                // 796. They move again only while the background is left of that limit or the
                // tracker has come back to or past it.
                val labelPosition = minOf(
                    trackerPosition,
                    maxTrackerX - labelBackground.width / 2
                )

                timeLabel.translationX = labelPosition
                distanceLabel.translationX = labelPosition
                labelBackground.translationX = labelPosition
            }
        }

        /**
         * Sizes the card and each chart from the number of charts that have data. The card takes
         * 72.5% of maxHeight for one chart and 95.7% for two or three. Each chart then takes
         * 61.2%, 35.3% or 23.5% of that, and every height is truncated by toInt.
         */
        private fun updateChartHeights(maxHeight: Int) {
            val activeCharts = listOf(
                userActivityPost.hasPaceData(),
                userActivityPost.hasStrokeRateData(),
                userActivityPost.hasHeartRateData()
            ).filter { it }.size

            // For example, with maxHeight 1000 and two charts: 957 px for the card, then (957 ×
            // 0.353).toInt() = 337 px for each chart. With no charts, both heights are 0.
            val totalChartHeight = (maxHeight * when (activeCharts) {
                1 -> 0.725
                2, 3 -> 0.957
                else -> 0.0
            }).toInt()

            // Assumes itemView already has layout params, which it gets when inflated against the
            // parent.
            itemView.layoutParams.height = totalChartHeight

            val chartHeight = (totalChartHeight * when (activeCharts) {
                1 -> 0.612
                2 -> 0.353
                3 -> 0.235
                else -> 0.0
            }).toInt()

            // All three charts get the same height, including any whose data is missing.
            paceChart.setChartHeight(chartHeight)
            strokeRateChart.setChartHeight(chartHeight)
            heartRateChart.setChartHeight(chartHeight)
        }

        /**
         * Sweeps the thumb from the end to the start over 500 ms. Each frame goes through
         * onProgressChanged, so the trackers and labels animate with it.
         */
        fun animateProgress() {
            val animator = ObjectAnimator.ofInt(swimSeekBar, "progress",
                swimSeekBar.max, 0).apply {
                duration = 500
                interpolator = AccelerateDecelerateInterpolator()
            }
            animator.start()
        }

        /**
         * Recomputes each chart's data from the post. It is called on every bind.
         */
        fun refreshCharts() {
            paceChart.updateData(userActivityPost)
            strokeRateChart.updateData(userActivityPost)
            heartRateChart.updateData(userActivityPost)
        }
    }


    companion object {
        const val CHART_COUNT = 8
        private val TAG = OpenWaterActivityAdapter::class.java.simpleName
    }

    /**
     * Most recent map card created by onCreateViewHolder.
     */
    private var mapHolder: OpenWaterMapViewHolder? = null
    /**
     * Makes the sweep play only on the first bind of the analytics card for the life of this
     * adapter.
     */
    private var animationPlayed = false

    init {
        // Order of insertion is the order of the cards: 200 if asked for, then 100, then 400,
        // which is the analytics card, then 201 only when there is heart rate data.
        items.let { mutableItems ->
            if (showAuxiliaryChart) {
                mutableItems.add(200)
            }
            mutableItems.add(100)
            mutableItems.add(400)
            if (userActivityPost.hasHeartRateData()) {
                mutableItems.add(201)
            }
        }
    }

    /**
     * 400 is built here with the adapter's listener and height budget. Every other view type comes
     * from the parent, and a map card it returns is remembered.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            400 -> {
                val binding = OpenWaterSwimAnalyticsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                SwimAnalyticsViewHolder(
                    binding = binding,
                    userActivityPost = userActivityPost,
                    adapterListener = listener,
                    chartMaxHeight = chartMaxHeight
                )
            }
            else -> super.onCreateViewHolder(parent, viewType).also {
                if (it is OpenWaterMapViewHolder) {
                    mapHolder = it
                }
            }
        }
    }

    /**
     * Disables the map view each time its card is attached, including after it has been recycled.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is OpenWaterMapViewHolder) {
            holder.mapView.isEnabled = false
        }
    }

    /**
     * Override that makes the parent's stats card the map card.
     */
    override fun createStatsViewHolder(
        parent: ViewGroup,
        adapterListener: UserActivityAdapter.UserActivityAdapterListener,
        userActivityPost: UserActivityPost
    ): OpenWaterMapViewHolder {
        val binding = OwActivitySummaryCellBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )

        return OpenWaterMapViewHolder(binding, adapterListener)
    }

    /**
     * The map card is bound from the adapter's post. The analytics card refreshes its charts on
     * each bind and sweeps once. Every other holder goes to the parent.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OpenWaterMapViewHolder -> {
                holder.bind(userActivityPost)
            }
            is SwimAnalyticsViewHolder -> {
                holder.refreshCharts()
                if (!animationPlayed) {
                    holder.animateProgress()
                    animationPlayed = true
                }
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }
}
