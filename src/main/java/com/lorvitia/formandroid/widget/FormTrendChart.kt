/*
 * Wraps a combined line-and-scatter chart of scores from 0 to 100, plotted against day offsets
 * from a start date, and adds an overlay with a value bubble, an average text and a highlighter
 * line. configure sets the axes, label formatters, marker, renderer, selection listener and touch
 * handler. setChartData builds up to three line sets and one scatter set, sizes the x axis in
 * days, installs the nearest-x highlighter and queues a highlight on the latest entry. Touch
 * selections reach applyHighlight through the selection listener. The queued highlight in
 * selectedHighlight is applied and cleared only by the marker's draw, which configure installs.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.viewdatahelpers.SkillEducationContent.Companion.TimeRange
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.CombinedHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class FormTrendChart : ConstraintLayout {

  /**
   * Called from applyHighlight with the epoch millis of the highlighted day (startTime plus x
   * days), the entry's y value and the highlight itself.
   */
  interface OnHighlightListener {
    fun onHighlightChanged(timeMillis: Long, value: Float, highlight: Highlight)
  }

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * The inflated layout is attached to this view, so the findViewById lookups below resolve inside
   * it.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(LayoutIds.content_form_trend_chart, this, true)

    chart = findViewById(ViewIds.chart_solteNex_trendChart)
    markerView = findViewById(ViewIds.view_solteNex_trendGraphMarker)
    formLogo = findViewById(ViewIds.image_trendGraphMarker_formLogo)
    valueText = findViewById(ViewIds.text_trendGraphMarker_value)
    dateAvgText = findViewById(ViewIds.text_trendGraphMarker_selectedDateAvg)
    highlighterLine = findViewById(ViewIds.line_trendGraphMarker_highlighterLine)
  }

  /**
   * Holds pointData followed by gapFillerPoints; its last element is the entry that
   * highlightLatestEntry selects.
   */
  private var entries: MutableList<Entry> = ArrayList()
  /**
   * Maps a day offset to that day's scatter entries and the Int shown in dateAvgText; lookups use
   * the exact Float x of the highlight.
   */
  private var entriesByX: Map<Float, Pair<List<Entry>, Int>> = LinkedHashMap()
  private val chart: FormChart
  private val markerView: ConstraintLayout
  private val formLogo: ImageView
  private val valueText: TextView
  private val dateAvgText: TextView
  private val highlighterLine: View

  private var listener: OnHighlightListener? = null
  /**
   * Epoch millis of day 0; every x value is a day count added to it.
   */
  private var startTime: Long = 0
  private var timeRange = TimeRange.ONE_MONTH

  /**
   * Highlight queued by highlightLatestEntry, which only queues when this is null; the marker's
   * draw applies it and then resets it to null.
   */
  private var selectedHighlight: Highlight? = null

  /**
   * Gives every line the same styling; isHighlight decides whether touches can select the set, and
   * the dashed pattern is 3dp dashes with 2dp gaps and no phase.
   */
  private fun createLineDataSet(data: List<Entry>, isHighlight: Boolean, isDashedLine: Boolean): LineDataSet {
    return LineDataSet(data, "").apply {
      setDrawFilled(false)
      setDrawCircles(false)
      setDrawHighlightIndicators(false)
      axisDependency = YAxis.AxisDependency.LEFT
      color = AppResources.getColor(ColorIds.chartreuse500)
      mode = LineDataSet.Mode.HORIZONTAL_BEZIER
      lineWidth = 3f

      // highlight:
      isHighlightEnabled = isHighlight
      if (isDashedLine) {
        enableDashedLine(DensityUtils.dpToPx(3f), DensityUtils.dpToPx(2f), 0f)
      }
    }
  }

  /**
   * Data set indices are fixed: 0 for averagingGraphPoints, 1 for pointData, and 2 only when gap
   * fillers exist, so dataSetCount is 2 or 3.
   */
  private fun createLineData(chartData: SolteNexTrendChartData): LineData {
    val lineDataSets = ArrayList<ILineDataSet>()

    // line 0: out-of-bound entries, not highlightable
    lineDataSets.add(createLineDataSet(chartData.averagingGraphPoints, false, false))

    // line 1: actual series
    lineDataSets.add(createLineDataSet(chartData.pointData, true, false))

    // line 2: dashed line
    if (chartData.gapFillerPoints.isNotEmpty()) {
      // Added last, so when it exists index 2 holds the gap fillers that also end the entries
      // list.
      lineDataSets.add(createLineDataSet(chartData.gapFillerPoints, true, true))
    }

    return LineData(lineDataSets).apply {
      setDrawValues(false)
    }
  }

  /**
   * Flattens every per-day list in map order into one grey 6dp circle set; it cannot be
   * highlighted, so touches only select line points.
   */
  private fun createScatterData(swimEntriesMap: Map<Float, Pair<List<Entry>, Int>>): ScatterData {
    val swimDataEntries = swimEntriesMap.values
    val entries = ArrayList<Entry>()

    for (event in swimDataEntries) {
      entries.addAll(event.first)
    }

    val scatterDataSets = ArrayList<IScatterDataSet>()

    scatterDataSets.add(ScatterDataSet(entries, "").apply {
      setDrawHighlightIndicators(false)
      setScatterShape(ScatterChart.ScatterShape.CIRCLE)
      scatterShapeSize = DensityUtils.dpToPx(6f)
      axisDependency = YAxis.AxisDependency.LEFT
      color = AppResources.getColor(ColorIds.secondaryGrey4)
      isHighlightEnabled = false
    })

    return ScatterData(scatterDataSets).apply {
      setDrawValues(false)
    }
  }

  /**
   * Uses the last data set index to match entries.last(): with gap fillers that is 2, otherwise 1
   * for pointData. This highlightValue overload does not notify the selection listener, so the
   * overlay is updated later by the marker's draw.
   */
  private fun highlightLatestEntry() {
    if (entries.isNotEmpty() && selectedHighlight == null) {
      val latestEntry = entries.last()
      val latestEntryIndex = chart.lineData.dataSetCount - 1

      selectedHighlight = Highlight(latestEntry.x, latestEntry.y, latestEntryIndex)
      // Data index 0 selects the line data inside the combined data, where both candidate sets
      // live.
      selectedHighlight!!.dataIndex = 0
      chart.highlightValue(selectedHighlight)
    }
  }

  /**
   * Skips null highlights and negative x values. The x value is converted to pixels on the left
   * axis; y 0 is passed only because a point is needed. The marker view, average text and
   * highlighter line are then centred on that pixel x, and y is truncated for display, so 73.8
   * shows "73".
   */
  private fun applyHighlight(highlight: Highlight?) {
    if (highlight != null && highlight.x >= 0) {
      val highlightedValues = chart.getTransformer(chart.axisLeft.axisDependency).getPixelForValues(highlight.x, 0f)

      valueText.text = highlight.y.toInt().toString()
      markerView.x = highlightedValues.x.toFloat() - markerView.width.toFloat() / 2
      dateAvgText.x = highlightedValues.x.toFloat() - dateAvgText.width / 2f
      highlighterLine.x = highlightedValues.x.toFloat() - highlighterLine.width / 2f

      // there may be no swim entries at the highlighted x value
      val scatterEntry = entriesByX[highlight.x]

      // Days with scatter entries show their Int under the bubble, and the bubble gets square
      // bottom corners to join it. INVISIBLE hides the text but keeps its space in the layout.
      if (scatterEntry != null) {
        val averageDistance = scatterEntry.second
        dateAvgText.visibility = View.VISIBLE
        dateAvgText.text = averageDistance.toString()
        markerView.background = AppResources.getDrawable(DrawableIds.bg_top_rounded_rectangle_radius_4)
      } else {
        dateAvgText.visibility = View.INVISIBLE
        markerView.background = AppResources.getDrawable(DrawableIds.bg_rounded_rectangle_radius_4)
      }

      val date = DateUtils.addDaysToEpochMillis(startTime, highlight.x.toInt())
      listener?.onHighlightChanged(date, highlight.y, highlight)
    }
  }

  /**
   * Call before setChartData, because the marker that applies the queued highlight and the
   * selection listener are installed here. The date formatter captures chartTimeRange, not the
   * timeRange field.
   */
  fun configure(chartTimeRange: TimeRange, listener: OnHighlightListener?, hasMarkerFormLogo: Boolean) {
    this.timeRange = chartTimeRange
    this.listener = listener
    formLogo.visibility = if (hasMarkerFormLogo) View.VISIBLE else View.GONE

    chart.apply {
      setPinchZoom(false)
      setDrawBorders(false)
      setScaleEnabled(false)
      setClipValuesToContent(true)
      // Scatter is drawn first, so the lines paint over the grey dots.
      drawOrder = arrayOf(
        CombinedChart.DrawOrder.SCATTER,
        CombinedChart.DrawOrder.LINE,
        CombinedChart.DrawOrder.BUBBLE,
        CombinedChart.DrawOrder.CANDLE,
        CombinedChart.DrawOrder.BAR,
      )
      axisRight.isEnabled = false
      legend.isEnabled = false
      xAxis.apply {
        setDrawGridLines(false)
        setDrawAxisLine(false)
        position = XAxis.XAxisPosition.BOTTOM
        yOffset = labelOffset
        axisMinimum = 0f
        // Forces exactly six evenly spaced labels from 0 to the axis maximum; with a 30 day
        // maximum they fall at 0, 6, 12, 18, 24 and 30.
        setLabelCount(6, true)
        typeface = AppResources.loadTypeface(FontIds.opensans_semibold)
        textSize = labelTextSize
        textColor = AppResources.getColor(ColorIds.secondaryGrey2)

        // The value is a day offset. Today's label becomes a localized string. Short ranges show
        // month and day, and long ranges show months and add the year where labels cross years.
        valueFormatter = object: ValueFormatter() {
          override fun getFormattedValue(value: Float): String {
            val millis = DateUtils.addDaysToEpochMillis(startTime, value.toInt())

            return if (DateUtils.isToday(millis)) {
              context.resources.getString(StringResourceIds.solteNex_formScore_trendGraph_today)
            } else {
              when (chartTimeRange) {
                TimeRange.ONE_MONTH, TimeRange.THREE_MONTH -> {
                  DateUtils.formatEpochMillis(millis, dayPattern)
                }

                TimeRange.SIX_MONTH, TimeRange.ONE_YEAR, TimeRange.ALL_TIME -> {
                  // mEntries holds the current label positions; the search needs an exact Float
                  // match and leaves -1 when there is none.
                  var labelIndex = -1

                  for (i in mEntries.indices) {
                    if (mEntries[i] == value) {
                      labelIndex = i
                      break
                    }
                  }

                  // The first label is compared with the next label and gets the year only when
                  // getYearDifference exceeds 1. Later labels are compared with the previous label
                  // and get the year at a difference of 1 or more.
                  if (labelIndex == 0 && mEntries.size > 1) {
                    val previousMillis = DateUtils.addDaysToEpochMillis(startTime, mEntries[labelIndex + 1].toInt())

                    if (DateUtils.getYearDifference(millis, previousMillis) > 1) {
                      // Replacing the space with a newline puts the year on a second row, which
                      // MultiLineXAxisRenderer draws below the month.
                      DateUtils.formatEpochMillis(millis, monthYearPattern).replace(" ", "\n")
                    } else {
                      DateUtils.formatEpochMillis(millis, monthPattern)
                    }
                  } else if (labelIndex >= 1) {
                    val previousMillis = DateUtils.addDaysToEpochMillis(startTime, mEntries[labelIndex - 1].toInt())

                    if (DateUtils.getYearDifference(millis, previousMillis) >= 1) {
                      DateUtils.formatEpochMillis(millis, monthYearPattern).replace(" ", "\n")
                    } else {
                      DateUtils.formatEpochMillis(millis, monthPattern)
                    }
                  } else {
                    // Reached when the value is not among the label positions, or when the first
                    // label is the only one.
                    DateUtils.formatEpochMillis(millis, monthPattern)
                  }
                }
              }
            }
          }
        }
      }
      // Fixed 0 to 100 scale; eleven forced labels give 0, 10, 20 up to 100, and
      // IntegerValueFormatter blanks the 0.
      axisLeft.apply {
        setDrawAxisLine(false)
        gridLineWidth = 1f
        xOffset = labelOffset
        valueFormatter = IntegerValueFormatter()
        axisMinimum = 0f
        axisMaximum = 100f
        granularity = 10f
        setLabelCount(11, true)
        typeface = AppResources.loadTypeface(FontIds.opensans_semibold)
        textSize = labelTextSize
        textColor = AppResources.getColor(ColorIds.secondaryGrey2)
        gridColor = AppResources.getColor(ColorIds.elevation24)
      }
      extraBottomOffset = labelOffset
      description = Description().apply { text = "" }
      isDoubleTapToZoomEnabled = false
      isHighlightPerDragEnabled = true
      isHighlightPerTapEnabled = true
      // The chart draws this marker for the current highlight. Its draw paints a vertical line, a
      // small layout around each scatter dot for that day, and then the popover.
      marker = object: MarkerView(context, LayoutIds.content_trend_graph_marker) {
        private val linePaint = Paint().apply {
          color = AppResources.getColor(ColorIds.chartreuse500)
          strokeWidth = DensityUtils.dpToPx(1f)
        }
        // Refreshed in refreshContent for each highlighted entry; it stays empty when entriesByX
        // has no key at that x.
        private var scatterEntries: List<Entry> = emptyList()

        // Swaps in another layout and measures it unconstrained at its natural size, so width and
        // height, and thus getOffset, match the newly inflated content.
        private fun setLayout(layoutId: Int) {
          removeAllViews()
          val layout = LayoutInflater.from(context).inflate(layoutId, this)
          layout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

          val measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
          val measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

          layout.measure(measuredWidth, measuredHeight)
          layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        }

        /**
         * Draws the line and scatter marker:
         * 1. vertical line from the top of the chart down to the x axis at the highlighted x value
         * 2. scatter marker around each swim entry at the highlighted x value
         * 3. popover anchored to highlighted value
         */
        override fun draw(canvas: Canvas, posX: Float, posY: Float) {
          val transformer = chart.getTransformer(chart.axisLeft.axisDependency)
          // The pixel of data point (0, 0); its y is the x axis baseline, so the line runs from
          // the canvas top down to the axis.
          val lineStart = transformer.getPixelForValues(0f, 0f)

          // (1) vertical line at the highlight x value
          canvas.drawLine(posX, 0f, posX, lineStart.y.toFloat(), linePaint)

          if (scatterEntries.isNotEmpty()) {
            // (2) scatterplot around each swim entry at highlight
            setLayout(LayoutIds.content_trend_graph_scatter_marker)

            scatterEntries.forEach {
              // Set the x and y coordinates to the center of the entry
              val offsetPoint = transformer.getPixelForValues(it.x, it.y)
              // getOffset gives (-width/2, -height/2), so the scatter layout is centred on the
              // dot.
              val pos = getOffsetForDrawingAtPoint(offsetPoint.x.toFloat(), offsetPoint.y.toFloat())

              val saveId = canvas.save()
              // translate to the correct position and draw
              canvas.translate(offsetPoint.x.toFloat() + pos.x, offsetPoint.y.toFloat() + pos.y)
              // The one-argument View.draw renders the inflated layout; it does not recurse into
              // this three-argument draw.
              draw(canvas)
              canvas.restoreToCount(saveId)
            }
          }

          // (3) draw popover
          setLayout(LayoutIds.content_trend_graph_marker)

          val offset = getOffsetForDrawingAtPoint(posX, posY)
          val saveId = canvas.save()
          // translate to the correct position and draw
          canvas.translate(posX + offset.x, posY + offset.y)
          draw(canvas)
          canvas.restoreToCount(saveId)

          // Applies the highlight queued by setChartData on the next marker draw, then clears it
          // so later draws leave the overlay to touch selections.
          selectedHighlight?.let {
            applyHighlight(it)
            selectedHighlight = null
          }
        }

        // Centres the marker on the point.
        override fun getOffset(): MPPointF {
          return MPPointF(-(width / 2f), -(height / 2f))
        }

        // Called by the chart before draw; entries with no key in entriesByX, and a null entry,
        // leave no scatter halos.
        override fun refreshContent(entry: Entry?, highlight: Highlight?) {
          super.refreshContent(entry, highlight)

          scatterEntries = entry?.let {
            entriesByX[it.x]?.first ?: emptyList()
          } ?: emptyList()
        }
      }

      // Needed so labels containing "\n" render as stacked rows.
      setXAxisRenderer(MultiLineXAxisRenderer(
        viewPortHandler,
        xAxis,
        getTransformer(YAxis.AxisDependency.LEFT)))

      // Touch selections arrive here. Nothing is done on deselection, so the overlay keeps its
      // last position.
      setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
          applyHighlight(h)
        }

        override fun onNothingSelected() {
        }
      })

      // Replaces the chart's default touch listener and shares the chart's touch matrix.
      setOnTouchListener(ChartTouchHandler(chart, viewPortHandler.matrixTouch))
    }
  }

  fun setChartData(chartData: SolteNexTrendChartData) {
    // toMutableList copies pointData, so the addAll below does not change the caller's list.
    entries = chartData.pointData.toMutableList()
    entries.addAll(chartData.gapFillerPoints)
    entriesByX = chartData.averagePercentileData
    startTime = chartData.startingDate

    // CombinedData keeps line and scatter data in separate slots, so the two setData calls do not
    // overwrite each other.
    val combinedData = CombinedData().apply {
      val lineData = createLineData(chartData)
      val scatterData = createScatterData(entriesByX)

      setData(lineData)
      setData(scatterData)
    }

    // x values are day offsets, so the axis ends at the end date's day count from the start date.
    chart.xAxis.axisMaximum = DateUtils.getDaysBetween(chartData.startingDate, chartData.endDate).toFloat()
    chart.data = combinedData
    (chart.data as CombinedData).notifyDataChanged()
    chart.invalidate() // refresh
    // Installed after the data, replacing the default highlighter for later touches.
    chart.setHighlighter(NearestXHighlighter(chart))

    // Does nothing when there are no entries or a highlight is already queued.
    highlightLatestEntry()
  }

  // Labels ----------------------------------------------------------------------------------
  private class IntegerValueFormatter : ValueFormatter() {
    /**
     * Truncates to an integer, so 50.0 becomes "50"; zero becomes an empty label.
     */
    override fun getFormattedValue(value: Float): String {
      return if (value == 0f) "" else value.toInt().toString()
    }
  }


  // Renderer ----------------------------------------------------------------------------------
  private class MultiLineXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Draws each "\n" separated row at the same x, moving down by the text size plus 2dp;
     * "Jan\n2023" takes two rows and a null label draws nothing.
     */
    override fun drawLabel(c: Canvas, formattedLabel: String?, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
      var y = y
      val line = formattedLabel?.split("\n")

      line?.forEach {
        Utils.drawXAxisValue(c, it, x, y, mAxisLabelPaint, anchor, angleDegrees)
        y += mAxisLabelPaint.textSize + DensityUtils.dpToPx(2f)
      }
    }
  }

  /**
   * Custom touch handler.
   * - While the user drags along the chart, the parent may not intercept the touch events.
   * - Highlights the touched value without ever clearing the current highlight.
   */
  private class ChartTouchHandler(chart: FormChart, matrix: Matrix) : BarLineChartTouchListener(chart, matrix, 3f) {
    /**
     * The base listener handles the gesture first. This method always returns true, so the chart
     * keeps the whole touch stream.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
      super.onTouch(view, event)

      // keep the parent from intercepting while the user drags along the chart
      if (event != null && event.action == MotionEvent.ACTION_MOVE && mLastGesture == ChartTouchListener.ChartGesture.DRAG) {
        view?.parent?.requestDisallowInterceptTouchEvent(true)
      } else {
        view?.parent?.requestDisallowInterceptTouchEvent(false)
      }

      return true // consume the event
    }

    /**
     * The library passes the highlight found for the touch. A null one is ignored, so the previous
     * highlight stays, and highlighting with true notifies the selection listener and thus
     * applyHighlight.
     */
    override fun performHighlight(mLastHighlighted: Highlight?, event: MotionEvent?) {
      // overriding so that a touch never clears the current highlight
      if (mLastHighlighted != null) {
        mChart.highlightValue(mLastHighlighted, true)
        this.mLastHighlighted = mLastHighlighted
      }
    }
  }

  /**
   * The chart serves both constructor roles of CombinedHighlighter.
   */
  private class NearestXHighlighter(chart: FormChart) : CombinedHighlighter(chart, chart) {
    override fun getHighlightForX(x: Float, y: Float, z: Float): Highlight? {
      // Gathers one highlight per highlightable data set at the x value closest to the touch.
      val closestHighlights = getHighlightsAtXValue(x, y, z)

      // This stays null when no data set has a value at x.
      var closest: Highlight? = null
      // Starts at the largest Float, so the first candidate is always taken.
      var distance = Float.MAX_VALUE

      for (high in closestHighlights) {
        val cDistance = getDistance(y, z, high.xPx, z)

        // The strict comparison keeps the earlier candidate on ties.
        if (cDistance < distance) {
          high.dataIndex = high.dataIndex
          closest = high
          distance = cDistance
        }
      }

      return closest
    }
  }

  private val monthPattern = "MMM" // eg. "July" --> "Jul"

  private val dayPattern = "MMM d" // eg. "July 25" --> "Jul 25"

  private val monthYearPattern = "MMM yyyy" // eg. "January 2009" --> "Jan 2009"

  /**
   * Used for the x axis label offset, the left axis label offset and the extra bottom offset, in
   * the units the library expects for those values.
   */
  private val labelOffset = 12f

  /**
   * Shared text size for both axes.
   */
  private val labelTextSize = 8f

}
