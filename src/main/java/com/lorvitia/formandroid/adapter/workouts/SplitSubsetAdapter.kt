/*
 * Drives a two-page editor for a split subset: page 0 edits the start half of a custom workout set
 * and page 1 the end half. The adapter creates one SubsetViewHolder per page and records it by
 * position so the host can reach it through getHolder. Each holder binds the shared set and custom
 * drill list, then offers a stroke or drill option grid and an effort selector. That selector's
 * single number picker keeps term, RPE, zone, percentage and pace values converted into each other
 * through SubsetOptions. Edits flow out through SubsetDetailsListener (stroke, drill, effort) and
 * PagerAdapterListener (per-position effort values, add-drill state, pager height).
 */
package com.lorvitia.formandroid.adapter.workouts

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.ui.binding.SplitSubsetBinding
import app.ui.binding.StrokeDrillTypeSectionBinding
import app.ui.binding.SubsetEffortOptionBinding
import app.ui.binding.SubsetSectionEffortSelectionBinding
import app.ui.binding.SubsetSectionAddNewDrillBinding
import app.ui.binding.ZenlaToSubsetEffortBinding
import com.lorvitia.formandroid.model.workouts.CustomDrill
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.model.workouts.WorkoutEffort
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions.SubsetOptionItem

/**
 * Both pages receive the same set and drill list instances; the holders below never modify them
 * directly and only report edits through the two listeners.
 */
