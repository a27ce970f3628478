/*
 * Drives the all-workouts list. It is a RecyclerView adapter that puts a static description row at
 * position 0 and a filter/sort row at position 1, ahead of the workout rows handled by
 * WorkoutListAdapter, and it can add one trailing status row for progress, network error or no
 * results. Callers load or replace workouts with setWorkouts, add pages with appendWorkouts, and
 * toggle status rows through the show/hide pairs. Each pair keeps a boolean flag, the
 * displayedItems entries and the RecyclerView notifications in step. Filter state arrives through
 * updateFilters as a change payload and is stored in filterSortState. FiltersViewHolder renders it
 * into chips, whose clicks go back out through AllWorkoutsListener, as do clicks on the filter and
 * sort texts.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.CellAllWorkoutsFiltersBinding
import app.ui.binding.WorkoutOverviewCellBinding
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.AppResources.getChipFilterLabels
import com.lorvitia.formandroid.util.AppResources.getDimension
import com.lorvitia.formandroid.util.AppResources.getFormattedString
import com.lorvitia.formandroid.util.AppResources.getWorkoutFilterLabels
import com.lorvitia.formandroid.util.AppResources.getString
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Keeps its own reference to the listener, typed as AllWorkoutsListener, so onCreateViewHolder can
 * hand the filter callbacks to FiltersViewHolder. The same object is also passed to the superclass
 * as its list listener.
 */
