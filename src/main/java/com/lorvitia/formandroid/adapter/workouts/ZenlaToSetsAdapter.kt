/*
 * Turns a workout's set groups into a flat list of rows for a RecyclerView and lets the user
 * reorder, edit and add to them. updateItems walks workoutDetails.setGroups and writes one
 * ZenlaToItem per row: header, set title, subsets or an empty placeholder, add-subset cell, rest
 * between groups, and footer. getItemViewType and onBindViewHolder read that list and find the
 * model through the group and subset indices stored in each row. Edits the adapter makes itself go
 * to workoutDetails and then to refresh, which rebuilds the rows and redraws them all. During a
 * drag, onItemRemoved reorders only the row list, and onItemMoved then applies the move to the
 * model, possibly asking through the listener about rests first.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

import app.ui.binding.CellZenlaToSubsetBinding
import app.ui.binding.ZenlaToAddSubsetCellBinding
import app.ui.binding.ZenlaToBottomBinding
import app.ui.binding.ZenlaToRestCellBinding
import app.ui.binding.ZenlaToSetTitleBinding
import app.ui.binding.ZenlaToSubsetEmptyBinding
import app.ui.binding.ZenlaToTopBinding

import ui.UiHandler

import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.workouts.CustomWorkoutDetails
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSet
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.IntPairListener
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.RecyclerViewHolderListener
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.viewdatahelpers.SubsetOptions
import com.lorvitia.formandroid.util.viewdatahelpers.WorkoutViewHelper

import java.util.Collections

/**
 * Holds the workout being edited in workoutDetails and a row list derived from it; the constructor
 * argument only seeds workoutDetails, and updateWorkoutDetails replaces it later. sessionUuid is
 * sent with each reorder analytics event.
 */
