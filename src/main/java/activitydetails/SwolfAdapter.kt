/*
 * Shows a swim activity's SWOLF breakdown in a RecyclerView: a per-stroke summary of average and
 * best values, a sticky column header, then one row per length with a two-part bar of time and
 * strokes. Positions 0 and 1 are fixed, and every later position p shows drawableLengths[p - 2],
 * so getItemCount, getItemViewType and onBindViewHolder must keep that offset in step. Bar widths
 * are fractions of the largest non-drill time-plus-strokes total; onBindViewHolder computes them
 * and hands them to LengthHolder. One shared ValueAnimator, started on the first length bind,
 * grows each registered row's bar from zero to full width and moves its numbers between two
 * colours. animationFraction lets rows bound later join mid-animation.
 */
package activitydetails

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.ActivitySwolfOverviewBinding
import app.ui.binding.SwolfBarBinding
import app.ui.binding.SwolfHeaderBinding
import app.ui.binding.SwolfRowBinding
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.useractivitypost.StrokeType
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import stickyheader.StickyHeaderCallbacks
import kotlin.math.roundToInt

/**
 * Implements the sticky-header callbacks so that only the column header at position 1 sticks while
 * the lengths scroll under it.
 */
class SwolfAdapter(
    private val userActivityPost: UserActivityPost,
    private val listener: SwolfListener) : UserActivityAdapter(), StickyHeaderCallbacks{

    /**
     * The view types of the two fixed leading positions, indexed by position: 0 is the summary and
     * 1 is the column header.
     */
    private val items = mutableListOf<Int>()
    /**
     * Runs once per adapter and interpolates an ARGB colour over 1000 ms; its fraction also scales
     * the bar widths.
     */
    private val animator: ValueAnimator
    /**
     * Guards startAnimation so the animator starts at most once, however many rows bind.
     */
    private var animationStarted = false
    /**
     * Latest animated fraction, written by the adapter's own update listener. It stays at 1 after
     * the animation ends, so rows bound afterwards are drawn at full width and are not registered.
     */
    private var animationFraction = 0f
    /**
     * Horizontal space taken by the margins and text columns beside the bar, in pixels; fitsText
     * subtracts it from the screen width.
     */
    private val reservedWidth: Float
    private val drawableLengths: java.util.ArrayList<UserActivityPost.DrawableLength>
    /**
     * Largest time-plus-strokes total among non-drill lengths, truncated to Int, or 0 when every
     * length is a drill or there are none.
     */
    private val maxTotal: Int

    init {
        // Positions 0 and 1 hold view types 0 and 1.
        items.add(0)
        items.add(1)
        reservedWidth = AppResources.getDimension(DimenIds.swolfBarEndMargin) + AppResources.getDimension(DimenIds.swolfLengthsTextWidth) + AppResources.getDimension(
            DimenIds.swolfStrokeTypeTextWidth) + AppResources.getDimension(DimenIds.swolfStrokeTypeEndMargin)

        animator = ValueAnimator.ofArgb(
            AppResources.getColor(ColorIds.white0),
            AppResources.getColor(ColorIds.secondaryWhite)
        )
        animator.duration = 1000

        // Added before any row holder, so on each frame this fraction is stored before the rows'
        // listeners run.
        animator.addUpdateListener { animationFraction = it.animatedFraction }

        // The rows in display order; row position p shows entry p - 2.
        drawableLengths = userActivityPost.getDrawableLengths(false, false)
        // The longest bar is measured over the lengths that are not drills.
        maxTotal = drawableLengths.filter { !it.isDrill }.map { it.totalDuration + it.totalStrokes }.maxOrNull()?.toInt() ?: 0
    }

    /**
     * Starts the shared animator on the first call only; later calls do nothing, so a finished
     * animation is never restarted.
     */
    private fun startAnimation() {
        if (!animationStarted) {
            animationStarted = true
            animator.start()
        }
    }

    /**
     * Returns true when the measured text is at least half as wide as the estimated segment, and
     * the caller then leaves that segment blank. The segment is estimated as fraction times the
     * screen width minus reservedWidth. Example: a 1000 px screen, 200 px reserved and fraction
     * 0.5 give a threshold of 0.5 × 0.5 × 0.8 = 0.2, so text 200 px or wider returns true.
     */
    private fun fitsText(textView: TextView, text: String, fraction: Float): Boolean {
        val textSize = textView.paint.measureText(text)
        // Measured against the whole display width, not the RecyclerView's own width.
        val displayMetrics = FormAndroid_Application.getInstance().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels.toDouble()
        return (textSize / screenWidth >= fraction * 0.50f * (1-reservedWidth/screenWidth))
    }

    /**
     * Position 1 gets the column header layout; every other position gets the empty header layout.
     */
    override fun getHeaderLayoutId(position: Int): Int {
        if (position == 1) {
            return LayoutIds.cell_activity_swolf_column_header
        } else {
            return LayoutIds.cell_activity_highlights_empty_header
        }
    }

    /**
     * Only position 1 is a header.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return position == 1
    }

    /**
     * Two fixed items plus one row per drawable length.
     */
    override fun getItemCount(): Int {
        return items.size + drawableLengths.size
    }

    override fun getItemViewType(position: Int): Int {
        val lengthCount = drawableLengths.size
        val index = position - 2 // first two are detail headers
        // Positions 0 and 1 give a negative index and fall through to items, which yields view
        // types 0 and 1.
        return if (index >= 0 && index < lengthCount) 2 else items[position]
    }

    override fun onHeaderBound(headerHolderView: View?, headerPosition: Int) {

    }

    /**
     * Walks back from the given position and stops above 0 looking for a header. Position 0
     * returns 0, and any position from 1 upwards returns 1.
     */
    override fun getPreviousHeaderPosition(childAdapterPosition: Int): Int {
        var currentPosition = childAdapterPosition
        while(currentPosition > 0) {
            if (isHeaderPosition(currentPosition)) {
                return currentPosition
            }
            currentPosition -= 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ColumnHeaderHolder has no branch here, so it shows only what its layout inflates.
        if (holder is SummaryHolder) {
            holder.bind(userActivityPost)
        } else if (holder is LengthHolder) {
            val index = position - 2
            val length = drawableLengths[index]
            val totalSum = (length.totalStrokes + length.totalDuration).toDouble()
            val max = maxTotal
            // The 0.85 caps the longest non-drill bar at 85 % of the available width. Example:
            // maxTotal 50, duration 30 and strokes 10 give totalSum 40 and max85pc = 40 / 50 ×
            // 0.85 = 0.68.
            val max85pc = totalSum / max * 0.85f
            // Splits max85pc by each part's share, so each width reduces to part / maxTotal ×
            // 0.85. In the example, duration gets 30/40 × 0.68 = 0.51 and strokes get 10/40 × 0.68
            // = 0.17.
            val durationWidth: Float = (((length.totalDuration)/totalSum) *(max85pc)).toFloat()
            val strokeWidth: Float = (((length.totalStrokes)/totalSum) *(max85pc)).toFloat()

            // Measured with the row's own TextViews so that their paint and text size are used.
            val durationFits = fitsText(holder.getBarTimeText(), length.totalDuration.roundToInt().toString(), durationWidth)
            val strokesFit = fitsText(holder.getBarStrokesText(), length.totalStrokes.toString(), strokeWidth)

            // True for every row except the first. LengthHolder hides the top divider when this is
            // true, so only the first row keeps it.
            val isFirst = index != 0
            val isLast = drawableLengths.lastIndex == index
            // Passing the current fraction makes a row bound mid-animation start at the partly
            // grown width.
            holder.bind(length, durationWidth, strokeWidth, durationFits, strokesFit, isFirst, isLast, animationFraction)
            // Once the animation has finished, rows are drawn at full width and are not
            // registered.
            if (animationFraction < 1.0f) {
                animator.addUpdateListener(holder)
            }
            // The first bound length row starts the animation for the whole list.
            startAnimation()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 ->
            {
                val binding = ActivitySwolfOverviewBinding.inflate(inflater, parent, false)
                holder = SummaryHolder(binding, userActivityPost, listener)
            }
            1 ->
            {
                val binding = SwolfHeaderBinding.inflate(inflater, parent, false)
                holder = ColumnHeaderHolder(binding, userActivityPost)
            }
            2 ->
            {
                val binding = SwolfRowBinding.inflate(inflater, parent, false)
                holder = LengthHolder(binding)
            }
            else ->
            {
                // Unknown view types are logged and get the base adapter's empty holder.
                AppLogger.logDebug(TAG, "given an unhandled viewType: $viewType")
                holder = createEmptyViewHolder(parent)
            }
        }

        return holder
    }

    /**
     * Summary table of SWOLF average and best per stroke type; tapping the info text or its icon
     * reports to the listener.
     */
    open class SummaryHolder(
        binding: ActivitySwolfOverviewBinding,
        private var userActivityPost: UserActivityPost,
        private val listener: SwolfListener) : RecyclerView.ViewHolder(binding.root)
    {
        private val strokeTypeFreestyleText: TextView = binding.textActivitySwolfStrokeTypeFreestyle
        private val strokeTypeLabelText: TextView = binding.textActivitySwolfStrokeTypeLabel
        private val avgLabelText: TextView = binding.textActivitySwolfAvgLabel
        private val bestLabelText: TextView = binding.textActivitySwolfBestLabel

        private val strokeTypeBreaststrokeText: TextView = binding.textActivitySwolfStrokeTypeBreaststroke
        private val strokeTypeBackstrokeText: TextView = binding.textActivitySwolfStrokeTypeBackstroke
        private val strokeTypeButterflyText: TextView = binding.textActivitySwolfStrokeTypeButterfly
        private val avgFreestyleText: TextView = binding.textActivitySwolfAvgFreestyle
        private val avgBreaststrokeText: TextView = binding.textActivitySwolfAvgBreaststroke
        private val avgBackstrokeText: TextView = binding.textActivitySwolfAvgBackstroke
        private val avgButterflyText: TextView = binding.textActivitySwolfAvgButterfly
        private val bestFreestyleText: TextView = binding.textActivitySwolfBestFreestyle
        private val bestBreaststrokeText: TextView = binding.textActivitySwolfBestBreaststroke
        private val bestBackstrokeText: TextView = binding.textActivitySwolfBestBackstroke
        private val bestButterflyText: TextView = binding.textActivitySwolfBestButterfly
        private val infoText: TextView = binding.textActivitySwolfInfo
        private val infoIcon: ImageView = binding.imageActivitySwolfInfo

        init {
            infoText.setOnClickListener { notifyInfoClicked() }
            infoIcon.setOnClickListener { notifyInfoClicked() }
        }

        /**
         * Each per-stroke bind function shows that stroke's label together with its average and
         * best in the stroke's own row of the summary.
         */
        private fun bindBackstroke(strokeType: StrokeType) {
            bindLabel(strokeTypeBackstrokeText, StringResourceIds.activityDetail_list_backstroke_full_label)
            bindAverage(avgBackstrokeText, strokeType)
            bindBest(bestBackstrokeText, strokeType)
        }

        private fun bindFreestyle(strokeType: StrokeType) {
            bindLabel(strokeTypeFreestyleText, StringResourceIds.activityDetail_list_freestyle_full_label)
            bindAverage(avgFreestyleText, strokeType)
            bindBest(bestFreestyleText, strokeType)
        }

        private fun bindButterfly(strokeType: StrokeType) {
            bindLabel(strokeTypeButterflyText, StringResourceIds.activityDetail_list_butterfly_full_label)
            bindAverage(avgButterflyText, strokeType)
            bindBest(bestButterflyText, strokeType)
        }

        private fun bindBreaststroke(strokeType: StrokeType) {
            bindLabel(strokeTypeBreaststrokeText, StringResourceIds.activityDetail_list_breaststroke_full_label)
            bindAverage(avgBreaststrokeText, strokeType)
            bindBest(bestBreaststrokeText, strokeType)
        }

        private fun bindAverage(textView: TextView, strokeType: StrokeType) {
            val avg = strokeType.stats.swolf.avg
            bindTime(textView, avg)
        }

        private fun bindBest(textView: TextView, strokeType: StrokeType) {
            val best = strokeType.stats.swolf.best
            bindTime(textView, best)
        }

        private fun notifyInfoClicked() {
            listener.onInfoRequested()
        }

        private fun bindLabel(textView: TextView, label: Int) {
            textView.visibility = View.VISIBLE
            textView.text = AppResources.getString(label)
        }

        /**
         * A value of -1.0 marks a missing value and shows the double-dash string. Other values are
         * rounded to the nearest integer, so 37.6 shows "38".
         */
        private fun bindTime(textView: TextView, value: Double) {
            textView.visibility = View.VISIBLE
            textView.text = if (value == -1.0) {
                AppResources.getString(StringResourceIds.doubleDash_empty_value)
            } else {
                value.roundToInt().toString()
            }
        }

        /**
         * Sets the column titles, then fills a row for each breakdown whose strokeType is one of
         * the four known names. Other names are skipped, and a stroke with no matching breakdown
         * keeps its inflated state. A repeated name overwrites the earlier values.
         */
        fun bind(userActivityPost: UserActivityPost) {
            strokeTypeLabelText.text = AppResources.getString(StringResourceIds.activityDetail_SWOLF_graph_stroke_type_title)
            bestLabelText.text = AppResources.getString(StringResourceIds.activityDetail_SWOLF_graph_best_title)
            avgLabelText.text = AppResources.getString(StringResourceIds.activityDetail_SWOLF_graph_avg_title)

            val strokeTypeBreakdowns = userActivityPost.stats.strokeTypeBreakdowns
            strokeTypeBreakdowns.forEach { strokeType ->

                when(strokeType.strokeType) {
                    "freestyle" -> {
                        bindFreestyle(strokeType)
                    }
                    "backstroke" -> {
                        bindBackstroke(strokeType)
                    }
                    "breaststroke" -> {
                        bindBreaststroke(strokeType)
                    }
                    "butterfly" -> {
                        bindButterfly(strokeType)
                    }
                }
            }
        }
    }

    /**
     * Holds the column header row; nothing is bound to it after inflation.
     */
    class ColumnHeaderHolder(
        binding: SwolfHeaderBinding,
        private var userActivityPost: UserActivityPost
    ): RecyclerView.ViewHolder(binding.root)

    /**
     * One length row; it also listens to the adapter's animator so that its bar grows.
     */
    class LengthHolder(binding: SwolfRowBinding)
        : RecyclerView.ViewHolder(binding.root), ValueAnimator.AnimatorUpdateListener {

        private val lengthCountText: TextView = binding.textActivitySwolfRowLengthCount
        private val strokeTypeText: TextView = binding.textActivitySwolfRowStrokeType
        private val barBinding: SwolfBarBinding = binding.layoutActivitySwolfRowBar
        private val barTimeText: TextView = barBinding.textSwolfBarTime
        private val barStrokesText: TextView = barBinding.textSwolfBarStrokes
        private val barTotalText: TextView = barBinding.textSwolfBarTotal
        private val barGroup: Group = barBinding.groupSwolfBar
        private val drillView: View = barBinding.viewSwolfBarDrill
        private val topDivider: View = binding.viewActivitySwolfRowTopDiv
        private val bottomDivider: View = binding.viewActivitySwolfRowBottomDiv
        private val bottomSpace: View = binding.viewActivitySwolfRowBottomSpace

        /**
         * Full widths from the last bind, kept so that onAnimationUpdate can scale them by the
         * current fraction.
         */
        private var durationWidth = 0f
        private var strokesWidth = 0f

        /**
         * Widths are percentages of the constraint parent, from 0 to 1. Reassigning layoutParams
         * makes the views lay out again.
         */
        private fun setBarWidths(durationWidth: Float, strokesWidth: Float) {
            barTimeText.layoutParams = (barTimeText.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth = durationWidth
            }
            barStrokesText.layoutParams = (barStrokesText.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth = strokesWidth
            }
        }

        /**
         * Scales the stored widths by the fraction and applies the interpolated ARGB colour to
         * both bar numbers. A holder recycled to another row scales that row's widths from then
         * on.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation.animatedFraction
            setBarWidths(durationWidth * fraction, strokesWidth * fraction)
            barTimeText.setTextColor(animation.animatedValue as Int)
            barStrokesText.setTextColor(animation.animatedValue as Int)
        }

        fun bind(length: UserActivityPost.DrawableLength, durationWidth: Float, strokesWidth: Float, durationFits: Boolean, strokesFit: Boolean, isFirstLength: Boolean,
                 isLastLength: Boolean, animatorFraction: Float) {
            this.durationWidth = durationWidth
            this.strokesWidth = strokesWidth
            // Falls back to secondaryWhite when the stroke type has no colour entry.
            strokeTypeText.setTextColor(AppResources.getStrokeColors()[length.strokeType] ?: AppResources.getColor(ColorIds.secondaryWhite))
            strokeTypeText.text = AppResources.getStrokeShortLabels()[length.strokeType]
            // A drill spanning several lengths shows its range, so firstIndex 3 and index 6 give
            // "3-6"; otherwise the row shows only the index.
            lengthCountText.text = when {
                length.isDrill &&
                    length.firstIndex != null &&
                    length.firstIndex != length.index -> "${length.firstIndex}-${length.index}"
                else -> length.index.toString()
            }
            topDivider.visibility = if (isFirstLength) View.GONE else View.VISIBLE

            // The last row drops its bottom divider and spacing.
            if (isLastLength) {
                bottomDivider.visibility = View.GONE
                bottomSpace.visibility = View.GONE
            } else {
                bottomSpace.visibility = View.VISIBLE
                bottomDivider.visibility = View.VISIBLE
            }

            // Drill lengths replace the bar with the drill view, so their widths are never
            // applied.
            if (length.isDrill) {
                barGroup.visibility = View.GONE
                drillView.visibility = View.VISIBLE
            } else {
                barGroup.visibility = View.VISIBLE
                drillView.visibility = View.GONE
                // Without strokes the time part ends the bar with rounded corners.
                if (length.totalStrokes <= 0) {
                    barTimeText.setBackgroundResource(DrawableIds.rectangle_right_corners_rounded)
                    barTimeText.backgroundTintList = ColorStateList.valueOf(AppResources.getColor(ColorIds.swolfTime))
                } else {
                    // When strokes are present, the time part gets a plain colour background and
                    // the strokes part ends the bar.
                    barTimeText.setBackgroundResource(ColorIds.swolfTime)
                }

                // A fits flag is true when the number would crowd its segment, so a true flag
                // leaves the segment blank.
                barTimeText.text = if (durationFits) { "" } else { length.totalDuration.roundToInt().toString() }
                barStrokesText.text = if (!strokesFit) { length.totalStrokes.toString() } else { "" }
                // The total adds the strokes to the rounded duration, so 30.4 and 10 strokes show
                // "40".
                barTotalText.text = ((length.totalDuration.roundToInt().plus(length.totalStrokes)).toString())
                // Widths start scaled by the fraction passed in, so a fresh row is not drawn at
                // full width before the animator reaches it.
                setBarWidths(durationWidth * animatorFraction, strokesWidth * animatorFraction)
            }
        }

        /**
         * Exposed so that the adapter can measure text with this view's paint before it calls
         * bind.
         */
        fun getBarStrokesText(): TextView {
            return barStrokesText
        }

        fun getBarTimeText(): TextView {
            return barTimeText
        }
    }

    /**
     * Receives taps on the summary's info text and info icon.
     */
    interface SwolfListener {
        fun onInfoRequested()
    }

    companion object {

        /**
         * Log tag used when an unhandled view type arrives.
         */
        private val TAG = SwolfAdapter::class.java.simpleName
    }

}
