/*
 * Drives the RecyclerView for one activity post's detail screen, where each entry of items is both
 * a row and its view type. onCreateViewHolder turns each code into a holder: a follow prompt for
 * the post's user, a heart-rate zone chart, or a stats card that a subclass supplies. Full binds
 * dispatch on the holder's class, and binds that carry payloads go to applyPayloads instead. The
 * heart-rate holder builds its chart data once in its init, and the adapter's animated flag makes
 * the chart animate only on the first bind. Clicks in any row are forwarded to AdapterListener.
 */
package activitydetails

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chart.RoundedBarRenderer
import app.ui.binding.ActivityItemBinding
import app.ui.binding.ActivityFeedBinding
import app.ui.binding.ActivityDetailsStatsBinding
import app.ui.binding.FeaturedUserFollowPromptBinding
import app.ui.binding.ActivityHeartRateBinding
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.viewdatahelpers.ActivityTileHelper
import com.lorvitia.formandroid.util.viewdatahelpers.ZoneChartFactory
import com.lorvitia.formandroid.util.viewdatahelpers.ZoneChartFactory.ZoneChartBuilder.ZoneData
import com.lorvitia.formandroid.widget.button.FollowStateMapper
import com.lorvitia.formandroid.widget.button.FormButtonFollow
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import kotlin.math.min
import kotlin.math.roundToInt
import app.resources.StringResourceIds
import app.resources.Styles

/**
 * Subclasses must fill items with the companion codes in display order and implement
 * createStatsViewHolder; the post and listener are shared by every holder this adapter creates.
 */
