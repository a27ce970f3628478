/*
 * Lists score metrics where the first entry is drawn as an overall form score and every later
 * entry as a named focus metric. Each row shows either its percentile or a lock icon. View types
 * are computed once at construction, and getItemViewType, onCreateViewHolder and onBindViewHolder
 * all key off them, with positions mapping straight into the metrics list. Taps on the first row
 * go to the upgrade callback, and taps on other rows pass the tapped metric. Both holders hide the
 * score behind the lock for the current user's own activity outside the trial period.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormScoreFocusMetricBinding
import app.ui.binding.FormScoreMetricBinding
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import app.resources.StringResourceIds

class FocusMetricsAdapter(
    private val focusMetricsList: List<SolteNexMetrics>,
    private val listener: FocusMetricListener,
    private val userActivityPost: UserActivityPost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Holds one entry per metric: 0 for the form score row and 1 for focus metric rows. For three
     * metrics it holds [0, 1, 1], and for an empty list it stays empty, so no rows are shown.
     */
    private val viewTypes: MutableList<Int> = mutableListOf()
    
    init {
        // the first item uses the form score layout, the others the focus metric layout
        for (i in focusMetricsList.indices) {
            if (viewTypes.isEmpty()) {
                viewTypes.add(0)
            } else {
                viewTypes.add(1)
            }
        }
    }

    override fun getItemCount(): Int {
        // Equals the metrics list size, since init adds exactly one type per metric.
        return viewTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypes[position]
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The form score row triggers the upgrade callback on tap whether or not its lock is
        // showing.
        if (holder is FormScoreViewHolder) {
            val focusMetricsItem = focusMetricsList[position]
            holder.bind(focusMetricsItem)
            holder.itemView.setOnClickListener {
                listener.onUpgradeClicked()
            }
        }
        
        // Each bind replaces the click listener, so a recycled row reports the metric at its
        // current position.
        if (holder is FocusMetricViewHolder) {
            val focusMetricsItem = focusMetricsList[position]
            holder.bind(focusMetricsItem)
            holder.itemView.setOnClickListener {
                listener.onMetricClicked(focusMetricsItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Type 0 gets the form score layout; any other value falls through to the focus metric
        // layout.
        if (viewType == 0) {
            val focusMetricBinding = FormScoreMetricBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = FormScoreViewHolder(focusMetricBinding, userActivityPost)
        } else {
            val focusMetricBinding = FormScoreFocusMetricBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = FocusMetricViewHolder(focusMetricBinding, userActivityPost)
        }
        return viewHolder
    }

    class FocusMetricViewHolder(
        cellFormScoreFocusMetricBinding: FormScoreFocusMetricBinding,
        private val activityPost: UserActivityPost
    ) : RecyclerView.ViewHolder(cellFormScoreFocusMetricBinding.root) {

        private var scoreText: TextView = cellFormScoreFocusMetricBinding.textFocusMetricScore
        private var titleText: TextView = cellFormScoreFocusMetricBinding.textFocusMetricTitle
        private var lockIcon: ImageView = cellFormScoreFocusMetricBinding.imageFocusMetricLock

        /**
         * True only for the current user's own activity while isCalvoZoTrialPeriod is false; other
         * users' activity always shows the score.
         */
        private fun shouldShowLock(): Boolean {
            return activityPost.isCurrentUserActivity
                    && !UserManager.getInstance().subscription.isCalvoZoTrialPeriod
        }

        fun bind(focusMetric: SolteNexMetrics) {

            titleText.text = focusMetric.name

            if (shouldShowLock()) {
                scoreText.visibility = View.GONE
                lockIcon.visibility = View.VISIBLE
            } else {
                scoreText.visibility = View.VISIBLE
                lockIcon.visibility = View.GONE
                // The percentile is truncated toward zero, so 87.6 shows as 87; a null percentile
                // shows the double-dash placeholder string.
                scoreText.text = focusMetric.percentile?.toInt()?.toString() ?: AppResources.getString(StringResourceIds.doubleDash_empty_value)
            }
        }

    }

    class FormScoreViewHolder(
        cellFormScoreMetricBinding: FormScoreMetricBinding,
        private val activityPost: UserActivityPost
    ) : RecyclerView.ViewHolder(cellFormScoreMetricBinding.root) {

        private var scoreText: TextView = cellFormScoreMetricBinding.textFocusMetricFormScore
        private var lockIcon: ImageView = cellFormScoreMetricBinding.imageFocusMetricFormScoreLock

        /**
         * Uses the same rule as the focus metric holder, read again on each bind so the current
         * subscription state applies.
         */
        private fun shouldShowLock(): Boolean {
            return activityPost.isCurrentUserActivity
                    && !UserManager.getInstance().subscription.isCalvoZoTrialPeriod
        }

        fun bind(focusMetric: SolteNexMetrics) {

            if (shouldShowLock()) {
                scoreText.visibility = View.GONE
                lockIcon.visibility = View.VISIBLE
            } else {
                scoreText.visibility = View.VISIBLE
                lockIcon.visibility = View.GONE
                scoreText.text = focusMetric.percentile?.toInt()?.toString() ?: AppResources.getString(StringResourceIds.doubleDash_empty_value)
            }
        }

    }

    /**
     * Row tap callbacks: onMetricClicked for focus metric rows and onUpgradeClicked for the form
     * score row.
     */
    interface FocusMetricListener {
        fun onMetricClicked(focusMetric: SolteNexMetrics)
        fun onUpgradeClicked()
    }
    
}