internal class ZenlaToSetsAdapter(
    customWorkoutDetails: CustomWorkoutDetails,
    val sessionUuid: String,
    private val listener: ZenlaToListener,
    private val showLearnMore: Boolean,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IntPairListener {

    /**
     * Callbacks the hosting screen implements; the adapter opens no dialogs or screens itself, it
     * only forwards the affected group, subset and position.
     */
    interface ZenlaToListener : RecyclerViewHolderListener {
        /**
         * position is the group index given to SetViewHolder.bind, not the row position in the
         * list.
         */
        fun onSetEditClicked(group: CustomWorkoutSetGroup, position: Int)

        /**
         * Called from the footer's add-set button with a copy of the group list; the adapter does
         * not add the group itself.
         */
        fun onSetGroupsUpdated(setGroups: MutableList<CustomWorkoutSetGroup>)

        /**
         * groupIndex is the index in setGroups, while adapterPosition is the holder's row position
         * at the moment of the click.
         */
        fun onRestClicked(group: CustomWorkoutSetGroup, groupIndex: Int, adapterPosition: Int)

        /**
         * The adapter passes true when a subset is opened for editing and false for the row at a
         * drop position.
         */
        fun setSubsetExpanded(groupIndex: Int, subsetIndex: Int, expanded: Boolean)

        /**
         * In onItemMoved a true value passed to the callback reverses the drop; either value is
         * followed by clearing last-subset rests and a refresh.
         */
        fun showRestDialog(
            initialMode: Boolean,
            current: CustomWorkoutSet? = null,
            callback: ((Boolean) -> Unit)? = null
        )

        /**
         * Receives the group index of the add-subset cell that was tapped.
         */
        fun onSubsetAddClicked(groupIndex: Int)

        fun onLearnMoreClicked()

        /**
         * Called from onItemInserted when the dropped row is a subset; onSetDropped covers every
         * other view type.
         */
        fun onSubsetDropped()

        fun onSetDropped()
    }

    /**
     * Read by isAccessibilityServiceEnabled; taken from the application context, so it does not
     * depend on any activity.
     */
    private val accessibilityManager: AccessibilityManager =
        FormAndroid_Application.appContext.getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager
    /**
     * Used only to clear dragging 200 ms after each move callback.
     */
    private val handler = UiHandler()
    /**
     * Assigning this directly does not rebuild itemsBubbles; updateWorkoutDetails reassigns and
     * refreshes together.
     */
    var workoutDetails: CustomWorkoutDetails = customWorkoutDetails

    /**
     * Set on the first touch of a subset's stroke view and cleared after a move, so
     * onViewHolderRecycled fires once per drag rather than on every touch event.
     */
    private var dragging = false
    /**
     * Flat row model with one entry per row; its size is itemCount. Rows keep the group and subset
     * indices they were built with until the next updateItems, even after onItemRemoved reorders
     * them.
     */
    var itemsBubbles: MutableList<ZenlaToItem> = mutableListOf()
        private set
    /**
     * Only stops repeated showFooter and hideFooter calls; the footer row is always in
     * itemsBubbles, so this flag does not change itemCount.
     */
    private var footerVisible = false
    /**
     * True only when accessibility is on and at least one spoken-feedback service is enabled;
     * whole-row clicks open editing only then, while the separate edit controls always work.
     */
    private val isAccessibilityServiceEnabled: Boolean
        get() = accessibilityManager.isEnabled && accessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_SPOKEN
        ).isNotEmpty()

    /**
     * Must stay below the itemsBubbles declaration, since property initializers and init blocks
     * run in source order and updateItems needs the list to exist.
     */
    init {
        updateItems()
    }

    /**
     * Header row; the learn-more link is hidden when showLearnMore is false, and its click goes
     * straight to the listener.
     */
    class TopViewHolder(
        binding: ZenlaToTopBinding,
        private val showLearnMore: Boolean,
        private val listener: ZenlaToListener,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private val learnMoreText = binding.learnMoreText

        init {
            if (!showLearnMore) {
                learnMoreText.visibility = View.GONE
            }
            learnMoreText.setOnClickListener { dispatchLearnMore() }
        }

        private fun dispatchLearnMore() = listener.onLearnMoreClicked()
    }


    /**
     * Describes one row. -1 means the row is not tied to a group or subset: header and footer use
     * -1 for both, while set, empty, add-subset and rest rows use -1 only for subsetIndex.
     */
    data class ZenlaToItem(
        val viewType: Int,
        var setGroupIndex: Int = -1,
        var subsetIndex: Int = -1,
    )

    /**
     * Inner so that its root click can read the adapter's isAccessibilityServiceEnabled.
     */
    internal inner class SetViewHolder(
        binding: ZenlaToSetTitleBinding,
        private val listener: ZenlaToListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * group and position hold the last bound values, so the click handlers created once in
         * init report the current row after recycling.
         */
        private var group = CustomWorkoutSetGroup()
        private var position = 0
        private val root = binding.root
        private val typeText = binding.type
        private val roundsText = binding.rounds
        private val distanceText = binding.distance
        private val editText = binding.editSet
        private val editArrow = binding.arrowEdit

        init {
            root.setOnClickListener {
                // The whole row acts as an edit button only for spoken-feedback users; others use
                // the edit text or arrow below.
                if (isAccessibilityServiceEnabled) {
                    listener.onSetEditClicked(group, position)
                }
            }
            editText.setOnClickListener { dispatchEdit() }
            editArrow.setOnClickListener { dispatchEdit() }
        }

        private fun dispatchEdit() = listener.onSetEditClicked(group, position)

        /**
         * The rounds label appears only for more than one round; with 1 or 0 it is hidden, so a
         * recycled holder never keeps an old count.
         */
        private fun bindRounds(workoutSet: CustomWorkoutSetGroup) {
            if (workoutSet.roundsCount > 1) {
                roundsText.text = AppResources.getFormattedString(
                    StringResourceIds.zenlaTo_set_rounds,
                    workoutSet.roundsCount
                )
                roundsText.visibility = View.VISIBLE
            } else {
                roundsText.visibility = View.GONE
            }
        }

        fun bind(customWorkoutSet: CustomWorkoutSetGroup, position: Int) {
            this.position = position
            this.group = customWorkoutSet

            // groupType must be a key of the section titles map, since getValue throws when the
            // key is missing.
            typeText.text = AppResources.getSectionTitles().getValue(this.group.groupType)

            bindRounds(customWorkoutSet)

            distanceText.text = AppResources.getFormattedString(
                StringResourceIds.zenlaTo_set_distance,
                this.group.getTotalSetDistance
            )
            // Screen readers get their own phrasing of the same total distance through the
            // accessibility string.
            distanceText.setContentDescription(
                AppResources.getFormattedString(
                    StringResourceIds.zenlaTo_set_distance_accessibility,
                    this.group.getTotalSetDistance
                )
            )
            // A new delegate is set on every bind, carrying the hint announced for the row's
            // action.
            ViewCompat.setAccessibilityDelegate(
                root,
                LabelledAccessibilityDelegate(
                    label = AppResources.getString(
                        StringResourceIds.zenlaTo_set_accessibility_hint
                    )
                )
            )
        }
    }

    /**
     * Rest row placed between two groups; it belongs to the group above it and shows that group's
     * restDurationAfterDefined.
     */
    class RestViewHolder(
        binding: ZenlaToRestCellBinding,
        private val listener: ZenlaToListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * As in SetViewHolder, the last bound group and index are kept so the listener set in init
         * reports the current row.
         */
        private var group = CustomWorkoutSetGroup()
        private var position = 0
        private var restDuration: Double = 0.0
        private val restLabel = binding.rest
        private val restTimeText = binding.restTime
        private val restTimeBackground = binding.restTimeBackground
        private val restUnderText = binding.underText


        init {
            ViewCompat.setAccessibilityDelegate(
                restTimeBackground,
                LabelledAccessibilityDelegate(
                    label = AppResources.getString(
                        StringResourceIds.zenlaTo_set_rest_accessibility_hint
                    )
                )
            )
            restTimeBackground.setOnClickListener { dispatchRestClick() }
        }


        /**
         * Passes both the group index from bind and the holder's row position at click time.
         */
        private fun dispatchRestClick() =
            listener.onRestClicked(group, position, bindingAdapterPosition)


        fun bind(group: CustomWorkoutSetGroup, position: Int) {
            this.position = position
            this.group = group
            // Stored as Double for UnitFormatter; a negative value means no rest has been set.
            this.restDuration = this.group.restDurationAfterDefined.toDouble()

            restTimeText.text =
                UnitFormatter.formatDuration(this.restDuration, true, true)
            // Example: a duration of -1 gives the undefined under-text, while 0 or 30 give the
            // defined one.
            restUnderText.text =
                if (restDuration < 0) AppResources.getString(StringResourceIds.zenlaTo_set_rest_underText_undefined)
                else AppResources.getString(StringResourceIds.zenlaTo_set_rest_underText_defined)

            // The rest label is read out with the group's section title in it, naming the group
            // the rest follows.
            restLabel.contentDescription = AppResources.getFormattedString(
                StringResourceIds.zenlaTo_set_addRest_title,
                AppResources.getSectionTitles().getValue(group.groupType)
            )
            restTimeBackground.contentDescription =
                UnitFormatter.formatDurationWords(restDuration)
        }

    }

    /**
     * hideFooter passes the current itemCount, so position > itemCount is false and
     * notifyItemChanged rebinds the last row, the footer.
     */
    private fun notifyFooterRemoved(position: Int) {
        val itemCount = itemCount
        if (position > itemCount) {
            notifyItemRemoved(itemCount)
        } else {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * showFooter passes the current itemCount, so itemCount > position is false and
     * notifyItemChanged rebinds the last row; the footer holder then checks the set limit again.
     */
    private fun notifyFooterInserted(position: Int) {
        val itemCount = itemCount
        if (itemCount > position) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Add-subset cell shown after a group's subsets; onBindViewHolder sets its click listener on
     * every bind, because the group index changes when holders are recycled.
     */
    internal class SetSubsetViewHolder(binding: ZenlaToAddSubsetCellBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val button = binding.subsetButton
        private val maxSubsetsText = binding.textZenlaToSetMaxSubsets

        /**
         * Either the add button or the limit text is visible, never both, depending on the group's
         * subset limit.
         */
        fun updateVisibility(workoutSet: CustomWorkoutSetGroup) {
            if (workoutSet.hasReachedMaximumSubsets) {
                button.visibility = View.GONE
                maxSubsetsText.visibility = View.VISIBLE
            } else {
                button.visibility = View.VISIBLE
                maxSubsetsText.visibility = View.GONE
            }
        }
    }

    /**
     * Footer row; replaces the add-set button with the limit text once the workout reaches its
     * maximum number of sets.
     */
    internal class BottomAddSetViewHolder(binding: ZenlaToBottomBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val addSetButton = binding.addSetButton
        private val maxSetsText = binding.maxSetsText

        fun updateVisibility(customWorkoutDetails: CustomWorkoutDetails) {
            if (customWorkoutDetails.hasReachedMaximumSets) {
                addSetButton.visibility = View.GONE
                maxSetsText.visibility = View.VISIBLE
            } else {
                addSetButton.visibility = View.VISIBLE
                maxSetsText.visibility = View.GONE
            }
        }
    }

    /**
     * Inner so that bind can read isAccessibilityServiceEnabled; strokeTypeView is public because
     * onBindViewHolder attaches the drag-start touch listener to it.
     */
    internal inner class SubsetViewHolder(
        binding: CellZenlaToSubsetBinding,
        private val listener: ZenlaToListener,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Indices of the bound subset, read by the click handlers created in init.
         */
        private var groupIndex = 0
        private var subsetIndex = 0

        /**
         * Set from bind's fourth argument; readable from outside but changed only by bind.
         */
        var expanded = false
            private set
        private val root = binding.root
        private val dividerTop = binding.dividerTopView
        val strokeTypeView = binding.strokeTypeView
        private val strokeTypeText = binding.strokeTypeText
        private val endStrokeGroup = binding.subsetGroup
        private val endStrokeView = binding.endStrokeTypeView
        private val endStrokeText = binding.endStrokeTypeText
        private val titleText = binding.titleText
        private val equipment1 = binding.equipment1Image
        private val equipment2 = binding.equipment2Image
        private val equipment3 = binding.equipment3Image
        private val skillMetricText = binding.skillMetricLabel
        private val restAfterText = binding.restAfterText
        private val notesText = binding.subsetNotesText
        private val notesDivider = binding.dividerNotesView
        private val editSubsetText = binding.editSubsetText
        private val editArrow = binding.arrowEditImage
        private val accessibilityView = binding.accessibilityView

        init {
            ViewCompat.setAccessibilityDelegate(
                strokeTypeView,
                LabelledAccessibilityDelegate(
                    actionId = 32,
                    label = AppResources.getString(StringResourceIds.zenlaTo_subset_stroke_accessibility_hint)
                )
            )
            ViewCompat.setAccessibilityDelegate(
                accessibilityView,
                LabelledAccessibilityDelegate(
                    label = AppResources.getString(StringResourceIds.zenlaTo_subset_accessibility_hint)
                )
            )
            // Both edit controls open the subset with setSubsetExpanded(..., true) whether or not
            // accessibility is on.
            editSubsetText.setOnClickListener { dispatchEdit() }
            editArrow.setOnClickListener { dispatchEdit() }
        }

        private fun dispatchEdit() = listener.setSubsetExpanded(groupIndex, subsetIndex, true)

        /**
         * Shows one icon per equipment entry, up to three; entries past the third are not shown.
         */
        private fun bindEquipment(workoutSubset: CustomWorkoutSet) {
            // All three icons are hidden first, so a recycled holder bound to a subset with fewer
            // items does not keep earlier icons.
            equipment1.visibility = View.GONE
            equipment2.visibility = View.GONE
            equipment3.visibility = View.GONE
            for (i in workoutSubset.equipment.indices) {
                if (i == 0) {
                    equipment1.setImageResource(workoutSubset.getEquipmentImageRes(i))
                    equipment1.visibility = View.VISIBLE
                }
                if (i == 1) {
                    equipment2.setImageResource(workoutSubset.getEquipmentImageRes(i))
                    equipment2.visibility = View.VISIBLE
                }
                if (i == 2) {
                    equipment3.setImageResource(workoutSubset.getEquipmentImageRes(i))
                    equipment3.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Values above 0 show the seconds, exactly -1 shows the undefined text, and 0 or any other
         * negative hides the line. Example: 20 puts "20" into the rest string.
         */
        private fun bindRest(workoutSubset: CustomWorkoutSet) {
            if (workoutSubset.restDurationAfterDefined > 0) {
                restAfterText.text =
                    AppResources.getFormattedString(
                        StringResourceIds.zenlaTo_subset_rest,
                        workoutSubset.restDurationAfterDefined.toString()
                    )
                restAfterText.visibility = View.VISIBLE
            } else if (workoutSubset.restDurationAfterDefined == -1) {
                restAfterText.text =
                    AppResources.getString(StringResourceIds.zenlaTo_subset_rest_undefined)
                restAfterText.visibility = View.VISIBLE
            } else {
                restAfterText.visibility = View.GONE
            }
        }

        /**
         * Shows the skill metric label when a focus mode is set and rewires the layout around it;
         * with no focus mode the label is hidden and the constraints stay as they were.
         */
        private fun bindSkillMetric(workoutSubset: CustomWorkoutSet) {
            workoutSubset.calvoZoFocusMode?.let {
                skillMetricText.text = AppResources.getSkillMetricLabels().get(it)
                skillMetricText.visibility = View.VISIBLE
                // With no equipment, the title, skill metric and rest lines are chained vertically
                // and the label's start margin is 0dp. With equipment, the title and rest lines
                // attach to the first equipment icon, and the label gets a 16dp start margin
                // converted to pixels.
                if (workoutSubset.equipment.isEmpty()) {
                    // Cloning the current root constraints first means only the listed connections
                    // change, and the rest of the layout keeps its links.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraintSet.connect(
                        ViewIds.text_zenlaToSubset_title, ConstraintSet.BOTTOM, ViewIds
                            .text_zenlaToSubset_skillMetric, ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        ViewIds.text_zenlaToSubset_skillMetric, ConstraintSet.TOP, ViewIds
                            .text_zenlaToSubset_title, ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        ViewIds.text_zenlaToSubset_skillMetric,
                        ConstraintSet.BOTTOM,
                        ViewIds.text_zenlaToSubset_restAfter,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        ViewIds.text_zenlaToSubset_restAfter,
                        ConstraintSet.TOP,
                        ViewIds.text_zenlaToSubset_skillMetric,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(root)
                } else {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraintSet.connect(
                        ViewIds.text_zenlaToSubset_title, ConstraintSet.BOTTOM, ViewIds
                            .image_zenlaToSubset_equipment1, ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        ViewIds.text_zenlaToSubset_restAfter,
                        ConstraintSet.TOP,
                        ViewIds.image_zenlaToSubset_equipment1,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.applyTo(root)
                }
                (skillMetricText.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                    DensityUtils.dpToPx(if (workoutSubset.equipment.isEmpty()) 0f else 16f)
                        .toInt()
            } ?: skillMetricText.setVisibility(View.GONE)
        }

        /**
         * Fills the start stroke swatch and, when needed, the end stroke swatch, then anchors the
         * start swatch's bottom to whichever divider ends the stroke column.
         */
        private fun bindStrokes(customWorkoutSet: CustomWorkoutSet) {
            var bottomViewId = ViewIds.view_zenlaToSubset_dividerBottom
            strokeTypeView.setBackgroundColor(
                AppResources.getStrokeColors().getValue(customWorkoutSet.strokeType)
            )
            strokeTypeText.text =
                AppResources.getStrokeShortLabels().getValue(customWorkoutSet.strokeType)
            // The end stroke appears only when one exists and the subset differs in stroke or
            // drill, or in effort; when both are equal a single swatch is shown.
            if (customWorkoutSet.endStrokeType != null
                 && (!customWorkoutSet.isStrokesOrDrillsEquals || !customWorkoutSet.isEffortsEquals)
            ) {
                endStrokeView.setBackgroundColor(
                    AppResources.getStrokeColors().getValue(customWorkoutSet.endStrokeType ?: "")
                )
                endStrokeText.text =
                    AppResources.getStrokeShortLabels().getValue(customWorkoutSet.endStrokeType ?: "")
                endStrokeGroup.visibility = View.VISIBLE
                bottomViewId = ViewIds.view_zenlaToSubset_strokeTypeDivider
            } else {
                endStrokeGroup.visibility = View.GONE
            }
            // Applied on every bind, because a recycled holder may still carry the anchor chosen
            // for another subset.
            ConstraintSet().apply {
                clone(root)
                connect(
                    ViewIds.view_zenlaToSubset_strokeType,
                    ConstraintSet.BOTTOM,
                    bottomViewId,
                    ConstraintSet.TOP
                )
                applyTo(root)
            }
        }

        /**
         * Shows at most two notes: the first in bold and, when there are several, the last on a
         * new line; notes in between are left out. Example: ["Kick", "Breathe", "Relax"] becomes a
         * bold "Kick" and then "Relax".
         */
        private fun bindNotes(customWorkoutSet: CustomWorkoutSet) {
            val notesList = customWorkoutSet.notes
            if (notesList.isEmpty()) {
                notesDivider.visibility = View.GONE
                notesText.visibility = View.GONE
            } else {
                notesDivider.visibility = View.VISIBLE
                notesText.visibility = View.VISIBLE
                val firstNote = SpannableString(notesList.first())
                firstNote.setSpan(StyleSpan(Typeface.BOLD), 0, firstNote.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val styledNotes = SpannableStringBuilder().append(firstNote)
                if (notesList.size > 1) {
                    styledNotes.append("\n").append(notesList.last())
                }

                // Two lines with an end ellipsis keep long notes from making the row taller.
                notesText.setMaxLines(2)
                notesText.setEllipsize(TextUtils.TruncateAt.END)

                notesText.text = styledNotes
            }
        }

        /**
         * Builds the one-line subset title from the interval count and distance, stroke or drill,
         * start and end effort, and rest between intervals, then drops empty parts.
         */
        private fun bindTitle(customWorkoutSet: CustomWorkoutSet) {
            // Stroke/Drill info
            val strokeDrillType = customWorkoutSet.strokeDrillTypeShort
            val endStrokeDrillType = customWorkoutSet.endStrokeDrillTypeShort

            // Effort info
            val effort = customWorkoutSet.effort
            // effortAbbr stays null and endEffortAbbr stays empty unless an effort is set; the
            // blank filter below removes both in that case.
            var effortAbbr: String? = null
            var endEffortAbbr = ""

            // The first matching kind wins, in this order: RPE, percentage, zone, pace, the named
            // levels moderate and descend, a split range, and finally a lookup of the level name.
            // The values after ?: (5, 50, 2 and 120 seconds) are used only if the matching field
            // is null.
            if (effort !== null) {
                if (effort.hasValidRpeLevel) {
                    val effortRPE = effort.rpeLevel ?: 5
                    effortAbbr =
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsTitle_effortRpe,
                            effortRPE
                        )
                } else if (effort.hasValidPercentage) {
                    val effortPercent = effort.percentage ?: 50
                    effortAbbr =
                        AppResources.getFormattedString(
                            StringResourceIds.workoutStep_detailsTitle_effortPercent,
                            effortPercent
                        )
                } else if (effort.hasValidZone) {
                    val effortZone = effort.zone ?: 2
                    effortAbbr =
                        AppResources.getFormattedString(
                            StringResourceIds.workoutEffortZone_typeAbbr_zone,
                            effortZone
                        )
                } else if (effort.hasValidPace) {
                    val paceSeconds = effort.pace ?: 120
                    effortAbbr =
                        UnitFormatter.formatPace(paceSeconds)
                } else if (effort.level == "moderate") {
                    effortAbbr =
                        AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                } else if (effort.level == "descend") {
                    effortAbbr =
                        AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                } else if (effort.level == "split") {
                    // For a split, the end value is chosen first and then the start, each from
                    // level, RPE, zone or pace in that order, falling back to a percentage with 50
                    // when none is set. A level other than moderate or descend is shown as its raw
                    // string. With no split range, both keep their initial values.
                    val splitRange = effort.splitRange

                    if (splitRange != null) {
                        if (splitRange.endLevel != null) {
                            endEffortAbbr = when (splitRange.endLevel) {
                                "moderate" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                                "descend" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                                else -> splitRange.endLevel ?: ""
                            }
                        } else if (splitRange.endRpe != null) {
                            endEffortAbbr =
                                AppResources.getFormattedString(
                                    StringResourceIds.workoutStep_detailsTitle_effortRpe,
                                    splitRange.endRpe
                                )
                        } else if (splitRange.endZone != null) {
                            endEffortAbbr =
                                AppResources.getFormattedString(
                                    StringResourceIds.workoutEffortZone_typeAbbr_zone,
                                    splitRange.endZone
                                )
                        } else if (splitRange.endPace != null) {
                            val paceSeconds =
                                splitRange.endPace!!
                            endEffortAbbr =
                                UnitFormatter.formatPace(paceSeconds)
                        } else {
                            endEffortAbbr =
                                AppResources.getFormattedString(
                                    StringResourceIds.workoutsBuilderSubset_effort_percentageFormatted,
                                    splitRange.endPercentage ?: 50
                                )
                        }

                        if (splitRange.startLevel != null) {
                            effortAbbr = when (splitRange.startLevel) {
                                "moderate" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_moderate)
                                "descend" -> AppResources.getString(StringResourceIds.workoutEffortLevel_typeAbbr_descend)
                                else -> splitRange.startLevel
                            }
                        } else if (splitRange.startRpe != null) {
                            effortAbbr =
                                AppResources.getFormattedString(
                                    StringResourceIds.workoutStep_detailsTitle_effortRpe,
                                    splitRange.startRpe
                                )
                        } else if (splitRange.startZone != null) {
                            effortAbbr =
                                AppResources.getFormattedString(
                                    StringResourceIds.workoutEffortZone_typeAbbr_zone,
                                    splitRange.startZone
                                )
                        } else if (splitRange.startPace != null) {
                            val paceSeconds =
                                splitRange.startPace!!
                            effortAbbr =
                                UnitFormatter.formatPace(paceSeconds)
                        } else {
                            effortAbbr =
                                AppResources.getFormattedString(
                                    StringResourceIds.workoutsBuilderSubset_effort_percentageFormatted,
                                    splitRange.startPercentage ?: 50
                                )
                        }
                    }
                } else {
                    // Can be null when the level is not in the names map; the blank filter then
                    // drops it.
                    effortAbbr = AppResources.getEffortLevelNames()[effort.level]
                }
            }

            // Repeats
            val intervalsDisplay =
                if (customWorkoutSet.intervalsCount > 1) "${customWorkoutSet.intervalsCount} x ${customWorkoutSet.intervalDistance.toInt()}"
                else "${customWorkoutSet.intervalDistance.toInt()}"

            // Rest between intervals
            var restDisplay = ""
            // Rest between repeats applies only to more than one interval: 4 intervals with 15
            // give "• 15s", with -1 they give "• --", and a single interval adds nothing.
            // intervalsDisplay above follows the same count rule, so 4 and 100.0 give "4 x 100",
            // and 1 gives "100".
            if (customWorkoutSet.intervalsCount > 1) {
                if (customWorkoutSet.restDurationBetweenIntervalsDefined == -1) {
                    restDisplay = "• --"
                } else {
                    restDisplay = "• " + customWorkoutSet.restDurationBetweenIntervalsDefined + "s"
                }
            }

            // The order of parts depends on which halves differ. When both differ, start stroke
            // and effort come first, then "/" with the end stroke and end effort. When only
            // efforts differ, one stroke is shown with "/" between the efforts. When only strokes
            // differ, "/" goes between the strokes and one effort follows. When neither differs,
            // one stroke and one effort are shown.
            val titleRaw: List<String?> =
                if (!customWorkoutSet.isStrokesOrDrillsEquals && !customWorkoutSet.isEffortsEquals) {
                    listOf(
                        intervalsDisplay,
                        strokeDrillType,
                        effortAbbr,
                        "/ $endStrokeDrillType",
                        endEffortAbbr,
                        restDisplay
                    )
                } else if (customWorkoutSet.isStrokesOrDrillsEquals && !customWorkoutSet.isEffortsEquals) {
                    listOf(
                        intervalsDisplay,
                        strokeDrillType,
                        effortAbbr,
                        "/ $endEffortAbbr",
                        restDisplay
                    )
                } else if (!customWorkoutSet.isStrokesOrDrillsEquals && customWorkoutSet.isEffortsEquals) {
                    listOf(
                        intervalsDisplay,
                        strokeDrillType,
                        "/ $endStrokeDrillType",
                        effortAbbr,
                        restDisplay
                    )
                } else {
                    listOf(
                        intervalsDisplay,
                        strokeDrillType,
                        effortAbbr,
                        restDisplay
                    )
                }

            // filter out null or blank values
            val joinedTitle = titleRaw.filter { !it.isNullOrBlank() }.joinToString(" ")
            titleText.text = joinedTitle
        }

        /**
         * Stores the indices for the click handlers, then sets the stroke description and runs
         * each part binder. bindSkillMetric clones the layout after bindStrokes has applied its
         * anchor, so it keeps that change.
         */
        fun bind(workoutSubset: CustomWorkoutSet, groupIndex: Int, subsetIndex: Int, expanded: Boolean) {
            this.groupIndex = groupIndex
            this.subsetIndex = subsetIndex
            this.expanded = expanded

            workoutSubset.let {
                strokeTypeView.setContentDescription(
                    AppResources.getFormattedString(
                        StringResourceIds.zenlaTo_subset_stroke_accessibility,
                        WorkoutViewHelper.formatIntervals(it.intervalsCount, it.intervalDistance),
                        it.strokeType
                    )
                )
                bindStrokes(it)
                bindTitle(it)
                bindEquipment(it)
                bindSkillMetric(it)
                bindRest(it)
                bindNotes(it)

                // Spoken name: a custom drill's own name, a drill type name from the map, or the
                // full stroke label when there is no drill.
                val drillName = it.drill?.let { drill ->
                    if (drill.isCustomDrill) drill.name
                    else AppResources.getDrillTypeNames().getValue(drill.type)
                }
                    ?: AppResources.getStrokeFullLabels().getValue(it.strokeType)
                accessibilityView.setContentDescription(
                    AppResources.getFormattedString(
                        StringResourceIds.zenlaTo_subset_accessibility,
                        WorkoutViewHelper.formatIntervals(it.intervalsCount, it.intervalDistance),
                        drillName,
                        SubsetOptions.getAccessibilityDetails(it)
                    )
                )

                // Set again on every bind so it uses the current indices; it opens the subset only
                // while spoken feedback is running.
                accessibilityView
                    .setOnClickListener {
                        if (isAccessibilityServiceEnabled) {
                            listener.setSubsetExpanded(groupIndex, subsetIndex, true)
                        }
                    }
            }
        }
    }

    /**
     * Placeholder row for a group with no subsets, describing the group by its section title.
     */
    internal class EmptySubsetViewHolder(binding: ZenlaToSubsetEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val descriptionText = binding.textView

        fun bind(workoutSetType: String) {
            descriptionText.text = AppResources.getFormattedString(
                StringResourceIds.zenlaTo_set_description,
                AppResources.getSectionTitles().getValue(workoutSetType)
            )
        }
    }


    /**
     * Used for any view type the when below does not list; updateItems never produces such a type.
     */
    internal class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return itemsBubbles.size
    }

    /**
     * Example: two groups, the first with two subsets and the second empty, give HEADER, SET(0),
     * SUBSET(0,0), SUBSET(0,1), SET_SUBSETS(0), REST(0), SET(1), EMPTY(1), SET_SUBSETS(1) and
     * FOOTER, 10 rows. With no groups, only the header and footer remain.
     */
    private fun updateItems() {
        itemsBubbles.clear()
        itemsBubbles.add(ZenlaToItem(VIEW_TYPE_HEADER))
        val indexOfLastSet = workoutDetails.setGroups.lastIndex
        workoutDetails.setGroups.forEachIndexed { setGroupIndex: Int, _ ->
            itemsBubbles.add(
                ZenlaToItem(
                    VIEW_TYPE_SET,
                    setGroupIndex = setGroupIndex
                )
            )
            if (workoutDetails.setGroups[setGroupIndex].sets.isEmpty()) {
                itemsBubbles.add(
                    ZenlaToItem(
                        VIEW_TYPE_EMPTY,
                        setGroupIndex = setGroupIndex
                    )
                )
            } else {
                workoutDetails.setGroups[setGroupIndex].sets.forEachIndexed { subsetIndex: Int, _ ->
                    itemsBubbles.add(
                        ZenlaToItem(
                            VIEW_TYPE_SUBSET,
                            setGroupIndex = setGroupIndex,
                            subsetIndex = subsetIndex
                        )
                    )
                }
            }
            itemsBubbles.add(
                ZenlaToItem(
                    VIEW_TYPE_SET_SUBSETS,
                    setGroupIndex = setGroupIndex,
                )
            )
            // No rest row is added after the last group, so rest rows only ever sit between
            // groups.
            if (setGroupIndex != indexOfLastSet) {
                itemsBubbles.add(
                    ZenlaToItem(
                        VIEW_TYPE_REST,
                        setGroupIndex = setGroupIndex,
                    )
                )
            }

        }
        itemsBubbles.add(ZenlaToItem(VIEW_TYPE_FOOTER))
    }

    /**
     * Rebuilds every row and redraws the whole list; after init, this is the only caller of
     * updateItems.
     */
    fun refresh() {
        updateItems()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        return itemsBubbles[position].viewType
    }

    /**
     * A new list holding the same group objects, so changes to a group through it still reach
     * workoutDetails.
     */
    private fun copySetGroups(): MutableList<CustomWorkoutSetGroup> =
        workoutDetails.setGroups.toMutableList()

    /**
     * Each row finds its model by index at bind time; header and footer carry index -1, which
     * getOrNull turns into null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val set = itemsBubbles[position]
        val setGroupIndex = set.setGroupIndex
        val thisSet = copySetGroups().getOrNull(setGroupIndex)
        when (holder) {
            is SetViewHolder -> {
                thisSet?.let {
                    holder.bind(thisSet, setGroupIndex)
                }
            }
            is RestViewHolder -> {
                thisSet?.let {
                    holder.bind(thisSet, setGroupIndex)
                }
            }
            is BottomAddSetViewHolder -> {
                // The button listener is set here rather than in the holder because it needs the
                // adapter's listener and the current groups.
                holder.updateVisibility(workoutDetails)
                holder.addSetButton.setOnClickListener {
                    listener.onSetGroupsUpdated(copySetGroups())
                }
            }
            is EmptySubsetViewHolder -> {
                val groupType = thisSet?.groupType ?: ""
                holder.bind(groupType)
            }
            is SubsetViewHolder -> {
                // Binding is skipped when the stored subset index is out of range for the group.
                thisSet?.sets?.getOrNull(set.subsetIndex)?.let { customWorkoutSet ->
                    holder.bind(
                        customWorkoutSet,
                        setGroupIndex,
                        set.subsetIndex,
                        thisSet.hasReachedMaximumSubsets
                    )
                    // Returns false so the touch still reaches the view; the dragging flag makes
                    // onViewHolderRecycled fire only on the first touch until onItemMoved clears
                    // it.
                    holder.strokeTypeView.setOnTouchListener { _, _ ->
                        if (!dragging) {
                            dragging = true
                            listener.onViewHolderRecycled(holder)
                        }
                        false
                    }
                }
            }
            is SetSubsetViewHolder -> {
                thisSet?.let { holder.updateVisibility(it) }
                holder.button.setOnClickListener {
                    listener.onSubsetAddClicked(setGroupIndex)
                }
            }
        }
    }

    /**
     * Maps each view type to its binding; the header receives showLearnMore, and set, subset and
     * rest holders get the listener for their clicks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER ->
                TopViewHolder(
                    ZenlaToTopBinding.inflate(inflater, parent, false),
                    showLearnMore,
                    listener
                )
            VIEW_TYPE_FOOTER ->
                BottomAddSetViewHolder(
                    ZenlaToBottomBinding.inflate(inflater, parent, false)
                )
            VIEW_TYPE_SET ->
                SetViewHolder(
                    ZenlaToSetTitleBinding.inflate(inflater, parent, false),
                    listener
                )
            VIEW_TYPE_SET_SUBSETS ->
                SetSubsetViewHolder(
                    ZenlaToAddSubsetCellBinding.inflate(inflater, parent, false)
                )
            VIEW_TYPE_SUBSET ->
                SubsetViewHolder(
                    CellZenlaToSubsetBinding.inflate(inflater, parent, false), listener
                )
            VIEW_TYPE_EMPTY ->
                EmptySubsetViewHolder(
                    ZenlaToSubsetEmptyBinding.inflate(inflater, parent, false)
                )
            VIEW_TYPE_REST ->
                RestViewHolder(
                    ZenlaToRestCellBinding.inflate(inflater, parent, false), listener
                )
            else ->
                ProgressViewHolder(
                    inflater.inflate(LayoutIds.cell_generic_list_progress, parent, false)
                )
        }
    }

    /**
     * Applies a finished drag to the model. By now onItemRemoved has moved the row, so the row at
     * toPosition still carries its old group and subset indices, while the rows above it show
     * where it landed.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Runs even when nothing moved, so the next touch on a stroke view reports a new drag.
        handler.postDelayed({
            dragging = false
        }, 200)
        if (fromPosition == toPosition) return

        //find correct set group index and count the subsets above the drop position
        var positionDiff = 0
        // Counts consecutive subset rows above the drop point; that count is the new index inside
        // the destination group, and the row directly above names the group. Example: group 0 has
        // subsets a, b and c in rows 2 to 4, and a is dragged to row 4. Rows 3 and 2 then hold c
        // and b, and row 1 is the set title, so positionDiff is 2 and the group is 0. a is removed
        // from index 0 and added at 2, giving b, c, a.
        var tempPos = toPosition - 1
        val destinationSetGroup = itemsBubbles[tempPos].setGroupIndex

        while (-1 < tempPos && itemsBubbles[tempPos].viewType == VIEW_TYPE_SUBSET) {
            positionDiff++
            tempPos = toPosition - 1 - positionDiff
        }
        // originSet is the group the subset is dropped into; newDestinationSet is the group it
        // came from.
        val originSet = workoutDetails.setGroups[destinationSetGroup]
        val movingSubSet = itemsBubbles[toPosition]
        val newDestinationSet = workoutDetails.setGroups[movingSubSet.setGroupIndex]
        // Read before removal so the same object can be inserted again.
        val movingSubSetSet = newDestinationSet.sets[movingSubSet.subsetIndex]
        //this is to prevent dragging a subset from one group into the other when destination set has reached max subsets
        if (originSet.hasReachedMaximumSubsets
            && destinationSetGroup != movingSubSet.setGroupIndex
        ) {
            // A drop from another group into a full group is refused by rebuilding the rows from
            // the unchanged model, which puts the dragged row back.
            refresh()
            return
        }

        // Removing first and then inserting at positionDiff also works within one group, because
        // positionDiff was counted without the dragged row.
        workoutDetails.setGroups[movingSubSet.setGroupIndex].sets.removeAt(
            movingSubSet.subsetIndex
        )
        workoutDetails.setGroups[destinationSetGroup].sets.add(
            positionDiff,
            movingSubSetSet
        )

        //now check if we need to modify rest time
        val lastSubsetIndex = originSet.sets.lastIndex
        // Looks in the destination group for subsets other than its last whose rest is 0; the last
        // is left out because clearRestAndRefresh sets its rest to 0 anyway.
        val defaultRests = originSet.sets.filterIndexed { index, subset ->
            index != lastSubsetIndex && subset.restDurationAfterDefined == 0
        }
        // With at least one match, the first is shown in the rest dialog and the remaining work
        // waits for its callback; with none, rests are cleared and the reorder is logged at once.
        defaultRests.firstOrNull()?.let {
            listener.showRestDialog(
                false,
                it
            ) { applyChangeToAll ->
                if (applyChangeToAll) {
                    // true undoes the move, taking the subset out of the destination and putting
                    // it back at its old index in the source group; no analytics event is sent
                    // then.
                    workoutDetails.setGroups[destinationSetGroup].sets.removeAt(positionDiff)
                    workoutDetails.setGroups[movingSubSet.setGroupIndex].sets.add(
                        movingSubSet.subsetIndex,
                        movingSubSetSet
                    )
                } else {
                    AnalyticsTracker.trackEventWithSession("workout_builder_reorder_subset", sessionUuid)
                }
                // Runs for both answers, so the last subsets of both groups get a rest of 0 and
                // the rows are rebuilt.
                clearRestAndRefresh(originSet, newDestinationSet, this)
            }
        } ?: run {
            clearRestAndRefresh(originSet, newDestinationSet, this)
            AnalyticsTracker.trackEventWithSession("workout_builder_reorder_subset", sessionUuid)

        }


    }


    /**
     * Moves one row from fromPosition to toPosition by adjacent swaps, keeping the order of the
     * others, then reports the move; the model is untouched until onItemMoved. Example: from 2 to
     * 4 swaps 2 with 3 and then 3 with 4, so the rows at 3 and 4 each move up one.
     */
    override fun onItemRemoved(fromPosition: Int, toPosition: Int) {
        // swap from and to
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(itemsBubbles, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(itemsBubbles, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Collapses the row at position, then reports what kind of row was dropped; for a set row
     * subsetIndex is -1.
     */
    override fun onItemInserted(position: Int, viewType: Int) {
        itemsBubbles[position].apply {
            listener.setSubsetExpanded(setGroupIndex, subsetIndex, false)
        }
        if (viewType == VIEW_TYPE_SUBSET) {
            listener.onSubsetDropped()
        } else {
            listener.onSetDropped()
        }

    }

    /**
     * Use this instead of assigning workoutDetails, so the rows match the new model.
     */
    fun updateWorkoutDetails(customWorkoutDetails: CustomWorkoutDetails) {
        workoutDetails = customWorkoutDetails

        refresh()
    }

    /**
     * Repeated calls do nothing until hideFooter runs; position is captured before the flag
     * changes.
     */
    fun showFooter() {
        if (footerVisible) return
        val position = itemCount
        footerVisible = true
        notifyFooterInserted(position)
    }

    fun hideFooter() {
        if (!footerVisible) return
        val position = itemCount
        footerVisible = false
        notifyFooterRemoved(position)
    }

    /**
     * Returns the row index of the position-th set title, counting from 0, or null when there are
     * fewer groups. Example: with the ten rows from updateItems, 0 gives 1 and 1 gives 6.
     */
    fun findGroupPosition(position: Int): Int? {
        var groupIndex = 0
        itemsBubbles.forEachIndexed { index: Int, _ ->
            if (itemsBubbles[index].viewType == VIEW_TYPE_SET) {
                if (position == groupIndex) return index
                groupIndex++
            }
        }
        return null
    }

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_FOOTER = 2
        private const val VIEW_TYPE_SET: Int = 3

        private const val VIEW_TYPE_SUBSET: Int = 4
        private const val VIEW_TYPE_EMPTY: Int = 5

        private const val VIEW_TYPE_SET_SUBSETS: Int = 6

        private const val VIEW_TYPE_REST: Int = 7

        /**
         * Sets the last subset's rest to 0 in both groups, skipping empty groups, then rebuilds
         * and redraws the rows. Both arguments are the same group when a subset moves within one
         * group.
         */
        private fun clearRestAndRefresh(
            originSet: CustomWorkoutSetGroup,
            newDestinationSet: CustomWorkoutSetGroup,
            adapter: ZenlaToSetsAdapter,
        ) {
            originSet.sets.lastOrNull()?.let { it.restDurationAfterDefined = 0 }
            newDestinationSet.sets.lastOrNull()?.let {
                it.restDurationAfterDefined = 0
            }
            adapter.refresh()
        }

    }
}
