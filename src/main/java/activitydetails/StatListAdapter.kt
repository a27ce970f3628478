/*
 * Turns one activity post into a flat list of stat rows for a RecyclerView. The init block fills
 * the list once: total stats first unless the post is drills only, then each stroke breakdown's
 * stats in order. Items without a value become title rows and the rest become title-and-value
 * rows, and both holder kinds bind through a shared private interface.
 */
package activitydetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.ui.binding.ActivityDetailListTimeBinding
import app.ui.binding.ActivityListViewTitleBinding
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.UserActivityListBuilder
import com.lorvitia.formandroid.util.viewdatahelpers.UserActivityListBuilder.UserActivityListStat

class StatListAdapter(userActivityPost: UserActivityPost) : UserActivityAdapter() {
    companion object

    /**
     * Filled only in init, so the item count and view types stay fixed for the adapter's lifetime.
     */
    private val items = mutableListOf<UserActivityListStat>()

    /**
     * A drills-only post holds only stroke stats, and with no breakdowns either the list is empty.
     */
    init {
        if (!userActivityPost.isDrillsOnly()) {
            items.addAll(UserActivityListBuilder.buildTotalStats(userActivityPost))
        }
        userActivityPost.stats.strokeTypeBreakdowns.forEach {
            items.addAll(UserActivityListBuilder.buildStrokeStats(userActivityPost, it))
        }
    }

    override fun getItemCount() = items.size

    // Stats without a value are shown as a plain title row
    override fun getItemViewType(position: Int) = if (items[position].value == null) 0 else 1

    /**
     * Both holders implement StatBindable, and any other holder is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? StatBindable)?.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType yields only 0 or 1, so one branch always assigns viewHolder before it is
        // returned.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when(viewType) {
            0 -> viewHolder = TextStatViewHolder(ActivityListViewTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> viewHolder = DetailStatViewHolder(ActivityDetailListTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return viewHolder
    }

    private interface StatBindable {
        fun bind(activityStat: UserActivityListStat)
    }

    private class TextStatViewHolder(binding: ActivityListViewTitleBinding): RecyclerView.ViewHolder(binding.root), StatBindable {
        private val titleView = binding.titleActivityDetailListTimeStrokeType
        /**
         * Title rows show only the stat's name in the stat's own colour.
         */
        override fun bind(activityStat: UserActivityListStat) {
            titleView.text = activityStat.name
            titleView.setTextColor(activityStat.color)
        }
    }

    private class DetailStatViewHolder(binding: ActivityDetailListTimeBinding): RecyclerView.ViewHolder(binding.root), StatBindable {
        private val titleView = binding.titleActivityDetailListTimeTitle
        private val valueView = binding.titleActivityDetailListTimeValue
        override fun bind(activityStat: UserActivityListStat) {
            titleView.text = activityStat.name
            val secondaryWhiteColor = AppResources.getColor(ColorIds.secondaryWhite)
            // A stat coloured secondaryWhite gets a textSecondary title, while its value keeps the
            // stat's own colour. Any other colour is used for both title and value.
            if(activityStat.color == secondaryWhiteColor) {
                titleView.setTextColor(AppResources.getColor(ColorIds.textSecondary))
            } else {
                titleView.setTextColor(activityStat.color)
            }
            // Title and value tags come from separate resource ids carried by each stat.
            titleView.tag = AppResources.getStringById(activityStat.titleTagId)
            // The stroke type doubles as the content description of title and value. An empty one
            // clears it so a reused holder does not announce a previous stroke.
            if (activityStat.strokeType.isNotEmpty()) {
                titleView.contentDescription =  activityStat.strokeType
            } else {
                titleView.contentDescription = null
            }
            valueView.text = activityStat.value
            valueView.setTextColor(activityStat.color)
            valueView.tag = AppResources.getStringById(activityStat.textTagId)
            if (activityStat.strokeType.isNotEmpty()) {
                valueView.contentDescription = activityStat.strokeType
            } else {
                valueView.contentDescription = null
            }
        }
    }
}
