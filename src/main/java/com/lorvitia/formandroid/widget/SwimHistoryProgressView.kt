package com.lorvitia.formandroid.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.Styleables
import com.lorvitia.formandroid.model.user.UserSwimHistory
import kotlin.math.roundToInt

/**
 * User Swim History Progress Bar
 */
class SwimHistoryProgressView : View {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 is 12 o'clock.
     */
    private val defaultStartAngle = -90
    private val sweepAngle = 360f
    /**
     * Milliseconds.
     */
    private val defaultDuration = 1500L // Timer

    /** Thickness of the stroke */
    private val defaultStrokeThickness = 4 * resources.displayMetrics.density
    private val defaultInnerRingWidth = 1 * resources.displayMetrics.density
    private val defaultDividerWidth = 2 * resources.displayMetrics.density

    @ColorRes
    private val defaultDividerColorRes = ColorIds.black
    @ColorRes
    private val defaultBackgroundColorRes = ColorIds.elevation9
    @ColorRes
    private val defaultInnerRingColorRes = ColorIds.elevation16
    @ColorRes
    private val defaultInnerCircleColorRes = ColorIds.elevation3

    /** Current progress of the animation. */
    private var progress: Float = 0f

    /** Top of Pole */
    private var startAngle: Float = defaultStartAngle.toFloat()
    private var strokeThickness: Float = defaultStrokeThickness

    private var backgroundPaint: Paint = Paint()

    @ColorRes
    private var backgroundColorRes: Int = defaultBackgroundColorRes

    private var dividerPaint: Paint = Paint()
    @ColorRes
    private var dividerColorRes: Int = defaultDividerColorRes

    private var dividerWidth: Float = defaultDividerWidth
    private var innerRingPaint: Paint = Paint()
    @ColorRes
    private var innerRingColorRes: Int = defaultInnerRingColorRes
    private var innerRingThickness: Float = defaultInnerRingWidth
    private var innerCirclePaint: Paint = Paint()

    @ColorRes
    private var innerCircleColorRes: Int = defaultInnerCircleColorRes

    private var isAnimating: Boolean = false

    private var segmentPaint: Paint = Paint()
    private var segments: ArrayList<Segment> = arrayListOf()
    private var dividers: ArrayList<Pair<Float, Float>> = arrayListOf()

    /**
     * endAngle holds the sweep length in degrees, not an absolute end angle, as
     * setSegmentAndDividerLocation stores it.
     */
    data class Segment(
        val strokeType: String,
        val startAngle: Float,
        val endAngle: Float
    )

    private val centerX: Float get() = width.toFloat() / 2
    private val centerY: Float get() = height.toFloat() / 2
    private val diameter: Float get() = minOf(height, width).toFloat()
    /**
     * Inset by half a stroke so the stroke fits the shorter side. A 200 px view with an 8 px
     * stroke gives radius 96, with the stroke's outer edge at 100.
     */
    private val radius: Float get() = (diameter - strokeThickness) / 2
    /**
     * One full stroke inside the ring's centre line, so the inner disc does not reach the segment
     * stroke.
     */
    private val innerRingRadius: Float get() = radius - strokeThickness

    /**
     * Draw animated progress of the view
     *
     * @param canvas Canvas
     */
    private fun drawAnimatedProgress(canvas: Canvas) {
        val oval = RectF()
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        canvas.drawArc(oval, startAngle, sweepAngle, false, backgroundPaint)

        val smallOval = RectF()
        smallOval.set(
            centerX - innerRingRadius, centerY - innerRingRadius,
            centerX + innerRingRadius, centerY + innerRingRadius
        )
        canvas.drawArc(smallOval, startAngle, sweepAngle, true, innerCirclePaint)
        canvas.drawArc(smallOval, startAngle, sweepAngle, false, innerRingPaint)

        // Draw segments (visible only if progress is past the segment start)
        segments.forEach { segment ->
            val start = segment.startAngle
            val sweep = segment.endAngle

            // progress is an absolute angle in the same units as startAngle, so it is compared
            // with the segment's start angle.
            if (progress >= start) { // Only draw if progress reaches the segment start
                applyStrokeStyle(segmentPaint, getStrokeColorRes(segment.strokeType))

                // Draw the segment based on progress
                val clampedSweep = minOf(sweep, progress - start)
                canvas.drawArc(oval, start, clampedSweep, false, segmentPaint)
            }
        }

        // Draw dividers if the corresponding segment is visible
        dividers.forEach { divider ->
            val start = divider.first
            val sweep = divider.second

            // Dividers are drawn after segments so they sit on top of each segment's start.
            if (progress >= start) { // Only draw if progress reaches the divider start
                // Draw the divider based on progress
                val clampedSweep = minOf(progress - start, sweep)
                canvas.drawArc(oval, start, clampedSweep, false, dividerPaint)
            }
        }
    }

