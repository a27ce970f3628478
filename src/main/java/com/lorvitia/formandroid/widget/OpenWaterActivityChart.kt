package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Draws one open-water swim metric as a filled line chart, with a marker and a value text that
 * follow playback; the metric is picked once, from this view's own id, in the constructor.
 */
class OpenWaterActivityChart : ConstraintLayout {

    /**
     * Found in the layout inflated in the constructor, so the layout must contain views with these
     * three ids.
     */
    private val chart: LineChart
    private val valueView: TextView
    private val labelView: TextView
    /**
     * Null for any id other than the three handled, and then most methods return early or draw
     * nothing.
     */
    private val metric: ChartMetric?

    private var lineData: LineData? = null
    /**
     * Pixel x bounds of the plotted line, set by highlightRange; until then the range is 0 to
     * Float.MAX_VALUE, so any nonnegative tracker x passes the check in updateTracker.
     */
    private var rangeStartX = 0f
    private var rangeEndX = Float.MAX_VALUE
    /**
     * Index into values of the sample the tracker marks now; -1 means none, and the next search
     * then starts from an end of the list.
     */
    private var selectedIndex = -1
    /**
     * Starts at Int.MAX_VALUE so the first updateTracker call always takes the backward search.
     */
    private var lastProgress = Int.MAX_VALUE
    /**
     * Pace bounds are used only when metric is PACE; configureChart sets both before buildLineData
     * reads them.
     */
    private var minPace = 1f
    private var maxPace = 1f

    // Chart x value (time) per sample; -1.0 marks a sample that is not plotted.
    private var values: MutableList<Double> = mutableListOf()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaches the layout to this view, so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(LayoutIds.content_ow_swim_analytics_chart, this, true)

        chart = findViewById(ViewIds.chart_activityOpenWater_swimAnalytics)
        valueView = findViewById(ViewIds.text_activityOpenWater_swimAnalyticsChartValue)
        labelView = findViewById(ViewIds.text_activityOpenWater_swimAnalyticsChartLabel)

        // The id here comes from the attributes passed to the super constructor.
        metric = when (id) {
            ViewIds.layout_activityOpenWater_pacePer100Chart -> ChartMetric.PACE
            ViewIds.layout_activityOpenWater_strokeRateChart -> ChartMetric.STROKE_RATE
            ViewIds.layout_activityOpenWater_heartRateChart -> ChartMetric.HEART_RATE
            else -> null
        }

