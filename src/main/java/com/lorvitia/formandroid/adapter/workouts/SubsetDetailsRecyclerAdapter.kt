/*
 * Builds the subset editor as six fixed rows: five sections that share one holder type, then a
 * footer. A SectionViewHolder shows the views for the position it is bound to and builds its
 * option list through SubsetOptions. Every pick is reported to SubsetDetailsListener. Apart from
 * rest values, the adapter does not write edits into workoutSet. A split is shown as a two-page
 * pager whose pages store start and end effort values in the holder, and getEffort combines them.
 * The split flag and the set are replaced together through setSplit.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resources.StringResourceIds
import app.ui.binding.ZenlaToSubsetSectionBinding
import app.ui.binding.ZenlaToSubsetFooterBinding
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.SplitLevelRange
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.model.workouts.WorkoutEffort
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions.SubsetOptionItem
import com.lorvitia.formandroid.util.viewdatahelpers.ZenlaToSetTypes

/**
 * The subset editor's list: distance and reps, stroke or drill (or a split of two), equipment,
 * the skill metric (focus), rest, then duplicate and delete. Every change is reported to the
 * listener, which keeps the subset.
 */
class SubsetDetailsRecyclerAdapter(
    private var workoutSet: CustomWorkoutSet,
    private var customDrills: ArrayList<CustomDrill>,
    private val hasReachedMaximumSubsets: Boolean,
    private val listener: SubsetDetailsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from the set. After that, only setSplit changes it, so a toggle of the switch goes to
     * the listener through onSplitChanged and reaches this field through setSplit.
     */
    private var isSplit = workoutSet.isSplit()

    interface SubsetDetailsListener {
        fun onDuplicateSubset()
        fun onDeleteSubset()
        fun onEditFocus()
        fun onSplitChanged(isSplitActivated: Boolean)
        fun showSplitInfo()
        fun setSplitType(page: Int)
        fun setEquipment(stringList: List<String>)
        fun setStrokeType(strokeType: String)
        fun setDrill(workoutDrill: WorkoutDrill)
        fun setEndStrokeType(strokeType: String?)
        fun setEndDrillType(workoutDrill: WorkoutDrill?)
        fun setFocusMode(focus: String)
        fun setReps(distanceReps: Int)
        fun setDistance(distanceLength: Double)
        fun setRestAfter(restAfter: Int)
        fun setRestBetween(restBetween: Int)
        fun setEffort(workoutEffort: WorkoutEffort)
        fun showRestPicker(restFormattedValue: String, isRestBetween: Boolean)
        fun onAddEditCustomDrillClick(drill: CustomDrill, isFirstSet: Boolean = false, isEndSet: Boolean = false, strokeIndex: Int = 0)
    }

    override fun getItemCount(): Int = ROW_COUNT

    /**
     * The first five positions share the section layout. Only position 5 gets the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position == FOOTER) FOOTER else SECTION

    fun getFocusItemPosition(): Int = FOCUS

    /** The skill metrics offered depend on the stroke, so the focus row is rebuilt after a stroke or drill change. */
    fun refreshFocusItem() = notifyItemChanged(FOCUS)

    /**
     * The flag and the set are replaced together because the split pager is built from the set.
     * Only the stroke row is redrawn.
     */
    fun setSplit(isSplitActivated: Boolean, customWorkoutSet: CustomWorkoutSet) {
        isSplit = isSplitActivated
        workoutSet = customWorkoutSet
        notifyItemChanged(STROKE)
    }

    fun setRestValue(isRestBetween: Boolean, restFormattedValue: String, restSeconds: Int) {
        // Unlike the other edits, rest is written into the held set directly, so the redrawn rest
        // row shows the new value from seconds. The listener is also told.
        if (isRestBetween) {
            workoutSet.restDurationBetweenIntervalsDefined = restSeconds
            listener.setRestBetween(restSeconds)
        } else {
            workoutSet.restDurationAfterDefined = restSeconds
            listener.setRestAfter(restSeconds)
        }
        notifyItemChanged(REST)
    }

    fun setCustomDrills(drills: ArrayList<CustomDrill>) {
        // Only stores the list. Rows use it on their next bind, for example after
        // notifyCustomDrillChanged.
        customDrills = drills
    }

    /**
     * The stroke row holds the drill options and the split pages, so it is the row that uses the
     * custom drills.
     */
    fun notifyCustomDrillChanged() = notifyItemChanged(STROKE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FOOTER) {
            FooterViewHolder(ZenlaToSubsetFooterBinding.inflate(inflater, parent, false))
        } else {
            SectionViewHolder(ZenlaToSubsetSectionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionViewHolder -> holder.bind(position)
            is FooterViewHolder -> holder.bind()
        }
    }

    inner class SectionViewHolder(private val binding: ZenlaToSubsetSectionBinding) :
        RecyclerView.ViewHolder(binding.root), SubsetOptionAdapter.OptionListener, SplitSubsetAdapter.PagerAdapterListener {

        /**
         * The position this holder was last bound to. Holders are reused across the five section
         * positions, so onOptionSelected reads this to know what a pick means.
         */
        private var section = DISTANCE
        /**
         * Set from the set's drill only when the holder is created. After that, the Strokes and
         * Drills tabs switch it.
         */
        private var showDrills = workoutSet.drill != null
        /**
         * Two slots, one for each split page: index 0 is the start and index 1 is the end. The
         * pages fill them through the setters, and getEffort reads them.
         */
        private val levels = arrayOfNulls<String>(2)
        private val rpes = arrayOfNulls<Int>(2)
        private val paces = arrayOfNulls<Int>(2)
        private val zones = arrayOfNulls<Int>(2)
        private val percentages = arrayOfNulls<Int>(2)
        /**
         * A single instance, so it can be unregistered before it is registered again. That keeps
         * one callback per pager across rebinds.
         */
        private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = listener.setSplitType(position)
        }

        init {
            binding.recycler.layoutManager = LinearLayoutManager(itemView.context)
        }

        /**
         * Every section's views are shown or hidden on each bind, because the holder may have
         * shown another section before.
         */
        fun bind(position: Int) {
            section = position
            val isDistance = position == DISTANCE
            val isStroke = position == STROKE
            binding.distance.root.visibility = if (isDistance) View.VISIBLE else View.GONE
            binding.splitSwitch.visibility = if (isStroke) View.VISIBLE else View.GONE
            binding.strokeDrillType.root.visibility = if (isStroke && !isSplit) View.VISIBLE else View.GONE
            binding.split.root.visibility = if (isStroke && isSplit) View.VISIBLE else View.GONE
            binding.customDrills.root.visibility = if (isStroke && !isSplit && showDrills) View.VISIBLE else View.GONE
            // The option list is used by equipment, by focus and by the stroke row when it is not
            // split.
            binding.recycler.visibility = if (isDistance || position == REST || (isStroke && isSplit)) View.GONE else View.VISIBLE
            binding.rest.visibility = if (position == REST) View.VISIBLE else View.GONE
            binding.restUnderText.visibility = if (position == REST) View.VISIBLE else View.GONE
            binding.labelIcon.visibility = if (position == FOCUS || isStroke) View.VISIBLE else View.GONE
            // Titles are indexed by position 0 to 4. The footer uses its own holder, so it never
            // reaches this line.
            binding.title.text = AppResources.getString(SECTION_TITLES[position])
            when (position) {
                DISTANCE -> bindDistance()
                STROKE -> bindStroke()
                EQUIPMENT -> showOptions(EQUIPMENT_TYPE, workoutSet.equipment)
                FOCUS -> {
                    binding.labelIcon.setOnClickListener { listener.onEditFocus() }
                    showOptions(FOCUS_TYPE, listOf(workoutSet.calvoZoFocusMode.toString()))
                }
                REST -> bindRest()
            }
        }

        private fun bindDistance() {
            val reps = binding.distance.repsPicker
            reps.minValue = 1
            reps.maxValue = MAX_REPS
            // Limited to 1 to 99, so a stored 0 shows as 1 and 150 shows as 99.
            reps.value = workoutSet.intervalsCount.coerceIn(1, MAX_REPS)
            reps.setOnValueChangedListener { _, _, newVal -> listener.setReps(newVal) }
            // Keeps only the size options that are numbers, so the picker index and the list index
            // refer to the same entry.
            val lengths = ZenlaToSetTypes.sizeOptions().filter { it.toDoubleOrNull() != null }
            val length = binding.distance.lengthPicker
            // NumberPicker checks displayedValues against the new range, so the old labels are
            // cleared before the bounds change and the new ones are set afterwards.
            length.displayedValues = null
            length.minValue = 0
            length.maxValue = lengths.lastIndex
            length.displayedValues = lengths.toTypedArray()
            // The distance is cut to an Int before lookup, so 50.0 matches "50". A distance that
            // is not in the list shows the first option.
            length.value = lengths.indexOf(workoutSet.intervalDistance.toInt().toString()).coerceAtLeast(0)
            length.setOnValueChangedListener { _, _, newVal -> listener.setDistance(lengths[newVal].toDouble()) }
        }

        private fun bindStroke() {
            // The listener is removed before isChecked is set, so restoring the switch does not
            // report a change.
            binding.splitSwitch.setOnCheckedChangeListener(null)
            binding.splitSwitch.isChecked = isSplit
            binding.splitSwitch.setOnCheckedChangeListener { _, checked -> listener.onSplitChanged(checked) }
            binding.labelIcon.setOnClickListener { listener.showSplitInfo() }
            if (isSplit) {
                val pager = binding.split.pager
                pager.adapter = SplitSubsetAdapter(workoutSet, customDrills, listener, this)
                binding.split.previous.setOnClickListener { pager.currentItem = 0 }
                binding.split.next.setOnClickListener { pager.currentItem = 1 }
                // Unregistering first means a rebind adds no second callback for setSplitType.
                pager.unregisterOnPageChangeCallback(pageChangeCallback)
                pager.registerOnPageChangeCallback(pageChangeCallback)
                return
            }
            // The tabs only change what this holder shows. The set's stroke or drill stays the
            // same until an option is picked.
            binding.strokeDrillType.textSubsetSectionStrokeDrillTypeStrokes.setOnClickListener { showDrills = false; bindStroke() }
            binding.strokeDrillType.textSubsetSectionStrokeDrillTypeDrills.setOnClickListener { showDrills = true; bindStroke() }
            binding.customDrills.root.visibility = if (showDrills) View.VISIBLE else View.GONE
            binding.customDrills.addNewDrillButton.setOnClickListener { listener.onAddEditCustomDrillClick(CustomDrill()) }
            if (showDrills) {
                val drill = workoutSet.drill
                // A custom drill is selected by its id and a standard drill by its type. With no
                // drill, nothing is selected.
                showOptions(DRILL_TYPE, listOfNotNull(if (drill?.isCustomDrill == true) drill.id.toString() else drill?.type))
            } else {
                showOptions(STROKE_TYPE, listOf(workoutSet.strokeType))
            }
        }

        private fun bindRest() {
            // Rest is shown from whole seconds through formatDuration. The picker is opened with
            // the text currently shown for that value.
            val between = UnitFormatter.formatDuration(workoutSet.restDurationBetweenIntervalsDefined.toDouble(), true)
            val after = UnitFormatter.formatDuration(workoutSet.restDurationAfterDefined.toDouble(), true)
            binding.rest.text = between
            binding.restUnderText.text = after
            binding.rest.setOnClickListener { listener.showRestPicker(between, true) }
            binding.restUnderText.setOnClickListener { listener.showRestPicker(after, false) }
        }

        private fun showOptions(type: Int, selectedKeys: List<String>) {
            val items = SubsetOptions.subsetOptionsFor(type, selectedKeys, customDrills)
            binding.recycler.adapter = SubsetOptionAdapter(items, type, this)
        }

        override fun onOptionSelected(item: SubsetOptionItem) {
            // A pick is read according to the section this holder was last bound to.
            when (section) {
                EQUIPMENT -> {
                    val equipment = workoutSet.equipment.toMutableList()
                    // Works as a toggle: a key that is already chosen is removed, and otherwise it
                    // is added. Only the listener receives the new list.
                    if (!equipment.remove(item.key)) equipment.add(item.key)
                    listener.setEquipment(equipment)
                }
                FOCUS -> listener.setFocusMode(item.key)
                STROKE -> if (showDrills) {
                    // Custom drill keys are ids, so a matching id builds a custom WorkoutDrill.
                    // Any other key is used as a standard drill type.
                    val custom = customDrills.find { it.id.toString() == item.key }
                    listener.setDrill(
                        if (custom != null) WorkoutDrill(id = custom.id, name = custom.name, abbreviation = custom.abbreviation, isCustomDrill = true)
                        else WorkoutDrill(type = item.key, name = item.title)
                    )
                } else {
                    listener.setStrokeType(item.key)
                }
            }
        }

        override fun onCustomDrillSelected(drill: CustomDrill) {
            // The flags tell the host whether this drill is the set's start drill, its end drill,
            // or both.
            listener.onAddEditCustomDrillClick(drill, isFirstSet = workoutSet.drill?.id == drill.id, isEndSet = workoutSet.endDrill?.id == drill.id)
        }

        /** The split's effort from each page's choice: page 0 starts the range, page 1 ends it. */
        override fun getEffort(): WorkoutEffort {
            val range = SplitLevelRange(
                startLevel = levels[0], endLevel = levels[1], startRpe = rpes[0], endRpe = rpes[1],
                startPercentage = percentages[0], endPercentage = percentages[1],
                startZone = zones[0], endZone = zones[1], startPace = paces[0], endPace = paces[1]
            )
            // The level "split" marks the effort as a range. Any slot that no page has set stays
            // null in the range.
            return WorkoutEffort(level = "split", splitRange = range)
        }

        override fun setAddDrillEnabled(position: Int, enabled: Boolean) {
            binding.customDrills.addNewDrillButton.isEnabled = enabled
        }

        override fun setLevel(position: Int, effort: String) {
            levels[position] = effort
        }

        override fun setRpe(position: Int, rpe: Int) {
            rpes[position] = rpe
        }

        override fun setPace(position: Int, pace: Int) {
            paces[position] = pace
        }

        override fun setZone(position: Int, zone: Int) {
            zones[position] = zone
        }

        override fun setPercentage(position: Int, percentage: Int) {
            percentages[position] = percentage
        }

        override fun setViewPagerHeight(large: Boolean) {
            binding.split.pager.requestLayout()
        }

        /**
         * Null until page position has set a level.
         */
        override fun getLevel(position: Int): String? = levels[position]
    }

    inner class FooterViewHolder(private val binding: ZenlaToSubsetFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // A new subset shows neither button. Duplicate is also hidden once the maximum number
            // of subsets is reached.
            binding.duplicateButton.visibility = if (hasReachedMaximumSubsets || workoutSet.isNewWorkoutSubset) View.GONE else View.VISIBLE
            binding.deleteButton.visibility = if (workoutSet.isNewWorkoutSubset) View.GONE else View.VISIBLE
            binding.duplicateButton.setOnClickListener { listener.onDuplicateSubset() }
            binding.deleteButton.setOnClickListener { listener.onDeleteSubset() }
        }
    }

    /**
     * Row positions, made public so the host can target single rows.
     */
    companion object {
        const val DISTANCE = 0
        const val STROKE = 1
        const val EQUIPMENT = 2
        const val FOCUS = 3
        const val REST = 4
        const val FOOTER = 5
        private const val SECTION = 0
        private const val ROW_COUNT = 6
        private const val MAX_REPS = 99
        /**
         * Option type codes passed to SubsetOptions.subsetOptionsFor together with the selected
         * keys.
         */
        private const val STROKE_TYPE = 2
        private const val DRILL_TYPE = 3
        private const val FOCUS_TYPE = 4
        private const val EQUIPMENT_TYPE = 8
        /**
         * Indexed by row position, so the order must follow DISTANCE, STROKE, EQUIPMENT, FOCUS and
         * REST.
         */
        private val SECTION_TITLES = listOf(
            StringResourceIds.workoutsBuilderSubset_distance_title,
            StringResourceIds.workoutsBuilderSubset_strokeDrillType_title,
            StringResourceIds.workoutsBuilderSubset_equipment_title,
            StringResourceIds.workoutsBuilderSubset_skillMetric_title,
            StringResourceIds.workoutsBuilderSubset_restAfter_title
        )
    }
}
