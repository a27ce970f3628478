/*
 * Turns a UserActivityPost's stroke breakdowns and lengths into horizontal bar data sets for
 * distance and duration charts, plus the formatters and axis renderers that label those bars. Bars
 * are placed in reverse breakdown order: the bar at x = i shows breakdown lastIndex - i, and each
 * formatter undoes that with index - value, so the index handed to a formatter must be
 * strokeTypeBreakdowns.lastIndex. When resting time is above 0.5, the duration chart puts a
 * resting bar at x = 0 and moves every stroke bar up by one, and StrokeDurationFormatter applies
 * the same shift. The formatters emit "name\nvalue" labels, which MultiLineXAxisRenderer splits
 * into lines and colors via getStrokeTypeColor.
 */
package com.lorvitia.formandroid.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import activitydetails.PoolSwimSummaryAdapter
import app.resources.FontIds
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.managers.AppLogger
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart
import com.github.mikephil.charting.renderer.YAxisRendererHorizontalBarChart
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import java.util.Locale
import kotlin.math.roundToInt

object StrokeChartHelper {

    /**
     * Passes lastIndex so the formatter can map x positions back to breakdowns; with no breakdowns
     * this is -1.
     */
    fun createDistanceFormatter(userActivityPost: UserActivityPost): ValueFormatter {
        val index = userActivityPost.stats.strokeTypeBreakdowns.lastIndex
        return StrokeDistanceFormatter(userActivityPost, index)
    }

    fun createDurationFormatter(userActivityPost: UserActivityPost): ValueFormatter {
        val index = userActivityPost.stats.strokeTypeBreakdowns.lastIndex
        return StrokeDurationFormatter(userActivityPost, index)
    }