class SplitSubsetAdapter(
    val splitCustomWorkoutSet: CustomWorkoutSet,
    private val splitCustomDrillsList: ArrayList<CustomDrill>,
    private val listener: SubsetDetailsRecyclerAdapter.SubsetDetailsListener,
    private val pagerAdapterListener: PagerAdapterListener
) : RecyclerView.Adapter<SplitSubsetAdapter.SubsetViewHolder>() {

    companion object {
        const val HOLDER_LIMIT = 8
    }

    /**
     * Fixed at two pages: position 0 is the start half of the split and position 1 the end half.
     */
    override fun getItemCount() = 2

    /**
     * Keyed by adapter position and overwritten on every bind, so only keys 0 and 1 ever appear
     * and each maps to the holder most recently bound there.
     */
    private val holders = mutableMapOf<Int, SubsetViewHolder>()

    /**
     * Returns null until that position has been bound at least once.
     */
    fun getHolder(position: Int): SubsetViewHolder? {
        return holders[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsetViewHolder {
        return SubsetViewHolder(
            SplitSubsetBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener,
            pagerAdapterListener
        )
    }

    override fun onBindViewHolder(holder: SubsetViewHolder, position: Int) {

        // Recorded before binding, so a lookup made from inside the bind callbacks already finds
        // this holder.
        holders[position] = holder

        // The holder derives all start-versus-end behaviour from the position passed here.
        holder.bind(splitCustomWorkoutSet, splitCustomDrillsList, position)
    }

    /**
     * Position arguments use 0 for the start half and 1 for the end half, matching adapter
     * positions.
     */
    interface PagerAdapterListener {
        // get the current effort for the workout
        fun getEffort(): WorkoutEffort
        fun setAddDrillEnabled(position: Int, enabled: Boolean)
        fun setLevel(position: Int, effort: String)
        fun setRpe(position: Int, rpe: Int)
        fun setPace(position: Int, pace:Int)
        fun setZone(position: Int, zone:Int)
        fun setPercentage(position: Int, percentage:Int)
        /**
         * Called with true when the drill grid is shown and with the default false when strokes
         * are shown.
         */
        fun setViewPagerHeight(large: Boolean = false)
        fun getLevel(position: Int): String?
    }

    /**
     * Holds the mutable state for one page: the option mode, the current selection and the effort
     * mode with its values. Holders are reused, so this state carries over from one bind to the
     * next and is reset only where bind or its callees reset it.
     */
    class SubsetViewHolder(
        contentSplitSubsetBinding: SplitSubsetBinding,
        private val listener: SubsetDetailsRecyclerAdapter.SubsetDetailsListener,
        private val pagerAdapterListener: PagerAdapterListener
    ) : RecyclerView.ViewHolder(contentSplitSubsetBinding.root),
        SubsetOptionAdapter.OptionListener {

        private val strokeDrillView: StrokeDrillTypeSectionBinding = contentSplitSubsetBinding.layoutSplitSubsetStrokeDrillType
        private val strokeDrillViewRoot: ConstraintLayout = strokeDrillView.root
        private val strokeDrillTitle: TextView = contentSplitSubsetBinding.textSplitSubsetStrokeDrillTypeTitle
        private val strokes: TextView = strokeDrillView.textSubsetSectionStrokeDrillTypeStrokes
        val drills: TextView = strokeDrillView.textSubsetSectionStrokeDrillTypeDrills
        private val customDrillView: SubsetSectionAddNewDrillBinding = contentSplitSubsetBinding.layoutSplitSubsetCustomDrills
        val customDrillLayout: ConstraintLayout = customDrillView.root
        val addDrillGroup: Group = customDrillView.groupSubsetSectionAddNewDrill
        val maxDrillsText: TextView = customDrillView.textSubsetSectionMaxDrills
        private val strokeDrillRecycler: RecyclerView = contentSplitSubsetBinding.recyclerSplitSubsetStrokeDrillType
        /**
         * 2 selects stroke options and 3 selects drill options; the value is passed to
         * SubsetOptions.subsetOptionsFor and decides which listener setter onOptionSelected calls.
         */
        private var type: Int = 2
        /**
         * Every path that adds to this list first clears it or removes its single entry, so it
         * holds at most one key: a stroke name, a drill type, or a custom drill id as a string.
         */
        val selectedDrills = mutableListOf<String>()
        private val effortView: ZenlaToSubsetEffortBinding = contentSplitSubsetBinding.layoutSplitSubsetEffort
        private val effortViewTitle: TextView = effortView.textSubsetSectionEffortTitle
        private val effortSectionView: SubsetSectionEffortSelectionBinding = effortView.layoutSubsetSectionEffortSelection
        private val effortViewRoot: ConstraintLayout = effortView.root
        private val effortTitle: TextView = effortView.textSubsetSectionEffortTitle
        private val effortTerm: TextView = effortSectionView.textSubsetSectionEffortTerm
        private val effortRpeText: TextView = effortSectionView.textSubsetSectionEffortRPE
        private val effortPercent: TextView = effortSectionView.textSubsetSectionEffortPercentage
        private val effortZoneText: TextView = effortSectionView.textSubsetSectionEffortZone
        private val effortPaceText: TextView = effortSectionView.textSubsetSectionEffortPace
        private val effortPickerView: SubsetEffortOptionBinding = effortView.layoutSubsetSectionEffortSelection.layoutSubsetSectionEffortPickers
        /**
         * One wheel serves all five effort modes; setupPicker reconfigures its range and labels
         * whenever the mode changes.
         */
        private val subsetPicker: NumberPicker = effortPickerView.wheelSubsetEffortOptionPickerLeft
        private val effortViewGroup: Group = effortView.groupSubsetSectionEffort
        private val subsetPickerGroup: Group = effortPickerView.groupSubsetEffortOption

        /**
         * Created once per holder in setupDrillAdapter; later binds only replace its items through
         * updateDrillsList.
         */
        private var drillAdapter: SubsetOptionAdapter? = null
        /**
         * Current effort mode: "term", "rpe", "zone", "percentage" or "pace". Any other value
         * falls into the term branches, and only the five set* click handlers change it.
         */
        var effort = "term"
            private set
        /**
         * The five values express one effort in different units; whichever one the picker edits,
         * the other four are recomputed from it.
         */
        var effortLevel = "moderate"
        var effortZone = 2
        var effortPace = 120
        var effortRpe = 5
        var effortPercentage = 50
        /**
         * The picker value indexes these lists, so value n means effortTerms[n], effortZones[n]
         * and so on; the zone branches read effortTerms and effortZones at the same index.
         */
        private val effortTerms = SubsetOptions.effortTerms()
        private val effortZones = SubsetOptions.zoneValues()
        private val effortPaces = SubsetOptions.heartRateValues()
        private val effortPercentages = SubsetOptions.percentValues()

        /**
         * Placeholders only until the first bind replaces them.
         */
        private var workoutSet = CustomWorkoutSet()
        private var customDrills = ArrayList<CustomDrill>()
        /**
         * 0 or 1; decides whether drill and strokeType or endDrill and endStrokeType are read, and
         * which listener setters are called.
         */
        private var index = 0

        /**
         * Wired once per holder; the handlers read fields at click time, so they always act on the
         * set and index from the latest bind.
         */
        init {

            effortTitle.visibility = View.GONE

            strokes.setOnClickListener {
                showStrokes()
            }
            drills.setOnClickListener {
                showDrills()
            }
            customDrillView.addNewDrillButton.setOnClickListener {
                onSubsetButtonClick()
            }
            effortTerm.setOnClickListener { setTerm() }
            effortRpeText.setOnClickListener { setRpe() }
            effortPercent.setOnClickListener { setPercent() }
            effortZoneText.setOnClickListener { setZone() }
            effortPaceText.setOnClickListener { setPace() }
        }

        /**
         * setupDrillAdapter has to run before setupStrokes, because setupStrokes ends with
         * updateDrillsList, which returns early while drillAdapter is still null.
         */
        fun bind(splitCustomWorkoutSet: CustomWorkoutSet, splitCustomDrillsList: ArrayList<CustomDrill>, position: Int) {

            workoutSet = splitCustomWorkoutSet
            customDrills = splitCustomDrillsList
            index = position

            // The titles depend only on the position, so they are set again on every bind.
            strokeDrillTitle.text = if (index == 0) {
                AppResources.getString(StringResourceIds.workoutsBuilderSubset_splitSubset_firstStroke_title)
            } else {
                AppResources.getString(StringResourceIds.workoutsBuilderSubset_splitSubset_secondStroke_title)
            }

            setupDrillAdapter()
            setupStrokes()
            effortViewTitle.text = if (index == 0) {
                AppResources.getString(StringResourceIds.workoutsBuilderSubset_splitSubset_firstEffort_title)
            } else {
                AppResources.getString(StringResourceIds.workoutsBuilderSubset_splitSubset_secondEffort_title)
            }

            effortViewGroup.visibility = View.GONE
            subsetPickerGroup.visibility = View.GONE

            // Dimension values are floats and are truncated to whole pixels by toInt.
            MarginUtils.setTopMargin(
                effortViewRoot,
                AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
            )
            MarginUtils.setBottomMargin(
                effortViewRoot,
                AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()
            )

            // In "rpe" mode the range is 1 to 10, so newVal is the RPE itself; in every other mode
            // it is a list index. For example, in "zone" mode newVal 2 sets effortZone to
            // effortZones[2] and effortLevel to effortTerms[2]. RPE then comes from that term, and
            // percentage and pace come from the RPE.
            subsetPicker.setOnValueChangedListener { _: NumberPicker?, _: Int, newVal: Int ->

                when (effort) {
                    "rpe" -> {
                        // update local level and convert to the terminology of all others
                        effortRpe = newVal
                        effortZone = SubsetOptions.rpeToZone(effortRpe)
                        effortLevel = SubsetOptions.rpeToTerm(effortRpe)
                        effortPercentage = SubsetOptions.rpeToPercent(effortRpe)
                        effortPace = SubsetOptions.rpeToHeartRate(effortRpe)
                    }

                    "zone" -> {
                        // update local level and convert to the terminology of all others
                        effortZone = effortZones[newVal]
                        effortLevel = effortTerms[newVal]
                        effortRpe = SubsetOptions.effortTermToRpe(effortLevel)
                        effortPercentage = SubsetOptions.rpeToPercent(effortRpe)
                        effortPace = SubsetOptions.rpeToHeartRate(effortRpe)
                    }

                    "percentage" -> {
                        // update local level and convert to the terminology of all others
                        effortPercentage = effortPercentages[newVal]
                        // Unlike the other branches, pace here is derived straight from the
                        // percentage rather than through RPE.
                        effortRpe = SubsetOptions.percentToRpe(effortPercentage)
                        effortZone = SubsetOptions.rpeToZone(effortRpe)
                        effortLevel = SubsetOptions.rpeToTerm(effortRpe)
                        effortPace = SubsetOptions.percentToHeartRate(effortPercentage)
                    }

                    "pace" -> {
                        // update local level and convert to the terminology of all others
                        effortPace = effortPaces[newVal]
                        // Percentage and RPE are both derived straight from the heart rate; zone
                        // and term then come from that RPE.
                        effortPercentage = SubsetOptions.heartRateToPercent(effortPace)
                        effortRpe = SubsetOptions.heartRateToRpe(effortPace)
                        effortZone = SubsetOptions.rpeToZone(effortRpe)
                        effortLevel = SubsetOptions.rpeToTerm(effortRpe)
                    }

                    else -> {
                        // update local level and convert to the terminology of all others
                        effortLevel = effortTerms[newVal]
                        effortZone = effortZones[newVal]
                        effortRpe = SubsetOptions.effortTermToRpe(effortLevel)
                        effortPercentage = SubsetOptions.rpeToPercent(effortRpe)
                        effortPace = SubsetOptions.rpeToHeartRate(effortRpe)
                    }
                }

                // Each wheel change ends by sending the pager listener's current combined effort
                // to SubsetDetailsListener.
                listener.setEffort(pagerAdapterListener.getEffort())
            }

            // The set's effort may be null; setEffortView still finishes by configuring the picker
            // for the holder's current mode.
            setEffortView(splitCustomWorkoutSet.effort)
        }

        private fun onSubsetButtonClick() {
            // Opens the add/edit flow with a fresh CustomDrill and tags it with this page's index,
            // so the caller knows which half it belongs to.
            listener.onAddEditCustomDrillClick(CustomDrill(), strokeIndex = index)
        }

        /**
         * Moves the highlight under the selected mode label by changing its horizontal bias: 0 for
         * term, 0.25 for RPE, 0.5 for percentage, 0.75 for zone, and 1.0 otherwise, which covers
         * pace. The change is then animated with a 100 ms AutoTransition on the effort root.
         */
        private fun setEffortBackgroundHeight() {
            var percent = 1.0f

            if (effortTerm.isSelected) {
                percent = 0.0f
            } else if (effortRpeText.isSelected) {
                percent = 0.25f
            } else if (effortPercent.isSelected) {
                percent = 0.5f
            } else if (effortZoneText.isSelected) {
                percent = 0.75f
            }

            val effortBackgroundParms =
                effortSectionView.background.layoutParams as ConstraintLayout.LayoutParams
            effortBackgroundParms.horizontalBias = percent
            effortSectionView.background.layoutParams = effortBackgroundParms
            // Instantiate the animation
            val effortBackgroundTransition = AutoTransition()
            // Set the duration of the animation
            effortBackgroundTransition.duration = 100

            TransitionManager.beginDelayedTransition(effortViewRoot, effortBackgroundTransition)
        }

        /**
         * Type 2 (strokes) hides the custom drill section and moves the tab highlight to bias 0.
         * Any other type shows the section and moves it to bias 1. Inside the section, the add
         * controls appear only while fewer than 20 custom drills exist. With 19 drills the add
         * group is visible and the listener receives true; with 20 the max-drills notice replaces
         * it and the listener receives false.
         */
        private fun setAddDrillBackgroundHeight(type: Int) {
            var percent = 0.0f
            if (type != 2) {
                // show the custom subset section
                val hideCustomNewDrill =
                    customDrills.size < 20

                customDrillLayout.visibility = View.VISIBLE
                addDrillGroup.visibility = if (hideCustomNewDrill) View.VISIBLE else View.GONE
                maxDrillsText.visibility = if (hideCustomNewDrill) View.GONE else View.VISIBLE
                percent = 1.0f
                // Receives the same value as the add group's visibility flag.
                pagerAdapterListener.setAddDrillEnabled(index, hideCustomNewDrill)
            } else {
                customDrillLayout.visibility = View.GONE
            }

            val drillBackgroundParms =
                strokeDrillView.background.layoutParams as ConstraintLayout.LayoutParams

            drillBackgroundParms.horizontalBias = percent
            strokeDrillView.background.layoutParams = drillBackgroundParms

            val addDrillTransition = AutoTransition()
            // Set the duration of the animation
            addDrillTransition.duration = 100
            TransitionManager.beginDelayedTransition(strokeDrillViewRoot, addDrillTransition)
        }

        /**
         * Builds the grid items for the current type and selection, choosing the start drill on
         * page 0 and the end drill on page 1.
         */
        private fun buildDrillOptions(): MutableList<SubsetOptionItem> {
            val drillOptions = SubsetOptions.subsetOptionsFor(
                type = type,
                selectedDrills = selectedDrills,
                customDrills = customDrills
            )

            val endDrill = if (index == 0) workoutSet.drill else workoutSet.endDrill

            // an unpublished drill is not among the options, so add it to show that it's selected
            if (endDrill != null && type == 3 && !endDrill.published) {
                drillOptions.add(
                    SubsetOptionItem(
                        endDrill.id.toString(),
                        endDrill.name,
                        customDrillLabel = endDrill.abbreviation,
                        published = false,
                        selected = endDrill.id.toString() == selectedDrills.last()
                    )
                )
            }

            return drillOptions
        }

        /**
         * Labels are cleared before the range changes and set again afterwards, so an old label
         * array never has to fit a new range. RPE shows plain numbers from 1 to 10; every other
         * mode spans 0 to the last label index.
         */
        private fun setupPicker(picker: NumberPicker) {
            picker.displayedValues = null
            picker.wrapSelectorWheel = false
            picker.minValue = if (effort == "rpe") 1 else 0
            when (effort) {

                "rpe" -> picker.maxValue = 10
                "pace" -> {
                    picker.maxValue = SubsetOptions.heartRateLabels().lastIndex
                    picker.displayedValues = SubsetOptions.heartRateLabels()
                }

                "zone" -> {
                    picker.maxValue = SubsetOptions.zoneLabels().lastIndex
                    picker.displayedValues = SubsetOptions.zoneLabels()
                }
                "percentage" -> {
                    picker.maxValue = SubsetOptions.percentLabels().lastIndex
                    picker.displayedValues = SubsetOptions.percentLabels()
                }
                else -> {
                    picker.maxValue = SubsetOptions.effortTermLabels().lastIndex
                    picker.displayedValues = SubsetOptions.effortTermLabels()
                }
            }

            // Clearing focus and blocking text input leaves scrolling as the only way to change
            // the wheel.
            picker.clearFocus()
            disablePickerKeyboard(picker)
            picker.invalidate()
        }

        /**
         * Reconfigures the wheel for the current mode, derives the other four values from the
         * mode's own value, and places the wheel on it. For example, in "zone" mode with
         * effortZone 2, RPE comes from zoneToRpe(2), percentage, term and pace come from that RPE,
         * and the wheel goes to effortZones.indexOf(2).
         */
        private fun populatePicker() {

            setupPicker(subsetPicker)

            // This local shadows the mode property and holds the wheel position to apply, not a
            // mode name.
            val effort = when (effort) {

                "rpe" -> {
                    // update local type and convert to the terminology of all others
                    effortPercentage = SubsetOptions.rpeToPercent(effortRpe)
                    effortZone = SubsetOptions.rpeToZone(effortRpe)
                    effortLevel = SubsetOptions.rpeToTerm(effortRpe)
                    effortPace = SubsetOptions.rpeToHeartRate(effortRpe)

                    effortRpe
                }

                "zone" -> {
                    // update local type and convert to the terminology of all others
                    effortRpe = SubsetOptions.zoneToRpe(effortZone)
                    effortPercentage = SubsetOptions.rpeToPercent(effortRpe)
                    effortLevel = SubsetOptions.rpeToTerm(effortRpe)
                    effortPace = SubsetOptions.rpeToHeartRate(effortRpe)

                    effortZones.indexOf(effortZone)
                }

                "pace" -> {
                    // update local type and convert to the terminology of all others
                    effortRpe = SubsetOptions.heartRateToRpe(effortPace)
                    effortPercentage = SubsetOptions.heartRateToPercent(effortPace)
                    effortZone = SubsetOptions.rpeToZone(effortRpe)
                    effortLevel = SubsetOptions.rpeToTerm(effortRpe)

                    effortPaces.indexOf(effortPace)
                }

                "percentage" -> {
                    // update local type and convert to the terminology of all others
                    effortRpe = SubsetOptions.percentToRpe(effortPercentage)
                    effortZone = SubsetOptions.rpeToZone(effortRpe)
                    effortLevel = SubsetOptions.rpeToTerm(effortRpe)
                    effortPace = SubsetOptions.percentToHeartRate(effortPercentage)

                    effortPercentages.indexOf(effortPercentage)
                }

                else -> {
                    // update local type and convert to the terminology of all others
                    effortRpe = SubsetOptions.effortTermToRpe(effortLevel)
                    effortPercentage = SubsetOptions.rpeToPercent(effortRpe)
                    effortZone = SubsetOptions.rpeToZone(effortRpe)
                    effortPace = SubsetOptions.rpeToHeartRate(effortRpe)

                    effortTerms.indexOf(effortLevel)
                }
            }

            subsetPicker.value = effort

            // Every mode switch therefore also notifies SubsetDetailsListener, even if no value
            // changed.
            listener.setEffort(pagerAdapterListener.getEffort())
        }

        /**
         * Does nothing before the adapter exists; otherwise it rebuilds the whole option list from
         * the current type and selection and refreshes the entire grid.
         */
        private fun updateDrillsList() {

            val adapter = drillAdapter ?: return

            val items = buildDrillOptions()
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }

        /**
         * Always starts by resetting to strokes mode with an empty selection, then chooses. On the
         * start page, a non-empty selection other than "drill" selects that stroke. On the end
         * page, any selection except "drill" selects the stroke and also reports it through
         * setEndStrokeType. Every other case switches to drills mode and selects the given drill,
         * using its id for custom drills and its type otherwise. Example: an end page whose
         * endStrokeType is null selects and reports "freestyle".
         */
        private fun selectStrokeDrill(selection: String, drill: WorkoutDrill?, isEnd: Boolean = false) {

            selectedDrills.clear()
            strokes.isSelected = false
            drills.isSelected = false
            type = 2
            setAddDrillBackgroundHeight(type)

            if (!isEnd && selection.isNotEmpty() && selection != "drill" && !drills.isSelected) {
                strokes.isSelected = true
                selectedDrills.add(selection)
                customDrillLayout.visibility = View.GONE

            } else {
                if (isEnd && selection != "drill" && !drills.isSelected) {
                    strokes.isSelected = true
                    selectedDrills.add(selection)
                    customDrillLayout.visibility = View.GONE
                    listener.setEndStrokeType(selection)

                } else {
                    drills.isSelected = true

                    drill?.let {
                        if (selectedDrills.size == 1) {
                            selectedDrills.removeAt(0)
                        }
                        // Custom drills are keyed by id and standard drills by type, matching the
                        // keys onOptionSelected receives from the grid.
                        selectedDrills.add(if (it.isCustomDrill) it.id.toString() else it.type)
                    }

                    type = 3
                    setAddDrillBackgroundHeight(type)
                }
            }
        }

        /**
         * Public so that the selection and grid can be rebuilt after setCustomWorkoutSet or
         * setCustomDrillsList replaces the data.
         */
        fun setupStrokes() {

            if (index == 0) {
                selectStrokeDrill(workoutSet.strokeType, workoutSet.drill)
            } else {
                // The end page falls back to "freestyle" when no end stroke type is stored.
                selectStrokeDrill(workoutSet.endStrokeType ?: "freestyle", workoutSet.endDrill, true)
            }

            updateDrillsList()
        }

        /**
         * selectStrokeDrill always leaves exactly one of the two tabs selected, so flipping both
         * swaps tabs. The new type follows the strokes tab: 2 if it is now selected, 3 otherwise.
         */
        private fun toggleStrokesDrills() {
            strokes.isSelected = !strokes.isSelected
            drills.isSelected = !drills.isSelected
            type = if (strokes.isSelected) 2 else 3
            setAddDrillBackgroundHeight(type)
            updateDrillsList()
        }

        /**
         * Clicking the tab that is already active changes nothing, not even the pager height;
         * switching to drills requests the large height.
         */
        private fun showDrills() {

            if (drills.isSelected) {
                return
            } else {
                toggleStrokesDrills()
            }

            pagerAdapterListener.setViewPagerHeight(true)
        }

        /**
         * Switching back to strokes requests the default pager height.
         */
        private fun showStrokes() {

            if (strokes.isSelected) {
                return
            } else {
                toggleStrokesDrills()
            }

            pagerAdapterListener.setViewPagerHeight()
        }


        /**
         * Each of the five mode setters selects only its own label, sets the mode, reconfigures
         * the picker and moves the highlight. Re-clicking the active label returns early, so the
         * picker is not reset.
         */
        private fun setTerm() {
            if (effortTerm.isSelected) {
                return
            } else {
                effortTerm.isSelected = true
                effortRpeText.isSelected = false
                effortZoneText.isSelected = false
                effortPercent.isSelected = false
                effortPaceText.isSelected = false
            }

            effort = "term"

            populatePicker()

            setEffortBackgroundHeight()
        }

        private fun setRpe() {
            if (effortRpeText.isSelected) {
                return
            } else {
                effortTerm.isSelected = false
                effortRpeText.isSelected = true
                effortZoneText.isSelected = false
                effortPercent.isSelected = false
                effortPaceText.isSelected = false
            }
            effort = "rpe"

            populatePicker()
            setEffortBackgroundHeight()
        }

        private fun setZone() {
            if (effortZoneText.isSelected) {
                return
            } else {
                effortTerm.isSelected = false
                effortRpeText.isSelected = false
                effortZoneText.isSelected = true
                effortPercent.isSelected = false
                effortPaceText.isSelected = false
            }
            effort = "zone"

            populatePicker()
            setEffortBackgroundHeight()
        }

        private fun setPercent() {
            if (effortPercent.isSelected) {
                return
            } else {
                effortTerm.isSelected = false
                effortRpeText.isSelected = false
                effortZoneText.isSelected = false
                effortPercent.isSelected = true
                effortPaceText.isSelected = false
            }
            effort = "percentage"

            populatePicker()
            setEffortBackgroundHeight()
        }

        private fun setPace() {
            if (effortPaceText.isSelected) {
                return
            } else {
                effortTerm.isSelected = false
                effortRpeText.isSelected = false
                effortZoneText.isSelected = false
                effortPercent.isSelected = false
                effortPaceText.isSelected = true
            }
            effort = "pace"

            populatePicker()
            setEffortBackgroundHeight()
        }

        /**
         * Sets TYPE_NULL on any EditText child of the picker so the soft keyboard does not open
         * for it. The loop also reaches the index equal to childCount; getChildAt returns null
         * there, and the safe cast skips it along with any non-EditText child.
         */
        private fun disablePickerKeyboard(picker: NumberPicker) {
            val pickerCount = picker.childCount
            for (i in 0..pickerCount) {
                val child: View? = picker.getChildAt(i)
                (child as? EditText)?.inputType = InputType.TYPE_NULL
            }
        }

        /**
         * Works in two phases. First it pushes the stored values to the pager listener for
         * positions 0 and 1. Then only the page matching this holder's index chooses which mode
         * label to select. A null effort skips both phases, but the picker is still configured at
         * the end.
         */
        private fun setEffortView(effort: WorkoutEffort?) {

            if (effort != null) {
                // set the constant level for the subset tile
                if (effort.level == "split") {
                    effort.splitRange?.let {
                        it.startRpe?.let {
                            pagerAdapterListener.setRpe(0, it)
                        }
                        it.endRpe?.let {
                            pagerAdapterListener.setRpe(1, it)
                        }

                        // Percentages also set RPE at the same position after any stored RPE was
                        // sent, so when both are present the percentage-derived RPE is the one
                        // last sent.
                        it.startPercentage?.let {
                            pagerAdapterListener.setRpe(0, SubsetOptions.percentToRpe(it))
                            pagerAdapterListener.setPercentage(0, it)
                        }
                        it.endPercentage?.let {
                            pagerAdapterListener.setRpe(1, SubsetOptions.percentToRpe(it))
                            pagerAdapterListener.setPercentage(1, it)
                        }

                        it.startLevel?.let {
                            pagerAdapterListener.setLevel(0, it)
                        }
                        it.endLevel?.let {
                            pagerAdapterListener.setLevel(1, it)
                        }

                        it.startZone?.let {
                            pagerAdapterListener.setZone(0, it)
                        }
                        it.endZone?.let {
                            pagerAdapterListener.setZone(1, it)
                        }

                        it.startPace?.let {
                            pagerAdapterListener.setPace(0, it)
                        }
                        it.endPace?.let {
                            pagerAdapterListener.setPace(1, it)
                        }
                    }

                } else { // set types from workout effort object
                    // Only the first valid field among RPE, percentage, zone and pace is sent,
                    // always for position 0. The fallbacks 5, 50, 2 and 120 apply when a field is
                    // flagged valid but its value is null.
                    if (effort.hasValidRpeLevel) {
                        pagerAdapterListener.setRpe(0,effort.rpeLevel ?: 5)
                    } else if (effort.hasValidPercentage) {
                        pagerAdapterListener.setRpe(0,effort.percentage?.let { SubsetOptions.percentToRpe(it) } ?: 5)
                        pagerAdapterListener.setPercentage(0,effort.percentage ?: 50)
                    } else if (effort.hasValidZone) {
                        pagerAdapterListener.setZone(0, effort.zone ?: 2)
                    } else if (effort.hasValidPace) {
                        pagerAdapterListener.setPace(0, effort.pace ?: 120)
                    } else { // no ranges found
                        // The level is sent only when no range of any kind is present; it defaults
                        // to "moderate".
                        if (effort.effortLevelRange == null
                            && effort.rpeLevelRange == null
                            && effort.percentageRange == null
                            && effort.zoneRange == null) {
                            pagerAdapterListener.setLevel(0,effort.level ?: "moderate")
                        }
                    }
                }

                // set the type indicator bars per set and type
                if (index == 0) {

                    // The start page picks its mode in the order RPE, pace, percentage, zone, then
                    // term. So a split range holding both startPace and startPercentage opens on
                    // pace.
                    if (effort.hasValidRpeLevel
                        || effort.splitRange?.startRpe != null) {
                        setRpe()
                    } else if (effort.hasValidPace
                        || effort.splitRange?.startPace != null) {
                        setPace()
                    } else if (effort.hasValidPercentage
                        || effort.splitRange?.startPercentage != null) {
                        setPercent()
                    } else if (effort.hasValidZone
                        || effort.splitRange?.startZone != null){
                        setZone()

                    } else {
                        setTerm()
                    }
                }

                // The end page looks only at split-range end fields, so a non-split effort always
                // opens page 1 in term mode.
                if (index == 1) { // show the actual effort field selected
                    if (effort.splitRange?.endRpe != null) {
                        setRpe()
                    } else if (effort.splitRange?.endPace != null) {
                        setPace()
                    } else if (effort.splitRange?.endPercentage != null) {
                        setPercent()
                    } else if (effort.splitRange?.endZone != null) {
                        setZone()
                    } else {
                        setTerm()
                    }
                }
            }

            // Runs even when the chosen mode setter returned early because its label was already
            // selected, so the wheel always reflects the values from this bind.
            populatePicker()
        }

        /**
         * Runs only for the first bind of a holder and lays the options out in a two-column grid
         * with this holder as the option listener. Its initial items are replaced right away by
         * the updateDrillsList call at the end of setupStrokes.
         */
        private fun setupDrillAdapter() {
            if (drillAdapter == null) {
                val items = SubsetOptions.subsetOptionsFor(
                    type = type,
                    selectedDrills = selectedDrills,
                    customDrills = customDrills
                )

                drillAdapter = SubsetOptionAdapter(items, type, this)

                strokeDrillRecycler.layoutManager = GridLayoutManager(strokeDrillRecycler.context, 2)
                strokeDrillRecycler.adapter = drillAdapter
            }
        }

        /**
         * Replaces the drill list without touching the views; the grid and add-drill section
         * change only on the next rebuild.
         */
        fun setCustomDrillsList(customDrillsList: ArrayList<CustomDrill>) {
            customDrills = customDrillsList
        }

        /**
         * Replaces the set without rebinding; titles and selection stay as they are until
         * setupStrokes or bind runs again.
         */
        fun setCustomWorkoutSet(customWorkoutSet: CustomWorkoutSet) {
            workoutSet = customWorkoutSet
        }

        /**
         * Only a tap on an unselected option, while exactly one key is selected, changes anything.
         * It swaps the key and reports the new stroke (type 2) or drill (type 3) to the start or
         * end setter according to index. The grid is refreshed in every case, so its selection
         * marks follow selectedDrills.
         */
        override fun onOptionSelected(subsetOptionItem: SubsetOptionItem) {
            if (!subsetOptionItem.selected && selectedDrills.size == 1) {
                // remove prior selection from selectedDrills..
                selectedDrills.removeAt(0)
                // add new selection to end
                selectedDrills.add(subsetOptionItem.key)

                when (type) {
                    2 ->
                        if (index == 0) {
                            // update strokeType
                            listener.setStrokeType(subsetOptionItem.key)
                        } else {
                            // update end strokeType
                            listener.setEndStrokeType(subsetOptionItem.key)
                        }

                    3 -> {
                        // without an abbreviation the option is a standard drill type
                        val drill =
                            if (subsetOptionItem.customDrillLabel.isNullOrEmpty()) {
                                WorkoutDrill(type = subsetOptionItem.key, difficulty = "beginner")
                            } else {
                                WorkoutDrill(
                                    id = subsetOptionItem.key.toInt(),
                                    type = "kick",
                                    name = subsetOptionItem.title,
                                    abbreviation = subsetOptionItem.customDrillLabel,
                                    difficulty = "beginner",
                                    published = true
                                )
                            }

                        if (index == 0) {
                            listener.setDrill(drill)
                        } else {
                            listener.setEndDrillType(drill)
                        }
                    }
                }
            }
            updateDrillsList()
        }

        /**
         * Ignored until something is selected. Each flag compares the set's start or end drill id
         * with the drill's id as a string.
         */
        override fun onCustomDrillSelected(customDrill: CustomDrill) {
            if (selectedDrills.isNotEmpty()) {
                listener.onAddEditCustomDrillClick(
                    drill = customDrill,
                    isFirstSet = workoutSet.drill?.id?.toString() == customDrill.id.toString(),
                    isEndSet = workoutSet.endDrill?.id?.toString() == customDrill.id.toString(),
                    strokeIndex = index
                )
            }
        }
    }
}
