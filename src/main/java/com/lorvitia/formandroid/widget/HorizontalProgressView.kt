/*
 * Draws an endlessly scrolling horizontal gradient. Two gradient drawables with the same colors
 * but opposite directions are sized to the view in onMeasure. Each onDraw draws them side by side,
 * shifted by scrollOffset, then advances the offset and calls invalidate to request the next
 * frame. The offset cycles over twice the width, so the pair of mirrored gradients slides to the
 * right and wraps around.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import com.lorvitia.formandroid.FormAndroid_Application

class HorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var scrollOffset: Float = 0f
    private val scrollSpeed = 1.5f
    private val leftGradient = GradientDrawable()
    private val rightGradient = GradientDrawable()
    /**
     * Property initializers run before the init block below, so these colors are ready when it
     * passes them to setGradientColors.
     */
    private val startColor =
        ContextCompat.getColor(FormAndroid_Application.appContext, ColorIds.chartreuse500)
    private val endColor =
        ContextCompat.getColor(FormAndroid_Application.appContext, ColorIds.elevation24)

    init {
        setGradientColors(intArrayOf(startColor, endColor))

        leftGradient.apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
        }
        rightGradient.apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.RIGHT_LEFT
            shape = GradientDrawable.RECTANGLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save and restore wrap the two translations so they do not carry over into later drawing
        // on this canvas.
        canvas.save()

        // With a width of 200 and an offset of 100, the left gradient covers 100 to 300 and the
        // right one covers -100 to 100. At an offset of 250, the right gradient covers 50 to 250
        // and the left one covers -150 to 50.
        if (scrollOffset < width) {
            // Draw left gradient first, then right gradient
            canvas.translate(scrollOffset, 0f)
            leftGradient.draw(canvas)
            canvas.translate(-width.toFloat(), 0f)
            rightGradient.draw(canvas)
        } else {
            // Draw right gradient first, then left gradient
            canvas.translate(scrollOffset - width, 0f)
            rightGradient.draw(canvas)
            canvas.translate(-width.toFloat(), 0f)
            leftGradient.draw(canvas)
        }

        canvas.restore()
        // Each frame moves by 1.5 percent of the width, for example 3 px at 200 px, so one full
        // cycle of 2 × width takes about 134 frames.
        scrollOffset += scrollSpeed * width / 100f

        // In the layout editor the method returns here without calling invalidate, so one still
        // frame is drawn instead of a loop.
        if (isInEditMode) return

        if (scrollOffset >= width * 2f) {
            scrollOffset = 0f
        }
        // Requesting a redraw from inside onDraw keeps the animation running for as long as the
        // view keeps being drawn.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // The spec sizes are used rather than the measured size, so both drawables fill the space
        // the parent offers.
        leftGradient.setBounds(0, 0, width, height)
        rightGradient.setBounds(0, 0, width, height)
    }

    /**
     * Both drawables get the same colors so the two mirrored halves stay matched.
     */
    fun setGradientColors(colors: IntArray) {
        leftGradient.colors = colors
        rightGradient.colors = colors
    }
}
