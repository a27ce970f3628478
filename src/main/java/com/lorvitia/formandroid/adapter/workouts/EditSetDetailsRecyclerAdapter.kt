/*
 * Builds the set-details editor for one workout set group as a short list of rows: a set-type
 * chooser, a rounds picker, an optional rest-time row and a footer with duplicate and delete
 * buttons. The adapter keeps the row order in itemTypes. Each row's view holder only shows values
 * and reports user actions through SetDetailsListener; the adapter itself never writes to
 * customWorkoutSetGroup. Rounds chosen on the picker are kept in roundsCount, can insert or remove
 * the rest row, and are read by the rest holder when it binds.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.StringResourceIds
import app.ui.binding.EditSetDetailsFooterBinding
import app.ui.binding.EditSetDetailsRestBinding
import app.ui.binding.EditSetDetailsSetTypeBinding
import app.ui.binding.EditSetRoundsCellBinding
import com.lorvitia.formandroid.model.workouts.CustomWorkoutSetGroup
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.UnitFormatter
import com.lorvitia.formandroid.util.viewdatahelpers.ZenlaToSetTypes
import com.lorvitia.formandroid.util.viewdatahelpers.ZenlaToSetTypes.ZenlaToSetType
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

/**
 * customWorkoutSetGroup is read at bind time, so replacing it only affects rows bound afterwards;
 * groupIndex is used only to decide which footer buttons show.
 */