    /**
     * Each data set holds one stacked BarEntry carrying the whole sequence of merged segment
     * durations, and its color array sets 0, which Android treats as transparent, for segments of
     * other strokes, so a bar shows only its own stroke's segments along the timeline. Returns
     * null with no breakdowns, otherwise a list of the data set list followed by an Int index.
     */
    fun buildDurationDataSets(userActivityPost: UserActivityPost): ArrayList<Any>? {
        val entries = ArrayList<BarDataSet>()

        // mutableMapOf keeps insertion order: breakdown types from last to first, then "resting",
        // which is the order that scanLargestStrokeIndex relies on. Breakdowns sharing a stroke
        // type collapse into one key.
        val groupedDurationMap = mutableMapOf<String, ArrayList<Int>>()

        val lastIndex = userActivityPost.stats.strokeTypeBreakdowns.lastIndex

        if (userActivityPost.stats.strokeTypeBreakdowns.isEmpty()) return null

        // Create output array for chart
        val values: ArrayList<Float> = arrayListOf()
        // pre-populate total number of sets
        for (i in lastIndex downTo 0) {
            groupedDurationMap[userActivityPost.stats.strokeTypeBreakdowns[i].strokeType] = arrayListOf()
        }

        // Resting only gets its own key and bar when resting duration is above 0.5.
        val hasResting = userActivityPost.stats.duration.resting.toFloat() > 0.5f

        if (hasResting)
            groupedDurationMap["resting"] = arrayListOf()

        val strokeSets = userActivityPost.lengths

        if (strokeSets.size == 1) {
            val s = strokeSets[0]
            values.add(s.stats.duration.total.toFloat())
            for ((k, v) in groupedDurationMap) {
                if (k == s.strokeType) {
                    v.add(AppResources.getStrokeColor(s.strokeType))
                } else if (s.strokeType.isEmpty() && k == "resting") {
                    v.add(AppResources.getStrokeColor("resting"))
                } else {
                    v.add(0)
                }
            }

        } else if (strokeSets.size > 1) {
            // Add the durations of consecutive sets with the same stroke together
            var i = 0
            while (i <= strokeSets.lastIndex) {
                var strokeCombinedDuration = strokeSets[i].stats.duration.total.toFloat()
                val s = strokeSets[i]

                ++i
                // Merging compares with the previous length, so only adjacent runs merge and a
                // later repeat of a stroke starts a new segment.
                while (i < strokeSets.size && strokeSets[i].strokeType == strokeSets[i - 1].strokeType) {
                    strokeCombinedDuration += strokeSets[i].stats.duration.total.toFloat()
                    ++i
                }

                values.add(strokeCombinedDuration)
                for ((k, v) in groupedDurationMap) {
                    if (k == s.strokeType) {
                        v.add(AppResources.getStrokeColor(s.strokeType))
                    } else if (s.strokeType.isEmpty() && k == "resting") {
                        v.add(AppResources.getStrokeColor("resting"))
                    } else {
                        v.add(0)
                    }
                }
            }
        } else { // strokeSets.size == 0
            // Generate zero values for each stroke type
            for ((_, v) in groupedDurationMap) {
                // With no lengths, values stays empty and each color list gets a single 0, which
                // keeps first() in the scan below from throwing.
                v.add(0)
            }
        }

        // Create datasets
        if (hasResting) {
            // Create resting dataset
            entries.add(
                BarDataSet(
                    listOf(BarEntry(0f, values.toFloatArray())),
                    null
                )
            )
            // Add color array
            entries.first().colors = groupedDurationMap["resting"]
            // The resting data set sits at x = 0 and uses the resting colors.
            entries.first().setDrawValues(false)

            // Stroke bars sit at x = i + 1 and take colors from breakdown lastIndex - i, matching
            // the shifted lookup in StrokeDurationFormatter.
            for (i in 0..userActivityPost.stats.strokeTypeBreakdowns.lastIndex) {
                entries.add(
                    BarDataSet(
                        listOf(
                            BarEntry(
                                i + 1f,
                                values.toFloatArray()
                            )
                        ), null
                    )
                )
                // Add color array
                val strokeType = userActivityPost.stats.strokeTypeBreakdowns[lastIndex - i].strokeType
                entries[i + 1].colors = groupedDurationMap[strokeType]
                entries[i + 1].setDrawValues(false)
            }

        } else {
            for (i in 0..userActivityPost.stats.strokeTypeBreakdowns.lastIndex) {
                entries.add(
                    BarDataSet(
                        listOf(
                            BarEntry(
                                i.toFloat(),
                                values.toFloatArray()
                            )
                        ), null
                    )
                )
                // Add color array
                val strokeType = userActivityPost.stats.strokeTypeBreakdowns[lastIndex - i].strokeType
                // Without resting, data set i sits at x = i and is breakdown lastIndex - i, which
                // is also map position i.
                entries[i].colors = groupedDurationMap[strokeType]
                entries[i].setDrawValues(false)
            }
        }

        // The result mixes types, so callers must cast element 0 to the data set list and element
        // 1 to Int.
        val result = ArrayList<Any>()
        result.add(entries)

        // Determine the first index in groupedDurationMap whose first color is non-zero (0 if there is none)
        val scanLargestStrokeIndex = run {
            var index = 0
            for ((k, v) in groupedDurationMap) {
                if (v.first() != 0)
                    return@run index

                ++index
            }
            0
        }

        // Add scanLargestStrokeIndex to results
        if (hasResting) {
            // Converts the map position to a data set index: resting is last in the map but data
            // set 0, and every stroke moves up one. Example: breakdowns [free, back] give map back
            // 0, free 1, resting 2; a free start scans 1 and yields data set 2, which is breakdown
            // lastIndex - 1, free.
            if (scanLargestStrokeIndex == groupedDurationMap.size - 1) {
                result.add(0)
            } else {
                result.add(scanLargestStrokeIndex + 1)
            }
        } else {
            result.add(scanLargestStrokeIndex)
        }

        return result
    }