class AllWorkoutsAdapter(
    private val allWorkoutsListener: AllWorkoutsListener,
    workouts: MutableList<WorkoutDetails>
) : WorkoutListAdapter(allWorkoutsListener, workouts) {

    /**
     * Extends the list callbacks with the events raised from the filters row; all three are
     * invoked only from FiltersViewHolder click handlers.
     */
    interface AllWorkoutsListener : WorkoutListAdapter.WorkoutListListener {
        fun onFiltersClicked()
        /**
         * Receives a fixed key naming the tapped chip, such as "distance" or "isBookmarked". The
         * chip body and its close icon send the same key, so the receiver cannot tell a tap from a
         * close.
         */
        fun onFilterChipClicked(filterType: String)
        fun onSortClicked()
    }

    /**
     * View-type codes returned by getItemViewType and stored in displayedItems. DESCRIPTION and
     * FILTERS also equal the adapter positions of the two header rows, and updateFilters relies on
     * this when it passes FILTERS as a position.
     */
    companion object {
        private const val DESCRIPTION = 0
        private const val FILTERS = 1
        private const val NETWORK_ERROR = 2
        private const val NO_RESULTS = 3
        private const val PROGRESS = 4
        /**
         * Set apart from the small header and status codes, so a workout entry never equals one of
         * them when displayedItems.remove looks up a status code.
         */
        private const val WORKOUT = 100
    }

    /**
     * Each flag marks that the matching status entry is in displayedItems. The show and hide
     * methods check it first, so repeated calls neither add a second entry nor remove a missing
     * one, and getItemViewType reads it to pick the last row's type.
     */
    private var progressShown = false
    private var networkErrorShown = false
    private var noResultsShown = false

    /**
     * Last filter state received, either through updateFilters or a change payload. It stays null
     * until then, and bindFilters returns on null, so a first full bind leaves the chips
     * untouched.
     */
    private var filterSortState: WorkoutFilterSortState? = null

    /**
     * Replaces whatever the superclass put in displayedItems with just the two header entries.
     */
    init {
        displayedItems.clear()
        displayedItems.add(DESCRIPTION)
        displayedItems.add(FILTERS)
    }

    /**
     * Full bind: the filters holder draws from the stored state, and every other holder goes to
     * the superclass with the header offset removed, so adapter position 2 arrives there as
     * workout index 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FiltersViewHolder) {
            holder.bindFilters(filterSortState)
        } else {
            // Workout rows come after the description and filters rows
            super.onBindViewHolder(holder, position - 2)
        }
    }

    /**
     * Partial bind, used when notifyItemChanged carries a payload, as updateFilters does.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind was requested, so it falls back to the
        // two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only WorkoutFilterSortState payloads are handled; other payload types are ignored
            // and the row is left as it was. The payload is also stored, so a later full bind
            // shows the same state.
            payloads.forEach {
                if (it is WorkoutFilterSortState) {
                    filterSortState = it
                    (holder as? FiltersViewHolder)?.bindFilters(it)
                }
            }
        }
    }

    fun appendWorkouts(workouts: List<WorkoutDetails>) {
        // The insertion start is the adapter position just after the current last workout, that is
        // the workout count plus two. With 3 workouts getWorkoutCount() is 4 and the range starts
        // at 5; with none it is 1 and the range starts at 2. It is read before addAll so it
        // reflects the old size.
        val previousSize = getWorkoutCount() + 1
        workoutList.addAll(workouts)
        repeat(workouts.size) {
            displayedItems.add(WORKOUT)
        }
        notifyItemRangeInserted(previousSize, workouts.size)
    }

    // Adapter position of the last workout row (two header rows come first)
    fun getWorkoutCount(): Int {
        // lastIndex is -1 for an empty list, so this returns 1, the filters row.
        return workoutList.lastIndex + 2
    }

    /**
     * Returns early when the row is not shown, so no removal is notified for an absent row.
     */
    fun hideNetworkError() {
        if (!networkErrorShown) return
        networkErrorShown = false
        displayedItems.remove(NETWORK_ERROR)
        // Reads itemCount after the entry is gone, so the notified position is one past the new
        // last row. That is where the trailing status row sat if the count dropped by one.
        notifyItemRemoved(itemCount)
    }

    /**
     * Same guard and removal sequence as hideNetworkError, applied to the no-results row.
     */
    fun hideNoResults() {
        if (!noResultsShown) return
        noResultsShown = false
        displayedItems.remove(NO_RESULTS)
        notifyItemRemoved(itemCount)
    }

    /**
     * Same pattern for the progress row. Once it is cleared, getItemViewType falls through to the
     * network-error and no-results flags for the last row.
     */
    fun hideProgress() {
        if (!progressShown) return
        progressShown = false
        displayedItems.remove(PROGRESS)
        notifyItemRemoved(itemCount)
    }

    /**
     * Stores the state and requests a change at adapter position 1 with the state as payload. This
     * routes to the payload bind, which redraws only the chips rather than rebinding the row from
     * scratch.
     */
    fun updateFilters(workoutFilterSortState: WorkoutFilterSortState) {
        filterSortState = workoutFilterSortState
        notifyItemChanged(FILTERS, workoutFilterSortState)
    }

    fun notifyWorkoutChanged(position: Int) {
        // Converts a workout index to its adapter position: index 0 becomes position 2.
        notifyItemChanged(position + 2)
    }

    /**
     * Sets the flag alone: displayedItems is not touched and nothing is notified. The next
     * getItemViewType call for the last row sees the new value, and later show or hide calls are
     * guarded by it.
     */
    fun setNetworkErrorShown(shown: Boolean) {
        networkErrorShown = shown
    }

    fun showNetworkError() {
        if (networkErrorShown) return
        networkErrorShown = true
        displayedItems.add(NETWORK_ERROR)
        // Announces the insertion at the last adapter position, with itemCount read after the
        // entry was added.
        notifyItemInserted(itemCount - 1)
    }

    fun showNoResults() {
        if (noResultsShown) return
        noResultsShown = true
        displayedItems.add(NO_RESULTS)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Progress is checked before the other status flags in getItemViewType, so showing it while an
     * error flag is set changes the type the last row reports.
     */
    fun showProgress() {
        if (progressShown) return
        progressShown = true
        displayedItems.add(PROGRESS)
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Replaces the whole list. The input is copied with toMutableList, so later changes to the
     * caller's list do not reach the adapter. Every status flag is cleared, and displayedItems is
     * rebuilt as the two headers plus one WORKOUT entry per workout.
     */
    fun setWorkouts(workouts: MutableList<WorkoutDetails>) {
        workoutList = workouts.toMutableList()
        progressShown = false
        networkErrorShown = false
        noResultsShown = false
        displayedItems.clear()
        displayedItems.add(DESCRIPTION)
        displayedItems.add(FILTERS)
        repeat(workoutList.size) {
            displayedItems.add(WORKOUT)
        }
        // Full refresh, since headers, workouts and any status row may all have changed.
        notifyDataSetChanged()
    }

    /**
     * Positions 0 and 1 always return the header types. The when takes its first matching branch,
     * so when lastItem is also 1 (no workouts and no status row), the filters type wins.
     */
    override fun getItemViewType(position: Int): Int {
        val lastItem = itemCount - 1
        return when (position) {
            0 -> DESCRIPTION
            1 -> FILTERS
            // On the last row, status flags are checked in the order progress, network error, no
            // results. If none is set, the row type comes from the superclass.
            lastItem -> {
                if (progressShown) {
                    PROGRESS
                } else if (networkErrorShown) {
                    NETWORK_ERROR
                } else if (noResultsShown) {
                    NO_RESULTS
                } else {
                    super.getItemViewType(position)
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Inflates a holder per view type. Any other type falls back to the superclass's own creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DESCRIPTION ->
                DescriptionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_all_workouts_description, parent, false)
                )

            FILTERS -> {
                val binding = CellAllWorkoutsFiltersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FiltersViewHolder(binding, allWorkoutsListener)
            }

            // Network-error and no-results rows share MessageViewHolder and differ only by the
            // inflated layout.
            NETWORK_ERROR ->
                MessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_all_workouts_network_error, parent, false)
                )

            NO_RESULTS ->
                MessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_all_workouts_no_results, parent, false)
                )

            PROGRESS ->
                ProgressViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_generic_list_progress, parent, false)
                )

            // Workout rows use the subclass holder, which adds horizontal margins after the shared
            // bind.
            WORKOUT -> {
                val binding =
                    WorkoutOverviewCellBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                AllWorkoutsItemViewHolder(binding)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the chip group and one chip per filter. The constructor wires all clicks, and
     * bindFilters only changes visibility and text, so rebinding never adds listeners.
     */
    class FiltersViewHolder(
        binding: CellAllWorkoutsFiltersBinding,
        private val listener: AllWorkoutsListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        private var chipGroupFilters: ChipGroup
        private var chipCategory: Chip

        private var chipDistance: Chip
        private var chipDuration: Chip
        private var chipIntensity: Chip
        private var chipPoolSize: Chip

        private var chipStrokes: Chip
        private var chipDrills: Chip
        private var chipEquipment: Chip
        private var chipLongestInterval: Chip

        private var chipCalvoZoSkills: Chip
        private var chipSwumBefore: Chip
        private var chipBookmarked: Chip

        /**
         * Each chip gets one listener shared by its body and its close icon, and each listener
         * reports a fixed key to onFilterChipClicked.
         */
        init {
            chipGroupFilters = binding.chipGroupAllWorkoutsFilters

            binding.filtersText.setOnClickListener { openFilters() }
            binding.sortText.setOnClickListener { openSort() }

            chipCategory = binding.chipAllWorkoutsCategory
            val listenerCategory: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("category")
            }
            chipCategory.setOnClickListener(listenerCategory)
            chipCategory.setOnCloseIconClickListener(listenerCategory)

            chipDistance = binding.chipAllWorkoutsDistance
            chipDuration = binding.chipAllWorkoutsDuration

            chipIntensity = binding.chipAllWorkoutsIntensity
            chipPoolSize = binding.chipAllWorkoutsPoolSize

            chipStrokes = binding.chipAllWorkoutsStroke
            chipDrills = binding.chipAllWorkoutsDrill
            chipEquipment = binding.chipAllWorkoutsEquipment
            chipLongestInterval = binding.chipAllWorkoutsLongestInterval

            chipCalvoZoSkills = binding.chipAllWorkoutsCalvoZoSkill
            chipSwumBefore = binding.chipAllWorkoutsSwumBefore
            chipBookmarked = binding.chipAllWorkoutsIsBookmarked

            val listenerDistance: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("distance")
            }
            chipDistance.setOnClickListener(listenerDistance)
            chipDistance.setOnCloseIconClickListener(listenerDistance)

            val listenerDuration: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("duration")
            }
            chipDuration.setOnClickListener(listenerDuration)
            chipDuration.setOnCloseIconClickListener(listenerDuration)

            val listenerIntensity: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("intensity")
            }
            chipIntensity.setOnClickListener(listenerIntensity)
            chipIntensity.setOnCloseIconClickListener(listenerIntensity)

            val listenerPoolSize: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("poolSize")
            }
            chipPoolSize.setOnClickListener(listenerPoolSize)
            chipPoolSize.setOnCloseIconClickListener(listenerPoolSize)

            val listenerStroke: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("stroke")
            }
            chipStrokes.setOnClickListener(listenerStroke)
            chipStrokes.setOnCloseIconClickListener(listenerStroke)

            val listenerDrill: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("drills")
            }
            chipDrills.setOnClickListener(listenerDrill)
            chipDrills.setOnCloseIconClickListener(listenerDrill)

            val listenerEquipment: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("equipment")
            }
            chipEquipment.setOnClickListener(listenerEquipment)
            chipEquipment.setOnCloseIconClickListener(listenerEquipment)

            val listenerLongestInterval: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("longestInterval")
            }
            chipLongestInterval.setOnClickListener(listenerLongestInterval)
            chipLongestInterval.setOnCloseIconClickListener(listenerLongestInterval)

            val listenerSkills: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("calvoZoSkills")
            }
            chipCalvoZoSkills.setOnClickListener(listenerSkills)
            chipCalvoZoSkills.setOnCloseIconClickListener(listenerSkills)

            val listenerSwumBefore: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("swumBefore")
            }
            chipSwumBefore.setOnClickListener(listenerSwumBefore)
            chipSwumBefore.setOnCloseIconClickListener(listenerSwumBefore)

            val listenerIsBookmarked: View.OnClickListener = View.OnClickListener {
                listener.onFilterChipClicked("isBookmarked")
            }
            chipBookmarked.setOnClickListener(listenerIsBookmarked)
            chipBookmarked.setOnCloseIconClickListener(listenerIsBookmarked)
        }

        private fun openFilters() {
            listener.onFiltersClicked()
        }

        private fun openSort() {
            listener.onSortClicked()
        }

        /**
         * Each filter follows one rule: an empty or null value hides its chip, otherwise the chip
         * is shown with a label. A null state returns before anything changes, so the chips keep
         * whatever they last displayed.
         */
        fun bindFilters(state: WorkoutFilterSortState?) {
            if (state == null) return

            if (state.category.isEmpty()) {
                chipCategory.visibility = View.GONE
            } else {
                chipCategory.visibility = View.VISIBLE
                // Category, strokes, drills, equipment, longest interval and unmatched skill keys
                // take their labels from getWorkoutFilterLabels, while distance, duration and
                // intensity use getChipFilterLabels.
                chipCategory.text = getWorkoutFilterLabels()[state.category]
            }

            if (state.distance.isEmpty()) {
                chipDistance.visibility = View.GONE
            } else {
                chipDistance.visibility = View.VISIBLE
                chipDistance.text = getChipFilterLabels()[state.distance]
            }

            if (state.duration.isEmpty()) {
                chipDuration.visibility = View.GONE
            } else {
                chipDuration.visibility = View.VISIBLE
                chipDuration.text = getChipFilterLabels()[state.duration]
            }

            if (state.intensity.isEmpty()) {
                chipIntensity.visibility = View.GONE
            } else {
                chipIntensity.visibility = View.VISIBLE
                chipIntensity.text = getChipFilterLabels()[state.intensity]
            }

            if (state.poolSize.isEmpty()) {
                chipPoolSize.visibility = View.GONE
            } else {
                chipPoolSize.visibility = View.VISIBLE
                // Pool size is not looked up in a label map; its raw value is placed into a
                // formatted string.
                chipPoolSize.text =
                    getFormattedString(
                        StringResourceIds.allWorkouts_filterType_chip_poolSize,
                        state.poolSize
                    )
            }

            if (state.strokes.isEmpty()) {
                chipStrokes.visibility = View.GONE
            } else {
                chipStrokes.visibility = View.VISIBLE
                // One selected stroke shows its own label, and two or more show a generic
                // multiple-strokes text. Drills and equipment below follow the same rule.
                chipStrokes.text = if (state.strokes.size == 1) getWorkoutFilterLabels()[state.strokes.first()]
                else getString(StringResourceIds.allWorkouts_filterType_multipleStrokes)
            }

            if (state.drills.isEmpty()) {
                chipDrills.visibility = View.GONE
            } else {
                chipDrills.visibility = View.VISIBLE
                chipDrills.text = if (state.drills.size == 1) getWorkoutFilterLabels()[state.drills.first()]
                else getString(StringResourceIds.allWorkouts_filterType_multipleDrills )
            }

            if (state.equipments.isEmpty()) {
                chipEquipment.visibility = View.GONE
            } else {
                chipEquipment.visibility = View.VISIBLE
                chipEquipment.text = if (state.equipments.size == 1) getWorkoutFilterLabels()[state.equipments.first()]
                else getString(StringResourceIds.allWorkouts_filterType_multipleEquipment )
            }

            if (state.longestInterval.isEmpty()) {
                chipLongestInterval.visibility = View.GONE
            } else {
                chipLongestInterval.visibility = View.VISIBLE
                // The text is set only when a label exists for the value. Otherwise the chip is
                // made visible but keeps whatever text it had before.
                getWorkoutFilterLabels()[state.longestInterval]?.let { longestInterval ->
                    chipLongestInterval.text =
                        getFormattedString(
                            StringResourceIds.allWorkouts_filterType_chip_longestInterval,
                            longestInterval
                        )
                }
            }

            if (state.calvoZoFocusMode.isEmpty()) {
                chipCalvoZoSkills.visibility = View.GONE
            } else {
                chipCalvoZoSkills.visibility = View.VISIBLE
                val skillsFilterText =
                    if (state.calvoZoFocusMode.size == 1) {
                        // Three skill keys map to dedicated strings and any other single key goes
                        // through the label map. More than one key shows the multiple-skills text.
                        when (state.calvoZoFocusMode.first()) {
                            "none" -> getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_noSkillModes)
                            "peakHeadRoll" -> getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_peakHeadRoll )
                            "intervalPacing" -> getString(StringResourceIds.allWorkouts_filterType_calvoZoSkills_intervalPacing )
                            else -> getWorkoutFilterLabels()[state.calvoZoFocusMode.first()]
                        }
                    }
                    else getString(StringResourceIds.allWorkouts_filterType_multipleCalvoZoSkills )
                chipCalvoZoSkills.text = skillsFilterText
            }

            // Any non-null value, true or false, shows the chip with the same bookmarked text.
            if (state.isBookmarked == null) {
                chipBookmarked.visibility = View.GONE
            } else {
                chipBookmarked.visibility = View.VISIBLE
                chipBookmarked.text = getString(StringResourceIds.allWorkouts_filterType_bookmarked)
            }

            if (state.swumBefore == null) {
                chipSwumBefore.visibility = View.GONE
            } else {
                chipSwumBefore.visibility = View.VISIBLE
                // Unlike the bookmarked chip, true and false give different texts here.
                chipSwumBefore.text = if (state.swumBefore == true) getString(StringResourceIds.allWorkouts_filterType_swumBefore)
                else getString(StringResourceIds.allWorkouts_filterType_notSwumBefore )
            }

            // The whole group is hidden unless hasActiveFilters() reports an active filter,
            // whichever chips were made visible above.
            chipGroupFilters.visibility = if (state.hasActiveFilters()) View.VISIBLE else View.GONE
        }

    }

    /**
     * Passes the same binding for both superclass constructor arguments.
     */
    class AllWorkoutsItemViewHolder(
        binding: WorkoutOverviewCellBinding
    ) : WorkoutListAdapter.WorkoutViewHolder(binding, binding) {
        override fun bindWorkout(
            workoutDetails: WorkoutDetails,
            position: Int?,
            numWorkouts: Int?,
            withBottomSpacing: Boolean
        ) {
            super.bindWorkout(workoutDetails, position, numWorkouts, withBottomSpacing)

            // toInt truncates the dimension, so a value of 16.5 px becomes 16.
            val horizontalMargin = getDimension(DimenIds.formLayoutHorizontalMarginV2).toInt()
            // The cast requires the content view's layout params to be MarginLayoutParams and
            // throws otherwise. The margins are changed on that existing params object after the
            // superclass bind, so any start or end margins it set are replaced.
            val lp = overviewHolder.contentView.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = horizontalMargin
            lp.marginEnd = horizontalMargin
        }
    }

    /**
     * Plain holders with no bind logic; their rows show only the inflated layout.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
