package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.isLineEllipsized
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

/**
 * Adds no leading margin. When drawing the last line of the layout, and [isLineEllipsized] holds for
 * that line, the canvas is shifted by the sum of the leading and trailing gaps measured for the line.
 */
class LastLineIndentSpan : LeadingMarginSpan {

    /**
     * Zero margin keeps the text layout unchanged; the shift is applied only while drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) return
        val line = layout.getLineForOffset(start)
        // Only the final line of the whole layout qualifies, so a span covering earlier lines
        // never shifts them.
        val isLastLine = line == layout.lineCount - 1
        val shouldIndentLastLine = isLastLine && layout.isLineEllipsized(line)
        if (shouldIndentLastLine) {
            val totalGap = layout.getEllipsizedLeftPadding(line, paint) +
                layout.getEllipsizedRightPadding(line, paint)
            if (totalGap != 0f) canvas!!.translate(totalGap, 0f)
        }
    }
}