    /**
     * The returned height comes from the font metrics (bottom minus top) at the given dp size, so
     * it does not depend on the sample characters.
     */
    fun measureTextHeight(textSizeDp: Float = 14f): Float {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = DensityUtils.dpToPx(textSizeDp)
        }
        val bounds = Rect()
        paint.getTextBounds("GenericLine", 0, 5, bounds)
        return paint.fontMetrics.bottom - paint.fontMetrics.top
    }

    /**
     * One single-entry data set per breakdown, with x = i showing breakdown lastIndex - i, so the
     * last breakdown is at x = 0. Returns null when there are no breakdowns.
     */
    fun buildDistanceDataSets(userActivityPost: UserActivityPost): ArrayList<BaseDataSet<BarEntry>>? {

        val entries = ArrayList<BaseDataSet<BarEntry>>()
        val lastIndex = userActivityPost.stats.strokeTypeBreakdowns.lastIndex

        if (userActivityPost.stats.strokeTypeBreakdowns.isEmpty())
            return null

        for (i in userActivityPost.stats.strokeTypeBreakdowns.indices) {
            val value = BarEntry(
                i.toFloat(),
                userActivityPost.stats.strokeTypeBreakdowns[lastIndex - i].stats.distance.total.toFloat()
            )

            val dataSet: BaseDataSet<BarEntry> = BarDataSet(listOf(value), "")
            dataSet.color = AppResources.getStrokeColor(userActivityPost.stats.strokeTypeBreakdowns[lastIndex - i].strokeType)
            dataSet.setDrawValues(false) // remove value printed directly on chart

            entries.add(dataSet)
        }

        return entries
    }

    /**
     * Looks up the lowercased key in the default locale; an unknown type is logged and yields 0.
     */
    private fun getBarColor(strokeType: String): Int {
        val colorMap = AppResources.getStrokeColors()
        val normalizedKey = strokeType.lowercase(Locale.getDefault())
        return if (colorMap.containsKey(normalizedKey)) {
            colorMap[normalizedKey]!!
        } else {
            AppLogger.logDebug(
                PoolSwimSummaryAdapter.TAG,
                "getBarColor given an invalid strokeType: $strokeType"
            )
            0
        }

    }

    /**
     * Reverse lookup from a display name to its stroke key in getStrokeNames; with no match an
     * empty key is passed to getBarColor.
     */
    fun getStrokeTypeColor(strokeType: String): Int {
        val map = AppResources.getStrokeNames()
            .filter { it.value == strokeType }

        return getBarColor(map.keys.firstOrNull() ?: "")
    }

    // -------------------------------------------------------------------------
    // Custom X axis renderer (multi-line labels, first line colored by stroke type)
    // -------------------------------------------------------------------------
    class MultiLineXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer,
        chart: BarChart,
        private var sampleText: String,
        private val xOffset: Int
    ) : XAxisRendererHorizontalBarChart(viewPortHandler, xAxis, trans, chart) {

        /**
         * sampleText is only measured to set the vertical offset of every label line.
         */
        fun setSampleText(text: String) {
            sampleText = text
        }

        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            // Formatters join the name and value with "\n", so lines.first() is the stroke name.
            val lines = formattedLabel.split("\n")

            val textBounds = Rect()
            mAxisLabelPaint.getTextBounds(sampleText, 0, sampleText.length, textBounds)
            val fm = Paint.FontMetrics()
            mAxisLabelPaint.getFontMetrics(fm)

            // TEXT ALIGN THINGS:
            var currentY = y - fm.ascent - fm.top - (textBounds.height() / lines.size)
            // Every line is drawn at the fixed xOffset in dp, left aligned, whatever x is passed
            // in.
            mAxisLabelPaint.textAlign = Paint.Align.LEFT

            // Paint mode bolded and colored for the stroke type line
            mAxisLabelPaint.color = getStrokeTypeColor(lines.first())
            mAxisLabelPaint.typeface = AppResources.loadTypeface(FontIds.opensans_semibold)
            mAxisLabelPaint.textSize = DensityUtils.dpToPx(15f)

            for (i in lines.indices) {
                val lineText = lines[i]
                val lineX = DensityUtils.dpToPx(xOffset.toFloat())
                c.drawText(lineText, lineX, currentY, mAxisLabelPaint)
                // Moves down one line height less 15 px; only the first line is drawn at 15 dp,
                // and later lines at 13.5 dp.
                currentY += (mAxisLabelPaint.descent() - mAxisLabelPaint.ascent()) - 15f
                mAxisLabelPaint.textSize = DensityUtils.dpToPx(13.5f)
            }

            // The label paint is shared across labels, so its size is reset to 14 dp after
            // drawing.
            mAxisLabelPaint.textSize = DensityUtils.dpToPx(14f)
        }

        /**
         * On a horizontal bar chart x values map to vertical pixels, so only the odd slots of
         * positions are filled and transformed, and the even slots stay 0.
         */
        override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
            // Route each visible label through drawLabel(...)
            val labelRotationAngleDegrees = mXAxis.labelRotationAngle
            val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled

            val positions = FloatArray(mXAxis.mEntryCount * 2)
            var i = 0
            while (i < positions.size) {
                if (centeringEnabled) {
                    positions[i + 1] = mXAxis.mCenteredEntries[i / 2]
                } else {
                    positions[i + 1] = mXAxis.mEntries[i / 2]
                }
                i += 2
            }

            mTrans.pointValuesToPixel(positions)

            i = 0
            while (i < positions.size) {
                val y = positions[i + 1]
                // Labels whose pixel y falls outside the viewport are skipped.
                if (mViewPortHandler.isInBoundsY(y)) {
                    // The label text always comes from mEntries, even when centering takes
                    // positions from mCenteredEntries.
                    val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2])
                    drawLabel(c, label, pos + 5f, y, anchor, labelRotationAngleDegrees)
                }
                i += 2
            }
        }
    }

    class YAxisLabelRenderer(
        viewPortHandler: ViewPortHandler,
        yAxis: YAxis,
        trans: Transformer
    ) : YAxisRendererHorizontalBarChart(viewPortHandler, yAxis, trans) {

        /**
         * Entries 0 and 1 are nudged by half their text width, 0 to the right and 1 to the left,
         * while the others stay at their computed positions; the flags decide whether the first
         * and last entries are drawn.
         */
        override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
            mAxisLabelPaint.typeface = mYAxis.typeface
            mAxisLabelPaint.textSize = mYAxis.textSize
            mAxisLabelPaint.color = mYAxis.textColor

            val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
            val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else (mYAxis.mEntryCount - 1)

            for (i in from until to) {
                val text = mYAxis.getFormattedLabel(i)
                val textBounds = Rect()
                mAxisLabelPaint.getTextBounds(text, 0, text.length, textBounds)
                when (i) {
                    0 -> { c.drawText(text, positions[i * 2] + (textBounds.width() / 2), fixedPosition - offset, mAxisLabelPaint) }
                    1 -> { c.drawText(text, positions[i * 2] - (textBounds.width() / 2), fixedPosition - offset, mAxisLabelPaint) }
                    else -> { c.drawText(text, positions[i * 2], fixedPosition - offset, mAxisLabelPaint) }
                }
            }
        }
    }


    /**
     * Labels duration bars; index must be strokeTypeBreakdowns.lastIndex so x positions map back
     * to breakdowns.
     */
    class StrokeDurationFormatter(val userActivityPost: UserActivityPost, val index: Int) : ValueFormatter()  {

        private val strokeTypeLabels = AppResources.getStrokeNames()
        private var hasResting = false

        override fun getFormattedValue(value: Float): String {
            // IMPORTANT: the value mapping is shifted by one when the resting data set occupies x = 0
            if (value < -1 || ((value * 10f) % 10) != 0f) return ""

            // Recomputed on each call from the same 0.5 threshold buildDurationDataSets uses, so
            // both agree on the shift.
            hasResting = userActivityPost.stats.duration.resting > 0.5

            if (hasResting) {
                // logic here to determined which value to extract...
                if (value == 0f) {
                    // The resting label shows total minus moving time, with each rounded first.
                    val totalTime = userActivityPost.stats.duration.total.roundToInt()
                    val movingTime = userActivityPost.stats.duration.moving.roundToInt()

                    return AppResources.restingStrokeName + "\n" + UnitFormatter.MeasureFormatter
                        .formatDuration(totalTime - movingTime)

                } else {
                    val indx = value.toInt()

                    // Rejects x values past the last stroke bar and anything at or below 0.
                    if (((indx - 1) >= userActivityPost.stats.strokeTypeBreakdowns.size) || value <= 0f)
                        return ""

                    // Undoes the x = i + 1 placement: with lastIndex 2, x = 1 gives breakdown 2
                    // and x = 3 gives breakdown 0.
                    val strokeType = userActivityPost.stats.strokeTypeBreakdowns[index - indx + 1]
                    val strokeName = strokeTypeLabels[strokeType.strokeType] ?: return ""
                    return strokeName + "\n" + UnitFormatter.formatDuration(strokeType.stats.duration.total)
                }
            } else {
                // ...otherwise just carry on
                val strokeType = userActivityPost.stats.strokeTypeBreakdowns[index - value.toInt()]
                val strokeName = strokeTypeLabels[strokeType.strokeType] ?: return ""
                return strokeName + "\n" + UnitFormatter.formatDuration(strokeType.stats.duration.total)
            }
        }

    }

    /**
     * Labels distance bars as "name\ndistance", using the same reversed mapping as
     * buildDistanceDataSets; it returns "" when the stroke type has no display name, and rounding
     * down is chosen by isTalreVexActivity.
     */
    class StrokeDistanceFormatter(val userActivityPost: UserActivityPost, val index: Int) : ValueFormatter() {

        private val strokeTypeLabels = AppResources.getStrokeNames()

        override fun getFormattedValue(value: Float): String {
            if (((value * 10f) % 10) != 0f || value < -1) return ""

            val distance = userActivityPost
                .formattedActivityTotalDistanceWithUnit(
                    userActivityPost.stats.strokeTypeBreakdowns[index - value.toInt()].stats.distance.total,
                    canHaveDecimal = true,
                    shouldFloor = userActivityPost.isTalreVexActivity()
                )

            val strokeName = strokeTypeLabels[userActivityPost.stats.strokeTypeBreakdowns[index - value.toInt()].strokeType]

            return if (strokeName != null)
                "$strokeName\n$distance"
            else
                ""
        }
    }
}
