/*
 * A text view drawn on a rounded rectangle background with font padding turned off. The
 * constructor adds 8dp horizontal and 4dp vertical padding only when the attributes or style gave
 * no padding on any side.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.resources.DrawableIds
import com.lorvitia.formandroid.util.DensityUtils

class RoundedLabelTextView : AppCompatTextView {

    companion object {
        /**
         * Converted once, when the companion object is first used.
         */
        private val horizontalPadding: Int = DensityUtils.dpToPx(8f).toInt()
        private val verticalPadding: Int = DensityUtils.dpToPx(4f).toInt()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        includeFontPadding = false
        setBackgroundResource(DrawableIds.bg_rounded_rectangle)
        // Default padding is applied only when none was set
        if (!hasPadding()) {
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    private fun hasPadding(): Boolean {
        // Padding counts as set if any one of the four sides is not zero.
        return paddingStart != 0 || paddingEnd != 0 || paddingTop != 0 || paddingBottom != 0
    }

}
