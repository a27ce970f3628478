package com.lorvitia.formandroid.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.Styleables
import kotlin.math.cos
import kotlin.math.sin

/**
 * Custom progress bar view that displays progress on a circular path with optional segment markers.
 *
 * Can be customized via XML attributes:
 * - `progressBarBgColor`: Background arc color.
 * - `progressBarFgColor`: Foreground progress arc color.
 * - `progressBarContainSegment`: Whether to draw segments (curved line separators between medals) on the arc.
 * - `progressBarMaxAngle`: Maximum sweep angle of the arc (degrees).
 * - `progressBarProgress`: Initial progress value.
 * - `progressBarSegmentColor`: Color of the segment lines.
 * - `progressBarSegmentWidth`: Width of the segment lines (influences the length of mini lines).
 * - `progressBarStrokeRounded`: Whether the ends of the arcs are rounded.
 * - `progressBarStrokeThickness`: Thickness of the stroke in pixels.
 *
 * You can also use public methods to animate progress, set custom colors, set a max angle,
 * and set bronze, silver, and gold markers programmatically.
 */
open class PlanProgressView(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : View(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    /** Current progress value (in degrees). */
    private var progress: Float

    /** Resource ID of the progress background color. */
    private var backgroundColorResId: Int? = null

    /** Resource ID of the foreground (progress) color. */
    private var progressColorResId: Int? = null

    /** Whether the bronze milestone has been reached. */
    private var bronzeReached = false

    /** Whether the silver milestone has been reached. */
    private var silverReached = false

    /** Whether the gold milestone has been reached. */
    private var goldReached = false

    /** Default stroke thickness in pixels. */
    private val defaultStrokeThickness = (4f * resources.displayMetrics.density)

    /** Default animation duration for progress changes, in milliseconds. */
    private val animationDuration = 500L

    /** Default maximum arc angle (full circle). */
    protected val defaultMaxAngle = 360

    /** Default percentage at which the bronze marker is positioned. */
    private val defaultBronzePercent = 50.0f

    /** Default percentage at which the silver marker is positioned. */
    private val defaultSilverPercent = 75.0f

    /** Default percentage at which the gold marker is positioned. */
    private val defaultGoldPercent = 90.0f

    /** Default width (in units) of marker segments. */
    private val defaultSegmentWidth = 2f

    /** Radius used to draw medal dots. */
    private val medalRadius = 12f

    /**
     * The solid paints replace a marker's track paint once its milestone is reached; the 50
     * variants are shown until then.
     */
    private val bronzePaint = Paint().apply { color = ContextCompat.getColor(context, ColorIds.plan_medalBronze) }
    private val bronzeTrackPaint = Paint().apply { color = ContextCompat.getColor(context, ColorIds.plan_medalBronze50) }

    private val silverPaint = Paint().apply { color = ContextCompat.getColor(context, ColorIds.plan_medalSilver) }
    private val silverTrackPaint = Paint().apply { color = ContextCompat.getColor(context, ColorIds.plan_medalSilver50) }

    private val goldPaint = Paint().apply { color = ContextCompat.getColor(context, ColorIds.plan_medalGold) }
    private val goldTrackPaint = Paint().apply { color = ContextCompat.getColor(context, ColorIds.plan_medalGold50) }

    /** Maximum possible value for the progress. */
    protected var maxProgress = 100

    /**
     * Paint object used to render the background arc.
     */
    protected var backgroundPaint: Paint = Paint()

    /**
     * Paint object used to render the foreground (progress) arc.
     */
    protected var progressPaint: Paint = Paint()

    /**
     * Maximum arc sweep angle in degrees.
     */
    var maxAngle: Float = defaultMaxAngle * 1.0f
        private set

    /**
     * Thickness of the arc stroke in pixels.
     */
    protected var strokeThickness = defaultStrokeThickness

    /**
     * Paint object used to draw arc segment separators.
     */
    protected var segmentPaint = Paint()

    /** Flag to enable or disable segmented rendering along the progress arc. */
    private var containSegment = false

    /** Map holding marker segments used to draw medals at specific points. */
    private val segments: HashMap<String, MedalDot> = hashMapOf()

    /** Width (in degrees) of each segment marker. */
    private var segmentWidth = defaultSegmentWidth

    /** Percentage at which the bronze milestone is reached. */
    private var bronzePercent = defaultBronzePercent

    /** Percentage at which the silver milestone is reached. */
    private var silverPercent = defaultSilverPercent

    /** Percentage at which the gold milestone is reached. */
    private var goldPercent = defaultGoldPercent

    /**
     * This block must stay below every property declaration. Initializers run in source order, and
     * initAttributes reads the paints, segments and percent fields declared above.
     */
    init {
        // progress has no initializer, so it needs a value here before initAttributes sets it
        // through setProgress.
        progress = 0f
        initAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Sets the background color of the progress bar.
     *
     * @param bgColorResId Resource ID of the color.
     */
    fun setBackgroundPaint(bgColorResId: Int) {
        applyPaintStyle(backgroundPaint, bgColorResId)
    }

    /**
     * Sets the foreground color of the progress bar.
     *
     * @param progressColorResId Resource ID of the color.
     */
    fun setProgressPaint(progressColorResId: Int) {
        applyPaintStyle(progressPaint, progressColorResId)
    }

    /**
     * Sets the segment color.
     *
     * @param colorResId Resource ID of the color.
     */
    fun setSegmentPaint(colorResId: Int) {
        applyPaintStyle(segmentPaint, colorResId)
        // applyPaintStyle sets a round cap, which would extend each separator past its sweep by
        // half the stroke width.
        segmentPaint.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Sets the stroke thickness of the progress bar.
     *
     * @param thickness Thickness in pixels.
     */
    fun setStrokeThickness(thickness: Int) {
        // Paints keep their old width until they are styled again, because applyPaintStyle copies
        // this value; radius and medalLocation change at once.
        strokeThickness = thickness.toFloat()
    }

    /**
     * Draws the progress arcs.
     *
     * @param canvas Canvas on which to draw.
     */
    private fun drawProgressArcs(canvas: Canvas) {
        val arcOval = RectF()
        arcOval.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        canvas.drawArc(arcOval, startAngle, maxAngle, false, backgroundPaint)

        if (containSegment) {
            // HashMap iteration order is unspecified, so the three markers are drawn in no fixed
            // order.
            for ((key, segment) in segments) {
                if (segment.startAngle > progress) {
                    // endAngle is passed as drawArc's sweep, so it is read as a length in degrees
                    // after startAngle.
                    canvas.drawArc(
                        arcOval,
                        segment.startAngle,
                        segment.endAngle,
                        false,
                        segmentPaint
                    )
                }

                // A medal dot is hidden once the next medal has been reached
                when (key) {
                    "bronze" -> {
                        // dotPaint on the stored MedalDot is set from the reached flag on every
                        // draw, so it returns to the track paint when progress falls back.
                        segment.dotPaint = if (bronzeReached) bronzePaint else bronzeTrackPaint
                        if (silverReached) continue
                    }
                    "silver" -> {
                        segment.dotPaint = if (silverReached) silverPaint else silverTrackPaint
                        if (goldReached) continue
                    }
                    "gold" -> {
                        segment.dotPaint = if (goldReached) goldPaint else goldTrackPaint
                    }
                }

                canvas.drawCircle(
                    getMedalCoordinate(segment, this, true, arcOval.centerX()),
                    getMedalCoordinate(segment, this, false, arcOval.centerY()),
                    medalRadius,
                    segment.dotPaint
                )
            }
        }
        // The progress arc is drawn last so it covers the background arc and the separators.
        canvas.drawArc(
            arcOval,
            startAngle,
            progress,
            false,
            progressPaint
        )
    }

    /**
     * Applies style attributes to a paint object.
     *
     * @param paint Paint object to configure.
     * @param colorResId Resource ID of the color.
     */
    private fun applyPaintStyle(
        paint: Paint,
        colorResId: Int
    ) {
        paint.color = ContextCompat.getColor(context, colorResId)
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        // setSegmentPaint and setRounded override this cap, so they must run after it.
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeThickness
    }

    /**
     * The shorter side is used so the circle fits a non-square view.
     */
    private val diameter: Float
        get() = Math.min(height, width).toFloat()

    private val medalLocation: Float
        get() = radius - strokeThickness - 12

    protected val centerX: Float
        get() = width.toFloat() / 2

    protected val centerY: Float
        get() = height.toFloat() / 2

    /**
     * This centers the gap at the bottom, because Canvas angles start at three o'clock and run
     * clockwise, putting 90 straight down. Example: maxAngle 270 gives (360 - 270) / 2 + 90 = 135,
     * and the arc sweeps from 135 round to 405 (45).
     */
    protected val startAngle: Float
        get() = (defaultMaxAngle - maxAngle) / 2 + 90

    /**
     * Half of the stroke lies outside the path, so subtracting the full thickness keeps the outer
     * edge inside the view. Example: 200 px wide with an 8 px stroke gives radius 96, so the outer
     * edge sits at 100.
     */
    protected val radius: Float
        get() = (diameter - strokeThickness) / 2

    /**
     * Sets the bronze milestone marker.
     *
     * @param workoutRequirement Number of workouts required.
     * @param totalWorkoutsCount Total workout count.
     */
    fun setBronzeMarker(
        workoutRequirement: Int,
        totalWorkoutsCount: Int
    ) {
        // totalWorkoutsCount must be nonzero, since float division by 0 yields Infinity or NaN.
        // Example: 5 of 20 workouts gives 25 percent.
        bronzePercent = workoutRequirement * 1.0f / totalWorkoutsCount * 100

        // The percent is scaled by maxAngle / maxProgress, so 100 percent reaches the arc end only
        // while maxProgress is 100. Example: maxAngle 270 and 25 percent give 135 + 2.7 * 25 =
        // 202.5 degrees.
        val startAngle = startAngle + maxAngle / maxProgress * bronzePercent
        segments["bronze"] = MedalDot(startAngle, segmentWidth, bronzeTrackPaint)
        // bronzeReached still reflects the old threshold until the next setProgress call.
        invalidate()
    }

    /**
     * Sets the gold milestone marker.
     *
     * @param workoutRequirement Number of workouts required.
     * @param totalWorkoutsCount Total workout count.
     */
    fun setGoldMarker(
        workoutRequirement: Int,
        totalWorkoutsCount: Int
    ) {
        goldPercent = workoutRequirement * 1.0f / totalWorkoutsCount * 100

        val startAngle = startAngle + maxAngle / maxProgress * goldPercent
        segments["gold"] = MedalDot(startAngle, segmentWidth, goldTrackPaint)
        invalidate()
    }

    /**
     * Sets the silver milestone marker.
     *
     * @param workoutRequirement Number of workouts required.
     * @param totalWorkoutsCount Total workout count.
     */
    fun setSilverMarker(
        workoutRequirement: Int,
        totalWorkoutsCount: Int
    ) {
        silverPercent = workoutRequirement * 1.0f / totalWorkoutsCount * 100

        val startAngle = startAngle + maxAngle / maxProgress * silverPercent
        segments["silver"] = MedalDot(startAngle, segmentWidth, silverTrackPaint)
        invalidate()
    }

    /**
     * Sets both the background and foreground colors programmatically.
     *
     * @param bgColorId Resource ID of the background color.
     * @param progressColorId Resource ID of the progress color.
     */
    fun setColors(bgColorId: Int, progressColorId: Int) {
        this.progressColorResId = progressColorId
        backgroundColorResId = bgColorId
        setBackgroundPaint(bgColorId)
        setProgressPaint(progressColorId)
        invalidate()
    }

    /**
     * Parses XML attributes to configure the progress bar's appearance and behavior.
     *
     * @param context Context used to access theme and resources.
     * @param attrs Attribute set from XML.
     * @param defStyleAttr Default style attribute.
     * @param defStyleRes Default style resource.
     */
    protected fun initAttributes(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, Styleables.PlanProgressView, defStyleAttr, defStyleRes
        )

        try {
            val bgColor = typedArray.getResourceId(
                Styleables.PlanProgressView_progressBarBgColor,
                ColorIds.planProgressBackgroundBlue
            )
            val fgColor = typedArray.getResourceId(
                Styleables.PlanProgressView_progressBarFgColor,
                ColorIds.chartreuse500
            )
            val contains = typedArray.getBoolean(
                Styleables.PlanProgressView_progressBarContainSegment, false
            )
            val maxAngle = typedArray.getInt(
                Styleables.PlanProgressView_progressBarMaxAngle, defaultMaxAngle
            )
            val progress = typedArray.getFloat(
                Styleables.PlanProgressView_progressBarProgress, 0.0f
            )
            val segmentColor = typedArray.getResourceId(
                Styleables.PlanProgressView_progressBarSegmentColor, ColorIds.black
            )
            val segmentWidth = Math.round(typedArray.getDimension(
                Styleables.PlanProgressView_progressBarSegmentWidth,
                defaultSegmentWidth * resources.displayMetrics.density
            ) / resources.displayMetrics.density)
            val strokeRounded = typedArray.getBoolean(
                Styleables.PlanProgressView_progressBarStrokeRounded, true
            )
            val thickness = typedArray.getDimensionPixelSize(
                Styleables.PlanProgressView_progressBarStrokeThickness, defaultStrokeThickness.toInt()
            )

            // Order matters here. setMaxAngle runs before setSegmentWidth and setProgress, which
            // compute angles from it. setStrokeThickness runs before the three paint setters,
            // which copy its value. setRounded runs after setProgressPaint, which would otherwise
            // reset the cap to round.
            containSegment = contains
            setMaxAngle(maxAngle)
            setSegmentWidth(segmentWidth)
            setStrokeThickness(thickness)
            setBackgroundPaint(bgColor)
            setProgressPaint(fgColor)
            setSegmentPaint(segmentColor)
            setRounded(strokeRounded)
            // The XML value is in progress units, not degrees; setProgress converts it.
            setProgress(progress)
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle()
        }
        invalidate()
    }

    /**
     * Called when the view should render its content.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgressArcs(canvas)
    }

    /**
     * Enables or disables drawing of the segment markers.
     *
     * @param containSegment True to draw the segments.
     */
    fun setContainSegment(containSegment: Boolean) {
        // No redraw is requested; the change appears on the next draw.
        this.containSegment = containSegment
    }

    /**
     * Sets the maximum angle of the progress arc.
     *
     * @param angle Angle in degrees.
     */
    fun setMaxAngle(angle: Int) {
        // No redraw is requested here. Stored progress and marker angles keep the old scale until
        // setProgress, a marker setter or setSegmentWidth runs again.
        maxAngle = angle.toFloat()
    }

    /**
     * Returns the current progress as a sweep angle in degrees.
     */
    fun getProgress(): Float = progress

    /**
     * Sets the current progress value, triggering respective milestones and redrawing the view.
     *
     * @param progress Current progress as actual value.
     */
    fun setProgress(progress: Float) {
        // The input is in progress units and is stored as a sweep in degrees. Example: maxAngle
        // 270, maxProgress 100 and input 60 give 162 degrees.
        this.progress = maxAngle / maxProgress * progress
        // Milestones compare the unconverted input with the percent thresholds, so they line up
        // only when progress units are percent. Example: with the defaults, 75 reaches bronze and
        // silver but not gold.
        this.bronzeReached = progress >= bronzePercent
        this.silverReached = progress >= silverPercent
        this.goldReached = progress >= goldPercent
        invalidate()
    }

    /**
     * Animates the progress linearly from one value to another.
     *
     * @param originalProgress Progress value to start from.
     * @param newProgress Progress value to end at.
     * @param duration Animation duration in milliseconds.
     */
    fun animateProgress(originalProgress: Float, newProgress: Float, duration: Long) {
        // Values are in setProgress units, and every frame goes through setProgress, so milestone
        // flags and redraws follow the animation.
        val animator = ValueAnimator.ofFloat(originalProgress, newProgress)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            setProgress(it.animatedValue as Float)
        }
        animator.start()
    }

    /**
     * Sets whether the progress arc should have rounded stroke ends.
     *
     * @param isRounded True for rounded ends, false for butt ends.
     */
    fun setRounded(isRounded: Boolean) {
        progressPaint.strokeCap = if (isRounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    /**
     * Sets the width of segment markers.
     *
     * @param width Width in pixels.
     */
    fun setSegmentWidth(width: Int) {
        // Rebuilding resets each marker to its track paint and recomputes its angle from the
        // current startAngle, maxAngle and stored percents.
        segmentWidth = width.toFloat()
        // setup again for segment with the new width
        segments.clear()
        segments["bronze"] = MedalDot(startAngle + maxAngle / maxProgress * bronzePercent, segmentWidth, bronzeTrackPaint)
        segments["silver"] = MedalDot(startAngle + maxAngle / maxProgress * silverPercent, segmentWidth, silverTrackPaint)
        segments["gold"] = MedalDot(startAngle + maxAngle / maxProgress * goldPercent, segmentWidth, goldTrackPaint)
    }

    companion object {

        /**
         * Computes the X or Y coordinate for a medal dot.
         *
         * @param segment MedalDot to position.
         * @param progressBar Reference to the view for layout metrics.
         * @param isXAxis True to calculate X, false for Y.
         * @param offset Center coordinate the result is offset from.
         * @return The calculated coordinate.
         */
        private fun getMedalCoordinate(
            segment: MedalDot,
            progressBar: PlanProgressView,
            isXAxis: Boolean,
            offset: Float
        ): Float {
            val computedOffset = if (isXAxis) {
                // endAngle is the sweep, so start + sweep / 2 is the separator's midpoint.
                // Example: start 270 and sweep 2 give 271 degrees. Canvas y grows downward, so cos
                // and sin follow drawArc's clockwise angles.
                progressBar.medalLocation * cos(((segment.startAngle + segment.endAngle / 2) * Math.PI) / 180)
            } else {
                progressBar.medalLocation * sin(((segment.startAngle + segment.endAngle / 2) * Math.PI) / 180)
            }
            return (computedOffset + offset).toFloat()
        }
    }
}
