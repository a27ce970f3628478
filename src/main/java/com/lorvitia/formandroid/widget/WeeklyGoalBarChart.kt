package com.lorvitia.formandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ColorIds
import app.resources.FontIds
import com.lorvitia.formandroid.model.goal.Goal
import com.lorvitia.formandroid.model.goal.GoalBreakdown
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import java.text.DecimalFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Custom View that renders a weekly goal progress bar chart.
 *
 * This view displays vertical progress bars for the last six weeks,
 * where each bar represents progress toward a specific goal metric (e.g., distance,
 * calories, or swim days). Each bar includes:
 *
 * - A background bar whose height represents the week's goal
 * - A foreground bar indicating current progress
 * - A circle above the most recent week’s bar for emphasis
 * - A value label displayed below each bar
 * - A month label under the first week of each month
 *
 * The chart supports dynamic color mapping based on the goal type and handles
 * various scenarios such as implicit 0% progress, partial or over-achievement,
 * and properly rendering the current week if no progress has been recorded yet.
 *
 * Drawing behavior:
 * - Bars are scaled relative to the highest goal value among all weeks
 * - Values below the highest goal render a proportional bar
 * - Values equal to or greater than the highest goal result in a full-height bar
 * - The circle and the highlighted value label are only shown for the most recent (rightmost) bar
 *
 * @constructor Inflates a custom goal bar chart view from XML.
 * @param context The Android context.
 * @param attrs   The XML attribute set passed during inflation.
 * @param defStyleAttr The default style attribute.
 * @param defStyleRes The default style resource.
 */
