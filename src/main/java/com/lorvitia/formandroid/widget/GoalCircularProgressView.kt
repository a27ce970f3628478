/*
 * Draws up to four concentric ring gauges, one per goal type. Each gauge is a full background
 * circle with a progress arc over it that starts at the top and runs clockwise. goalTypeProgress
 * holds each ring's sweep in degrees and is the shared state. setGoalProgress,
 * setScaledGoalProgress and the animators from animateGoalProgress write to it and call
 * invalidate, and onDraw reads it through drawProgress. Rings are placed from the outside in by
 * the order of the present keys in goalTypes, and the invalid flag replaces them all with one
 * ring. The constructor must read attributes before initPaints, because the paint stroke widths
 * come from the thicknesses set there.
 */
package com.lorvitia.formandroid.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.Styleables
import kotlin.math.max
import kotlin.math.min

class GoalCircularProgressView : View {

    private var isInvalid = false
    private val baseProgress = 0f
    /**
     * The default stroke widths are 24 and 16 density-independent pixels converted to pixels, and
     * they are the fallbacks when the layout omits the thickness attributes.
     */
    private val defaultOuterStroke = 24 * resources.displayMetrics.density
    private val defaultInnerStroke = 16 * resources.displayMetrics.density

    private var outerStrokeThickness: Float = defaultOuterStroke
    private var innerStrokeThickness: Float = defaultInnerStroke

    /**
     * -90 degrees puts the start of each arc at 12 o'clock, so positive sweeps run clockwise.
     */
    private val startAngle = -90f
    private val sweepAngle = 360f
    private val animationDuration = 1000L
    /**
     * This sets the drawing order: the first present entry becomes the outermost ring (index 0),
     * the next present one index 1, and so on.
     */
    private val goalTypes = listOf("swimdays", "distance", "movingtime", "calories")
    /**
     * Each goal type maps to a sweep in degrees, from 0 to 360 when set from a fraction; keys not
     * in goalTypes are stored but never drawn.
     */
    val goalTypeProgress = mutableMapOf<String, Float>()
    /**
     * Started animators are kept so that reset can cancel them, and the list only grows until
     * reset clears it.
     */
    private val animators = mutableListOf<ValueAnimator>()

    // Paint objects for different segments
    private val swimDaysProgressPaint = Paint()
    private val swimDaysBackgroundPaint = Paint()
    private val distanceProgressPaint = Paint()
    private val distanceBackgroundPaint = Paint()
    private val timeProgressPaint = Paint()
    private val timeBackgroundPaint = Paint()
    private val calorieProgressPaint = Paint()
    private val calorieBackgroundPaint = Paint()

