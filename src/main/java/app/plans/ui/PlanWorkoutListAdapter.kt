/*
 * Shows a plan's weeks as a flat RecyclerView list in which each week row is followed by rows for
 * its workouts, with a progress row until weeks arrive. setPlanWeeks flattens the weeks into
 * displayedItems, one row-type entry per row, and fills workoutList with the workout details in
 * the same order. Every later call reads those two lists. onBindViewHolder maps a position back to
 * its week or workout by counting earlier rows of the same type. Taps on workout cells and their
 * bookmarks go to the WorkoutListListener.
 */
package app.plans.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.PlanSkippedWeekItemBinding
import app.ui.binding.WorkoutOverviewCellBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter.WorkoutListListener
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter.WorkoutViewHolder
import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache

/**
 * Adapter to show Workout cells within the plan detail activity
 */
class PlanWorkoutListAdapter(
    private val workoutListListener: WorkoutListListener
) : WorkoutListAdapter(
    workoutListListener,
    ArrayList()
) {

    /**
     * A list equal to the current one leaves the rows untouched and only rebinds them. An empty
     * first list keeps the progress row.
     */
    fun setPlanWeeks(userPlanWeeks: List<UserPlanWeekResponse>) {
        if (this.userPlanWeeks != userPlanWeeks) {
            // The weeks are stored as a new list, so the equality check on the next call compares
            // against the contents as they were here, even if the caller later changes its own
            // list.
            this.userPlanWeeks = userPlanWeeks.toList()
            displayedItems.clear()
            workoutList.clear()
            // If a non-empty list is followed by an empty one, both lists are cleared and nothing
            // is added back, leaving zero rows, because only init adds the progress row.
            if (this.userPlanWeeks.isNotEmpty()) {
                // Each week adds its own row before its workouts. For weeks [W1 with 2 workouts,
                // W2 with 1], displayedItems becomes week, workout, workout, week, workout, and
                // workoutList holds the three details in that order.
                userPlanWeeks.forEach { week ->
                    displayedItems.add(TYPE_WEEK)
                    week.workouts.toList().forEach { workout ->
                        displayedItems.add(TYPE_WORKOUT)
                        workoutList.add(workout.details)
                    }
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val type = displayedItems[position]) {
            // Workout rows report the superclass's type, and onCreateViewHolder turns every type
            // other than TYPE_WEEK and TYPE_PROGRESS into a workout cell.
            TYPE_WORKOUT -> super.getItemViewType(position)
            else -> type
        }
    }

    /**
     * Indexes come from counting the rows of each type above the position, so rows bind in any
     * order. For weeks [W1 with 2 workouts, W2], position 3 has one week and two workouts above
     * it: it is week index 1, and position 2 is workout index 1.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SkippedWeekViewHolder) {
            val userPlanWeekResponse = userPlanWeeks[displayedItems.subList(0, position).count { it == TYPE_WEEK }]
            // The week whose weekNumber equals the number of weeks counts as last, so with 4 weeks
            // numbered from 1, weekNumber 4 gets the last-week margin.
            val isLastWeek = userPlanWeekResponse.weekNumber == userPlanWeeks.size
            viewHolder.bind(userPlanWeekResponse, isLastWeek)
        } else if (viewHolder is WorkoutViewHolder) {
            val description = workoutList[displayedItems.subList(0, position).count { it == TYPE_WORKOUT }]
            viewHolder.bindWorkout(description, workoutSyncStates[description.id], null, true)
            MarginUtils.setHorizontalMargin(viewHolder.itemView, DensityUtils.dpToPx(16f).toInt())
            // Listeners are replaced on every bind, so a recycled cell reports the workout at its
            // current position.
            viewHolder.itemView.setOnClickListener {
                workoutListListener.onWorkoutClicked(description)
            }
            val bookmark = viewHolder.overviewHolder.bookmarkView
            // The listener receives the opposite of the state shown before the tap, and the cell
            // then flips to that value at once. When WorkoutFlagCache reports a flag through the
            // completion listener, the cell shows that flag instead.
            bookmark.setOnClickListener {
                workoutListListener.onWorkoutBookmarkChanged(
                    !viewHolder.isBookmarked(),
                    viewHolder.workoutDetails
                )

                viewHolder.setBookmarked(!viewHolder.isBookmarked())

                WorkoutFlagCache.setCompletionListener { flag ->
                    (viewHolder as WorkoutViewHolder).setBookmarked(flag)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            TYPE_WEEK -> {
                // Show skipped week item
                SkippedWeekViewHolder(
                    PlanSkippedWeekItemBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
            TYPE_PROGRESS -> ProgressViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    LayoutIds.cell_generic_list_progress,
                    viewGroup,
                    false
                )
            )
            else -> {
                // Show workout item
                val binding = WorkoutOverviewCellBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )

                WorkoutViewHolder(binding, binding, false)
            }
        }
    }

    /**
     * Holder to display week number in a plan
     */
    internal open class SkippedWeekViewHolder(planSkippedWeekBinding: PlanSkippedWeekItemBinding) :
        RecyclerView.ViewHolder(planSkippedWeekBinding.root) {

        private var title: TextView = planSkippedWeekBinding.textPlanSkippedWeekItemTitle
        private var layout: ConstraintLayout = planSkippedWeekBinding.layout
        /**
         * The margin is read once from the inflated layout, or taken as 0 when its params carry no
         * margins. bind can then restore it after a recycled holder has shown the last week's 40dp
         * margin.
         */
        private val defaultTopMargin: Int =
            (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        open fun bind(userPlanWeekResponse: UserPlanWeekResponse, isLastWeek: Boolean) {
            if (isLastWeek) {
                // Add extra top margin for the last week
                MarginUtils.setTopMargin(layout, DensityUtils.dpToPx(40f).toInt())
            } else {
                MarginUtils.setTopMargin(layout, defaultTopMargin)
            }
            title.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_title, userPlanWeekResponse.weekNumber)
        }

    }

    /**
     * Holder to display a progress bar
     */
    internal class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            val margin = AppResources.getDimension(DimenIds.formLayoutHorizontalDoubleMarginV2).toInt()
            itemView.setPadding(0, margin, 0, margin)
        }
    }


    companion object {
        /**
         * TYPE_WEEK and TYPE_PROGRESS are returned as view types. TYPE_WORKOUT only marks entries
         * in displayedItems, since workout rows take their view type from the superclass.
         */
        private const val TYPE_WEEK = 1
        private const val TYPE_WORKOUT = 2
        private const val TYPE_PROGRESS = 3
    }

//region Members
    private var userPlanWeeks: List<UserPlanWeekResponse> = listOf()
//endregion

    init {
        // This runs after the superclass constructor, so the list starts with a progress row
        // before any weeks are set.
        displayedItems.add(TYPE_PROGRESS)
    }
}
