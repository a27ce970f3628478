/*
 * Shows a tutorial overlay over an activity. A full-screen view dims everything and cuts a
 * rounded-rectangle or circular hole over a target. A separately inflated content layout holds the
 * title, text, count, buttons and an optional chevron. Callers get an instance from the companion,
 * which records the activity's content frame, then chain setters and one anchor or position
 * method, call build to lay out and fill the content, and call show to insert both views. Anchor
 * methods fill bounds and highlightRect, which build and onDraw read; dismiss removes both views.
 */
package com.lorvitia.formandroid.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.resources.ViewIds

import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserPreferences

class CoachMarkView(
    context: Context?
) : View(context) {

    private var anchorView: View? = null
    /**
     * The anchor's left, top, right and bottom in the parent's coordinates. It stays empty until
     * an anchor or position method runs, and build and addChevron index into it, so one of those
     * methods must come first.
     */
    private var bounds = emptyList<Int>()
    private var highlightRect: RectF? = null
    private var highlightRadius = 0f
    private var chevron: View? = null
    private var listener: CoachMarkListener? = null
    private var verticalMargin: Int? = null
    private var horizontalMargin: Int? = null
    private var circular = false
    private var centered = false
    private var hasAnchorPosition = false
    private var parentGroup: ViewGroup? = null
    /**
     * The parent's child count at creation. show inserts the overlay at this index and the content
     * just after it, so both sit above the views present then.
     */
    private var parentChildIndex = 0
    private val backgroundPaint = Paint()
    /**
     * The full window size, read once at construction; onDraw fills this whole area with the dim
     * colour.
     */
    private val screenRect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = this.context.getSystemService(Context.WINDOW_SERVICE).let { it as WindowManager }
            .currentWindowMetrics
            .bounds
        Rect(0, 0, bounds.width(), bounds.height())
    } else {
        val displayMetrics = DisplayMetrics()
        @Suppress("Deprecation")
        (this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
    private val highlightPaint = Paint()
    private var contentLayout: LinearLayout? = null
    private var titleText = ""
    private var contentText = ""
    private var countText = ""
    /**
     * Holds the done string unless replaced; build overrides the button's text only when this is
     * non-empty.
     */
    internal var dialogButtonText = AppResources.getString(StringResourceIds.disclaimer_done)
    private var actionButtonText = ""

    // 0: content below the anchor, 1: content above the anchor
    private var placement = 1

    // 0: chevron pointing down, 1: chevron pointing up, 2: chosen from the placement, 3: no chevron
    private var chevronMode = 3
    private var chevronUpStyleRes = Styles.CoachmarkChevron_Up
    private var chevronDownStyleRes = Styles.CoachmarkChevron
    /**
     * A colour resource id that is resolved only when createChevron runs during build, so
     * setChevronTint must come before build to affect the chevron.
     */
    private var chevronTintColor = ColorIds.elevation24

    interface CoachMarkListener {
        fun onPrimaryAction() {
            onDismiss()
        }

        fun onDismiss()
    }

    init {
        // Gives the overlay its own software layer, so the MULTIPLY paint in onDraw combines only
        // with the overlay's dim fill and not with the views drawn beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        backgroundPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = ContextCompat.getColor(this@CoachMarkView.context, ColorIds.coachMarkBackgroundColor)
        }
        highlightPaint.apply {
            // MULTIPLY multiplies source and destination for alpha and colour alike. With a fully
            // transparent source, every covered pixel turns transparent, which cuts the highlight
            // hole out of the dim fill.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
            isAntiAlias = true
            color = ContextCompat.getColor(this@CoachMarkView.context, ColorIds.transparent)
        }
        // Inflated without a parent, so it has no layout params until build sets FrameLayout ones.
        contentLayout = LayoutInflater.from(this.context)
            .inflate(LayoutIds.content_coach_mark_dialog, null) as? LinearLayout
    }

    private fun addChevron() {
        if (chevronMode == 3) {
            return
        }
        if (chevronMode == 2) {
            // Mode 2 is resolved once and stored. Content above the anchor (placement 1) gets a
            // down-pointing chevron and content below gets an up-pointing one, so the chevron
            // faces the anchor.
            chevronMode = if (placement == 1) {
                0
            } else {
                1
            }
        }
        val chevronParams = LinearLayout.LayoutParams(
                AppResources.getDimension(DimenIds.coachMark_chevron_width)
                    .toInt(),
                AppResources.getDimension(DimenIds.coachMark_chevron_height)
                    .toInt())
        if (centered) {
            chevronParams.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            // Only with isAnchored set does the chevron start at the anchor's left x, and only if
            // that x lies short of horizontalMargin from the screen's right edge. With width 1080
            // and margin 18, x 300 is used, while x 1070 falls back to the default start margin. A
            // margin that was never set counts as 0 here, not the 18 dp that build uses.
            val marginStart = if (hasAnchorPosition && bounds[0] != -1) {
                val width = screenRect.width()
                if (bounds[0] < width - (horizontalMargin ?: 0)) {
                    bounds[0]
                } else {
                    AppResources.getDimension(DimenIds.coachMark_chevron_marginStart)
                            .toInt()
                }
            } else {
                AppResources.getDimension(DimenIds.coachMark_chevron_marginStart)
                        .toInt()
            }
            chevronParams.marginStart = marginStart
        }
        when (chevronMode) {
            0 -> {
                // A down chevron is appended after the texts; an up chevron is inserted first so
                // it sits above them.
                contentLayout?.addView(createChevron(), -1, chevronParams)
            }

            1 -> {
                contentLayout?.addView(createChevron(true), 0, chevronParams)
            }
        }
    }

    private fun consumeTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        // Returning true swallows every touch on the overlay, so taps never reach the views under
        // the dimmed area.
        return true
    }

    private fun onActionClick(view: View) {
        // onPrimaryAction defaults to calling onDismiss, so a listener that doesn't override it
        // hears a dismiss for the action button too.
        listener?.onPrimaryAction()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        listener?.onDismiss()
        dismiss()
    }

    private fun createChevron(flipped: Boolean = false): View {
        val style = if (flipped) {
            chevronUpStyleRes
        } else {
            chevronDownStyleRes
        }
        val chevron = View(
            ContextThemeWrapper(context, style),
            null,
            0
        )
        this.chevron = chevron
        // SRC_IN keeps the drawable's shape and replaces its colour with the tint; a view whose
        // style gives no background is left as is.
        chevron.background?.colorFilter = PorterDuffColorFilter(
            AppResources.getColor(chevronTintColor),
            PorterDuff.Mode.SRC_IN
        )
        return chevron
    }

    fun show() {
        val featureFlags = UserPreferences.getInstance().featureFlags
        // With the skip flag set, nothing is added to the hierarchy, and a later dismiss finds
        // nothing to remove.
        if (featureFlags != null && featureFlags.skipCoachMarkCarousels) {
            return
        }
        // contentLayout goes in directly after this overlay in child order, so it draws above the
        // overlay and its buttons take the taps that the overlay swallows elsewhere.
        parentGroup?.addView(this, parentChildIndex)
        parentGroup?.addView(contentLayout, parentChildIndex + 1)
        setOnTouchListener { view, motionEvent ->
            consumeTouch(
                view = view,
                event = motionEvent
            )
        }
        // The overlay fades in over 600 ms, while the content layout appears at once.
        val alphaAnimator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f)
        alphaAnimator.setDuration(600)
        alphaAnimator.start()
    }

    fun build(): CoachMarkView {
        contentLayout?.let { content ->
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Defaults of 18 dp sideways and 20 dp vertically apply when no margin was set.
            val horizontalMargin = horizontalMargin ?: DensityUtils.dpToPx(18f)
                .toInt()
            val verticalMargin = verticalMargin ?: DensityUtils.dpToPx(20f).toInt()
            when (placement) {
                0 -> {
                    // Content goes below the anchor, so the top margin is the anchor's bottom plus
                    // the gap. For example, bottom 400 and margin 20 give 420.
                    layoutParams.gravity = Gravity.TOP
                    layoutParams.setMargins(
                        horizontalMargin,
                        bounds[3] + verticalMargin,
                        horizontalMargin,
                        verticalMargin
                    )
                }

                1 -> {
                    // Content goes above the anchor, so the bottom margin runs from the parent's
                    // bottom up to the anchor's top, plus the gap. For example, parent height
                    // 2000, anchor top 600 and margin 20 give 1420. A missing parent counts as
                    // height 0.
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.setMargins(
                        horizontalMargin,
                        verticalMargin,
                        horizontalMargin,
                        (parentGroup?.measuredHeight ?: 0) - bounds[1] + verticalMargin
                    )
                }
            }
            content.layoutParams = layoutParams
        }
        // The title and count views are made visible only when text was set; the content text is
        // written without touching visibility.
        if (titleText.isNotEmpty()) {
            contentLayout?.findViewById<TextView>(ViewIds.text_coachMark_title)?.apply {
                text = titleText
                visibility = View.VISIBLE
            }
        }
        if (contentText.isNotEmpty()) {
            contentLayout?.findViewById<TextView>(ViewIds.text_coachMark_content)
                    ?.text = contentText
        }
        if (countText.isNotEmpty()) {
            contentLayout?.findViewById<TextView>(ViewIds.text_coachMark_count)?.apply {
                text = countText
                visibility = View.VISIBLE
            }
        }
        contentLayout?.findViewById<TextView>(ViewIds.bttn_coachMark)?.let { button ->
            if (dialogButtonText.isNotEmpty()) {
                button.text = dialogButtonText
            }
            button.setOnClickListener { view ->
                onDismissClick(view = view)
            }
        }
        // The action button is shown and wired only when action text exists; otherwise it keeps
        // its inflated state.
        contentLayout?.findViewById<TextView>(ViewIds.bttn_coachMark_action)?.let { button ->
            if (actionButtonText.isNotEmpty()) {
                button.visibility = View.VISIBLE
                button.text = actionButtonText
                button.setOnClickListener { view ->
                    onActionClick(view = view)
                }
            }
        }
        // Each call adds another chevron view unless the mode is 3, so build adds one chevron per
        // call.
        addChevron()
        return this
    }

    fun dismiss() {
        // Removes the content first, then the overlay; removing a view the parent doesn't hold
        // changes nothing.
        parentGroup?.removeView(contentLayout)
        parentGroup?.removeView(this)
    }

    fun setChevronTint(tintColor: Int): CoachMarkView {
        // Tints the scroll view's background right away, while the stored colour reaches the
        // chevron only when build creates it.
        contentLayout?.findViewById<ScrollView>(ViewIds.coach_mark_scroll_view)
            ?.let {
                it.background.colorFilter = PorterDuffColorFilter(
                    AppResources.getColor(tintColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
        chevronTintColor = tintColor
        return this
    }

    fun setChevronMode(
        mode: Int,
        isCentered: Boolean = false,
        isAnchored: Boolean = false
    ): CoachMarkView {
        // Every call overwrites all three values, so wrappers that omit isAnchored or isCentered
        // reset them to false.
        chevronMode = mode
        centered = isCentered
        hasAnchorPosition = isAnchored
        return this
    }

    /** setChevronTint under the name the home screen calls. */
    fun chevronTint(tintColor: Int): CoachMarkView = setChevronTint(tintColor)

    /** setChevronMode under the name the home screen calls. */
    fun setStyle(mode: Int, isCentered: Boolean = false): CoachMarkView = setChevronMode(mode, isCentered)

    /** Chevron mode and, for the onboarding chain, a skip action button. */
    fun configure(mode: Int, showSkip: Boolean = false): CoachMarkView {
        // A non-empty action text makes build show and wire the action button.
        if (showSkip) {
            setActionButtonText(AppResources.getString(StringResourceIds.action_skip))
        }
        return setChevronMode(mode)
    }

    /** The pointer (chevron) drawn towards the anchor: same modes as setChevronMode. */
    fun showImage(arrowDirection: Int): CoachMarkView = setChevronMode(arrowDirection)

    fun setMargins(margin: Int): CoachMarkView {
        horizontalMargin = margin
        return this
    }

    fun setListener(listener: CoachMarkListener): CoachMarkView {
        this.listener = listener
        return this
    }

    fun setCountText(
        index: Int?,
        total: Int?
    ): CoachMarkView {
        // If either value is null, the count text stays as it was.
        if (index != null && total != null) {
            countText = AppResources.getFormattedString(
                StringResourceIds.generic_coachmark_count,
                index,
                total
            )
        }
        return this
    }

    fun setActionButtonText(buttonText: String): CoachMarkView {
        actionButtonText = buttonText
        return this
    }

    fun setDialogButtonText(buttonText: String): CoachMarkView {
        dialogButtonText = buttonText
        return this
    }

    fun setPlacement(mode: Int): CoachMarkView {
        placement = mode
        return this
    }

    fun setContentText(contentText: String): CoachMarkView {
        this.contentText = contentText
        return this
    }

    fun setTitleText(titleText: String): CoachMarkView {
        this.titleText = titleText
        return this
    }

    fun setVerticalMargin(margin: Int): CoachMarkView {
        verticalMargin = margin
        return this
    }

    fun anchorTo(
        view: View,
        padding: Float
    ): CoachMarkView {
        anchorView = view

        // With no parent, the location stays at 0,0 and the result is in screen coordinates.
        val parentLocations = IntArray(2)
        parentGroup?.getLocationOnScreen(parentLocations)
        val anchorLocation = IntArray(2)
        view.getLocationOnScreen(anchorLocation)
        // Subtracting the parent's screen position turns the anchor's screen position into parent
        // coordinates, which build's margins expect.
        val x = anchorLocation[0] - parentLocations[0]
        val y = anchorLocation[1] - parentLocations[1]
        bounds = listOf(
            x,
            y,
            x + view.measuredWidth,
            y + view.measuredHeight
        )
        // The highlight grows by padding on each side.
        highlightRect =
                RectF(
                    x - padding,
                    y - padding,
                    x + view.width + padding,
                    y + view.height + padding
                )
        // The corner radius is the padded height; for example, height 48 and padding 8 give 64.
        highlightRadius = view.measuredHeight + 2 * padding

        return this
    }

    fun anchorToCircle(
        view: View,
        width: Float,
        padding: Float
    ): CoachMarkView {
        // Makes onDraw draw a circle centred on the anchor instead of a rounded rectangle; no
        // other method clears this flag.
        circular = true
        anchorView = view
        val parentLocations = IntArray(2)
        parentGroup?.getLocationOnScreen(parentLocations)
        val anchorLocation = IntArray(2)
        view.getLocationOnScreen(anchorLocation)
        val x = anchorLocation[0] - parentLocations[0]
        val y = anchorLocation[1] - parentLocations[1]
        bounds = listOf(
            x,
            y,
            x + view.measuredWidth,
            y + view.measuredHeight
        )
        highlightRect = RectF(
            x.toFloat(),
            y.toFloat(),
            x + view.width.toFloat(),
            y + view.height.toFloat()
        )
        // The radius is the given width plus padding, measured from the anchor's centre.
        highlightRadius = width + padding
        return this
    }

    fun positionAt(
        mapTo: Int,
        offsetWidth: Float,
        offsetHeight: Float,
        x: Float,
        y: Float,
        radius: Float
    ): CoachMarkView {
        val metrics: Rect
        val mapToX: Int
        val mapToY: Int
        val width: Int
        val height: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = context.getSystemService(Context.WINDOW_SERVICE).let { it as WindowManager }
                .currentWindowMetrics
                .bounds
            metrics = Rect(0, 0, bounds.width(), bounds.height())
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("Deprecation")
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
            metrics = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        // 0: top left, 1: top right, 2: bottom left, 3: bottom right corner of the screen
        when (mapTo) {
            0 -> {
                mapToX = 0
                mapToY = 0
                width = offsetWidth.toInt()
                height = offsetHeight.toInt()
            }

            1 -> {
                mapToX = (metrics.width() - offsetWidth).toInt()
                mapToY = 0
                width = metrics.width()
                height = offsetHeight.toInt()
            }

            2 -> {
                mapToX = 0
                mapToY = (metrics.height() - offsetHeight).toInt()
                width = offsetWidth.toInt()
                height = metrics.height()
            }

            3 -> {
                mapToX = (metrics.width() - offsetWidth).toInt()
                mapToY = (metrics.height() - offsetHeight).toInt()
                width = metrics.width()
                height = metrics.height()
            }

            else -> {
                mapToY = 0
                mapToX = 0
                width = 0
                height = 0
            }
        }
        val rect = Rect(mapToX, mapToY, width, height)
        // Only the highlight shifts by x and y; bounds keep the unshifted corner box.
        highlightRect = RectF(rect).apply { offset(x, y) }
        bounds = listOf(rect.left, rect.top, rect.right, rect.bottom)
        highlightRadius = radius
        // Moves the content down by y to follow the shifted highlight.
        contentLayout?.translationY = y
        return this
    }

    /** positionAt under the name the workout details screen calls it, for a toolbar item's corner. */
    fun anchorToToolbarItem(mapTo: Int, offsetWidth: Float, offsetHeight: Float, x: Float, y: Float,
                            radius: Float): CoachMarkView = positionAt(mapTo, offsetWidth, offsetHeight, x, y, radius)

    fun anchorToView(
        view: View,
        width: Float = 0f
    ): CoachMarkView {
        anchorView = view
        val parentLocations = IntArray(2)
        parentGroup?.getLocationOnScreen(parentLocations)
        val anchorLocation = IntArray(2)
        view.getLocationOnScreen(anchorLocation)
        val x = anchorLocation[0] - parentLocations[0]
        val y = anchorLocation[1] - parentLocations[1]
        bounds = listOf(
            x,
            y,
            x + view.measuredWidth,
            y + view.measuredHeight
        )
        highlightRect = RectF(
            x.toFloat(), y.toFloat(),
            x + view.width.toFloat(),
            y + view.height.toFloat()
        )
        // The default of 0 gives square corners.
        highlightRadius = width
        return this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dims the whole window area first, so the highlight paint drawn next can clear a hole in
        // it.
        canvas.drawRect(
            screenRect,
            backgroundPaint
        )
        val rect = highlightRect
        if (rect != null) {
            val radius = highlightRadius
            if (circular) {
                canvas.drawCircle(
                    rect.centerX(),
                    rect.centerY(),
                    radius,
                    highlightPaint
                )
            } else {
                canvas.drawRoundRect(rect, radius, radius, highlightPaint)
            }
        }
    }

    companion object {
        /** create under the other names that screens call. */
        fun from(activity: Activity?): CoachMarkView = create(activity)

        fun builder(activity: Activity?): CoachMarkView = create(activity)

        fun create(activity: Activity?): CoachMarkView {
            return CoachMarkView(activity).apply {
                parentGroup = activity?.findViewById<ViewGroup>(android.R.id.content) as ViewGroup
                // Recorded now so that show inserts above the children present at creation.
                parentChildIndex = parentGroup?.childCount ?: 0
            }
        }
    }
}
