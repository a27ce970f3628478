/*
 * A text view that, once laid out, cuts text longer than a set number of lines so it ends in "..."
 * and a tappable " Read More" label, and can add a tappable " Read Less" label to the full text.
 * Each setText waits for a settled layout, then posts a runnable that calls setupReadMore. That
 * method measures the last allowed line, builds the collapsed and expanded spanned strings, and
 * shows the one that matches the current state. Tapping a label calls the set click listener if
 * there is one, and otherwise toggles the state; either way it then reports isExpanded to the
 * callback. The constructor makes the text transparent, and the configured color is restored when
 * setup runs or is skipped.
 */
package com.lorvitia.formandroid.widget

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.StringResourceIds
import app.resources.Styleables

class ReadMoreTextView : AppCompatTextView {

    enum class ReadMoreState {
        EXPANDED, COLLAPSED
    }

    // Delegates
    private var readMoreClickListener: OnClickListener? = null

    // Text provided
    private var expandedText: CharSequence = ""
    private var collapsedText: CharSequence = ""

    // Internal state
    private var textColor: Int = currentTextColor
    /**
     * Number of lines kept in the collapsed state. It is read from the attribute and defaults to
     * 4. Line index readMoreMaxLine - 1 is the last line kept.
     */
    private var readMoreMaxLine: Int = 0
    /**
     * When true, the expanded text gets a " Read Less" label that collapses it again.
     */
    private var containReadLess: Boolean = true
    /**
     * Starts as COLLAPSED, so the first setup pass shows the cut text.
     */
    private var state: ReadMoreState = ReadMoreState.COLLAPSED

    /**
     * Called after each label tap with the new isExpanded value.
     */
    private var expandStateCallback: (Boolean) -> Unit = {}

    // Default values
    private val defaultMaxLine: Int = 4
    /**
     * Assigned in the constructor before readAttributes runs, because readAttributes uses it as
     * the fallback for readMoreColor.
     */
    private val defaultReadMoreColor: Int

    // Constants
    private val ellipsis = "..."
    /**
     * The leading space separates the label from the ellipsis. The same string is measured for
     * width and searched for to place the click span.
     */
    private val readMoreText = " Read More"
    private val readLessText = " Read Less"
    /**
     * These labels are stored as the view tag by applyState, one for each state.
     */
    private val readLessLabel = context.resources.getString(StringResourceIds.tag_text_readLess)
    private val readMoreLabel = context.resources.getString(StringResourceIds.tag_text_readMore)

    /**
     * It is filled by readAttributes from getColor with a default, so after construction the let
     * blocks in setupReadMore run.
     */
    private var readMoreColor: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Set the default value.
        defaultReadMoreColor = ContextCompat.getColor(getContext(), ColorIds.chartreuse500)