class EditSetDetailsRecyclerAdapter(var customWorkoutSetGroup: CustomWorkoutSetGroup, private val groupIndex: Int, private val listener: SetDetailsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shows the set-type options in a two-column grid and keeps the chosen type in setType,
     * rebuilding the option list after each click.
     */
    class SetTypeViewHolder(binding: EditSetDetailsSetTypeBinding, private val listener: SetDetailsListener) : ViewHolder(binding.root), SetTypeAdapter.OnSetTypeOptionClickedListener {

        private val optionsList : RecyclerView = binding.recyclerEditSetDetailsSetTypeOptions
        private var setTypeAdapter : SetTypeAdapter? = null
        private var setType = ""

        /**
         * The inner adapter is built only on the first bind. Later binds update setType but leave
         * the shown options as built from the first default until an option is clicked.
         */
        fun bindDefaultSetType (defaultSetType: String) {
            setType = defaultSetType
            if (setTypeAdapter == null) {
                val setTypes = ZenlaToSetTypes.getSetTypeOptions(defaultSetType)
                setTypeAdapter = SetTypeAdapter(setTypes, this)
                optionsList.setHasFixedSize(true)
                optionsList.layoutManager = GridLayoutManager(optionsList.context, 2)
                optionsList.adapter = setTypeAdapter
            }
        }

        /**
         * A click on an unselected option makes it the new type, and a click on the selected one
         * keeps setType unchanged. In both cases the options are rebuilt from setType, fully
         * redrawn and reported, so the listener can receive the same type twice.
         */
        override fun onSetTypeOptionClicked(setTypeOption: ZenlaToSetType) {
            if (!setTypeOption.isSelected) { setType = setTypeOption.name }
            setTypeAdapter?.setTypeList = ZenlaToSetTypes.getSetTypeOptions(setType)
            setTypeAdapter?.notifyDataSetChanged()
            listener.onSetTypeChanged(setType)
        }
    }

    /**
     * Only sets the wheel's range and starting value; the adapter attaches the change listener.
     */
    class RoundsViewHolder(binding: EditSetRoundsCellBinding, private val customWorkoutSetGroup: CustomWorkoutSetGroup) : ViewHolder(binding.root) {

        private val roundsText : TextView = binding.textEditSetDetailsRounds
        val roundsPicker : NumberPicker = binding.wheelEditSetDetailsRounds

        /**
         * The range is fixed at 1 to 10 with no wrapping. A group roundsCount of 0 or 1 starts at
         * 1, while 4 starts at 4.
         */
        fun bind () {
            roundsPicker.minValue = 1
            roundsPicker.maxValue = 10
            roundsPicker.wrapSelectorWheel = false
            roundsPicker.value = if (customWorkoutSetGroup.roundsCount > 1) customWorkoutSetGroup.roundsCount else 1
            // accessibility hint goes on the picker's internal input field
            (roundsPicker.findViewById<EditText>(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"))).hint = AppResources.getFormattedString(StringResourceIds.editSetDetails_numberPicker_accessibility_hint, roundsPicker.value, 10)
        }
    }

    /**
     * Shows the rest time between rounds and asks the listener for an editor when the background
     * is tapped.
     */
    class RestTimeViewHolder(binding: EditSetDetailsRestBinding, private val listener: SetDetailsListener) : ViewHolder(binding.root) {

        private val restLayout : ConstraintLayout = binding.root
        private val restTimeText : TextView = binding.textEditSetDetailsRestTime
        private val restBackground : View = binding.viewEditSetDetailsRestTimeBg
        private val restUnderText: TextView = binding.textEditSetDetailsRestUnderText

        // save state for rest time editor
        private var restTime = 45.0

        /**
         * Labels and the click handler do not depend on data, so they are set once per holder. The
         * click sends restTime as last bound, which is 45 until the first bind.
         */
        init {
            val restAccessibilityDelegate = LabelledAccessibilityDelegate ( label = AppResources.getString(StringResourceIds.zenlaTo_set_rest_accessibility_hint) )
            ViewCompat.setAccessibilityDelegate(restBackground, restAccessibilityDelegate)
            restBackground.setOnClickListener {
                requestRestTimeEdit()
            }
        }

        private fun requestRestTimeEdit() { listener.onRestTimeEditRequested(restTime) }

        /**
         * The row hides itself when roundsCount is 1 or less, on top of the adapter removing it. A
         * restTime of 0.0 is shown and stored as 45, and any other value, -1.0 included, passes
         * through unchanged. The under text chooses the undefined message only for exactly -1.0,
         * judged on the argument rather than the replaced value.
         */
        fun bind(roundsCount: Int, restTime: Double) {
            restLayout.visibility = if (roundsCount > 1) View.VISIBLE else View.GONE
            val seconds = if (restTime == 0.0) 45.0 else restTime
            val formatter = UnitFormatter
            restTimeText.text = formatter.formatDuration(seconds, true, true)
            restBackground.contentDescription = formatter.formatDurationWords(seconds)
            this.restTime = seconds

            restUnderText.text = if (restTime == -1.0) {
                AppResources.getString(StringResourceIds.zenlaTo_set_rest_underText_undefined)
            } else {
                AppResources.getString(StringResourceIds.zenlaTo_set_rest_underText_defined)
            }
        }
    }

    /**
     * Footer row whose button clicks are wired to the listener by the adapter on each bind.
     */
    class ButtonsViewHolder(binding: EditSetDetailsFooterBinding) : ViewHolder(binding.root) {

        val duplicateButton : FormButtonPrimary = binding.buttonEditSetDetailsDuplicate
        val deleteButton : FormButtonPrimary = binding.buttonEditSetDetailsDelete

        init {
            val duplicateAccessibilityDelegate = LabelledAccessibilityDelegate( label = AppResources.getString(StringResourceIds.editSetDetails_duplicate_accessibility_hint))
            ViewCompat.setAccessibilityDelegate(duplicateButton, duplicateAccessibilityDelegate)

            val deleteAccessibilityDelegate = LabelledAccessibilityDelegate( label = AppResources.getString(StringResourceIds.editSetDetails_deleteSet_accessibility_hint) )
            ViewCompat.setAccessibilityDelegate(deleteButton, deleteAccessibilityDelegate)
        }

        /**
         * Duplicate shows only when the group has sets and groupIndex is below 50, so index 49
         * shows it and 50 hides it. Delete shows only when groupIndex is above 1, so indices 0 and
         * 1 never offer it.
         */
        fun bind(customWorkoutSetGroup: CustomWorkoutSetGroup, groupIndex: Int) {
            duplicateButton.visibility = if (customWorkoutSetGroup.sets.isNotEmpty() && groupIndex < 50) { View.VISIBLE } else { View.GONE }
            deleteButton.visibility = if (groupIndex > 1) { View.VISIBLE } else { View.GONE }
        }
    }

    /**
     * onRoundsChanged fires on every wheel step, before the adapter updates its own rows.
     */
    interface SetDetailsListener {
        fun onDuplicateSet()
        fun onDeleteSet()
        fun onRoundsChanged(rounds: Int)
        fun onRestTimeEditRequested(restTime: Double)
        fun onSetTypeChanged(setType: String)
    }

    /**
     * View types in row order. While REST is present, each constant equals its position, so the
     * rest row always sits at index 2, where updateRestVisibility inserts and removes it. For
     * example, roundsCount 3 gives [0,1,2,3], and roundsCount 1 gives [0,1,3] with the footer at
     * position 2.
     */
    private var itemTypes = ArrayList<Int>()
    /**
     * Follows the picker, starting from the group's count; customWorkoutSetGroup.roundsCount is
     * not updated here.
     */
    private var roundsCount: Int = customWorkoutSetGroup.roundsCount
    /**
     * Holds the group's restBetweenRounds as of the last rest-row bind, and stays 0.0 if that row
     * never bound.
     */
    var lastRestTime : Double = 0.0

    companion object {
        const val SET_TYPE = 0
        const val ROUNDS = 1
        const val REST = 2
        const val BUTTONS = 3
    }

    /**
     * The rest row is added only when the group starts with more than one round.
     */
    init {
        itemTypes.add(SET_TYPE)
        itemTypes.add(ROUNDS)
        if (roundsCount > 1) { itemTypes.add(REST) }
        itemTypes.add(BUTTONS)
    }

    /**
     * Inserts the rest row at index 2 when rounds is above 1 and the row is missing; otherwise, if
     * the row is present, it is removed. Each itemTypes change is paired with a notify call so
     * RecyclerView's positions stay in step with the list.
     */
    private fun updateRestVisibility(rounds: Int) {
        if (rounds > 1 && !itemTypes.contains(REST)) {
            itemTypes.add(REST, REST)
            notifyItemInserted(REST)
        } else if (itemTypes.contains(REST)) {
            itemTypes.remove(REST)
            notifyItemRemoved(REST)
        }
    }

    override fun getItemCount(): Int { return itemTypes.size }

    override fun getItemViewType(position: Int): Int { return itemTypes[position] }

    /**
     * Any view type other than the first three builds the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            SET_TYPE -> {
                val binding = EditSetDetailsSetTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SetTypeViewHolder(binding, listener)
            }
            ROUNDS -> {
                val binding = EditSetRoundsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RoundsViewHolder(binding, customWorkoutSetGroup)
            }
            REST -> {
                val binding = EditSetDetailsRestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RestTimeViewHolder(binding, listener)
            }
            else -> {
                val binding = EditSetDetailsFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ButtonsViewHolder(binding)
            }
        }
    }

    /**
     * Click and value-change listeners are set again on every bind, replacing the earlier ones on
     * the same view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is SetTypeViewHolder -> {
                holder.bindDefaultSetType(customWorkoutSetGroup.groupType)
            }
            is RoundsViewHolder -> {
                holder.bind()
                // Only a move to or from 1 changes the rest row. For example, 1 → 2 inserts it, 2
                // → 1 removes it, and 3 → 4 leaves it.
                holder.roundsPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                    listener.onRoundsChanged(newVal)
                    // Stored before updateRestVisibility, so a rest row bound after insertion
                    // reads the new count and stays visible.
                    roundsCount = newVal

                    // show/hide rest time based on rounds count
                    if (newVal == 1 || oldVal == 1) updateRestVisibility(newVal)

                    (picker.findViewById<EditText>(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"))).hint = AppResources.getFormattedString(StringResourceIds.editSetDetails_numberPicker_accessibility_hint, newVal, 10)
                }
            }
            is RestTimeViewHolder -> {
                // Read from the group each time the row binds, so a changed restBetweenRounds only
                // shows after the row is rebound.
                lastRestTime = customWorkoutSetGroup.restBetweenRounds
                holder.bind(roundsCount, lastRestTime)
            }
            is ButtonsViewHolder -> {
                holder.bind(customWorkoutSetGroup, groupIndex)
                holder.duplicateButton.setOnClickListener {
                    listener.onDuplicateSet()
                }
                holder.deleteButton.setOnClickListener {
                    listener.onDeleteSet()
                }
            }
        }
    }
}