    private val invalidPaint = Paint()

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
        initPaints()
        invalidate()
    }

    private fun drawRing(
        canvas: Canvas,
        index: Int,
        sweep: Float,
        backgroundPaint: Paint,
        progressPaint: Paint
    ) {
        // This is the spacing added inside the outer ring: none for index 0, outerGapThickness for
        // index 1, plus one innerGapThickness for each ring after that.
        val extraGap = if (index > 0) {
            outerGapThickness + (index - 1) * innerGapThickness
        } else {
            0f
        }

        // With density 1 and a 200 px square view, index 0 gives (200-24)/2 = 88, so the 24 px
        // stroke just reaches the edge. Index 1 gives (200-24-16)/2 - 28 = 52, and index 2 gives
        // (200-24-32)/2 - (28+24) = 20.
        val radius = (diameter - outerStrokeThickness - index * innerStrokeThickness) / 2 - extraGap
        val arcRect = RectF()
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // The background is drawn over the full 360 degrees first, so the progress arc paints on
        // top of it.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint)
        canvas.drawArc(arcRect, startAngle, sweep, false, progressPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        if (isInvalid) {
            // In the invalid state a single full ring is drawn at the outer position, and any
            // stored progress is ignored.
            drawRing(canvas, 0, sweepAngle, invalidPaint, invalidPaint)
        } else {
            var index = 0
            for (goalType in goalTypes) {
                // A type without an entry is skipped without using up an index, so the rings stay
                // packed from the outside in.
                val sweep = goalTypeProgress[goalType] ?: continue
                drawRing(
                    canvas,
                    index,
                    sweep,
                    getBackgroundPaint(goalType),
                    getProgressPaint(goalType)
                )
                index++
            }
        }
    }
    /**
     * An unrecognized type falls back to the swim-days colors, and the paint lookups below use the
     * same fallback.
     */
    private fun getBackgroundColor(goalType: String): Int {
        return when (goalType) {
            "movingtime" -> ColorIds.timeProgressBgColor
            "calories" -> ColorIds.calorieProgressBgColor
            "swimdays" -> ColorIds.swimDaysProgressBgColor
            "distance" -> ColorIds.distanceProgressBgColor
            else -> ColorIds.swimDaysProgressBgColor
        }
    }

    private fun getProgressColor(goalType: String): Int {
        return when (goalType) {
            "movingtime" -> ColorIds.timeProgressColor
            "calories" -> ColorIds.calorieProgressColor
            "swimdays" -> ColorIds.swimDaysProgressColor
            "distance" -> ColorIds.distanceProgressColor
            else -> ColorIds.swimDaysProgressColor
        }
    }

    private val centerX: Float
        get() = width.toFloat() / 2

    private val centerY: Float
        get() = height.toFloat() / 2

    /**
     * The smaller side is used so the rings stay circular and fit inside a view that is not
     * square.
     */
    private val diameter: Float
        get() = min(height, width).toFloat()

    /**
     * With the default 16 px inner stroke this is 24 px, and outerGapThickness with the defaults
     * is 12 + 16 = 28 px.
     */
    private val innerGapThickness: Float
        get() = innerStrokeThickness / 2 + innerStrokeThickness

    private val outerGapThickness: Float
        get() = outerStrokeThickness / 2 + innerStrokeThickness

    private fun getBackgroundPaint(goalType: String): Paint {
        return when (goalType) {
            "movingtime" -> timeBackgroundPaint
            "calories" -> calorieBackgroundPaint
            "swimdays" -> swimDaysBackgroundPaint
            "distance" -> distanceBackgroundPaint
            else -> swimDaysBackgroundPaint
        }
    }

    private fun getProgressPaint(goalType: String): Paint {
        return when (goalType) {
            "movingtime" -> timeProgressPaint
            "calories" -> calorieProgressPaint
            "swimdays" -> swimDaysProgressPaint
            "distance" -> distanceProgressPaint
            else -> swimDaysProgressPaint
        }
    }

    /**
     * Round caps extend each arc end by half the stroke width, so a tiny sweep such as 0.1 degrees
     * still shows as a dot.
     */
    private fun configurePaint(paint: Paint, colorResId: Int, strokeThickness: Float) {
        paint.color = ContextCompat.getColor(context, colorResId)
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeThickness
    }

    /**
     * Animates one ring from the base sweep up to targetProgress, a fraction where 1 is a full
     * circle, converted to degrees. For example, 0.5 ends at 180 degrees, and a target below the
     * base stays at the base. isCurrentWeek raises the base to 0.1 degrees, and every frame goes
     * through setGoalProgress, which triggers a redraw.
     */
    fun animateGoalProgress(
        goalType: String,
        targetProgress: Float,
        duration: Long = animationDuration,
        isCurrentWeek: Boolean = false
    ) {
        val baseProgress = if (isCurrentWeek) 0.1f else baseProgress
        val animator = ValueAnimator.ofFloat(baseProgress, max(baseProgress, targetProgress * sweepAngle)).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                setGoalProgress(goalType, animatedValue)
            }
        }
        // A second call for the same type runs alongside the first one, and whichever animator
        // updates last sets the sweep.
        animator.start()
        animators.add(animator)
    }


    /**
     * This changes only the values used in the radius math; paint stroke widths are read from
     * these fields only when initPaints runs.
     */
    fun setStrokeThicknesses(outerStrokeThickness: Int, innerStrokesThickness: Int) {
        this.outerStrokeThickness = outerStrokeThickness.toFloat()
        this.innerStrokeThickness = innerStrokesThickness.toFloat()
    }

    private fun initPaints() {
        // The swim-days and invalid paints use the outer thickness and the other types use the
        // inner one, whatever index their ring ends up at.
        configurePaint(invalidPaint, ColorIds.elevation3, outerStrokeThickness)

        configurePaint(swimDaysProgressPaint, getProgressColor("swimdays"), outerStrokeThickness)
        configurePaint(swimDaysBackgroundPaint, getBackgroundColor("swimdays"), outerStrokeThickness)

        configurePaint(distanceProgressPaint, getProgressColor("distance"), innerStrokeThickness)
        configurePaint(distanceBackgroundPaint, getBackgroundColor("distance"), innerStrokeThickness)

        configurePaint(timeProgressPaint, getProgressColor("movingtime"), innerStrokeThickness)
        configurePaint(timeBackgroundPaint, getBackgroundColor("movingtime"), innerStrokeThickness)

        configurePaint(calorieProgressPaint, getProgressColor("calories"), innerStrokeThickness)
        configurePaint(calorieBackgroundPaint, getBackgroundColor("calories"), innerStrokeThickness)
    }

    /**
     * Attributes missing from the layout fall back to the dp-based default thicknesses and to a
     * valid state.
     */
    private fun readAttributes(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) {
        val array = context.theme.obtainStyledAttributes(
            attrs, Styleables.GoalCircularProgressView, defStyleAttr, defStyleRes
        )
        try {
            val outerStrokeThickness = array.getDimensionPixelSize(
                Styleables.GoalCircularProgressView_outerStrokeThickness, defaultOuterStroke.toInt()
            )
            val innerStrokesThickness = array.getDimensionPixelSize(
                Styleables.GoalCircularProgressView_innerStrokeThickness, defaultInnerStroke.toInt()
            )
            val isInvalid = array.getBoolean(
                Styleables.GoalCircularProgressView_isInvalid, false
            )

            setStrokeThicknesses(outerStrokeThickness, innerStrokesThickness)
            setIsInvalid(isInvalid)

            // Only the swim-days entry starts at 0 degrees, so until progress is set a single
            // empty background ring is drawn in the outer position.
            goalTypeProgress.clear()
            goalTypeProgress[goalTypes[0]] = baseProgress
        } finally {
            // Recycling happens in finally so the typed array is released even if one of the reads
            // throws.
            array.recycle()
        }
    }

    /**
     * Clears all rings and stops running animations, but it does not call invalidate, so the last
     * drawn frame stays on screen until something else causes a redraw.
     */
    fun reset() {
        goalTypeProgress.clear()
        animators.forEach {
            it.cancel()
            it.removeAllListeners()
        }
        animators.clear()
    }

    /**
     * Takes the sweep in degrees, not a fraction; 0 maps to baseProgress, which is also 0, so the
     * stored value equals the input.
     */
    fun setGoalProgress(goalType: String, progress: Float) {
        goalTypeProgress[goalType] = if (progress == 0f) baseProgress else progress
        invalidate()
    }

    /**
     * Converts a fraction to degrees without animating, so 0.25 becomes 90. With isCurrentWeek, 0
     * becomes 0.1 degrees; without it, 0 stays 0.
     */
    fun setScaledGoalProgress(goalType: String, progress: Float, isCurrentWeek: Boolean) {
        val baseProgress = if (isCurrentWeek) 0.1f else baseProgress
        val sweep = max(baseProgress, progress * sweepAngle)
        goalTypeProgress[goalType] = sweep
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }

    /**
     * Only stores the flag; the change appears on the next redraw, which this method does not
     * request.
     */
    fun setIsInvalid(isInvalid: Boolean) {
        this.isInvalid = isInvalid
    }
}