abstract class ActivityDetailsAdapter(
    protected val userActivityPost: UserActivityPost,
    private val listener: AdapterListener
) : UserActivityAdapter() {
    /**
     * getItemViewType returns the entry itself, so adding a code adds a row of that kind, and
     * lookups by indexOf act only on the first entry with a given code.
     */
    val items: MutableList<Int> = ArrayList()
    /**
     * Set on the first heart-rate bind and never cleared in this class, so rebinding after a
     * scroll sets the data without replaying the animation.
     */
    private var animated = false

    /**
     * Only the two holder classes matched here get bound; any other holder passes through this
     * method unchanged.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeaturedUserViewHolder -> {
                holder.bind(userActivityPost)
            }
            is HeartRateZoneViewHolder -> {
                holder.bindData(userActivityPost)
                // animateChart uses its default 0 ms delay, and the flag is set right away so
                // later binds of any heart-rate holder skip the animation.
                if (!animated) {
                    holder.animateChart()
                    animated = true
                }
            }
        }
    }

    /**
     * An empty payload list means a full rebind, while a non-empty list asks only for a partial
     * update of the same post.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            applyPayloads(userActivityPost, holder, position, payloads)
        }
    }

    public override fun getItemCount()     = items.size
    /**
     * The stored code is returned as the view type, which is what onCreateViewHolder switches on.
     */
    public override fun getItemViewType(position: Int): Int = items[position]

    /**
     * Lets each subclass choose the stats card for its activity kind; it gets the adapter's
     * listener typed as the base listener, plus the same post.
     */
    abstract fun createStatsViewHolder(
        parent:           ViewGroup,
        listener:         UserActivityAdapter.UserActivityAdapterListener,
        userActivityPost: UserActivityPost
    ): UserActivityAdapter.UserActivityViewHolder

    /**
     * Each binding is inflated with attachToParent false because the RecyclerView attaches item
     * views itself.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            FEATURED_USER -> {
                val itemBinding = FeaturedUserFollowPromptBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FeaturedUserViewHolder(
                    binding  = itemBinding,
                    listener = listener
                )
            }
            HEART_RATE_ZONES -> {
                val itemBinding = ActivityHeartRateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The holder computes its zone data from this post at creation time, and later
                // binds reuse that data.
                HeartRateZoneViewHolder(
                    binding           = itemBinding,
                    userActivityPost  = userActivityPost,
                    listener          = listener
                )
            }
            STATS -> createStatsViewHolder(parent, listener, userActivityPost)
            else  -> {
                // An unknown code gets a debug log and an empty holder instead of failing the
                // layout pass.
                AppLogger.logDebug(TAG, "given an unhandled viewType: $viewType")
                createEmptyViewHolder(parent)
            }
        }

    /**
     * Gives the position of the first heart-rate row, or -1 when items holds none.
     */
    fun indexOfHeartRateZone(): Int =
        items.indexOf(HEART_RATE_ZONES)

    /**
     * items is changed before notifyItemRemoved so that getItemCount already agrees with the
     * removal when the RecyclerView reacts to it.
     */
    fun removeFeaturedUserItem() {
        val index = items.indexOf(FEATURED_USER)
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Extends the base listener with the three clicks that the detail rows raise; the follow
     * callback receives the button so the caller can update its state.
     */
    interface AdapterListener : UserActivityAdapter.UserActivityAdapterListener {
        fun onFollowClicked(followButton: FormButtonFollow)
        fun onEditZonesClicked()
        fun onHrTipsClicked()
    }

    /**
     * Shows up to six label/value slots in two rows of three; the subclass's createStatInformation
     * decides which metrics are present, and their count decides which slot groups are hidden.
     */
    abstract class StatsCardViewHolder(
        mainBinding: ViewBinding,
        binding: ActivityDetailsStatsBinding,
        headerBinding: ActivityItemBinding,
        socialBinding: ActivityFeedBinding,
        adapterListener: UserActivityAdapter.UserActivityAdapterListener
    ) : UserActivityAdapter.UserActivityViewHolder(mainBinding, headerBinding, socialBinding, adapterListener) {

        private val labelTopLeft: TextView = binding.textActivityDetailsLabelTopLeft
        private val textTopLeft: TextView = binding.textActivityDetailsTextTopLeft
        private val labelTopMiddle: TextView = binding.textActivityDetailsLabelTopMiddle
        private val textTopMiddle: TextView = binding.textActivityDetailsTextTopMiddle
        private val labelTopRight: TextView = binding.textActivityDetailsLabelTopRight
        private val textTopRight: TextView = binding.textActivityDetailsTextTopRight
        private val labelBottomLeft: TextView = binding.textActivityDetailsLabelBottomLeft
        private val textBottomLeft: TextView = binding.textActivityDetailsTextBottomLeft
        private val labelBottomRight: TextView = binding.textActivityDetailsLabelBottomRight
        private val textBottomRight: TextView = binding.textActivityDetailsTextBottomRight
        private val labelBottomMiddle: TextView = binding.textActivityDetailsLabelBottomMiddle
        private val textBottomMiddle: TextView = binding.textActivityDetailsTextBottomMiddle
        /**
         * Each Group toggles the label and value of one slot together with a single visibility
         * change.
         */
        private val groupTopMiddle: Group = binding.groupActivityDetailsStatTopMiddle
        private val groupBottomLeft: Group = binding.groupActivityDetailsStatBottomLeft
        private val groupBottomMiddle: Group = binding.groupActivityDetailsStatBottomMiddle
        private val groupBottomRight: Group = binding.groupActivityDetailsStatBottomRight
        private val statsDivider: View = binding.dividerActivityDetailsStats
        /**
         * These stacks are handed to ActivityTileHelper.alignStacks once every slot has its text.
         */
        private val swimTopLeftStack: LinearLayout = binding.layoutSwimStatsTopLeftStack
        private val swimTopMiddleStack: LinearLayout = binding.layoutSwimStatsTopMiddleStack
        private val swimTopRightStack: LinearLayout = binding.layoutSwimStatsTopRightStack
        private val swimBottomLeftStack: LinearLayout = binding.layoutSwimStatsBottomLeftStack
        private val swimBottomMiddleStack: LinearLayout = binding.layoutSwimStatsBottomMiddleStack
        private val swimBottomRightStack: LinearLayout = binding.layoutSwimStatsBottomRightStack

        // Fills the visible label/value slots in order with the metrics that are present
        private fun bindStats(
            slots: List<Pair<TextView, TextView>>,
            statInformation: StatInformation,
            post: UserActivityPost
        ) {
            // Sets text and tag on both views of a slot; the tags are resource strings that
            // identify which metric a view shows.
            fun bindStat(slot: Pair<TextView, TextView>, labelId: Int, labelTag: String, value: String, valueTag: String) {
                slot.first.text = AppResources.getString(labelId)
                slot.first.tag = labelTag
                slot.second.text = value
                slot.second.tag = valueTag
            }

            // index is the next free slot. For example, with only time, pace and avgHeartRate
            // present they land in slots 0, 1 and 2.
            var index = 0
            val distance = statInformation.distance
            if (distance != null) {
                bindStat(
                    slots[0],
                    StringResourceIds.activityDetail_list_totalDistance,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_totalDistanceLabel),
                    distance,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_totalDistanceValue)
                )
                // Distance is always checked first, so when present it takes slot 0 and the next
                // metric starts at slot 1.
                index = 1
            }
            val time = statInformation.time
            if (time != null) {
                bindStat(
                    slots[index],
                    StringResourceIds.activityDetail_list_totalMoveTime,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_moveTimeLabel),
                    time,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_moveTimeValue)
                )
                index++
            }
            val pace = statInformation.pace
            if (pace != null) {
                // The value string comes already formatted from createStatInformation; only the
                // label switches between the metric and imperial per-100 wording.
                val paceLabelId = if (post.shouldShowMetric) {
                    StringResourceIds.activityDetail_openWater_avgPacePer100Metric
                } else {
                    StringResourceIds.activityDetail_openWater_avgPacePer100Imperial
                }
                bindStat(
                    slots[index],
                    paceLabelId,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_avgPaceLabel),
                    pace,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_avgPaceValue)
                )
                index++
            }
            val avgStrokeRate = statInformation.avgStrokeRate
            if (avgStrokeRate != null) {
                bindStat(
                    slots[index],
                    StringResourceIds.activityDetail_list_avg_stroke_rate,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_avgStrokeRateLabel),
                    avgStrokeRate,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_avgStrokeRateValue)
                )
                index++
            }
            val avgHeartRate = statInformation.avgHeartRate
            if (avgHeartRate != null) {
                bindStat(
                    slots[index],
                    StringResourceIds.activityDetail_openWater_avgHeartRate,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_avgHeartRateLabel),
                    avgHeartRate,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_avgHeartRateValue)
                )
                index++
            }
            // Calories is the last metric checked, so index needs no further increment.
            val calories = statInformation.calories
            if (calories != null) {
                bindStat(
                    slots[index],
                    StringResourceIds.activityDetail_list_total_calories,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_totalCaloriesLabel),
                    calories,
                    AppResources.getString(StringResourceIds.tag_text_activityDetails_totalCaloriesValue)
                )
            }
        }

        /**
         * super.bind runs first and binds the shared header and social parts before the stats grid
         * is laid out.
         */
        override fun bind(userActivityPost: UserActivityPost) {
            super.bind(userActivityPost)
            val statInformation = createStatInformation(userActivityPost)
            // With 4 metrics, for example, both middle groups are hidden and the values fill the
            // corners in the order top-left, top-right, bottom-left, bottom-right.
            val slots: List<Pair<TextView, TextView>> = when (statInformation.metricCount()) {
                3 -> {
                    groupBottomLeft.visibility = View.GONE
                    groupBottomMiddle.visibility = View.GONE
                    groupBottomRight.visibility = View.GONE
                    statsDivider.visibility = View.GONE
                    listOf(
                        Pair(labelTopLeft, textTopLeft),
                        Pair(labelTopMiddle, textTopMiddle),
                        Pair(labelTopRight, textTopRight)
                    )
                }
                4 -> {
                    groupTopMiddle.visibility = View.GONE
                    groupBottomMiddle.visibility = View.GONE
                    listOf(
                        Pair(labelTopLeft, textTopLeft),
                        Pair(labelTopRight, textTopRight),
                        Pair(labelBottomLeft, textBottomLeft),
                        Pair(labelBottomRight, textBottomRight)
                    )
                }
                5 -> {
                    groupBottomMiddle.visibility = View.GONE
                    listOf(
                        Pair(labelTopLeft, textTopLeft),
                        Pair(labelTopMiddle, textTopMiddle),
                        Pair(labelTopRight, textTopRight),
                        Pair(labelBottomLeft, textBottomLeft),
                        Pair(labelBottomRight, textBottomRight)
                    )
                }
                6 -> {
                    listOf(
                        Pair(labelTopLeft, textTopLeft),
                        Pair(labelTopMiddle, textTopMiddle),
                        Pair(labelTopRight, textTopRight),
                        Pair(labelBottomLeft, textBottomLeft),
                        Pair(labelBottomMiddle, textBottomMiddle),
                        Pair(labelBottomRight, textBottomRight)
                    )
                }
                else -> {
                    // metricCount ranges from 0 to 6, so this branch handles 0 to 2 metrics; it
                    // returns before bindStats, alignStacks and the summary-view change.
                    AppLogger.logDebug(TAG, "Invalid amount of metrics for StatsCardViewHolder")
                    return
                }
            }
            bindStats(slots, statInformation, userActivityPost)
            // Called after bindStats so that the alignment sees the final text in every slot.
            ActivityTileHelper.alignStacks(
                swimTopLeftStack,
                swimTopMiddleStack,
                swimTopRightStack,
                swimBottomLeftStack,
                swimBottomMiddleStack,
                swimBottomRightStack
            )
            // Only reached when the metric count is 3 to 6.
            getSummaryView().visibility = View.GONE
        }

        abstract fun createStatInformation(userActivityPost: UserActivityPost): StatInformation

        /**
         * Only an empty string is replaced. A value passed through here still counts as a present
         * metric, because metricCount checks for null only.
         */
        fun valueOrPlaceholder(dataText: String): String =
            if (dataText.isEmpty()) getEmptyValueText() else dataText

        /**
         * null marks a metric as absent, and any non-null string, even an empty one, takes a slot;
         * the fields are var so a subclass can fill them one at a time.
         */
        data class StatInformation(
            var distance: String? = null,
            var time: String? = null,
            var pace: String? = null,
            var avgStrokeRate: String? = null,
            var avgHeartRate: String? = null,
            var calories: String? = null
        ) {
            /**
             * Counts the non-null fields, giving 0 to 6; for example, distance, time and calories
             * set gives 3.
             */
            fun metricCount(): Int {
                var count = if (distance != null) 1 else 0
                if (time != null) {
                    count++
                }
                if (pace != null) {
                    count++
                }
                if (avgStrokeRate != null) {
                    count++
                }
                if (avgHeartRate != null) {
                    count++
                }
                return if (calories != null) count + 1 else count
            }
        }
    }

    /**
     * Shows a follow prompt naming the post's user, with the follow button state taken from the
     * user's relations.
     */
    protected class FeaturedUserViewHolder(
        binding: FeaturedUserFollowPromptBinding,
        private val listener: AdapterListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val followText: TextView = binding.textActivityFeaturedUserFollow

        /**
         * The click listener is set once at creation and passes the button itself to the adapter
         * listener.
         */
        private val followButton: FormButtonFollow = binding.bttnActivityFeaturedUserFollow.apply {
            setOnClickListener { notifyFollowClicked() }
        }

        fun bind(activity: UserActivityPost) {
            val name = activity.user.fullName

            // The user's full name is inserted into the localized prompt, then located again below
            // so it can be styled.
            val text = AppResources.getFormattedString(
                StringResourceIds.activityDetail_featuredSwim_followPrompt,
                name
            )

            val highlighted = SpannableString(text)
            // indexOf finds the first occurrence of the name, so the style covers that occurrence
            // only.
            val start = highlighted.indexOf(name)

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name from taking
            // the bold style.
            highlighted.setSpan(
                TextAppearanceSpan(
                    itemView.context,
                    Styles.OpenSans_Regular_White_Bold
                ),
                start,
                start + name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            followText.text = highlighted
            // Maps the user's relations onto the follow button's visual state on every bind.
            FollowStateMapper.applyFollowStates(
                button = followButton,
                activity.user.relations
            )
        }

        private fun notifyFollowClicked() {
            listener.onFollowClicked(followButton)
        }
    }

    /**
     * Draws a five-zone horizontal bar chart with labels plus average and max heart rate; the
     * chart data is fixed in init from the constructor's post, while bindData reads the remaining
     * values from the post it is given.
     */
    class HeartRateZoneViewHolder(
        binding: ActivityHeartRateBinding,
        userActivityPost: UserActivityPost,
        private val listener: AdapterListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val zoneChart: HorizontalBarChart = binding.chartActivityDetailsHeartRateZone
        private val zone1Text: TextView = binding.textActivityDetailsHeartRateZoneZ1
        private val zone2Text: TextView = binding.textActivityDetailsHeartRateZoneZ2
        private val zone3Text: TextView = binding.textActivityDetailsHeartRateZoneZ3
        private val zone4Text: TextView = binding.textActivityDetailsHeartRateZoneZ4
        private val zone5Text: TextView = binding.textActivityDetailsHeartRateZoneZ5
        private val editZonesButton: TextView = binding.buttonActivityDetailsHeartRateZoneEditZones
        private val arrowImage: ImageView = binding.imageActivityDetailsHeartRateZoneArrow
        private val totalAvgHeartRateTitle: TextView = binding.titleActivityDetailsTotalAvgEvnoTor
        private val totalAvgHeartRateText: TextView = binding.textActivityDetailsTotalAvgEvnoTor
        private val avgMovingTitle: TextView = binding.titleActivityDetailsAvgMovingEvnoTor
        private val avgMovingText: TextView = binding.textActivityDetailsAvgMovingEvnoTor
        private val maxHeartRateText: TextView = binding.textActivityDetailsMaxEvnoTor
        val hrTipsText: TextView = binding.textActivityDetailsHrTips
        val rootLayout: ConstraintLayout = binding.rootViewGroup

        /**
         * Captured at creation; it gates only the tips link, while the edit-zones controls use the
         * flag of the bound post.
         */
        private val isCurrentUser: Boolean = userActivityPost.isCurrentUserActivity

        /**
         * Both lateinit fields are assigned in init before any bind can run, so bindData can read
         * them directly.
         */
        private lateinit var barData: BarData
        private lateinit var zoneLabels: Array<CharSequence>

        init {
            // Property initializers and init run in declaration order, so the view fields above
            // are already set when setupChart uses them.
            val zoneData: Array<ZoneData> = computeZoneStats(userActivityPost)

            editZonesButton.setOnClickListener { onEditZonesClicked() }
            arrowImage.setOnClickListener { onEditZonesClicked() }
            hrTipsText.setOnClickListener { onHrTipsClicked() }

            // Bars and labels are built from the same array, so label i always describes bar i.
            barData = ZoneChartFactory.buildBarData(zoneData)
            zoneLabels = ZoneChartFactory.buildZoneLabels(zoneData)
            setupChart(zoneData)
        }

        val hrTipsTextView: TextView
            get() = hrTipsText

        /**
         * Disables touch, zoom, borders, legend, description and all axes. The left axis spans 0
         * to the largest zone percent, so with percents 10, 40, 30, 15 and 5 the 40% bar fills the
         * full width.
         */
        private fun setupChart(zoneData: Array<ZoneData>) {
            zoneChart.apply {
                setPinchZoom(false)
                setTouchEnabled(false)
                isDoubleTapToZoomEnabled = false
                setDrawBorders(false)
                setMinOffset(0f)
                description = Description().apply { text = "" }
                legend.isEnabled        = false

                axisLeft.apply {
                    isEnabled           = false
                    setDrawGridLines(false)
                    axisMinimum         = 0f
                    zoneData.map { it.percent }.maxOrNull()?.let { axisMaximum = it.toFloat() }
                }
                axisRight.apply {
                    isEnabled = false
                    setDrawGridLines(false)
                }
                xAxis.apply {
                    isEnabled = false
                    setDrawGridLines(false)
                }
            }

            // Replaces the default renderer, passing the chart's own animator and viewport handler
            // so animateY still drives the rounded bars.
            zoneChart.renderer = RoundedBarRenderer(
                chart        = zoneChart,
                animator     = zoneChart.animator,
                viewPortHandler = zoneChart.viewPortHandler
            )
        }

        private fun onEditZonesClicked() {
            listener.onEditZonesClicked()
        }

        private fun onHrTipsClicked() {
            listener.onHrTipsClicked()
        }

        /**
         * Starts from five (0, 0) entries; zones with no breakdown stay at zero, and a later
         * breakdown with the same zone number overwrites an earlier one.
         */
        private fun computeZoneStats(activity: UserActivityPost): Array<ZoneData> {
            val results = Array(5) { ZoneData(0, 0) }

            val totalDuration = activity.stats.duration.total

            activity.stats.heartRateZoneBreakdowns.forEach {
                // Zone 0 is skipped here and folded into zone 1 below; zoneNumber is truncated to
                // an Int to pick the slot.
                if (it.zoneNumber != 0.0) {
                    val zone = it.zoneNumber.toInt()

                    // Time in zone 0 is counted towards zone 1
                    val zoneTime = when (zone) {
                        1 -> {
                            // For example, with a total of 1000, zone 0 at 50 and zone 1 at 200,
                            // zone 1 gets 250 and a share of 25%.
                            val zeroTime = activity.stats.heartRateZoneBreakdowns
                                .firstOrNull { breakdown -> breakdown.zoneNumber == 0.0 }
                                ?.stats?.duration?.total ?: 0.0
                            it.stats.duration.total + zeroTime
                        }
                        else -> it.stats.duration.total
                    }

                    val percent =
                        if (totalDuration > 0) {
                            // A share such as 24.6 rounds to 25, and a zone time above the total
                            // is capped at 100; a total of zero or less gives 0.
                            val p = (zoneTime / totalDuration) * 100
                            min(p.roundToInt(), 100)
                        } else {
                            0
                        }

                    // timeSpent is rounded to the nearest whole unit of the breakdown's duration
                    // values.
                    results[zone - 1] = ZoneData(
                        timeSpent = zoneTime.roundToInt(),
                        percent       = percent
                    )
                }
            }
            return results
        }

        /**
         * Posting to the chart view runs the reveal after the delay on the main thread; the chart
         * keeps its current visibility until then, and the bars grow over 1500 ms with quartic
         * ease-in-out.
         */
        fun animateChart(startDelayMillis: Long = 0) {
            zoneChart.postDelayed({
                zoneChart.visibility = View.VISIBLE
                zoneChart.animateY(1500, Easing.EaseInOutQuart)
            }, startDelayMillis)
        }

        fun bindData(activity: UserActivityPost) {
            // invalidate forces a redraw with the cached data, since setting data alone does not
            // repaint.
            zoneChart.data = barData
            zoneChart.invalidate()
            zone1Text.text = zoneLabels[0]
            zone2Text.text = zoneLabels[1]
            zone3Text.text = zoneLabels[2]
            zone4Text.text = zoneLabels[3]
            zone5Text.text = zoneLabels[4]
            // The edit-zones controls show only for the current user's own activity, going by the
            // bound post.
            editZonesButton.isVisible         = activity.isCurrentUserActivity
            arrowImage.isVisible = activity.isCurrentUserActivity

            // Open-water activities hide the moving-average pair and use the open-water average
            // heart-rate title.
            if (activity.isOpenWaterActivity()) {
                avgMovingTitle.isVisible = false
                avgMovingText.isVisible  = false
                totalAvgHeartRateTitle.text = AppResources.getString(StringResourceIds.activityDetail_openWater_avgHeartRate)
            } else {
                totalAvgHeartRateTitle.text = AppResources.getString(StringResourceIds.activityDetail_highlights_totalAvgHR)
                avgMovingText.text    = UnitFormatter.formatHeartRate(activity.stats.heartRate.movingAvg)
            }

            totalAvgHeartRateText.text = UnitFormatter.formatHeartRate(activity.stats.heartRate.avg)
            maxHeartRateText.text  = UnitFormatter.formatHeartRate(activity.stats.heartRate.max)
            // The tips link needs both isDorySwim on the bound post and isCurrentUser captured at
            // creation.
            hrTipsText.isVisible     = activity.isDorySwim() && isCurrentUser
        }
    }

    /**
     * The codes below are the values stored in items and returned as view types; TAG labels this
     * adapter's debug logs.
     */
    companion object {
        val TAG: String =
            ActivityDetailsAdapter::class.java.simpleName

        /* item code constants */
        const val STATS           = 100
        const val FEATURED_USER   = 200
        const val HEART_RATE_ZONES = 201
    }
}