        applyMetricStyle()
    }

    /**
     * configureChart must run first, since this only hands the chart the lineData built there.
     */
    fun updateData(userActivityPost: UserActivityPost) {
        val seriesValues = getSeriesValues(userActivityPost)
        // A hidden view or a missing series leaves the chart as it was.
        if (visibility != View.VISIBLE || seriesValues.isEmpty()) return

        chart.data = lineData
        chart.invalidate()
        // Posted so highlightRange converts values to pixels after the chart has been laid out
        // with its new data.
        chart.post { highlightRange(seriesValues) }
    }

    /**
     * Shows both views, then sets the pace bounds before buildLineData, which filters and flips
     * pace samples with them.
     */
    fun configureChart(userActivityPost: UserActivityPost, chartTracker: ImageView) {
        visibility = View.VISIBLE
        chartTracker.visibility = View.VISIBLE

        if (isPaceMode()) {
            // The lower pace bound is held at 1 or above.
            minPace = maxOf(userActivityPost.stats.pace.min.toFloat(), 1f)
            maxPace = computePaceScale(userActivityPost)
        }

        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setTouchEnabled(false)
        chart.description = Description().apply { text = "" }
        chart.legend.isEnabled = false
        chart.setDrawBorders(false)
        chart.minOffset = 0f
        chart.setExtraTopOffset(16f)

        chart.axisLeft.apply {
            isEnabled = false
            axisMinimum = 0f
            // In pace mode the y axis tops out at maxPace, which scaleForChart maps the smallest
            // pace to.
            if (isPaceMode()) axisMaximum = maxPace
        }
        chart.axisRight.isEnabled = false
        chart.xAxis.apply {
            isEnabled = false
            axisMinimum = 0f
            // The x axis spans the total duration, the same time unit as the series time values.
            axisMaximum = userActivityPost.stats.duration.total.toFloat()
        }

        // buildLineData appends to values, so it is cleared first and keeps one entry per sample
        // of the new post.
        values.clear()
        selectedIndex = -1
        lineData = buildLineData(userActivityPost)
    }

    /**
     * Moves the marker to the plotted sample nearest the playback progress, searching from the
     * current selection in the direction playback moved.
     */
    fun updateTracker(userActivityPost: UserActivityPost, progress: Int, chartTracker: ImageView, translationXValue: Float) {
        if (visibility != View.VISIBLE) return

        val seriesValues = getSeriesValues(userActivityPost)
        if (values.isEmpty() || seriesValues.isEmpty()) {
            resetTracker(chartTracker)
            return
        }

        // Forward takes the highest index at or after the selection whose time is at most
        // progress; backward takes the lowest index at or before it whose time is at least
        // progress. Example: values [0, 5, -1, 15], progress 12 after 4, selection 0: 15 fails, -1
        // is skipped, 5 passes, giving index 1.
        val nearestIndex = if (progress > lastProgress) {
            values.findLastMatchIndex(if (selectedIndex == -1) 0 else selectedIndex) { it != -1.0 && it <= progress }
        } else {
            values.findFirstMatchIndex(if (selectedIndex == -1) values.lastIndex else selectedIndex) { it != -1.0 && it >= progress }
        }
        // Saved before the range check, so the next direction is right even when the marker is
        // hidden.
        lastProgress = progress

        val xValue = rangeStartX
        // Outside the plotted pixel range the marker is hidden and the selection cleared, so the
        // next search starts from an end.
        if (translationXValue !in xValue..rangeEndX) {
            resetTracker(chartTracker)
            selectedIndex = -1
            return
        }

        // No match or the same sample leaves the marker where it is.
        if (nearestIndex == -1 || nearestIndex == selectedIndex) return

        // seriesValues and values share indices, since buildLineData adds one values entry per
        // sample.
        val dataPoint = seriesValues[nearestIndex]
        if (dataPoint == -1.0) return

        // Other metrics drop the fraction: 142.7 shows as 142.
        valueView.text = if (isPaceMode()) userActivityPost.formattedPacePerHundredShort(dataPoint) else dataPoint.toInt().toString()
        chartTracker.visibility = View.VISIBLE
        // The same y transform as buildLineData, so the marker sits on the drawn line.
        val floatValue = if (isPaceMode()) scaleForChart(dataPoint.toFloat()) else dataPoint.toFloat()
        val newPoint = Entry(values[nearestIndex].toFloat(), floatValue)
        val pixels = chart.getPosition(newPoint, YAxis.AxisDependency.LEFT)
        chartTracker.apply {
            translationX = pixels.x
            // Raised by TRACKER_OFFSET, 4 dp in pixels, above the point.
            translationY = pixels.y - TRACKER_OFFSET
        }
        selectedIndex = nearestIndex
    }

    fun setChartHeight(chartHeight: Int) {
        // The container and the chart get the same height.
        layoutParams.height = chartHeight
        chart.layoutParams.height = chartHeight
    }

    // Stores the on-screen x range between the first and last plotted samples.
    private fun highlightRange(dataArray: Array<Double>) {
        // Only samples with a real time bound the range; with none plotted, the old range is kept.
        val first = values.indexOfFirst { it != -1.0 }
        val last = values.indexOfLast { it != -1.0 }
        if (first == -1 || last == -1) return

        val firstValue = if (isPaceMode()) scaleForChart(dataArray[first].toFloat()) else dataArray[first].toFloat()
        val lastValue = if (isPaceMode()) scaleForChart(dataArray[last].toFloat()) else dataArray[last].toFloat()
        rangeStartX = chart.getPosition(Entry(values[first].toFloat(), firstValue), YAxis.AxisDependency.LEFT).x
        rangeEndX = chart.getPosition(Entry(values[last].toFloat(), lastValue), YAxis.AxisDependency.LEFT).x
    }

    /**
     * Null metric gives an empty array, which makes updateData and updateTracker stop.
     */
    private fun getSeriesValues(userActivityPost: UserActivityPost): Array<Double> {
        val series = userActivityPost.stats.series
        return when (metric) {
            ChartMetric.PACE -> series.pace
            ChartMetric.STROKE_RATE -> series.strokeRate
            ChartMetric.HEART_RATE -> series.heartRate
            null -> emptyArray()
        }
    }

    /**
     * Builds the single data set and fills values in step with the samples, using the pace bounds
     * set by configureChart.
     */
    private fun buildLineData(userActivityPost: UserActivityPost): LineData {
        val entries = mutableListOf<Entry>()
        val drawable: Int
        val gradientColor: Int
        val dataArray: Array<Double>

        when (metric) {
            ChartMetric.PACE -> {
                drawable = DrawableIds.bg_open_water_pace_chart
                gradientColor = ColorIds.paceOpenWaterGradientEnd
                // This replaces the metric unit label that applyMetricStyle set, picking the unit
                // from shouldShowMetric.
                labelView.setText(
                    if (userActivityPost.shouldShowMetric) StringResourceIds.activityDetail_openWater_paceUnitMetric
                    else StringResourceIds.activityDetail_openWater_paceUnitImperial
                )
                dataArray = userActivityPost.stats.series.pace
            }
            ChartMetric.STROKE_RATE -> {
                drawable = DrawableIds.bg_open_water_stroke_rate_chart
                gradientColor = ColorIds.strokeRateOpenWaterGradientEnd
                dataArray = userActivityPost.stats.series.strokeRate
            }
            ChartMetric.HEART_RATE -> {
                drawable = DrawableIds.bg_open_water_heart_rate_chart
                gradientColor = ColorIds.heartRateOpenWaterGradientEnd
                dataArray = userActivityPost.stats.series.heartRate
            }
            null -> return LineData()
        }

        val times = userActivityPost.stats.series.time
        // A length mismatch yields an empty chart and leaves `values` empty, so the tracker
        // later resets.
        if (dataArray.size != times.size) return LineData()

        var index = 0
        for (yValue in dataArray) {
            // In pace mode, samples outside the min..scale range are not plotted.
            if (yValue != -1.0 && (!isPaceMode() || (yValue <= maxPace && minPace <= yValue))) {
                // Plotted samples record their time; skipped ones get -1.0 so indices still line
                // up with the series.
                values.add(times[index])
                entries.add(Entry(times[index].toFloat(), if (isPaceMode()) scaleForChart(yValue.toFloat()) else yValue.toFloat()))
            } else {
                values.add(-1.0)
            }
            index++
        }

        // Points are hidden and the line is 0.1 wide, so the gradient fill drawable gives most of
        // the look.
        val lineDataSet = LineDataSet(entries, "").apply {
            setDrawFilled(true)
            fillDrawable = AppResources.getDrawable(drawable)
            axisDependency = YAxis.AxisDependency.LEFT
            setDrawCircles(false)
            color = AppResources.getColor(gradientColor)
            lineWidth = 0.1f
        }

        return LineData(arrayListOf<ILineDataSet>(lineDataSet)).apply {
            setDrawValues(false)
        }
    }

    /**
     * Three times the average pace; avg 120 gives 360, and slower samples are not plotted.
     */
    private fun computePaceScale(userActivityPost: UserActivityPost): Float {
        return (userActivityPost.stats.pace.avg * 3).toFloat()
    }

    // Flips pace values so that faster (lower) paces are drawn higher.
    private fun scaleForChart(value: Float): Float {
        // Example: maxPace 300, pace 90 plots at 210, and a pace of 300 plots at 0, the axis
        // minimum.
        return value * -1 + maxPace
    }

    /**
     * Shows the empty-value text and hides the marker without touching selectedIndex.
     */
    private fun resetTracker(chartTracker: ImageView) {
        valueView.text = EMPTY_VALUE_TEXT
        chartTracker.visibility = GONE
    }

    /**
     * Sets the colours and units for the metric; with no metric the layout's defaults stay.
     */
    private fun applyMetricStyle() {
        val textColorId: Int
        val unitStringId: Int
        val textLabel: String
        val textValue: String

        when (metric) {
            ChartMetric.PACE -> {
                textColorId = ColorIds.paceTextColor
                unitStringId = StringResourceIds.activityDetail_openWater_paceUnitMetric
                textLabel = AppResources.getStringById(StringResourceIds.tag_text_swimAnalytics_paceLabel)
                textValue = AppResources.getStringById(StringResourceIds.tag_text_swimAnalytics_paceUnit)
            }
            ChartMetric.STROKE_RATE -> {
                textColorId = ColorIds.strokeRateTextColor
                unitStringId = StringResourceIds.activityDetail_openWater_strokeRateUnit
                textLabel = AppResources.getStringById(StringResourceIds.tag_text_swimAnalytics_strokeLabel)
                textValue = AppResources.getStringById(StringResourceIds.tag_text_swimAnalytics_strokeUnit)
            }
            ChartMetric.HEART_RATE -> {
                textColorId = ColorIds.heartRateTextColor
                unitStringId = StringResourceIds.activityDetail_openWater_heartRateUnit
                textLabel = AppResources.getStringById(StringResourceIds.tag_text_swimAnalytics_heartRateLabel)
                textValue = AppResources.getStringById(StringResourceIds.tag_text_swimAnalytics_heartRateUnit)
            }
            null -> return
        }

        val colorValue = AppResources.getColor(textColorId)
        valueView.setTextColor(colorValue)
        labelView.setTextColor(colorValue)
        labelView.setText(unitStringId)
        // The unit text goes in the label's tag and the label text in the value's tag.
        labelView.tag = textValue
        valueView.tag = textLabel
    }

    private fun isPaceMode(): Boolean {
        return metric == ChartMetric.PACE
    }

    /**
     * Chosen in the constructor from the view id, never from the data.
     */
    enum class ChartMetric {
        PACE,
        STROKE_RATE,
        HEART_RATE
    }

    companion object {
        private val TAG = OpenWaterActivityChart::class.java.simpleName
        /**
         * Read once, when the companion object is first used.
         */
        private val EMPTY_VALUE_TEXT = AppResources.getString(StringResourceIds.doubleDash_empty_value)
        private val TRACKER_OFFSET = DensityUtils.dpToPx(4f)

        // Searches from the last index down to start for a matching element.
        fun List<Double>.findLastMatchIndex(start: Int, predicate: (Double) -> Boolean): Int {
            // Searches from the top down, so the result is the highest match at or above start; an
            // empty list gives -1 because lastIndex is -1.
            if (start > lastIndex) return -1
            for (i in lastIndex downTo start) {
                if (predicate(this[i])) return i
            }
            return -1
        }

        // Searches from index 0 up to end for a matching element.
        fun List<Double>.findFirstMatchIndex(end: Int, predicate: (Double) -> Boolean): Int {
            // Searches upward, so the result is the lowest match at or below end; a negative end,
            // such as lastIndex of an empty list, gives -1.
            if (end < 0) return -1
            for (i in 0..end) {
                if (predicate(this[i])) return i
            }
            return -1
        }

        /** The playback-forward search of the adapter's tracker: the last match from startingIndex on. */
        fun searchForward(inputList: List<Double>, startingIndex: Int, condition: (Double) -> Boolean): Int =
            inputList.findLastMatchIndex(startingIndex, condition)

        /** The playback-backward search: the first match up to startingIndex. */
        fun searchBackward(inputList: List<Double>, startingIndex: Int, condition: (Double) -> Boolean): Int =
            inputList.findFirstMatchIndex(startingIndex, condition)
    }
}
