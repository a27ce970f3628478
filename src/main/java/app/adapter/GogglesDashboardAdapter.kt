/*
 * Fills a RecyclerView with one row per swim environment in the given list and reports the
 * environment of a tapped row to the DashboardListener. Each row's icon, title and badge come from
 * flags read through UserPreferences. onCreateViewHolder inflates a row and builds its holder, and
 * onBindViewHolder passes the environment to DashboardViewHolder.bind and attaches the click
 * handler. Each holder copies its layout's constraints once, when it is built, and restores them
 * at the start of every bind. This keeps a badge placement set for one environment from carrying
 * over when the holder is recycled for another.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.GogglesDashboardCategoryBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.managers.UserPreferences

class GogglesDashboardAdapter(
    private val listener: DashboardListener,
    private val dashboardCategoryList: List<SwimEnvironment>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dashboardCategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DashboardViewHolder) {
            holder.bind(dashboardCategoryList[position])
            // The lambda captures the position given at bind time, and onItemClick looks that
            // index up in dashboardCategoryList, so a tap reports whatever environment is at that
            // index.
            holder.itemView.setOnClickListener { onItemClick(position, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GogglesDashboardCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DashboardViewHolder(binding)
    }

    private fun onItemClick(position: Int, view: View) {
        listener.onCategoryClicked(dashboardCategoryList[position])
    }

    class DashboardViewHolder(binding: GogglesDashboardCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        private val icon: ImageView = binding.imageGogglesDashboardIcon
        private val title: TextView = binding.textGogglesDashboardTitle
        private val description: TextView = binding.textGogglesDashboardDescription
        private val newLabel: TextView = binding.textGogglesDashboardNewLabel
        private val redDot: ImageView = binding.imageGogglesDashboardRedDot
        private val arrow: ImageView = binding.imageGogglesDashboardArrow
        private val infoIcon: ImageView = binding.imageGogglesDashboardInfo
        private val root: ConstraintLayout = binding.contentLayout
        /**
         * A copy of the constraints as inflated, taken once per holder before any bind; bind
         * applies it first so every row starts from the inflated layout.
         */
        private val layoutConstraints: ConstraintSet = ConstraintSet().apply { clone(root) }


        /**
         * Moves the badge only for labels other than the metrics one. It pins the badge between
         * the parent's start and the arrow's start and centres it vertically on the arrow. It also
         * ends the title and description at the badge's start so their text cannot run under it.
         */
        private fun applyNewLabelConstraints(label: Int) {
            // The "new metrics" label keeps the layout's own constraints
            if (label == StringResourceIds.goggles_label_newMetrics) {
                return
            }

            val constraintSet = ConstraintSet().apply {
                clone(root)

                // --- "New" badge ---
                connect(ViewIds.text_gogglesDashboard_newLabel, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(ViewIds.text_gogglesDashboard_newLabel, ConstraintSet.END, ViewIds.image_gogglesDashboard_arrow, ConstraintSet.START)
                connect(ViewIds.text_gogglesDashboard_newLabel, ConstraintSet.TOP, ViewIds.image_gogglesDashboard_arrow, ConstraintSet.TOP)
                connect(ViewIds.text_gogglesDashboard_newLabel, ConstraintSet.BOTTOM, ViewIds.image_gogglesDashboard_arrow, ConstraintSet.BOTTOM)

                // --- Keep the title/description clear of the badge ---
                connect(ViewIds.text_gogglesDashboard_title, ConstraintSet.END, ViewIds.text_gogglesDashboard_newLabel, ConstraintSet.START)

                connect(ViewIds.text_gogglesDashboard_description, ConstraintSet.END, ViewIds.text_gogglesDashboard_newLabel, ConstraintSet.START)

            }

            // This replaces the live constraints on root; the next bind undoes it by reapplying
            // layoutConstraints.
            constraintSet.applyTo(root)
        }

        /**
         * The badge constraints are set before the text and visibility so the label appears in its
         * final place; when show is false the label is hidden and labelRes is ignored.
         */
        private fun bindNewLabel(show: Boolean, labelRes: Int) {
            with(newLabel) {
                if (show) {
                    applyNewLabelConstraints(labelRes)
                    text = AppResources.getString(labelRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // The red dot is hidden on every call, so a row that goes through this method never
            // shows both the dot and a label.
            redDot.visibility = View.GONE
        }

        /**
         * Reads the flags on every bind, so a changed preference shows up once the row is bound
         * again. Each known environment sets the icon, the title, the badge and a root tag string,
         * and the description is hidden for all of them.
         */
        fun bind(swimCategory: SwimEnvironment) {
            val pref = UserPreferences.getInstance()

            // set defaults
            layoutConstraints.applyTo(root)
            description.visibility = View.GONE

            when (swimCategory) {
                SwimEnvironment.POOL -> {
                    icon.setImageResource(DrawableIds.ic_activities)
                    title.setText(StringResourceIds.gogglesDashboard_pool_title)

                    // The red dot takes priority: when this flag is set, neither label flag is
                    // read and the label is hidden.
                    val shouldShowPoolSwimRedBadge = pref.getBoolean("shouldShowPoolSwimRedBadge", false)

                    if (shouldShowPoolSwimRedBadge) {
                        // Show red dot, hide new label
                        redDot.visibility = View.VISIBLE
                        newLabel.visibility = View.GONE
                    } else {
                        // "New" or "New metrics" label
                        val shouldShowNewWorkoutsLabel = pref.getBoolean("shouldShowPoolSwimNewLabel", false)

                        val shouldShowNewMetricsLabel = pref.getBoolean("shouldShowPoolSwimNewMetricsLabel", false)

                        val showNewLabel = shouldShowNewWorkoutsLabel || shouldShowNewMetricsLabel
                        // The workouts label wins when both flags are true. For example, workouts
                        // false and metrics true gives showNewLabel true with the metrics text,
                        // which keeps the layout's constraints. Both false picks the metrics id
                        // but hides the label.
                        val labelRes = if (shouldShowNewWorkoutsLabel) {
                            StringResourceIds.goggles_label_new
                        } else {
                            StringResourceIds.goggles_label_newMetrics
                        }

                        bindNewLabel(showNewLabel, labelRes)
                    }

                    root.tag = AppResources.getString(StringResourceIds.tag_layout_gogglesDashboard_poolSwim)
                }
                SwimEnvironment.OPEN_WATER -> {
                    icon.setImageResource(DrawableIds.ic_openwater)
                    title.setText(StringResourceIds.gogglesDashboard_ows_title)

                    // Open water and the partner spa row only ever get the metrics label, never
                    // the red dot, so their badge stays where the layout places it.
                    val shouldShowOWSMetrics = pref.getBoolean("shouldShowOpenWaterNewMetricsLabel", false)

                    bindNewLabel(shouldShowOWSMetrics, StringResourceIds.goggles_label_newMetrics)

                    root.tag = AppResources.getString(StringResourceIds.tag_layout_gogglesDashboard_openWater)
                }
                SwimEnvironment.SWIM_SPA_PARTNER -> {
                    icon.setImageResource(DrawableIds.ic_swim_spa)
                    title.setText(StringResourceIds.gogglesDashboard_talreVex_title)

                    val shouldShowTalreVexMetrics = pref.getBoolean("shouldShowTalreVexNewMetricsLabel", false)

                    bindNewLabel(shouldShowTalreVexMetrics, StringResourceIds.goggles_label_newMetrics)

                    root.tag = AppResources.getString(StringResourceIds.tag_layout_gogglesDashboard_talreVex)
                }
                else -> { /* no-op */
                }
            }
        }
    }

    /**
     * Receives the SwimEnvironment of the tapped row.
     */
    interface DashboardListener {
        fun onCategoryClicked(category: SwimEnvironment)
    }

}
