/*
 * Swaps a text view's start compound drawable, once at construction, for a wrapper that translates
 * the canvas and then lets the real icon draw, so the icon sits at the top padding. Alpha, color
 * filter, opacity and size all pass through to the real icon.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class TopAlignedIconTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        // Index 0 is the start slot; a view without a start icon is left unchanged.
        var drawables = compoundDrawablesRelative
        val first = drawables.firstOrNull()

        if (first == null) {
            return
        }

        val wrappedDrawable = WrappedIconDrawable(first)

        // setCompoundDrawables uses the bounds already set, so both the wrapper and the icon it
        // draws need them.
        first.setBounds(0, 0, first.intrinsicWidth, first.intrinsicHeight)
        wrappedDrawable.setBounds(0, 0, first.intrinsicWidth, first.intrinsicHeight)

        // The top, end and bottom drawables are cleared here.
        this.setCompoundDrawables(wrappedDrawable, null, null, null)
    }

    // Shifts the wrapped icon from the vertical center up to the view's top padding.
    inner class WrappedIconDrawable(
        private val wrapped: Drawable
    ) : Drawable() {
        @Override
        override fun draw(canvas: Canvas) {
            // With an icon 24 px high, paddingTop 8 and a canvas 100 px high, this is 12 + 8 - 50
            // = -30, so the icon moves up 30 px; both halves use integer division.
            val translation: Float =  (
                wrapped.intrinsicHeight/2
                        + paddingTop
                        - canvas.height/2
                ).toFloat()
            canvas.save();
            canvas.translate(0f, translation)
            wrapped.draw(canvas)
            canvas.restore()
        }

        @Override
        override fun setAlpha(alpha: Int) {
            wrapped.alpha = alpha
        }

        @Override
        override fun setColorFilter(colorFilter: ColorFilter?) {
            wrapped.colorFilter = colorFilter
        }

        @Override
        override fun getOpacity(): Int = wrapped.opacity

        @Override
        override fun getIntrinsicWidth(): Int = wrapped.intrinsicWidth

        @Override
        override fun getIntrinsicHeight(): Int = wrapped.intrinsicHeight
    }
}
