/*
 * Draws a gauge-style ring on top of what PlanProgressView already draws. The ring has a filled
 * inner disc with an optional border, a gradient arc, optional "0" and "100" labels at its ends,
 * thin tick marks at given percentage positions, and a white dash that points at the current
 * progress. Ring geometry, angles, progress and several paints are inherited, and drawProgress
 * only reads them after super.onDraw has run. readAttributes sets the layout flags and colors from
 * XML during construction, and the public setters can change them later. Apart from
 * setContainDashIndicator, the flag setters only store a value, so a change appears on the next
 * redraw.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ColorIds
import app.resources.FontIds
import app.resources.Styleables

class SolteNexProgressView : PlanProgressView {
    companion object {
        private val tag = SolteNexProgressView::class.java.simpleName
        const val maxSegments = 8
    }

    /**
     * These two flags choose the radius offsets below. When both are true, isInsideHeader wins,
     * because it is tested first in each getter.
     */
    private var isInsideTile = false
    private var isInsideHeader = false
    private var containRingBorder = false
    private var containNumberIndicator = true

    @ColorRes
    private val innerCircleColorRes = ColorIds.calmingGrey900
    @ColorRes
    private val innerRingBorderColorRes = ColorIds.calmingGrey700

    private val dashStrokeThickness = 4 * resources.displayMetrics.density
    /**
     * Each tick mark spans this fixed sweep in degrees, whatever the ring's size.
     */
    private var segmentSweep = 1.75f // same sweep angle for each segment

    /**
     * Worked example with density 2 and radius 100px: the default case gives 100 - 16 = 84px, a
     * tile gives 88px and a header gives 52px. The value is recomputed on every read, so a flag
     * change affects the next draw.
     */
    private val innerCircleRadius: Float
        get() = radius - if (isInsideHeader) 24 * resources.displayMetrics.density else if (isInsideTile) 6 * resources.displayMetrics.density else 8 * resources.displayMetrics.density

    /**
     * The dash's inner end. With the 84px example it sits at 84 - 6 = 78px, or 52 - 24 = 28px in a
     * header.
     */
    private val innerDialRadius: Float
        get() = innerCircleRadius - if (isInsideHeader) 12 * resources.displayMetrics.density else 3 * resources.displayMetrics.density

    /**
     * The dash's outer end. With the 84px example it sits at 84 + 6 = 90px, so the dash crosses
     * the inner disc's edge; in a header it runs from 28px to 76px.
     */
    private val outerDialRadius: Float
        get() = innerCircleRadius + if (isInsideHeader) 12 * resources.displayMetrics.density else if (isInsideTile) 2 * resources.displayMetrics.density else 3 * resources.displayMetrics.density

    private var innerCirclePaint = Paint()
    private var innerRingPaint = Paint()
    private var dashPaint = Paint()
    private val startLabelPaint = Paint().apply {
        color = ContextCompat.getColor(context, ColorIds.alertOrange)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        textSize = 12 * resources.displayMetrics.density
        typeface = ResourcesCompat.getFont(context, FontIds.proxima_nova_bold)
    }
    private val endLabelPaint = Paint().apply {
        color = ContextCompat.getColor(context, ColorIds.labelBackgroundGreen)
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        textSize = 12 * resources.displayMetrics.density
        typeface = ResourcesCompat.getFont(context, FontIds.proxima_nova_bold)
    }

    /**
     * Holds tick positions as percentages of maxAngle. Values of 100 or more are skipped when
     * drawing.
     */
    private var segmentAngles = listOf<Int>()
    private var isDashVisible = true

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * A negative progress leaves the previous progress in place, while maxProgress is updated in
     * every case.
     */
    fun setProgressWithMax(progress: Float, maxProgress: Int) {
        this.maxProgress = maxProgress
        if (progress >= 0) {
            setProgress(progress)
        }
    }

    /* ========================= */
    /* CANVAS                    */
    /* ========================= */

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
    }

    /* ========================= */
    /* DRAWING METHODS           */
    /* ========================= */

    private fun drawProgress(canvas: Canvas) {
        var sgOval = RectF()
        // This is the square bounding box of the inner disc, centred on the view, built with
        // RectF's operator set.
        sgOval[centerX - innerCircleRadius, centerY - innerCircleRadius, centerX + innerCircleRadius] =
            centerY +
                    innerCircleRadius
        // The disc is filled because useCenter is true. The optional border then traces the same
        // oval with a 1dp stroke.
        canvas.drawArc(sgOval, startAngle.toFloat(), defaultMaxAngle.toFloat(), true, innerCirclePaint)
        if (containRingBorder) canvas.drawArc(
            sgOval,
            startAngle.toFloat(),
            defaultMaxAngle.toFloat(),
            false,
            innerRingPaint
        )


        // The main ring uses the full inherited radius, so the disc drawn above sits inside it.
        val oval = RectF()
        oval[centerX - radius, centerY - radius, centerX + radius] = centerY + radius
        applySweepGradient()
        canvas.drawArc(oval, startAngle.toFloat(), maxAngle, false, progressPaint)
        // backgroundPaint is drawn last so its sweep gradient covers the progressPaint arc along
        // the same maxAngle span.
        canvas.drawArc(oval, startAngle.toFloat(), maxAngle, false, backgroundPaint)
        if (containNumberIndicator) {
            // The "0" label sits 5 degrees before startAngle, one stroke thickness outside the
            // ring. Both labels share this y value.
            val startLabelX =
                (oval.centerX() + (radius + strokeThickness) * Math.cos((startAngle.toFloat() - 5) * Math.PI / 180)).toFloat()
            val startLabelY =
                ((radius + strokeThickness) * Math.sin((startAngle.toFloat() - 5) * Math.PI / 180) + oval.centerY()).toFloat()
            // The "100" label's x comes from an angle of 90 - (defaultMaxAngle - maxAngle) / 2 +
            // 10 degrees. For example, with 360 and 270 it is 90 - 45 + 10 = 55 degrees, placed
            // one stroke thickness inside the ring.
            val endLabelX =
                ((radius - strokeThickness) * Math.cos((90.0f - (defaultMaxAngle - maxAngle) / 2 + 10) * Math.PI / 180) + oval.centerX()).toFloat()
            canvas.drawText("0", startLabelX, startLabelY, startLabelPaint)
            canvas.drawText("100", endLabelX, startLabelY, endLabelPaint)
        }

        // The extra pixel makes each tick slightly wider than the ring stroke, so it cuts fully
        // across the ring.
        segmentPaint.strokeWidth = strokeThickness + 1
        // For example, position 50 with maxAngle 270 draws a tick at startAngle + 135 degrees.
        for (position in segmentAngles) {
            if (position < 100) {
                canvas.drawArc(
                    oval,
                    startAngle + maxAngle / 100 * position,
                    segmentSweep,
                    false,
                    segmentPaint
                )
            }
        }

        // getProgress() is added straight to startAngle and converted from degrees to radians. The
        // dash therefore points progress degrees past the start along a radial line from
        // outerDialRadius to innerDialRadius.
        if (isDashVisible) {
            val xBack = (outerDialRadius * Math.cos((startAngle + getProgress()) * Math.PI / 180.0) + oval.centerX()).toFloat()
            val yBack =
                (outerDialRadius * Math.sin((startAngle + getProgress()) * Math.PI / 180.0) + oval.centerY()).toFloat()
            val xFront = (innerDialRadius * Math.cos((startAngle + getProgress()) * Math.PI / 180.0) + oval.centerX()).toFloat()
            val yFront = (innerDialRadius * Math.sin((startAngle + getProgress()) * Math.PI / 180.0) + oval.centerY()).toFloat()
            // The shadow is reapplied on every draw, onto the paint that the latest setDashPaint
            // call created.
            dashPaint.setShadowLayer(
                10f,
                2f,
                2f,
                ContextCompat.getColor(context, ColorIds.calmingGrey900)
            )
            canvas.drawLine(xBack, yBack, xFront, yFront, dashPaint)
        }
    }

    /**
     * Three colors spread over one full turn, at 0, a quarter and the end. The matrix then rotates
     * the gradient so its first color begins 2 degrees before startAngle, about the view centre.
     */
    private fun applySweepGradient() {
        // Create your list of colors
        val colors = intArrayOf(
            ContextCompat.getColor(context, ColorIds.alertOrange),
            ContextCompat.getColor(context, ColorIds.chartreuse500),
            ContextCompat.getColor(context, ColorIds.labelBackgroundGreen)
        )
        // Create a matrix for the rotation
        val matrix = Matrix()
        // Configure the rotation
        matrix.postRotate(startAngle.toFloat() - 2, centerX, centerY)
        // Create the SweepGradient instance
        val sweepGradient = SweepGradient(
            centerX, centerY, colors, floatArrayOf(
                0.0f, 0.25f, 1.0f
            )
        )
        // Use the shader
        sweepGradient.setLocalMatrix(matrix)
        // Only backgroundPaint gets the shader; progressPaint just gets round caps.
        backgroundPaint.shader = sweepGradient

        // Use rounded cap
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeCap = Paint.Cap.ROUND

        // Trigger an invalidate
        invalidate()
    }

    /* ========================= */
    /* INITIALIZATION            */
    /* ========================= */

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val theme = context.theme
        val arr: TypedArray
        // These locals start from the class defaults, and each getter below returns that default
        // when the attribute is absent.
        var insideHeader = false
        var insideTile = false
        var containInnerRing = false
        var containNumberIndicator = true
        var dashStrokeWidth =
            dashStrokeThickness.toInt()
        var innerCircleColor = innerCircleColorRes
        var innerRingBorderColor = innerRingBorderColorRes

        // The TypedArray is recycled in finally, so it is released even if a lookup throws. The
        // values are applied only after that.
        arr = theme.obtainStyledAttributes(attrs, Styleables.SolteNexProgressView, defStyleAttr, defStyleRes)
        arr.apply {
            try {
                insideHeader =
                    getBoolean(Styleables.SolteNexProgressView_isInsideHeader, false)
                insideTile =
                    getBoolean(Styleables.SolteNexProgressView_isInsideTile, false)
                containInnerRing = getBoolean(
                    Styleables.SolteNexProgressView_containInnerRing,
                    false
                )
                containNumberIndicator = getBoolean(
                    Styleables.SolteNexProgressView_containNumberIndicator,
                    true
                )
                dashStrokeWidth = getDimensionPixelSize(
                    Styleables.SolteNexProgressView_dashStrokeThickness, dashStrokeWidth
                )
                innerCircleColor =
                    getResourceId(
                        Styleables.SolteNexProgressView_innerCircleColor,
                        innerCircleColor
                    )
                innerRingBorderColor = getResourceId(
                    Styleables.SolteNexProgressView_innerRingBorderColor,
                    innerRingBorderColor
                )
            } finally {
                recycle()
            }
        }

        // The paints are built here, after the attribute reads, because each setter reads a color
        // resource through the context.
        this.isInsideHeader = insideHeader
        this.isInsideTile = insideTile
        this.containRingBorder = containInnerRing
        this.containNumberIndicator = containNumberIndicator
        setInnerCirclePaint(innerCircleColor)
        setInnerRingPaint(innerRingBorderColor)
        setDashPaint(dashStrokeWidth.toFloat())
        invalidate()
    }

    /**
     * Each call replaces dashPaint with a new white, round-capped stroke paint. The shadow is
     * added later, in drawProgress.
     */
    fun setDashPaint(strokeThickness: Float) {
        dashPaint = Paint().apply {
            color = ContextCompat.getColor(context, ColorIds.white)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = strokeThickness
        }
    }

    /**
     * Each call replaces the paint with a new one that has fill style, because no style is set.
     */
    fun setInnerCirclePaint(innerCircleColorRes: Int) {
        innerCirclePaint = Paint().apply {
            color = ContextCompat.getColor(context, innerCircleColorRes)
            isAntiAlias = true
            elevation = 0F
        }
    }

    /**
     * The border stroke is always 1dp wide, whatever color is passed.
     */
    fun setInnerRingPaint(innerRingBorderColorRes: Int) {
        innerRingPaint = Paint().apply {
            color = ContextCompat.getColor(context, innerRingBorderColorRes)
            isAntiAlias = true
            elevation = 0F
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 1 * resources.displayMetrics.density
        }
    }

    /* ========================= */
    /* PUBLIC                    */
    /* ========================= */

    fun setIsInsideHeader(isInsideHeader: Boolean) {
        this.isInsideHeader = isInsideHeader
    }

    fun setIsInsideTile(isInsideTile: Boolean) {
        this.isInsideTile = isInsideTile
    }

    /**
     * The list is stored as given, without checks or copying, and no redraw is triggered.
     */
    fun setSegmentAngles(anglesList: List<Int>) {
        segmentAngles = anglesList
    }

    fun setContainRingBorder(containInnerRing: Boolean) {
        this.containRingBorder = containInnerRing
    }

    fun setContainNumberIndicator(containNumberIndicator: Boolean) {
        this.containNumberIndicator = containNumberIndicator
    }

    /**
     * This is the only flag setter here that asks for a redraw straight away.
     */
    fun setContainDashIndicator(containDashIndicator: Boolean) {
        isDashVisible = containDashIndicator
        invalidate()
    }
}