        readAttributes(context, attrs, defStyleAttr)
        // The text stays invisible until setText or the layout runnable sets textColor again.
        setTextColor(ContextCompat.getColor(context, ColorIds.transparent))
    }

    @Suppress("SameParameterValue")

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, Styleables.ReadMoreTextView, defStyleAttr, 0)

        readMoreMaxLine = typedArray.getInt(
            Styleables.ReadMoreTextView_readMoreMaxLine, defaultMaxLine
        )

        textColor = typedArray.getColor(
            Styleables.ReadMoreTextView_readMoreTextColor, currentTextColor
        )

        readMoreColor = typedArray.getColor(
            Styleables.ReadMoreTextView_readMoreColor, defaultReadMoreColor
        )

        containReadLess = typedArray.getBoolean(
            Styleables.ReadMoreTextView_containReadLess, true
        )

        typedArray.recycle()
    }

    val isExpanded: Boolean
        get() = state == ReadMoreState.EXPANDED

    val isCollapsed: Boolean
        get() = state == ReadMoreState.COLLAPSED

    /**
     * TextView reports a lineCount of 0 before it has a layout, so an unlaid view also skips
     * setup.
     */
    private fun hasSetupReadMoreTextView(): Boolean {
        // True means read-more setup is skipped: the view is hidden, the text
        // already fits in readMoreMaxLine lines, or there is no text.
        return visibility == INVISIBLE || visibility == GONE || lineCount <= readMoreMaxLine || text == null
    }

    /**
     * Only stores the limit and redraws. The cut strings are rebuilt only when a later setText
     * schedules setup.
     */
    fun setReadMoreMaxLine(maxLine: Int) {
        readMoreMaxLine = maxLine
        invalidate()
    }

    /**
     * When a listener is set, a label tap calls it instead of toggling the state.
     */
    fun setOnReadMoreClickListener(listener: OnClickListener) {
        readMoreClickListener = listener
    }

    fun setExpandStateCallback(callback: (Boolean) -> Unit) {
        expandStateCallback = callback
    }

    /**
     * The length > 1 checks skip a state whose string has not been built yet, because both strings
     * start empty.
     */
    private fun applyState() {
        setTextColor(textColor)

        if (isExpanded && expandedText.length > 1) {
            setTag(readLessLabel)
            setText(expandedText)
            return
        }

        if (isCollapsed && collapsedText.length > 1) {
            setTag(readMoreLabel)
            setText(collapsedText)
        }
    }

    private fun setReadMoreState(state: ReadMoreState) {
        // The state is updated before setText, so the setup pass that setText schedules sees the
        // new state.
        this.state = state
        when (state) {
            ReadMoreState.EXPANDED -> setText(expandedText)
            ReadMoreState.COLLAPSED -> setText(collapsedText)
            else -> {}
        }
    }

    // Number of characters to drop from the last visible line so that the ellipsis and " Read More" fit
    private fun measureTrimLength(readMoreLine: Int): Int {
        // Starts at -1 so the first loop pass tests dropping nothing.
        var trimLength = -1

        // The last allowed line starts one past the visible end of the line above it; when it is
        // the first line, there is no line above and it starts at 0.
        val lineEndIndex = if (readMoreLine < 2) -1 else layout.getLineVisibleEnd(readMoreLine - 2)
        val start = lineEndIndex + 1

        val trimmedEnd = layout.getLineVisibleEnd(readMoreLine - 1)
        // The text of the last allowed line, from its start up to its visible end.
        val trimmedEndText = text.subSequence(start, trimmedEnd).toString()
        var bounds = Rect()
        paint.getTextBounds(trimmedEndText, 0, trimmedEndText.length, bounds)
        // Drops one character per pass until the kept text plus "... Read More" fits the text
        // area width. For example, "lorem ipsum" with trimLength 3 gives "lorem ip... Read More".
        do {
            trimLength++
            val trimTerminatorText = trimmedEndText.substring(0, trimmedEndText.length - trimLength)
            val combinedString = trimTerminatorText + ellipsis + readMoreText
            paint.getTextBounds(combinedString, 0, combinedString.length, bounds)
        } while (bounds.width() > width - compoundPaddingLeft - compoundPaddingRight)

        return trimLength;
    }

    /**
     * This is also true when the line count equals the limit, while setup only cuts text that has
     * more lines than the limit.
     */
    val hasExceedMaxLineCount: Boolean
        get() = lineCount >= readMoreMaxLine

    private fun appendClickableSpan(sb: SpannableStringBuilder, textToHighlight: String) {
        // The span goes on the last match, which is the label appended after the body text.
        val textStart = sb.lastIndexOf(textToHighlight)
        val computedTextToHighlight = textStart + textToHighlight.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The listener's onClick returns Unit, which is not null, so toggleState runs only
                // when no listener is set.
                readMoreClickListener?.onClick(widget) ?: toggleState()
                expandStateCallback(isExpanded)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        sb.setSpan(clickableSpan, textStart, computedTextToHighlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun setupReadMore() {
        if (hasSetupReadMoreTextView()) {
            return
        }

        val endTrim = measureTrimLength(readMoreMaxLine)
        val lineEndIndex = layout.getLineVisibleEnd(readMoreMaxLine - 1)
        // Cuts one character before the visible end plus the trim. For example, a visible end of
        // 120 and endTrim of 5 give subSequence(0, 114), which keeps indices 0 through 113 before
        // "...".
        val collapsedStateText = text.subSequence(0, lineEndIndex - 1 - endTrim).toString() + ellipsis

        val collapsedStateMsg = SpannableStringBuilder()
        collapsedStateMsg.append(collapsedStateText)
        readMoreColor?.let {
            val moreForegroundColorSpan = ForegroundColorSpan(it)
            val begin = collapsedStateMsg.length
            collapsedStateMsg.append(readMoreText)
            // The color span covers only the appended label, not the body text.
            collapsedStateMsg.setSpan(moreForegroundColorSpan, begin, collapsedStateMsg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        appendClickableSpan(collapsedStateMsg, readMoreText)
        collapsedText = SpannedString(collapsedStateMsg)

        val expandedStateMsg = SpannableStringBuilder()
        // The expanded text is the full text currently set, which is what this pass measured.
        expandedStateMsg.append(text)
        // Checking whether the text already ends with " Read Less" keeps it from being appended a
        // second time.
        if (containReadLess && !text.endsWith(readLessText)) {
            readMoreColor?.let {
                val lessForegroundColorSpan = ForegroundColorSpan(it)
                val begin = expandedStateMsg.length
                expandedStateMsg.append(readLessText)
                expandedStateMsg.setSpan(lessForegroundColorSpan, begin, expandedStateMsg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            appendClickableSpan(expandedStateMsg, readLessText)
        }
        expandedText = SpannedString(expandedStateMsg)
        // Without LinkMovementMethod, the ClickableSpan labels would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        // applyState calls setText, which schedules another setup pass. In the expanded state it
        // is skipped when the expanded text is already shown, so that pass does not repeat it.
        if (isCollapsed || text.toString() != expandedText.toString()) {
            applyState()
        }

    }

    /**
     * Every call, including those from applyState and setReadMoreState, schedules a new setup
     * pass.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)

        // When setup will be skipped, the real color is restored here right away.
        if (hasSetupReadMoreTextView()) {
            setTextColor(textColor)
        }

        // If a layout is pending, the runnable waits for the next layout change. The listener
        // removes itself, so it posts only once.
        if (isLaidOut && !isLayoutRequested) {
            post(ReadMoreLayoutRunnable(this))
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    post(ReadMoreLayoutRunnable(this@ReadMoreTextView))
                }
            })
        }
    }

    fun collapse() {
        // Does nothing if already collapsed or if setup has not built the collapsed text.
        if (isCollapsed || collapsedText.isEmpty()) return
        setReadMoreState(ReadMoreState.COLLAPSED)
    }

    fun expand() {
        if (isExpanded || expandedText.isEmpty()) return
        setReadMoreState(ReadMoreState.EXPANDED)
    }

    private fun toggleState() {
        when (state) {
            ReadMoreState.EXPANDED -> collapse()
            ReadMoreState.COLLAPSED -> expand()
            else -> {}
        }
    }

    /**
     * Runs setup after layout, so that the layout and width used for measuring are current.
     */
    private class ReadMoreLayoutRunnable(private val textView: ReadMoreTextView) : Runnable {

        override fun run() {
            textView.setupReadMore()
            // Restores the color even when setupReadMore returned early.
            textView.setTextColor(textView.textColor)
        }
    }

}