    /**
     * Draw static progress of the view
     *
     * @param canvas Canvas
     */
    private fun drawStaticProgress(canvas: Canvas) {
        val oval = RectF()
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        canvas.drawArc(oval, startAngle, sweepAngle, false, backgroundPaint)
        segments.forEach { segment ->
            val stroke = segment.strokeType
            val start = segment.startAngle
            val end = segment.endAngle

            val paint = Paint()
            applyStrokeStyle(paint, getStrokeColorRes(stroke))
            canvas.drawArc(oval, start, end, false, paint)
        }
        dividers.forEach { divider ->
            canvas.drawArc(oval, divider.first, divider.second, false, dividerPaint)
        }

        val smallOval = RectF()
        smallOval.set(
            centerX - innerRingRadius, centerY - innerRingRadius,
            centerX + innerRingRadius, centerY + innerRingRadius
        )
        canvas.drawArc(smallOval, startAngle, sweepAngle, true, innerCirclePaint)
        canvas.drawArc(smallOval, startAngle, sweepAngle, false, innerRingPaint)
    }

    /**
     * Any unlisted stroke type gets the open-water colour.
     */
    private fun getStrokeColorRes(strokeType: String): Int {
        return when (strokeType) {
            "freestyle" -> ColorIds.freestyle
            "butterfly" -> ColorIds.butterfly
            "breaststroke" -> ColorIds.breaststroke
            "backstroke" -> ColorIds.backstroke
            "medley" -> ColorIds.medley
            "drill" -> ColorIds.drill
            "mixed" -> ColorIds.mixed
            else -> ColorIds.openWater
        }
    }

    /**
     * Apply and style preference
     *
     * @param paint Paint<br>
     * @param colorResId Int<br>
     */
    private fun applyStrokeStyle(paint: Paint, @ColorRes colorResId: Int) {
        paint.apply {
            color = ContextCompat.getColor(context, colorResId)
            isAntiAlias = true
            style = Paint.Style.STROKE
            // BUTT caps end exactly at the arc ends, so adjacent segments meet without
            // overlapping.
            strokeCap = Paint.Cap.BUTT
            // Reads strokeThickness at call time, so paints styled earlier keep their old width
            // until restyled.
            strokeWidth = strokeThickness
        }
    }

    /**
     * Read XML / manual attributes
     *
     * @param context Context<br>
     * @param attrs AttributeSet<br>
     * @param defStyleAttr Int<br>
     * @param defStyleRes Int<br>
     */
    private fun readAttributes(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val theme = context.theme
        val arr: TypedArray
        var strokeThickness = defaultStrokeThickness.toInt()
        var dividerWidth = defaultDividerWidth.toInt()
        var startAngle = defaultStartAngle
        var backgroundColor = defaultBackgroundColorRes
        var dividerColor = defaultDividerColorRes
        var innerRingColor = defaultInnerRingColorRes
        var innerCircleColor = defaultInnerCircleColorRes
        var innerRingWidth = defaultInnerRingWidth.toInt()

        arr = theme.obtainStyledAttributes(
            attrs,
            Styleables.SwimHistoryProgressView, defStyleAttr, defStyleRes
        )
        arr.apply {
            try {
                strokeThickness = getDimensionPixelSize(Styleables.SwimHistoryProgressView_swimHistoryProgressBarStrokeThickness, strokeThickness)
                startAngle = getInt(Styleables.SwimHistoryProgressView_swimHistoryProgressBarStartAngle, startAngle)

                backgroundColor = getResourceId(Styleables.SwimHistoryProgressView_swimHistoryProgressBarBgColor, backgroundColor)
                innerCircleColor = getResourceId(Styleables.SwimHistoryProgressView_swimHistoryProgressBarInnerBgColor, innerCircleColor)
                innerRingColor = getResourceId(Styleables.SwimHistoryProgressView_swimHistoryProgressBarInnerRingColor, innerRingColor)
                innerRingWidth = getDimensionPixelSize(Styleables.SwimHistoryProgressView_swimHistoryProgressBarInnerRingWidth, innerRingWidth)
                dividerColor = getResourceId(Styleables.SwimHistoryProgressView_swimHistoryProgressBarDividerColor, dividerColor)
                dividerWidth = getDimensionPixelSize(Styleables.SwimHistoryProgressView_swimHistoryProgressBarDividerWidth, dividerWidth)

                // Setters run only after every read. setStrokeThickness goes first so the
                // background and divider paints pick up the new width.
                setStrokeThickness(strokeThickness)
                setDividerWidth(dividerWidth)
                setStartAngle(startAngle)
                setBackgroundPaint(backgroundColor)
                setDividerPaint(dividerColor)
                setInnerRingStyle(innerRingColor, innerRingWidth.toFloat())
                setInnerCirclePaint(innerCircleColor)
            } finally {
                recycle()
            }
        }

        invalidate()
    }

