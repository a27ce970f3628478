/*
 * Renders a list of collapsible filter sections for the workout and plan lists, where each row
 * shows one filter type with its selectable options. Subclasses supply the filter type keys
 * through currentItems and choose plan or workout mode, and the mode decides which holder class
 * onCreateViewHolder builds. A holder's bind method copies the stored filter state into its
 * selectedValues list and builds the option grid from FilterSortOptions. A tap on an option edits
 * that list, rebuilds the grid from it and passes it to OnFilterListener. Workout holders add
 * expand and collapse with animations, a selection label, and a slider for the longestInterval
 * type, which has no option grid.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.Styles
import app.ui.binding.LongestIntervalBinding
import app.ui.binding.WorkoutsFilterSectionBinding

import com.lorvitia.formandroid.model.plans.PlanFilterSortState
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions
import com.lorvitia.formandroid.util.viewdatahelpers.ZenlaToSetTypes

/**
 * Binding each row is left to subclasses: this class does not override onBindViewHolder, which
 * RecyclerView.Adapter declares abstract, so a concrete subclass must implement it.
 */
abstract class FilterSectionAdapter(
    private val listener: OnFilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val itemsCache = mutableListOf<String>()

    /**
     * Read for each created holder: it picks the holder class and is passed in as planMode, which
     * controls the init styling and which option source onOptionClick uses.
     */
    protected open fun isPlanMode(): Boolean = false

    protected abstract fun currentItems(): List<String>

    /**
     * There is a single view type, so the holder class depends only on isPlanMode. RecyclerView
     * may recycle any row's holder for any filter type, so the bind methods reset everything they
     * touch.
     */
    override fun getItemViewType(position: Int): Int = 0

    /**
     * Re-reads currentItems on each call, so the count follows whatever list the subclass returns
     * at that moment.
     */
    override fun getItemCount(): Int = currentItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WorkoutsFilterSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (isPlanMode()) {
            FilterViewHolder(binding, isPlanMode(), listener)
        } else {
            WorkoutFilterViewHolder(binding, isPlanMode(), listener)
        }
    }

    /**
     * Open so the workout holder can extend it. The holder keeps one option adapter and one
     * selection list for its whole life and refills them on each bind, since a recycled holder may
     * show another filter type.
     */
    open class FilterViewHolder(
        val binding: WorkoutsFilterSectionBinding,
        private val planMode: Boolean,
        val listener: OnFilterListener,
    ) : RecyclerView.ViewHolder(binding.root),
        WorkoutFilterOptionAdapter.OptionClickListener {

        /**
         * Created on the first bind and reused afterwards. It is null until then, so onOptionClick
         * changes nothing in the grid before a bind.
         */
        protected var optionAdapter: WorkoutFilterOptionAdapter? = null
            private set
        /**
         * Filter type key from the last bind; onOptionClick and the workout holder's visibility
         * rules branch on it.
         */
        protected var filterType: String = ""
            private set
        /**
         * Keys currently selected in this section: single-select types hold one entry,
         * multi-select types any number.
         */
        protected val selectedValues = mutableListOf<String>()
        /**
         * Captured at construction, before any bind changes them, so a non-duration bind can
         * restore the layout's own margins.
         */
        private val defaultOptionsMarginStart =
            (binding.optionsRecycler.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        private val defaultOptionsMarginEnd =
            (binding.optionsRecycler.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

        /**
         * Plan mode keeps one selected key per type (length, volume or category). An unrecognised
         * type leaves the title as it was and selectedValues empty, so no option is marked.
         */
        open fun bindPlanFilter(type: String, state: PlanFilterSortState) {
            filterType = type
            // Hidden first so that only the volume branch, which sets its own text, shows a
            // description; a recycled holder would otherwise keep the previous visibility.
            binding.description.visibility = View.GONE
            selectedValues.clear()
            when (type) {
                "length" -> {
                    binding.title.setText(StringResourceIds.allPlans_filterType_length)
                    selectedValues.add(state.length)
                }

                "volume" -> {
                    binding.title.setText(StringResourceIds.allPlans_filterType_volume)
                    binding.description.setText(StringResourceIds.allPlans_filterType_volumeDesc)
                    binding.description.visibility = View.VISIBLE
                    selectedValues.add(state.volume)

                }

                "category" -> {
                    binding.title.setText(StringResourceIds.allPlans_filterType_category)
                    selectedValues.add(state.category)
                }
            }

            val options = FilterSortOptions.itemsForFilterSortType(type, selectedItemKeys = selectedValues)
            // The first bind creates the adapter and attaches it with a fixed 2-column grid. Later
            // binds of a recycled holder keep that layout and only swap the items and type in
            // place.
            if (optionAdapter == null) {
                optionAdapter = WorkoutFilterOptionAdapter(
                    options,
                    isSmall = true,
                    filterSortType = type,
                    listener = this
                ).also { newAdapter ->
                    binding.optionsRecycler.apply {
                        layoutManager = GridLayoutManager(context, 2)
                        adapter = newAdapter
                    }
                }
            } else {
                optionAdapter?.updateItems(options)
                optionAdapter?.filterSortType = type
                optionAdapter?.notifyDataSetChanged()
            }

        }

        /**
         * Workout-mode counterpart of bindPlanFilter. It sets only texts and the selection;
         * description, info icon and slider visibility are left to
         * WorkoutFilterViewHolder.updateVisibility, which reads the filterType set here.
         */
        fun bindWorkoutFilter(type: String, workoutFilterSortState: WorkoutFilterSortState) {
            filterType = type
            // Margins are written on every bind, not only for duration, because a recycled holder
            // that once showed duration would otherwise keep its 9dp margins.
            if(type == "duration") {
                (binding.optionsRecycler.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = DensityUtils.dpToPx(9f).toInt()
                    marginEnd= DensityUtils.dpToPx(9f).toInt()
                }
            } else {
                (binding.optionsRecycler.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = defaultOptionsMarginStart
                    marginEnd = defaultOptionsMarginEnd
                }
            }
            // drills, stroke, equipment and calvoZoSkills copy whole lists and are the
            // multi-select types in onOptionClick; the other types copy a single value.
            selectedValues.clear()
            when (type) {
                "duration" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_duration_title)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_duration_desc)
                    selectedValues.add(workoutFilterSortState.duration)
                }

                "drills" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_drillsTitle)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_drillsDesc)
                    selectedValues.addAll(workoutFilterSortState.drills)
                }

                "stroke" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_strokeTitle)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_strokeDesc)
                    selectedValues.addAll(workoutFilterSortState.strokes)
                }

                "category" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_category)
                    selectedValues.add(workoutFilterSortState.category)
                }

                "distance" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_distance)
                    selectedValues.add(workoutFilterSortState.distance)
                }

                "intensity" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_intensity)
                    selectedValues.add(workoutFilterSortState.intensity)
                }

                "poolSize" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_poolSize_title)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_poolSize_desc)
                    selectedValues.add(workoutFilterSortState.poolSize)
                }

                "longestInterval" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_longestInterval_title)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_longestInterval_desc)
                    selectedValues.add(workoutFilterSortState.longestInterval)
                }

                "equipment" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_equipmentTitle)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_equipmentDesc)
                    selectedValues.addAll(workoutFilterSortState.equipments)
                }

                "calvoZoSkills" -> {
                    binding.title.setText(StringResourceIds.allWorkouts_filterType_calvoZoSkills_title)
                    binding.description.setText(StringResourceIds.allWorkouts_filterType_calvoZoSkills_desc)
                    selectedValues.addAll(workoutFilterSortState.calvoZoFocusMode)
                }
            }

            // longestInterval is picked with a slider, so no option list is built. The option
            // adapter and grid stay as they were, and updateVisibility hides them.
            if (type == "longestInterval") return
            val options = FilterSortOptions.itemsForSelectionType(type, selectedItemKeys = selectedValues)
            if (optionAdapter == null) {
                // Unlike the plan path, the new adapter is not attached here; the block below
                // attaches it together with the grid.
                optionAdapter = WorkoutFilterOptionAdapter(
                    options,
                    isSmall = true,
                    filterSortType = type,
                    listener = this
                )
            } else {
                optionAdapter?.updateItems(options)
                optionAdapter?.filterSortType = type
                optionAdapter?.notifyDataSetChanged()
            }

            // A new GridLayoutManager is set on every bind because the column count depends on the
            // type: 4 for duration, 2 for all others.
            binding.optionsRecycler.apply {
                val gridLayoutManager = GridLayoutManager(
                    context,
                    if(type == "duration") 4 else 2
                )
                // The last option spans two columns when a "noDrills"/"noEquipment" option is present
                gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                    // Evaluated against the adapter's current list at layout time. Example: five
                    // drills options including noDrills in 2 columns put positions 0 to 3 in two
                    // full rows and position 4 across both columns.
                    override fun getSpanSize(position: Int): Int =
                        if(position == optionAdapter?.itemList?.lastIndex &&
                            optionAdapter?.itemList?.firstOrNull{
                                it.key == "noDrills" || it.key == "noEquipment"
                            } != null
                        ) 2 else 1
                }
                layoutManager = gridLayoutManager
                adapter = optionAdapter
            }
        }

        /**
         * The exclusive flags are read before the list is changed, so they describe the selection
         * as it was when the tap arrived.
         */
        override fun onOptionClick(option: FilterSortOptions.FilterSortItem) {

            val hasNoDrills = selectedValues.contains("noDrills")
            val hasNoEquipment = selectedValues.contains("noEquipment")
            val hasNone = selectedValues.contains("none")

            // Only these four types allow several keys at once; every other type replaces its
            // single key.
            val isMultiSelect =
                filterType == "drills" ||
                        filterType == "stroke" ||
                        filterType == "equipment" ||
                        filterType == "calvoZoSkills"

            if (isMultiSelect) {
                // While one of the exclusive options is active, the current selection is cleared first
                if ((hasNoDrills || hasNoEquipment || hasNone) &&
                    (option.key != "noEquipment" || option.key != "noDrills" || option.key != "none")) {
                    selectedValues.clear()
                }

                // An unselected option is added, and an exclusive key (noEquipment, noDrills,
                // none) first clears everything else. Example: stroke with none selected, then a
                // tap on freestyle clears the list and adds freestyle, leaving just that key.
                if (!option.isSelected) {
                    if (option.key == "noEquipment" || option.key == "noDrills" || option.key == "none") {
                        selectedValues.clear()
                    }
                    selectedValues.add(option.key)
                } else {
                    // Tapping an already selected option removes just that key, so the list may
                    // end up empty.
                    selectedValues.remove(option.key)
                }
            } else {
                // Single-select: tapping a new option replaces the key, while tapping the selected
                // one leaves a single empty-string entry. The list therefore keeps size 1 rather
                // than becoming empty.
                selectedValues.clear()
                if (!option.isSelected) selectedValues.add(option.key)
                else selectedValues.add("")
            }

            // The grid is rebuilt from the edited keys so that each item's isSelected matches
            // selectedValues; planMode picks the same source the matching bind method used.
            optionAdapter?.apply {
                updateItems(
                    if (planMode) {
                        FilterSortOptions.itemsForFilterSortType(filterType, selectedItemKeys = selectedValues)
                    } else {
                        FilterSortOptions.itemsForSelectionType(filterType, selectedItemKeys = selectedValues)
                    }
                )
                notifyDataSetChanged()
            }

            // The holder's own list is passed here with no copy, and the default
            // onFilterOptionClick forwards it to onFiltersChanged with both toggles null.
            listener.onFilterOptionClick(filterType, selectedValues)
        }

        /**
         * Runs after all the property initializers above, so the default margins are already
         * captured. Plan mode keeps the layout's own look; workout mode shows the expand arrow,
         * restyles the description and sets its margins once per holder.
         */
        init {
            if (!planMode) {
                binding.expandImage.visibility = View.VISIBLE
                binding.description.setTextAppearance(Styles.OpenSans_RegularV2_SlateGrey)
                MarginUtils.setVerticalMargin(
                    binding.root,
                    AppResources.getDimension(DimenIds.formLayoutSmallMargin).toInt()
                )
                MarginUtils.setTopMargin(
                    binding.description,
                    AppResources.getDimension(DimenIds.formLayoutSmallTripleMargin).toInt()
                )
            }
        }
    }

    /**
     * Adds collapsing, a selection summary and the longestInterval slider to the shared workout
     * binding. bindFilter must run to fill filterType and selectedValues before showOptions,
     * animateOptions or a tap reads them.
     */
    class WorkoutFilterViewHolder(
        binding: WorkoutsFilterSectionBinding,
        planMode: Boolean,
        listener: OnFilterListener
    ) : FilterViewHolder(binding, planMode, listener) {

        /**
         * Included slider layout inside the section binding; it is shown instead of the option
         * grid only for longestInterval.
         */
        private var longestIntervalBinding: LongestIntervalBinding = binding.layoutWorkoutFilterSectionLongestInterval
        /**
         * Starts true; animateOptions sets it false only while its fade-out runs and back to true
         * when the fade ends.
         */
        var expanded = true

        /**
         * expand true turns the arrow to 0°, false to 180°, which is the angle bindFilter uses for
         * an open section. So showOptions passes false and animateOptions passes true, and the
         * animation starts on its own.
         */
        private fun rotateArrow(expand: Boolean) {
            val rotation = if(expand) 0f else 180f
            binding.expandImage.animate()
                .rotation(rotation)
                .setDuration(200)
        }

        /**
         * The collapsed state hides everything except the title row (title, selection label,
         * arrow). The expanded state hides the description for category, distance and intensity,
         * which get no description text in bindWorkoutFilter, and shows the info icon only for
         * duration, poolSize and calvoZoSkills.
         */
        private fun updateVisibility(expand: Boolean) {
            if (expand) {
                binding.description.visibility =
                    if (filterType == "category" ||
                        filterType == "distance" ||
                        filterType == "intensity"
                    ) View.GONE else View.VISIBLE
                binding.infoImage.visibility =
                    if (filterType == "duration" ||
                        filterType == "poolSize" ||
                        filterType == "calvoZoSkills"
                    ) View.VISIBLE else View.GONE
                if(filterType == "longestInterval") {
                    longestIntervalBinding.root.visibility = View.VISIBLE
                    binding.optionsRecycler.visibility = View.GONE
                } else {
                    binding.optionsRecycler.visibility = View.VISIBLE
                    longestIntervalBinding.root.visibility = View.GONE
                }
            } else {
                binding.description.visibility = View.GONE
                binding.infoImage.visibility = View.GONE
                binding.optionsRecycler.visibility = View.GONE
                longestIntervalBinding.root.visibility = View.GONE
            }
        }

        /**
         * Summary next to the title: hidden when nothing is selected, a generic multiple-selection
         * string for two or more keys, otherwise the label looked up by the single key. Example:
         * drills with two selected keys shows the multiple-selection text.
         */
        private fun updateSelectionLabel() {
            if (selectedValues.isEmpty()) {
                binding.selection.visibility = View.GONE
            } else {
                binding.selection.text = if(selectedValues.size > 1) {
                    AppResources.getString(StringResourceIds.allWorkouts_filterType_multipleSelection)
                } else {
                    AppResources.getWorkoutFilterLabels()[selectedValues.first()]
                }
                binding.selection.visibility = View.VISIBLE
            }
        }

        /**
         * Must run after bindWorkoutFilter: first() throws on an empty list, and that bind always
         * adds the stored longestInterval value.
         */
        private fun setupLongestIntervalSlider() {
            val intervalTypes =
                ZenlaToSetTypes.sizeOptions()
            // A stored value that is not in sizeOptions puts the thumb at seekBar.max, so the list
            // must have an entry at that index for the label lookup below.
            val index: Int = intervalTypes.indexOf(selectedValues.first()).let {
                if(it == -1) {
                    longestIntervalBinding.seekBar.max
                } else {
                    it
                }
            }
            longestIntervalBinding.lengthText.text = AppResources.getWorkoutFilterLabels()[intervalTypes[index]]
            longestIntervalBinding.seekBar.progress = index
            longestIntervalBinding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
                // fromUser is not checked, so setting progress in code also rewrites
                // selectedValues. At the max position an empty-string entry is stored instead of
                // that option's key.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    longestIntervalBinding.lengthText.text = AppResources.getWorkoutFilterLabels()[intervalTypes[progress]]
                    selectedValues.clear()
                    if(progress != longestIntervalBinding.seekBar.max) {
                        selectedValues.add(intervalTypes[progress])
                    } else {
                        selectedValues.add("")
                    }
                    updateSelectionLabel()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                // The filter change goes out only when the drag ends, so moving through several
                // positions sends one update with the final selection.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    listener.onFilterOptionClick(filterType, selectedValues)
                }
            })
        }

        /**
         * The call order matters: the base bind sets filterType and selectedValues, which the
         * label, visibility and slider steps then read.
         */
        fun bindFilter(type: String, workoutFilterSortState: WorkoutFilterSortState, isOpen: Boolean) {
            super.bindWorkoutFilter(type, workoutFilterSortState)
            updateSelectionLabel()
            if(isOpen) {
                binding.expandImage.rotation = 180f
                updateVisibility(true)
            } else {
                binding.expandImage.rotation = 0f
                updateVisibility(false)
            }
            if(type == "longestInterval") {
                setupLongestIntervalSlider()
            }
        }

        /**
         * Expands the section with a fade-in of the option grid. setListener(null) removes the
         * listener that animateOptions left on the view's animator; without this, that listener
         * would run updateVisibility(false) when this fade ends and hide the options again.
         */
        fun showOptions() {
            updateVisibility(true)
            binding.optionsRecycler.apply {
                alpha = 0f
                animate().alpha(1f).setDuration(200).setListener(null)
            }
            rotateArrow(false)
        }

        /**
         * show true fades the grid out and collapses the section when the fade ends; false
         * collapses it at once. Either way the arrow turns back to 0°. The grid is left at alpha
         * 0, which showOptions resets before fading in.
         */
        fun animateOptions(show: Boolean = true) {
            if (show) {
                binding.optionsRecycler.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: android.animation.Animator) {
                            super.onAnimationStart(animation)
                            expanded = false
                        }

                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            super.onAnimationEnd(animation)
                            updateVisibility(false)
                            expanded = true
                        }
                    })
            } else {
                updateVisibility(false)
            }
            rotateArrow(true)
        }

        /**
         * The base call updates the selection and the grid and notifies the listener; the label is
         * refreshed afterwards so it reflects the edited keys.
         */
        override fun onOptionClick(option: FilterSortOptions.FilterSortItem) {
            super.onOptionClick(option)
            updateSelectionLabel()
        }
    }

    /**
     * Implementers must provide onFiltersChanged and onFilterRemoved; the other methods have
     * defaults. The default onFilterOptionClick ignores ascending and alphabetical, and both
     * forwarding defaults end in onFiltersChanged.
     */
    interface OnFilterListener {
        /** The screens (all workouts, all plans) apply a changed filter here. */
        fun onFiltersChanged(filterType: String, filterOptionKey: List<String>, swumBefore: Boolean?, isBookmarked: Boolean?)

        /**
         * Has no default body, so every implementer must supply it.
         */
        fun onFilterRemoved(filterType: String)

        /** A workout filter section's info button reports its type here. */
        fun onFilterTypeSelected(type: String) {}

        /**
         * Callers that pass only a type send an empty selection and leave both sort flags as null.
         * The section's selection reaches the screen as its changed filter.
         */
        fun onFilterOptionClick(
            type: String,
            selectedValues: List<String> = emptyList(),
            ascending: Boolean? = null,
            alphabetical: Boolean? = null
        ) = onFiltersChanged(type, selectedValues, null, null)

        /** The swum and bookmarked toggles report no option list (null). */
        fun onFilterChanged(filterType: String, filterOptionKey: List<String>?, swumBefore: Boolean?, isBookmarked: Boolean?) =
            onFiltersChanged(filterType, filterOptionKey ?: emptyList(), swumBefore, isBookmarked)
    }
}
