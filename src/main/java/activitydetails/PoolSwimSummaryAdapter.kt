/*
 * Builds the rows of a pool swim's details screen on top of ActivityDetailsAdapter. The init block
 * appends row types to the inherited items, and the order of those appends sets the row order.
 * This class creates the SWOLF row and the stats card itself and leaves all other row types to the
 * base adapter. Smart coach metrics arrive after construction through setSolteNexMetrics, which
 * rebinds only the stats row. Listener is the single callback target for the stats card, the
 * metrics list and the SWOLF row.
 */
package activitydetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.FocusMetricsAdapter
import app.ui.binding.ActivitySwolfOverviewBinding
import app.ui.binding.PoolActivitySummaryBinding
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.UnitFormatter

/**
 * Details of a pool swim: the featured-user prompt when the viewer may follow, the summary card
 * (stats, stroke chart, smart coach metrics, swim details button), the SWOLF by stroke with its
 * SWOLF per length button for a pool swim, and the heart rate zones when the swim has heart rate
 * data.
 */
class PoolSwimSummaryAdapter(
    userActivityPost: UserActivityPost,
    private val listener: Listener,
    canFollow: Boolean
) : ActivityDetailsAdapter(userActivityPost, listener) {

    /**
     * Joins the base adapter's listener and SwolfListener, so one object can serve the base rows,
     * the SWOLF summary and this card's buttons and metrics.
     */
    interface Listener : ActivityDetailsAdapter.AdapterListener, SwolfAdapter.SwolfListener {
        fun onSwimDetailsClicked()
        fun onStrokeStatsClicked()
        fun onSwolfPerLengthClicked()
        fun onChartInfoClicked()
        fun onMetricClicked(focusMetric: SolteNexMetrics)
        fun onMetricsListChanged(solteNexMetricsList: List<SolteNexMetrics>)
    }

    /**
     * Stays empty until setSolteNexMetrics is called. While it is empty, the metrics row is hidden
     * and isSolteNexEnabled returns false.
     */
    private var solteNexMetrics: List<SolteNexMetrics> = emptyList()

    /**
     * Example: canFollow false, a pool swim, no heart rate data gives items [STATS, SWOLF], so
     * getStatsIndex returns 0.
     */
    init {
        if (canFollow) {
            items.add(FEATURED_USER)
        }
        items.add(STATS)
        if (userActivityPost.isPoolSwimActivity()) {
            items.add(SWOLF)
        }
        if (userActivityPost.hasHeartRateData()) {
            items.add(HEART_RATE_ZONES)
        }
    }

    /**
     * indexOf returns −1 when STATS is not in items, and refreshStatsItem checks for that.
     */
    fun getStatsIndex(): Int = items.indexOf(STATS)

    fun isSolteNexEnabled(): Boolean = solteNexMetrics.isNotEmpty()

    fun setSolteNexMetrics(solteNexMetricsList: List<SolteNexMetrics>) {
        solteNexMetrics = solteNexMetricsList
        refreshStatsItem()
    }

    /**
     * notifyItemChanged rebinds only the stats row, so onBindViewHolder calls bindMetrics again
     * with the current list.
     */
    fun refreshStatsItem() {
        val index = getStatsIndex()
        if (index != -1) notifyItemChanged(index)
    }

    /**
     * Passes this.listener and not the parameter, because the card's buttons call methods that
     * only Listener declares.
     */
    override fun createStatsViewHolder(
        parent: ViewGroup,
        listener: UserActivityAdapter.UserActivityAdapterListener,
        userActivityPost: UserActivityPost
    ): UserActivityAdapter.UserActivityViewHolder =
        PoolSwimSummaryViewHolder(
            PoolActivitySummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false), this.listener
        )

    /**
     * Any row whose view type equals SWOLF gets a SwolfSummaryViewHolder. All other types go to
     * the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SWOLF) {
            SwolfSummaryViewHolder(ActivitySwolfOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false), userActivityPost, listener)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    /**
     * Dispatches on the holder's class and not on the position. The stats card is bound first and
     * then given the current metrics.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PoolSwimSummaryViewHolder) {
            holder.bind(userActivityPost)
            holder.bindMetrics(solteNexMetrics, userActivityPost)
        } else if (holder is SwolfSummaryViewHolder) {
            holder.bind(userActivityPost)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    class PoolSwimSummaryViewHolder(
        private val binding: PoolActivitySummaryBinding,
        private val listener: Listener
    ) : StatsCardViewHolder(binding, binding.statsLayout, binding.headerLayout, binding.socialLayout, listener) {

        /**
         * Click handlers are attached once, when the holder is created, and stay with it through
         * rebinds.
         */
        init {
            setRootLayout(binding.container)
            binding.swimDetailsButton.setOnClickListener { listener.onSwimDetailsClicked() }
            binding.summaryChart.setOnClickListener { listener.onStrokeStatsClicked() }
            binding.summaryChartInfo.setOnClickListener { listener.onChartInfoClicked() }
            // The metrics list scrolls horizontally.
            binding.metricsList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        }

        fun getSwimDetailsButton(): View = binding.swimDetailsButton

        fun getMetricsRecycler(): RecyclerView = binding.metricsList

        /** The metrics row shows only when the smart coach metrics of the swim have arrived. */
        fun bindMetrics(solteNexMetrics: List<SolteNexMetrics>, userActivityPost: UserActivityPost) {
            // A new FocusMetricsAdapter is made on every bind. A tap on upgrade reports the
            // metrics list this bind was given.
            binding.metricsList.visibility = if (solteNexMetrics.isEmpty()) View.GONE else View.VISIBLE
            binding.metricsList.adapter = FocusMetricsAdapter(solteNexMetrics, object : FocusMetricsAdapter.FocusMetricListener {
                override fun onMetricClicked(focusMetric: SolteNexMetrics) = listener.onMetricClicked(focusMetric)
                override fun onUpgradeClicked() = listener.onMetricsListChanged(solteNexMetrics)
            }, userActivityPost)
        }

        /**
         * Each value goes through valueOrPlaceholder. Heart rate is filled in only when the swim
         * has heart rate data; otherwise it keeps StatInformation's initial value.
         */
        override fun createStatInformation(userActivityPost: UserActivityPost): StatInformation {
            val statInfo = StatInformation()
            statInfo.distance = valueOrPlaceholder(userActivityPost.formattedActivityTotalDistanceWithUnit())
            statInfo.time = valueOrPlaceholder(UnitFormatter.formatDurationHms(userActivityPost.stats.duration.moving))
            statInfo.pace = valueOrPlaceholder(userActivityPost.formattedPacePerHundredShort(userActivityPost.stats.pace.avg))
            statInfo.avgStrokeRate = valueOrPlaceholder(UnitFormatter.formatStrokeRate(userActivityPost.stats.strokes.rate))
            if (userActivityPost.hasHeartRateData()) {
                statInfo.avgHeartRate = valueOrPlaceholder(UnitFormatter.formatHeartRate(userActivityPost.stats.heartRate.movingAvg))
            }
            return statInfo
        }
    }

    /** The SWOLF by stroke, as the SWOLF screen heads its lengths, with the button that opens that screen. */
    class SwolfSummaryViewHolder(
        binding: ActivitySwolfOverviewBinding,
        userActivityPost: UserActivityPost,
        listener: Listener
    ) : SwolfAdapter.SummaryHolder(binding, userActivityPost, listener) {

        /**
         * The primary button is made visible and wired here, so it opens the SWOLF per length
         * screen only in this subclass of the summary holder.
         */
        init {
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.setOnClickListener { listener.onSwolfPerLengthClicked() }
        }
    }

    companion object {
        val TAG: String = PoolSwimSummaryAdapter::class.java.simpleName
        /**
         * View type of the SWOLF row, matched in onCreateViewHolder.
         */
        const val SWOLF = 202
    }
}