    /**
     * Reset all paints
     */
    fun resetPaints() {
        // Restyles with the current strokeThickness, so a thickness change set after construction
        // reaches these paints.
        setBackgroundPaint(backgroundColorRes)
        setDividerPaint(dividerColorRes)
        invalidate()
    }

    /**
     * Setup and style the inner ring
     *
     * @param innerRingColorRes @ColorRes<br>
     * @param innerRingThickness width of the ring<br>
     */
    fun setInnerRingStyle(@ColorRes innerRingColorRes: Int, innerRingThickness: Float) {
        this.innerRingColorRes = innerRingColorRes
        this.innerRingThickness = innerRingThickness

        innerRingPaint.apply {
            this.color = ContextCompat.getColor(context, innerRingColorRes)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = innerRingThickness
        }
    }

    /**
     * Called when view is drawn on canvas
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Conditionally draw based on animation state
        when {
            // Set by setProgressWithAnimation and cleared by showProgress. While set, every draw is
            // limited by progress.
            isAnimating -> drawAnimatedProgress(canvas)
            else -> drawStaticProgress(canvas)
        }
    }

    /* ========================= */
    /* INIT                      */
    /* ========================= */

    /**
     * Setup and style the background
     *
     * @param bgColorResId Int<br>
     */
    fun setBackgroundPaint(@ColorRes bgColorResId: Int) {
        this.backgroundColorRes = bgColorResId
        applyStrokeStyle(backgroundPaint, bgColorResId)
    }

    /**
     * Setup and style divider segments
     *
     * @param dividerColorResId Int<br>
     */
    fun setDividerPaint(@ColorRes dividerColorResId: Int) {
        this.dividerColorRes = dividerColorResId
        applyStrokeStyle(dividerPaint, dividerColorResId)
    }

    /**
     * Set the width in pixels
     *
     * @param width Int<br>
     */
    fun setDividerWidth(width: Int) {
        this.dividerWidth = width.toFloat()
    }

    /**
     * Paint the inner circle
     *
     * @param innerCircleColorRes Int<br>
     */
    fun setInnerCirclePaint(@ColorRes innerCircleColorRes: Int) {
        this.innerCircleColorRes = innerCircleColorRes

        innerCirclePaint.apply {
            this.color = ContextCompat.getColor(context, innerCircleColorRes)
            isAntiAlias = true
        }
    }

    /**
     * Set the current progress and redraw
     *
     * @param progress Float<br>
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /**
     * Animate the user history progress
     *
     * @param duration of the animation
     */
    fun setProgressWithAnimation(duration: Long = defaultDuration) {
        isAnimating = true

        // Starts at the current start angle. The end lies 90° past a full ring from there, so
        // every segment is fully drawn when it finishes.
        val animator = ValueAnimator.ofFloat(startAngle, startAngle + 450f)
        animator.duration = duration
        animator.interpolator = AccelerateInterpolator()

        animator.addUpdateListener { animation ->
            setProgress(animation.animatedValue as Float)
        }

        animator.start()
    }

    /**
     * Shows every segment in full at once, without the animation.
     */
    fun showProgress() {
        isAnimating = false
        invalidate()
    }

    /**
     * Set the location of the segments and dividers based on a Swim History object
     *
     * @param userSwimHistory UserSwimHistory<br>
     */
    fun setSegmentAndDividerLocation(userSwimHistory: UserSwimHistory) {
        // Hide the view when there is no distance to show
        if (userSwimHistory.totalDistancePerStrokeType.isEmpty() || userSwimHistory.totalDistance == 0.0) {
            visibility = GONE

            return
        } else {
            visibility = VISIBLE
        }

        // Cleared so repeated calls replace the layout instead of appending to it.
        segments.clear()
        dividers.clear()
        val totalDistance = userSwimHistory.totalDistance
        // Segments are laid out from the current startAngle, and a later setStartAngle does not
        // move them.
        var currentAngle = startAngle

        userSwimHistory.totalDistancePerStrokeType.forEach { (type, distance) ->
            val segmentSweep = (distance / totalDistance * sweepAngle).roundToInt().toFloat()
            // Every segment, the first included, gets a divider at its start, with dividerWidth
            // passed as the arc sweep.
            dividers.add(Pair(currentAngle, dividerWidth))
            segments.add(Segment(type, currentAngle, segmentSweep))

            currentAngle += segmentSweep
        }
        invalidate()
    }

    /**
     * Set the start angle.  Zero is starting at the 3 O'clock position
     *
     * @param angle Int<br>
     */
    fun setStartAngle(angle: Int) {
        // Applies to the ring and to later layouts. Existing segments keep their angles.
        this.startAngle = angle.toFloat()
    }

    /**
     * Set the thickness in pixels
     *
     * @param thickness Int<br>
     */
    fun setStrokeThickness(thickness: Int) {
        // Also changes radius and innerRingRadius. Existing paints keep their width until
        // restyled, for example via resetPaints.
        this.strokeThickness = thickness.toFloat()
    }
}
