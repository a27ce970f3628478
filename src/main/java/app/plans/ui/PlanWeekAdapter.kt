/*
 * Binds the weeks of a plan into RecyclerView rows, and each row holds a horizontal list of
 * workouts driven by WorkoutListAdapter. The abstract adapter only stores the workout listener,
 * and its two view holders do the binding. ExpandableViewHolder shows a user's week that starts
 * collapsed and opens or closes when the header is tapped; it remembers which optional text rows
 * belong to the expanded state. PlanWeekViewHolder binds either a plan template week through
 * bindWeek, which also applies workout sync states, or a user week through bindUserWeek, with no
 * collapse step. Both holders build their inner workout adapter and layout manager on the first
 * bind, and on later binds of a recycled holder they only replace the workout list.
 */
package app.plans.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.PlanWeekItemBinding
import app.ui.binding.PlanWeekItemExpandableBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter.WorkoutListListener
import com.lorvitia.formandroid.model.plans.PlanWeekResponse
import com.lorvitia.formandroid.model.plans.UserPlanWeekResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.widget.ReadMoreTextView
import java.time.Instant

/**
 * Adapter for a RecyclerView that contains weekly breakdowns for a plan.
 */
@Suppress("SpellCheckingInspection")
abstract class PlanWeekAdapter (
    private val listener: WorkoutListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Class responsible for displaying a week of a user's plan.
     * Expands and collapses to display the week's workouts.
     *
     * @property planWeekItemExpandableBinding The view binding for the plan week item.
     * @property listener The listener for workout interactions.
     * @property syncStateCallback Callback taking a week index and an expand state.
     */
    class ExpandableViewHolder(
        planWeekItemExpandableBinding: PlanWeekItemExpandableBinding,
        private val listener: WorkoutListListener,
        private val syncStateCallback: ((Int, Boolean) -> Unit)?,
    ) : RecyclerView.ViewHolder(planWeekItemExpandableBinding.root) {
        /**
         * The header, arrow icon and bottom divider exist only in the expandable layout: a tap on
         * the header toggles the row, and collapse and expand set the divider and icon.
         */
        private val headerView: View = planWeekItemExpandableBinding.viewPlanWeekItemHeader
        private val expandIcon: ImageView = planWeekItemExpandableBinding.imagePlanWeekItemExpand
        private val dividerView: View = planWeekItemExpandableBinding.dividerPlanWeekItemBottom

        private val rootLayout: ConstraintLayout = planWeekItemExpandableBinding.layoutPlanWeekItemRoot
        private val titleView: TextView = planWeekItemExpandableBinding.textPlanWeekItemTitle
        private val swimCountView: TextView = planWeekItemExpandableBinding.textPlanWeekItemSwimCount
        private val remainingTimeView: TextView = planWeekItemExpandableBinding.textPlanWeekItemRemainingTime
        private val descriptionView: ReadMoreTextView = planWeekItemExpandableBinding.textPlanWeekItemDescription
        private val workoutsView: RecyclerView = planWeekItemExpandableBinding.recyclerPlanWeekItemWorkouts

        /**
         * Both flags are set at the end of each bind from what that bind chose to show, and expand
         * and collapse only touch a view whose flag is true, so a week without a description or
         * remaining time never reveals that view when opened.
         */
        private var descriptionVisible = false
        private var remainingTimeVisible = false
        /**
         * Read once from the inflated layout, so bind can restore it after it has swapped in a
         * 24dp margin for an earlier week that had no text rows.
         */
        private val defaultWorkoutsTopMargin = (workoutsView.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        /**
         * Handles the click event on the header view.
         * Expands or collapses the view.
         * @param view The view that was clicked.
         */
        private fun onHeaderClicked(view: View) {
            // The visibility of the workout list is the expand state, and bind leaves it GONE, so
            // the first tap after a bind always expands.
            if(workoutsView.visibility == View.GONE)
                expand()
            else
                collapse()
        }

        /**
         * Collapses the view.
         */
        private fun collapse() {
            workoutsView.visibility = View.GONE
            if(descriptionVisible)
                descriptionView.visibility = View.GONE
            if(remainingTimeVisible)
                remainingTimeView.visibility = View.GONE

            // The divider shows only while collapsed, and the icon turns from 0 to 180 degrees
            // when expanded, which flips the arrow.
            dividerView.visibility = View.VISIBLE
            expandIcon.rotation = 0f
        }

        /**
         * Expands the view.
         */
        private fun expand() {
            workoutsView.visibility = View.VISIBLE
            if(descriptionVisible)
                descriptionView.visibility = View.VISIBLE
            if(remainingTimeVisible)
                remainingTimeView.visibility = View.VISIBLE

            dividerView.visibility = View.GONE
            expandIcon.rotation = 180f
        }

        /**
         * Null until the first bind creates it, then reused when the holder is rebound to another
         * week.
         */
        private var workoutAdapter: WorkoutListAdapter? = null

        /**
         * Read from the UserPreferences singleton once, when the holder is constructed, not on
         * each bind.
         */
        private var rolloverPeriod = UserPreferences.getInstance().activePlanDetails.planWeekRolloverPeriod

        /**
         * Binds the plan week data to the view holder.
         * @param userPlanWeekResponse The user's plan week response.
         * @param selectedIndex The index of the selected workout.
         */
        @Suppress("SameParameterValue")
        fun bind(
            userPlanWeekResponse: UserPlanWeekResponse,
            selectedIndex: Int,
            now: Instant?,
            currentWeekNumber: Int
        ) {


            // For example, with currentWeekNumber 3, week 3 is the current week, week 4 is the
            // next week, and every other week is neither, so its remaining-time row is hidden.
            val weekNumber = userPlanWeekResponse.weekNumber
            val isCurrentWeek = weekNumber == currentWeekNumber
            val isNextWeek = userPlanWeekResponse.weekNumber == currentWeekNumber + 1

            titleView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_title, userPlanWeekResponse.weekNumber)

            // Zero workouts hide the count, one uses the singular string, and for example 5 uses
            // the plural string with 5 filled in.
            val workoutCount = userPlanWeekResponse.workouts.size
            when {
                workoutCount > 1 -> {
                    swimCountView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_swimCountMultiple, workoutCount)
                    swimCountView.visibility = View.VISIBLE
                }
                workoutCount == 1 -> {
                    swimCountView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_swimCount, workoutCount)
                    swimCountView.visibility = View.VISIBLE
                }
                else ->
                    swimCountView.visibility = View.GONE
            }

            // Without a time to show, let the title reach the parent's end
            if(now == null && isCurrentWeek) {
                // clone copies the row's current constraints, connect replaces only the title's
                // end constraint, and applyTo writes the set back onto the live layout.
                ConstraintSet().apply {
                    clone(rootLayout)
                    connect(ViewIds.text_planWeekItem_title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    applyTo(rootLayout)
                }
            }

            // An empty week gives a null lastWorkout, so getRemainingPlanText receives a null
            // expiry.
            val lastWorkout = userPlanWeekResponse.workouts.lastOrNull()
            val expiryDate = lastWorkout?.expiresAt
            // The current week shows the time left, based on the expiry of its last workout; the
            // next week shows the days until it starts. Without now, or for any other week, the
            // row is hidden.
            if(now != null && isCurrentWeek) {
                remainingTimeView.text = DateUtils.getRemainingPlanText(now, expiryDate, weekNumber, null, true)
                remainingTimeView.visibility = View.VISIBLE
            } else if(now != null && isNextWeek) {
                remainingTimeView.text = DateUtils.getStartRemainingDaysText(now)
                remainingTimeView.visibility = View.VISIBLE
            }
            else  remainingTimeView.visibility = View.GONE

            // A null description leaves the visibility as it was, and after any earlier bind that
            // is GONE, because bind ends by hiding the view; null and empty therefore both end up
            // hidden.
            val description = userPlanWeekResponse.weekDescription
            if(description != null) {
                if(description.isEmpty())
                    descriptionView.visibility = View.GONE
                else {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = description
                }
            }

            // Copied to a local so the null check smart-casts; the property itself is a var and
            // could not be smart-cast.
            val workoutAdapter = workoutAdapter
            if (workoutAdapter == null) {
                // The inner list gets the details of each workout in the week, in their original
                // order.
                val initAdapter = WorkoutListAdapter(
                    listener,
                    userPlanWeekResponse.workouts.map { it.details }.toMutableList(),
                    selectedIndex,
                    false,
                    false,
                    showSyncStatus = false
                )
                this.workoutAdapter = initAdapter
                // The horizontal layout manager and fixed size are set only on the first bind,
                // since a recycled holder keeps its RecyclerView.
                workoutsView.layoutManager =
                    LinearLayoutManager(workoutsView.context, LinearLayoutManager.HORIZONTAL, false)
                workoutsView.setHasFixedSize(true)
                workoutsView.adapter = initAdapter
            } else {
                // On a rebind the existing adapter only gets the new week's workouts; its selected
                // index stays as it was first given.
                workoutAdapter.updateWorkoutList(
                    userPlanWeekResponse.workouts.map { it.details }.toMutableList()
                )
            }

            // Remember which optional views belong to the expanded state, then start collapsed
            descriptionVisible = descriptionView.visibility == View.VISIBLE
            remainingTimeVisible = remainingTimeView.visibility == View.VISIBLE

            descriptionView.visibility = View.GONE
            remainingTimeView.visibility = View.GONE
            collapse()

            // When neither text row will appear on expand, the workout list sits 24dp below the
            // header; otherwise the layout's own margin is restored, which matters because a
            // recycled holder may carry the 24dp margin from another week.
            if(!descriptionVisible && !remainingTimeVisible)
                (workoutsView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dpToPx(24f).toInt()
            else
                (workoutsView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultWorkoutsTopMargin

            // Set again on every bind, which replaces the earlier listener rather than adding a
            // second one.
            headerView.setOnClickListener {
                onHeaderClicked(it)
            }
        }

    }

    /**
     * Class responsible for displaying a list of workouts for a plan week.
     * @property cellPlanWeekItemBinding The view binding for the plan week item.
     * @property listener The listener for workout interactions.
     * @property syncStateCallback Callback taking a week index and the description's expand state.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open class PlanWeekViewHolder(
        cellPlanWeekItemBinding: PlanWeekItemBinding,
        private val listener: WorkoutListListener,
        private val syncStateCallback: ((Int, Boolean) -> Unit)? = null,
    ) : RecyclerView.ViewHolder(cellPlanWeekItemBinding.root) {

        /**
         * Both views below are public, so code outside the holder or in a subclass can reach the
         * description and the workout list directly.
         */
        private val rootLayout: ConstraintLayout = cellPlanWeekItemBinding.layoutPlanWeekItemRoot
        private val titleView: TextView = cellPlanWeekItemBinding.textPlanWeekItemTitle
        private val swimCountView: TextView = cellPlanWeekItemBinding.textPlanWeekItemSwimCount
        private val remainingTimeView: TextView = cellPlanWeekItemBinding.textPlanWeekItemRemainingTime
        val descriptionView: ReadMoreTextView = cellPlanWeekItemBinding.textPlanWeekItemDescription
        val workoutsView: RecyclerView = cellPlanWeekItemBinding.recyclerPlanWeekItemWorkouts

        private var workoutAdapter: WorkoutListAdapter? = null
        private var rolloverPeriod = UserPreferences.getInstance().activePlanDetails.planWeekRolloverPeriod

        /**
         * Binds a week of a plan.
         * @param weeklyBreakdown The plan week data.
         */
        fun bindWeek(
            weeklyBreakdown: PlanWeekResponse,
            selectedIndex: Int,
            workoutSyncUiStateMap: HashMap<*, *>
        ) {

            titleView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_title, weeklyBreakdown.weekNumber)

            // A template week has no dates, so its remaining-time row is always hidden and its
            // swim count is not set here.
            remainingTimeView.visibility = View.GONE

            // The callback gets a zero-based index computed as weekNumber minus 1, so week 1
            // reports index 0 along with the description's expand state.
            if(syncStateCallback != null) {
                descriptionView.setExpandStateCallback { isExpanded -> syncStateCallback.invoke(weeklyBreakdown.weekNumber - 1, isExpanded) }
            }


            // Unlike the user-week binds, a null description is hidden here explicitly.
            val description = weeklyBreakdown.description
            if(description != null) {
                if(description.isEmpty())
                    descriptionView.visibility = View.GONE
                else {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = description
                }
            } else
                descriptionView.visibility = View.GONE

            val currentAdapter = workoutAdapter
            // The first bind builds the adapter and applies the sync states before attaching it,
            // so the first layout already shows them.
            if (currentAdapter == null) {
                val adapter = WorkoutListAdapter(
                    listener,
                    weeklyBreakdown.workouts.toMutableList(),
                    selectedIndex,
                    false,
                    false
                )
                workoutAdapter = adapter
                // This cast is unchecked because of type erasure, so the caller must pass a map
                // whose keys are String? and whose values are Int?; otherwise a failure only shows
                // up later, when an entry is read.
                adapter.updateSyncStates(workoutSyncUiStateMap as HashMap<String?, Int?>)
                workoutsView.layoutManager =
                    LinearLayoutManager(workoutsView.context, LinearLayoutManager.HORIZONTAL, false)
                workoutsView.setHasFixedSize(true)
                workoutsView.adapter = adapter
            } else {
                // On a rebind the list and the sync states are both replaced first, and
                // notifyDataSetChanged then redraws every workout cell with both.
                currentAdapter.updateWorkoutList(weeklyBreakdown.workouts.toMutableList())
                currentAdapter.updateSyncStates(workoutSyncUiStateMap as HashMap<String?, Int?>)
                currentAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Binds the plan week data to the view holder.
         * @param userPlanWeekResponse The user's plan week data.
         * @param selectedIndex The index of the selected workout.
         */
        @Suppress("SameParameterValue")
        open fun bindUserWeek(
            userPlanWeekResponse: UserPlanWeekResponse,
            selectedIndex: Int,
            now: Instant?,
            currentWeekNumber: Int
        ) {

            // The same steps as ExpandableViewHolder.bind, minus the collapse handling, so the
            // workouts and text rows stay visible. The method is open so a subclass can change how
            // a user week is shown.
            val isCurrentWeek = userPlanWeekResponse.weekNumber == currentWeekNumber
            val isNextWeek = userPlanWeekResponse.weekNumber == currentWeekNumber + 1

            titleView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_title, userPlanWeekResponse.weekNumber)

            // Zero workouts hide the count, exactly 1 uses the singular string, and more use the
            // plural string.
            val workoutCount = userPlanWeekResponse.workouts.size
            when {
                workoutCount > 1 -> {
                    swimCountView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_swimCountMultiple, workoutCount)
                    swimCountView.visibility = View.VISIBLE
                }
                workoutCount == 1 -> {
                    swimCountView.text = AppResources.getFormattedString(StringResourceIds.planDetails_weekItem_swimCount, workoutCount)
                    swimCountView.visibility = View.VISIBLE
                }
                else ->
                    swimCountView.visibility = View.GONE
            }

            // Without a time to show, let the title reach the parent's end
            if(now == null && isCurrentWeek) {
                // Changes only the title's end constraint and leaves the other constraints in the
                // row as they are.
                ConstraintSet().apply {
                    clone(rootLayout)
                    connect(ViewIds.text_planWeekItem_title, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    applyTo(rootLayout)
                }
            }

            val lastWorkout = userPlanWeekResponse.workouts.lastOrNull()
            val expiryDate = lastWorkout?.expiresAt
            // With currentWeekNumber 2, week 2 shows the time left until its last workout expires
            // and week 3 shows the days until it starts; a null now hides the row for every week.
            if(now != null && isCurrentWeek) {
                remainingTimeView.text = DateUtils.getRemainingPlanText(now, expiryDate, userPlanWeekResponse.weekNumber, null, true)
                remainingTimeView.visibility = View.VISIBLE
            } else if(now != null && isNextWeek) {
                remainingTimeView.text = DateUtils.getStartRemainingDaysText(now)
                remainingTimeView.visibility = View.VISIBLE
            }
            else  remainingTimeView.visibility = View.GONE

            // A null weekDescription leaves the description's visibility as the previous bind of
            // this holder set it.
            val description = userPlanWeekResponse.weekDescription
            if(description != null) {
                if(description.isEmpty())
                    descriptionView.visibility = View.GONE
                else {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = description
                }
            }

            // Copied to a local so the null check smart-casts, since the property is a var.
            val workoutAdapter = workoutAdapter
            if (workoutAdapter == null) {
                // The same setup as in bindWeek, except that sync status is turned off and no sync
                // states are applied.
                val initAdapter = WorkoutListAdapter(
                    listener,
                    userPlanWeekResponse.workouts.map { it.details }.toMutableList(),
                    selectedIndex,
                    false,
                    false,
                    showSyncStatus = false
                )
                this.workoutAdapter = initAdapter
                workoutsView.layoutManager =
                    LinearLayoutManager(workoutsView.context, LinearLayoutManager.HORIZONTAL, false)
                workoutsView.setHasFixedSize(true)
                workoutsView.adapter = initAdapter
            } else {
                // Only the list is replaced here; no notifyDataSetChanged call follows, unlike in
                // bindWeek.
                workoutAdapter.updateWorkoutList(
                    userPlanWeekResponse.workouts.map { it.details }.toMutableList()
                )
            }
        }

    }

}
