/*
 * Lists the active plan's weeks from the current week onward, showing the current week as a row
 * with skip-week controls and later weeks as expandable rows. A parallel items list of view type
 * codes drives the count and the layouts. It starts as a single loading row and is replaced by
 * setWeeks, which also slices out the weeks to show, so positions index both lists directly. The
 * current week and the plan's start date are passed into each bind. Skip-week taps reach
 * PlanWeekListener with the week number of that row.
 */
package app.plans.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.PlanWeekItemBinding
import app.ui.binding.PlanWeekItemExpandableBinding
import activitydetails.UserActivityAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.time.Instant

class PlanRemainingWeeksAdapter(private var currentWeek: Int, private val listener: PlanWeekListener): PlanWeekAdapter(listener) {

    /**
     * Holds the view type code for each position: 1 is the current-week row, 2 an expandable week,
     * 3 the empty plan and 4 loading.
     */
    private val items = mutableListOf<Int>()

    /**
     * 84% of the screen width, truncated, so a 1080-pixel screen gives 907.
     */
    private val itemWidth = (AppResources.getResources().displayMetrics.widthPixels * 0.84).toInt()

    private var weeks: List<UserPlanWeekResponse> = listOf()

    init {
        // start with the loading item
        items.add(4)
    }

    /**
     * Read from the preferences singleton on every bind, so each bind sees the latest start date.
     * A null value is passed through to the holders.
     */
    private fun getPlanStartDate(): Instant? = UserPreferences.getInstance().activePlanDetails.startedAt

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Only week rows are bound. Loading and empty rows have no data, which matters because
       // weeks is still empty while the loading row is shown.
       if (holder is ExpandableViewHolder)
            holder.bind(weeks[position], itemWidth, getPlanStartDate(), currentWeek)
       else if (holder is PlanWeekViewHolder) {
            holder.bindUserWeek(weeks[position], itemWidth, getPlanStartDate(), currentWeek)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The codes match those in items, and any other code inflates a generic empty cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            when (viewType) {
                // remaining week
                1 -> {
                    val binding = PlanWeekItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                    return RemainingWeekViewHolder(binding, listener)
                }

                // expandable week
                2 -> {
                    val binding = PlanWeekItemExpandableBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                    ExpandableViewHolder(binding, listener, null)
                }

                // empty plan
                3 -> {
                    val view = LayoutInflater.from(parent.context).inflate(
                        LayoutIds.cell_plan_empty_item, parent, false)
                    return EmptyPlanViewHolder(view)
                }


                // loading
                4 -> {
                    val view = LayoutInflater.from(parent.context).inflate(
                        LayoutIds.cell_generic_list_progress, parent, false)
                    return ProgressViewHolder(view)
                }

                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(
                        LayoutIds.cell_generic_empty_item, parent, false)
                    return UserActivityAdapter.EmptyViewHolder(view)
                }
            }

        return holder
    }

    /**
     * Only stores the value, which takes effect at the next setWeeks slice and the next binds, so
     * call it before setWeeks.
     */
    fun setCurrentWeek(currentWeek: Int) {
        this.currentWeek = currentWeek
    }

    fun setWeeks(userPlanWeekResponses: List<UserPlanWeekResponse>){
        // Drops the weeks before the current one, with currentWeek counted from 1, so week 3 of 8
        // keeps 6 weeks. currentWeek - 1 must lie between 0 and the list size, or subList throws.
        val weeksToShow = userPlanWeekResponses.subList(currentWeek - 1, userPlanWeekResponses.size)
        // Types are rebuilt when the count changes or no week is left, which replaces the loading
        // row. With the same count, the existing layout order is kept.
        if (weeks.size != weeksToShow.size || weeksToShow.isEmpty()) {
            items.clear()

            if (weeksToShow.isNotEmpty()) {
                // The first remaining week gets the skip-week row and the rest get expandable
                // rows, so 6 weeks give types 1, 2, 2, 2, 2, 2.
                items.add(1)
                val itemsLeft = (weeksToShow.size - 1)
                repeat(itemsLeft) {
                    items.add(2)
                }
            } else {
                items.add(3)
            }
        }

        weeks = weeksToShow
        // A full refresh is needed because the types may have changed and every row reads
        // currentWeek when it is bound.
        notifyDataSetChanged()
    }

    companion object {
        const val ITEM_SPACING = 8
    }

    class ProgressViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        init {
            // Puts the same padding above and below the spinner, with the dimension truncated to
            // whole pixels.
            val padding = AppResources.getDimension(DimenIds.formLayoutHorizontalDoubleMarginV2).toInt()
            itemView.setPadding(0, padding, 0, padding)
        }
    }
    class EmptyPlanViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class RemainingWeekViewHolder(myPlanRemainingWeekItemBinding: PlanWeekItemBinding,
                                  private val listener: PlanWeekListener): PlanWeekViewHolder(myPlanRemainingWeekItemBinding, listener) {

        /**
         * Updated on each bind so that the click listeners, set once in init, report the week
         * shown now rather than the week the holder was first bound to.
         */
        private var weekNumber = 0

        private val allCompleteText = myPlanRemainingWeekItemBinding.textPlanWeekItemAllSwimsComplete
        private val skipWeekText = myPlanRemainingWeekItemBinding.textPlanWeekItemSkipWeek
        private val skipWeekGroup = myPlanRemainingWeekItemBinding.groupPlanWeekItemSkipWeek

        private fun notifySkipWeek() {
            listener.onSkipWeek(weekNumber)
        }

        init {
            with(myPlanRemainingWeekItemBinding) {
                skipWeekImage.setOnClickListener {
                    notifySkipWeek()
                }

                skipWeekText.setOnClickListener {
                    notifySkipWeek()
                }

            }
        }

        override fun bindUserWeek(userPlanWeekResponse: UserPlanWeekResponse, itemWidth: Int,instant: Instant?, currentWeek: Int) {
            super.bindUserWeek(userPlanWeekResponse, itemWidth, instant, currentWeek)

            weekNumber = userPlanWeekResponse.weekNumber

            // The all-complete message replaces the workouts only for the current week, and only
            // once the plan has a start date and that week has no workouts left. Every other case
            // shows the workouts.
            if (userPlanWeekResponse.weekNumber == currentWeek && instant != null && userPlanWeekResponse.workouts.isEmpty()){
                allCompleteText.visibility = View.VISIBLE
                workoutsView.visibility = View.GONE
            } else {
                allCompleteText.visibility = View.GONE
                workoutsView.visibility = View.VISIBLE
            }

            skipWeekText.text = itemView.resources.getString(StringResourceIds.savedPlan_skipWeek_text, userPlanWeekResponse.weekNumber)


            // The skip controls are shown on every bind of this row.
            skipWeekGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the skip-week callback to the workout list callbacks, so a single listener serves both.
     */
    interface PlanWeekListener: WorkoutListAdapter.WorkoutListListener {
        fun onSkipWeek(weekNumber: Int)
    }
}
