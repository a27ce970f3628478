/*
 * Shows a list of metric tiles, with one type code in items per metric and focusMetrics indexed by
 * the same position when binding. setFocusMetrics replaces both lists together and refreshes every
 * row. showLoading replaces items with a single type-2 cell, which inflates the network error
 * layout with 42 dp of top padding. Each tile draws the metric's average as progress against its
 * maximum, along with its name, an optional level and, under a feature flag, a priority group;
 * taps go to SolteNexListener.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.ui.binding.CoachingFocusMetricTileBinding
import app.ui.binding.GenericListProgressBinding
import app.ui.binding.NetworkErrorCellBinding
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserPreferences

class SolteNexMetricsAdapter(focusMetricsList: List<SolteNexMetrics>, private val listener: SolteNexListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PlaceholderViewHolder(binding: GenericListProgressBinding) : RecyclerView.ViewHolder(binding.root)
    class SpacerViewHolder(binding: NetworkErrorCellBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Top padding is set once when the holder is created, converted from dp through
            // DensityUtils.
            binding.root.setPadding(0, DensityUtils.dpToPx(42f).toInt(), 0, 0)
        }
    }

    class SolteNexMetricViewHolder(private val binding: CoachingFocusMetricTileBinding, private val listener: SolteNexListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(focusMetric: SolteNexMetrics) {
            val featureFlags = UserPreferences.getInstance().featureFlags
            // Priority display needs feature flags to be present and calvoZoV2 to be on.
            // Otherwise the priority group's visibility is left as it is.
            val showPriority = featureFlags != null && featureFlags.calvoZoV2

            with(binding) {
                // The recommended focus group is hidden on every bind.
                groupRecommendedFocus.visibility = View.GONE
                with(progressCoachingFocusMetric) {
                    // With no average, progress is cleared and the dash indicator is turned off.
                    focusMetric.avg?.let {
                        setContainDashIndicator(true)
                        setProgressWithMax(it.toFloat(), focusMetric.maxValue)
                    } ?: run {
                        setProgressWithMax(0f, focusMetric.maxValue)
                        setContainDashIndicator(false)
                    }
                    // Segment angles change only when bounds are present; with null bounds, the
                    // angles already on the view stay.
                    focusMetric.levelPercentileUpperbounds?.let { setSegmentAngles(it) }
                }

                // A null average shows the double-dash string instead of a number.
                textCoachingFocusMetricScore.text = focusMetric.avg?.toString() ?: AppResources.getString(StringResourceIds.doubleDash_empty_value)
                textCoachingFocusMetricMetric.text = focusMetric.name
                with(textCoachingFocusMetricMetricLevel) {
                    // Level text is formatted from the level's string form; a null level hides the
                    // row.
                    focusMetric.level?.let {
                        visibility = View.VISIBLE
                        text = AppResources.getFormattedString(StringResourceIds.activityDetail_solteNexTile_level,it.toString())
                    } ?: run {
                        visibility = View.GONE
                    }
                }
                if (showPriority) {
                    // Shown only when priority is exactly 1; a null, 0 or 2 priority hides the
                    // group.
                    groupCoachingFocusMetricTile.visibility = if (focusMetric.priority != null && focusMetric.priority == 1) View.VISIBLE else View.GONE
                }
            }

            // Listeners are reset on each bind, so a recycled tile reports the metric it now
            // shows.
            binding.root.setOnClickListener { onMetricClick(focusMetric, it) }
            binding.imageCoachingFocusMetricTileInfo.setOnClickListener { onHeaderClick(it) }
        }

        private fun onHeaderClick(v: View) {
            listener.onHeaderTapped()
        }

        private fun onMetricClick(focusMetric: SolteNexMetrics, v: View) {
            listener.onMetricSelected(focusMetric)
        }
    }

    interface SolteNexListener {
        fun onHeaderTapped()
        fun onMetricSelected(focusMetric: SolteNexMetrics)
    }

    /**
     * Must stay aligned with items: a type-1 entry at position n reads focusMetrics[n].
     */
    private var focusMetrics = focusMetricsList

    companion object {
        private val TAG = SolteNexMetricsAdapter::class.java.simpleName
        const val columnCount: Int = 8
    }

    // View types: 1 metric tile, 2 spacer, anything else placeholder
    private var items = ArrayList<Int>()

    init {
        // Adds one type-1 entry per metric, in list order; an empty list gives zero items.
        focusMetrics.forEach { items.add(1) }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Replaces all rows with one spacer cell. focusMetrics is kept, but no metric row remains to
     * read it.
     */
    fun showLoading() {
        items.clear()
        items.add(2)
        notifyDataSetChanged()
    }

    /**
     * The metric list and the item types are replaced together so positions stay aligned, and the
     * full refresh redraws every row.
     */
    fun setFocusMetrics(focusMetricsList: List<SolteNexMetrics>) {
        focusMetrics = focusMetricsList
        items.clear()
        focusMetricsList.forEach { items.add(1) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = CoachingFocusMetricTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SolteNexMetricViewHolder(binding, listener)
            }

            2 -> {
                val binding = NetworkErrorCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpacerViewHolder(binding)
            }

            else -> {
                val binding = GenericListProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SolteNexMetricViewHolder -> {
                // Only type-1 rows reach this read, and in this class those entries are always
                // added together with the current focusMetrics, one per metric.
                val metric = focusMetrics[position]
                holder.bind(metric)
            }
            else -> {
                // Nothing to do
            }
        }
    }
}
