/*
 * Shows a collection's workouts in one RecyclerView list built from displayedItems, a list of
 * cell-type ints where each index is an adapter position. Row 0 is a description cell when
 * collectionDescription is non-empty; otherwise it is a plan-usage cell that shows workout 0.
 * Workout rows follow, and a trailing progress or network-error row can be toggled while more
 * pages load. appendWorkouts and replaceWorkouts keep displayedItems in step with workoutList, and
 * onBindViewHolder subtracts the description row so the parent binds by workout index.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.ui.binding.AllWorkoutsDescriptionBinding
import app.ui.binding.WorkoutOverviewCellBinding
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources

/**
 * RecyclerView adapter for displaying paged workouts, including progress and network error cells.
 */
class CollectionWorkoutsAdapter(
    workoutsListener: CollectionWorkoutsListener,
    workoutList: List<WorkoutDetails>,
    workoutFromCollection: String,
    collectionDisplayName: String,
    private val collectionDescription: String,
) : WorkoutListAdapter(
    workoutsListener, workoutList, workoutFromCollection = workoutFromCollection, collectionDisplayName = collectionDisplayName,
) {

    /**
     * Guards showProgress and hideProgress so at most one progress row is added and hiding when
     * none is shown does nothing. showNetworkError also clears this flag when it swaps the rows.
     */
    private var showingProgress = false
    /**
     * The same guard for the network-error row.
     */
    private var showingNetworkError = false
    /**
     * True when row 0 is the description cell rather than a workout, so workout positions are
     * shifted by one. addHeaderItem rewrites it on each call.
     */
    private var descriptionShown = false

    init {
        // drop the rows set up by the parent and start with the header row
        displayedItems.clear()
        addHeaderItem(displayedItems)
    }

    /**
     * Appends exactly one header type to list and records which one, so it must run before any
     * offset is computed from descriptionShown. An empty description picks the plan-usage cell,
     * which is then bound to workout 0.
     */
    private fun addHeaderItem(list: MutableList<Int>) {
        if (collectionDescription.isNotEmpty()) {
            descriptionShown = true
            list.add(CELL_TYPE_ALL_WORKOUTS_DESCRIPTION)
        }
        else {
            descriptionShown = false
            list.add(CELL_TYPE_PLAN_USAGE)
        }
    }

    /**
     * Adds a page to workoutList and appends one row type per new workout to displayedItems, then
     * reports the change.
     */
    fun appendWorkouts(newWorkoutList: List<WorkoutDetails>) {
        // getWorkoutStartPosition is the position of the last workout row, so new rows start one
        // after it. Example: with the description shown and 3 workouts, 2 + 1 = 3, so insertion
        // starts at 4.
        // Without a description and with no workouts yet, the plan-usage header takes workout 0.
        val headerFilled = !descriptionShown && workoutList.isEmpty()
        // When headerFilled, the plan-usage row at position 0 already exists but has no workout
        // yet, so new rows start at position 1.
        val startPos = if (headerFilled) 1 else getWorkoutStartPosition() + 1
        workoutList.addAll(newWorkoutList)
        // The first new workout fills the existing header, so one fewer row is added: 5 new
        // workouts give 4 rows at positions 1 to 4. An empty batch gives 0 rather than -1.
        val rowCount = if (headerFilled) (newWorkoutList.size - 1).coerceAtLeast(0) else newWorkoutList.size
        for (i in 0 until rowCount) {
            displayedItems.add(CELL_TYPE_WORKOUT_OVERVIEW)
        }
        // The header row was already present but empty, so it is rebound rather than inserted.
        if (headerFilled && newWorkoutList.isNotEmpty()) {
            notifyItemChanged(0)
        }
        notifyItemRangeInserted(startPos, rowCount)
    }

    fun isDescriptionShown(): Boolean {
        return descriptionShown
    }

    /**
     * Returns the adapter position of the last workout row: with a description and 3 workouts that
     * is 2 + 1 = 3. With no description and no workouts it is -1.
     */
    fun getWorkoutStartPosition(): Int {
        val offset = if (descriptionShown) 1 else 0
        return workoutList.lastIndex + offset
    }

    /**
     * Returns null instead of throwing for any position outside workoutList, including negative
     * ones.
     */
    fun getWorkout(position: Int): WorkoutDetails? {
        return if (position >= 0 && position < workoutList.size) workoutList[position] else null
    }

    fun hideNetworkError() {
        if (!showingNetworkError) {
            return
        }
        showingNetworkError = false
        displayedItems.remove(CELL_TYPE_NETWORK_ERROR)
        // After the removal, itemCount equals the old index of the last row. For example, 6 rows
        // drop to 5, which is the position the error row held when it was last.
        notifyItemRemoved(itemCount)
    }

    fun hideProgress() {
        if (!showingProgress) {
            return
        }
        showingProgress = false
        displayedItems.remove(CELL_TYPE_PROGRESS)
        // As in hideNetworkError, the reduced itemCount is reported as the removed position.
        notifyItemRemoved(itemCount)
    }

    fun showNetworkError() {
        if (showingNetworkError) {
            return
        }
        showingNetworkError = true
        // Switching from progress to error keeps the row count unchanged, so the last row is
        // reported as changed instead of removed and re-inserted.
        if (showingProgress) {
            showingProgress = false
            // the error cell takes the place of the progress cell
            displayedItems.remove(CELL_TYPE_PROGRESS)
            displayedItems.add(CELL_TYPE_NETWORK_ERROR)
            notifyItemChanged(itemCount - 1)
        }
        else {
            displayedItems.add(CELL_TYPE_NETWORK_ERROR)
            // itemCount already includes the new row, so itemCount - 1 is its position.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun showProgress() {
        if (showingProgress) {
            return
        }
        showingProgress = true
        displayedItems.add(CELL_TYPE_PROGRESS)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Copies the list, resets both footer flags and rebuilds displayedItems from scratch, so any
     * progress or error row is dropped.
     */
    fun replaceWorkouts(newWorkoutList: List<WorkoutDetails>) {
        val newList = newWorkoutList.toMutableList()
        workoutList = newList

        displayedItems.clear()
        showingProgress = false
        showingNetworkError = false
        addHeaderItem(displayedItems)
        // Without a description the plan-usage header already shows workout 0, so 4 workouts give
        // the header plus 3 rows. With a description they give 1 + 4 = 5 rows. An empty list gives
        // -1, and the loop then adds nothing.
        val contentSize = if (descriptionShown) workoutList.size else workoutList.size - 1
        for (i in 0 until contentSize) {
            displayedItems.add(CELL_TYPE_WORKOUT_OVERVIEW)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = displayedItems.size

    override fun getItemViewType(position: Int): Int = displayedItems[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DescriptionViewHolder) {
            holder.setDescription(collectionDescription)
        }
        else {
            // Maps the adapter position to a workout index for the parent. For example, with a
            // description shown, row 3 binds workout 2.
            val descriptionOffset = if (descriptionShown) 1 else 0
            super.onBindViewHolder(holder, position - descriptionOffset)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            CELL_TYPE_ALL_WORKOUTS_DESCRIPTION -> {
                val binding = AllWorkoutsDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                DescriptionViewHolder(binding)
            }

            CELL_TYPE_PLAN_USAGE,
            CELL_TYPE_WORKOUT_OVERVIEW -> {
                // Only the plan-usage header gets all four margins set; ordinary workout rows set
                // start and end only.
                val collapseMargin = viewType == CELL_TYPE_PLAN_USAGE
                val binding = WorkoutOverviewCellBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                WorkoutViewHolder(binding, collapseMargin)
            }

            CELL_TYPE_PROGRESS -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_generic_list_progress, parent, false)
                ProgressViewHolder(view)
            }

            CELL_TYPE_NETWORK_ERROR -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_all_workouts_network_error, parent, false)
                NetworkErrorViewHolder(view)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Declares no members of its own; it only gives this adapter its own listener type.
     */
    interface CollectionWorkoutsListener : WorkoutListAdapter.WorkoutListListener

    // --------------------------------------------------------------------------------------------
    // View Holders
    // --------------------------------------------------------------------------------------------

    internal class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class NetworkErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class DescriptionViewHolder(binding: AllWorkoutsDescriptionBinding) : RecyclerView.ViewHolder(binding.root) {
        private val descriptionView = binding.textAllWorkoutsDescription

        init {
            // The background colour is set once per holder when it is created, not on each bind.
            binding.textAllWorkoutsDescription.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
        }

        /**
         * A null description leaves the previous text in place.
         */
        fun setDescription(description: String?) {
            if (description != null) {
                descriptionView.text = description
            }
        }
    }

    internal class WorkoutViewHolder(binding: WorkoutOverviewCellBinding, private val fullWidthMargins: Boolean)
        : WorkoutListAdapter.WorkoutViewHolder(binding, binding) {

        /**
         * Margins are applied after the parent's binding on every bind, reading the three
         * dimensions each time. The root's layout params must be MarginLayoutParams, or the cast
         * throws.
         */
        override fun bindWorkout(workoutDetails: WorkoutDetails, translationY: Int?, currentStreak: Int?, canUncomplete: Boolean) {
            super.bindWorkout(workoutDetails, translationY, currentStreak, canUncomplete)

            val formLayoutHorizontalMargin = AppResources.getDimension(DimenIds.formLayoutHorizontalMarginV2).toInt()
            val formLayoutHorizontalPadding = AppResources.getDimension(DimenIds.formLayoutHorizontalMargin).toInt()
            val formLayoutMediumMargin = AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()

            val params = overviewHolder.root.layoutParams as ViewGroup.MarginLayoutParams
            if (fullWidthMargins) {
                params.setMargins(formLayoutHorizontalMargin, formLayoutHorizontalPadding, formLayoutHorizontalMargin, formLayoutMediumMargin)
            }
            else {
                params.marginStart = formLayoutHorizontalMargin
                params.marginEnd = formLayoutHorizontalMargin
            }
        }
    }

    /**
     * Row types stored in displayedItems and returned by getItemViewType. Types not listed here go
     * to the parent's onCreateViewHolder.
     */
    companion object {
        private const val CELL_TYPE_ALL_WORKOUTS_DESCRIPTION = 0
        private const val CELL_TYPE_NETWORK_ERROR = 1
        private const val CELL_TYPE_PROGRESS = 2
        private const val CELL_TYPE_PLAN_USAGE = 3
        private const val CELL_TYPE_WORKOUT_OVERVIEW = 100
    }
}