class WeeklyGoalBarChart(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
    : View(context, attrs, defStyleAttr, defStyleRes) {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    private val barCount = 6  // Total number of visible bars
    private val circleRadius: Float = 2 * resources.displayMetrics.density
    private val circleOffset: Float = 5 * resources.displayMetrics.density
    private val paddingStart: Float = 4 * resources.displayMetrics.density
    private val barGap: Float = 6 * resources.displayMetrics.density
    private val barCornerRadius: Float = 4 * resources.displayMetrics.density
    private val minBarHeight: Float = 2 * resources.displayMetrics.density
    private val legendTextSize = 10 * resources.displayMetrics.density
    private val monthTextSize = 12 * resources.displayMetrics.density
    private val bottomPadding = 2 * resources.displayMetrics.density
    private val labelOffset = 8 * resources.displayMetrics.density

    var goalType: String = "swimdays"
    private var withinCurrentWeek: Boolean = false
    private val progressValues: MutableList<Float> = mutableListOf()  // Progress values for each bar
    private val goalValues: MutableList<Float> = mutableListOf()  // Goal values for each bar
    private val weekLabels: MutableList<String> = mutableListOf()     // Labels under each bar
    private var maxGoalValue: Float = 100f

    // Painters
    private val circlePaint = Paint()
    private val progressPaint = Paint()
    private val backgroundPaint = Paint()
    private val legendPaint = Paint()
    private val monthPaint = Paint()

    /**
     * Called by the system to draw the view.
     * Applies styling and invokes [drawBars] to render the chart contents.
     *
     * @param canvas The canvas on which to draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Paints are rebuilt on every draw because drawing the newest bar switches legendPaint to
        // its highlight style, and the other bars must start from the goal-type style again on the
        // next pass.
        setupPaints()

        drawBars(canvas)
    }

    /**
     * Sets the progress data used to render the bar chart.
     *
     * @param goalBreakdownList List of weekly goal breakdowns, each containing raw metrics and goal values.
     */
    fun setProgress(goalBreakdownList: List<GoalBreakdown>) {
        progressValues.clear()
        goalValues.clear()
        weekLabels.clear()

        // Take the current-week flag from the first record
        goalBreakdownList.firstOrNull()?.let { withinCurrentWeek = it.isWithinCurrentWeek() }

        // Process each week's breakdown in reverse order
        goalBreakdownList.reversed().forEachIndexed { index, goalBreakdown ->
            goalBreakdown.weekStart?.let { weekStart ->

                // Add placeholder entries for any missing weeks so the chart still renders 6 bars
                if (index == 0 && goalBreakdownList.size < 6) {
                    // Runs once, on the oldest week, and back-fills labels for the weeks before it
                    // so labels line up with the zero bars padded in below.
                    addPastWeekLabels(weekStart, 6 - goalBreakdownList.size)
                }

                // Only the first week of a month gets a month label
                val ld = DateUtils.toLocalDateTime(weekStart, DateUtils.getDefaultZoneId())
                val weekOfMonth = ld[WeekFields.of(Locale.getDefault()).weekOfMonth()]
                // A week is labelled when it is the first week of its month or starts within the
                // first seven days. A week starting on the 3rd is labelled; one starting on the
                // 17th is blank.
                val date: String = if (weekOfMonth != 1 && ld.dayOfMonth > 7) { "" } else { DateUtils.formatUpperMonth(DateUtils.toLocalDate(weekStart)) }

                // Records without weekStart add no label, so weekLabels can hold fewer entries
                // than there are bars.
                weekLabels.add(date)
            }
        }

        // Extract the goal for the selected goal type from each week's breakdown
        val goalList =
            goalBreakdownList.map { goalBreakdown ->
                goalBreakdown.goals.firstOrNull { it.goalType == this@WeeklyGoalBarChart.goalType }
                    ?: Goal()
            }.reversed()

        // Highest goal value, used for scaling bar heights
        maxGoalValue = goalList.maxOfOrNull { (it.goalValue ?: 0.0) }?.toFloat() ?: 0f

        goalList.forEach {
            progressValues.add(it.progress.toFloat())
            goalValues.add((it.goalValue ?: 0.0).toFloat())
        }

        // Insert zeros for missing weeks to ensure consistent rendering
        if (progressValues.size < 6) {
            var missingDataCount = 6 - progressValues.size
            while (missingDataCount > 0) {
                // Zeros go in at the front so the real weeks stay right-aligned and the newest
                // week is always the rightmost bar.
                progressValues.add(0, 0f)
                goalValues.add(0, 0f)
                missingDataCount--
            }
        }

        // Trigger redraw
        invalidate()
    }

    /**
     * Draws the vertical goal bars representing weekly progress.
     * Each bar consists of a background and a foreground rectangle,
     * with a circle above the most recent bar and labels beneath each bar.
     *
     * @param canvas The canvas on which to draw the bars.
     */
    private fun drawBars(canvas: Canvas) {
        if (goalValues.isNotEmpty() && progressValues.isNotEmpty()) {
            var currentLeft = paddingStart / 2
            var currentRight = currentLeft + getBarWidth()

            goalValues.forEachIndexed { index, goalValue ->
                val progressValue = progressValues[index]

                val goalTop: Float =
                    when {
                        // The != 0f check sends a zero goal with a zero maximum to the minimum
                        // stub rather than drawing it full height.
                        goalValue >= maxGoalValue && goalValue != 0f -> getMaxTopY()
                        goalValue > 0 ->
                            minOf(
                                getMaxBottomY() - getMaxBarHeight() * (goalValue / maxGoalValue),
                                getMaxBottomY() - minBarHeight,
                            )
                        else -> getMaxBottomY() - minBarHeight
                    }

                val top: Float =
                    when {
                        progressValue >= maxGoalValue && progressValue != 0f -> getMaxTopY()
                        progressValue > 0 ->
                            minOf(
                                getMaxBottomY() - getMaxBarHeight() * (progressValue / maxGoalValue),
                                getMaxBottomY() - minBarHeight,
                            )
                        // With no progress, the current week still shows a minBarHeight stub. Past
                        // weeks get zero height, so nothing is visible.
                        index == goalValues.lastIndex && withinCurrentWeek -> getMaxBottomY() - minBarHeight
                        else -> getMaxBottomY()
                    }
                val bottom = getMaxBottomY()

                val _backgroundPaint = backgroundPaint
                canvas.drawRoundRect(currentLeft, goalTop, currentRight, bottom, barCornerRadius, barCornerRadius, _backgroundPaint)

                // Weeks without a goal get only the background stub and no progress bar.
                if (goalValue > 0) {
                    val _progressPaint = progressPaint
                    canvas.drawRoundRect(currentLeft, top, currentRight, getMaxBottomY(), barCornerRadius, barCornerRadius, _progressPaint)
                }

                // Highlight the most recent bar
                if (index == goalValues.lastIndex) {
                    val cx = currentLeft + getBarWidth() / 2
                    // This sits inside the space getMaxBarHeight reserves above a full-height bar,
                    // namely circleOffset plus two radii.
                    val cy = goalTop - circleOffset - circleRadius / 2
                    canvas.drawCircle(cx, cy, circleRadius, circlePaint)

                    // This is the last bar, so the highlight paint affects only its own label.
                    // setupPaints restores the normal style on the next draw.
                    legendPaint.applyTextPaint(ColorIds.secondaryWhite, legendTextSize, getLegendFont())
                }

                val text: String =
                    when (goalType) {
                        "movingtime" -> DensityUtils.formatDecimal(progressValue / 3600.toDouble(), 2)
                        else -> DecimalFormat("#,###.##").format(DensityUtils.roundToDecimals(progressValue.toDouble(), 0))
                    }

                canvas.drawText(
                    text,
                    currentLeft + getBarWidth() / 2 - legendPaint.measureText(text) / 2,
                    height - monthTextSize - labelOffset,
                    legendPaint,
                )

                // Draw the X axis label beneath the current bar
                if (weekLabels.getOrNull(index)?.isNotEmpty() == true) {
                    val _paint = monthPaint
                    // The month label's baseline is the view's bottom edge.
                    canvas.drawText(weekLabels[index], currentLeft + getBarWidth() / 2 - _paint.measureText(weekLabels[index]) / 2, height.toFloat(), _paint)
                }

                // Move horizontal bounds for the next bar
                currentLeft += getBarWidth() + barGap
                currentRight = currentLeft + getBarWidth()
            }
        }
    }

    /**
     * Initializes paint styles used in [onDraw]. Sets color, stroke width,
     * text size, and font properties based on goal type.
     */
    private fun setupPaints() {
        // General circle paint
        val _circlePaint = circlePaint
        _circlePaint.color = ContextCompat.getColor(context, ColorIds.secondaryWhite)
        _circlePaint.isAntiAlias = true

        // Unknown goal types fall back to the swim-days colours in all three colour lookups.
        progressPaint.applyFillPaint(getProgressColor(goalType), 5f)
        backgroundPaint.applyFillPaint(getProgressBgColor(goalType), 5f)
        legendPaint.applyTextPaint(getLegendColor(goalType), legendTextSize, getLegendFont())
        monthPaint.applyTextPaint(ColorIds.secondaryGrey2, monthTextSize, getMonthFont())
    }

    fun Paint.applyFillPaint(colorResId: Int, strokeThickness: Float) {
        color = ContextCompat.getColor(context, colorResId)
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        strokeWidth = strokeThickness
    }

    fun Paint.applyTextPaint(colorResId: Int, fontSize: Float, font: Typeface?) {
        color = ContextCompat.getColor(context, colorResId)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textAlignment = TEXT_ALIGNMENT_CENTER
        textSize = fontSize
        typeface = font
    }

    /**
     * Returns the maximum height allowed for the tallest bar
     * (used for scaling calculations).
     */
    private fun getMaxBarHeight(): Float { return getMaxBottomY() - circleOffset - circleRadius * 2 }

    /**
     * Bars end above the two text rows (value label and month label) plus a small padding.
     */
    private fun getMaxBottomY(): Float { return height.toFloat() - bottomPadding - legendTextSize - labelOffset - monthTextSize }

    /**
     * Full-height bars start a gap plus one circle radius below the top edge.
     */
    private fun getMaxTopY(): Float { return 0f + barGap + circleRadius }

    private fun getMonthFont(): Typeface? = ResourcesCompat.getFont(context, FontIds.proxima_nova_bold)

    private fun getLegendFont(): Typeface? = ResourcesCompat.getFont(context, FontIds.proxima_nova_semibold)

    fun getProgressColor(goalType: String): Int {
        return when (goalType) {
            "swimdays" -> ColorIds.swimDaysProgressColor
            "distance" -> ColorIds.distanceProgressColor
            "movingtime" -> ColorIds.timeProgressColor
            "calories" -> ColorIds.calorieProgressColor
            else -> ColorIds.swimDaysProgressColor
        }
    }

    fun getProgressBgColor(goalType: String): Int {
        return when (goalType) {
            "swimdays" -> ColorIds.swimDaysProgressBgColor
            "distance" -> ColorIds.distanceProgressBgColor
            "movingtime" -> ColorIds.timeProgressBgColor
            "calories" -> ColorIds.calorieProgressBgColor
            else -> ColorIds.swimDaysProgressBgColor
        }
    }

    fun getLegendColor(goalType: String): Int {
        return when (goalType) {
            "swimdays" -> ColorIds.swimDaysLegendColor
            "distance" -> ColorIds.distanceLegendColor
            "movingtime" -> ColorIds.timeLegendColor
            "calories" -> ColorIds.calorieLegendColor
            else -> ColorIds.swimDaysLegendColor
        }
    }

    /**
     * Inserts formatted month labels into [weekLabels] to fill in any
     * missing weeks at the beginning (before [date]).
     *
     * @param date Start date of the earliest week with data.
     * @param amount Number of missing weeks to back-fill.
     */
    private fun addPastWeekLabels(date: Instant, amount: Int) {
        for (weekOffset in 1..amount) {
            // Each step goes back a whole week from the oldest real week. Inserting at index 0
            // keeps the labels in date order: with two missing weeks, the list starts with the
            // week 14 days earlier, then 7 days earlier.
            val futureDate = date.minus(7 * weekOffset.toLong(), ChronoUnit.DAYS)
            val localDateTime = DateUtils.toLocalDateTime(futureDate, DateUtils.getDefaultZoneId())
            val weekOfMonth = localDateTime[WeekFields.of(Locale.getDefault()).weekOfMonth()]
            val componentDate: String =
                if (weekOfMonth != 1 && localDateTime.dayOfMonth > 7) { "" } else { DateUtils.formatUpperMonth(DateUtils.toLocalDate(futureDate)) }

            // Going back further puts each new entry at the front, ahead of the previous one.
            weekLabels.add(0, componentDate) // Insert at the beginning
        }
    }

    /**
     * Returns the width allocated to each individual bar,
     * accounting for spacing between bars.
     */
    private fun getBarWidth(): Float = (width.toFloat() - paddingStart - ((barCount - 1) * barGap)) / barCount
}
