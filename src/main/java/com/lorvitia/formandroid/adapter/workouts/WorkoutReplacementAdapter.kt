/*
 * Shows a list of workouts to choose a replacement from, where each item's own viewType picks a
 * header cell, a current-workout cell or a selectable option with a radio button. One option is
 * selected at a time: selectedPosition holds it, and bind draws that row as checked with the
 * selected colours. Checking any option updates selectedPosition, rebinds the whole list and
 * passes the chosen id to ReplacementListener. The last item starts out selected.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.ui.binding.WorkoutReplaceCellBinding
import app.ui.binding.WorkoutReplaceHeaderBinding
import com.lorvitia.formandroid.model.workouts.WorkoutReplacementItem
import com.lorvitia.formandroid.util.AppResources

internal class WorkoutReplacementAdapter(private val listener: ReplacementListener, private var workoutList: List<WorkoutReplacementItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ReplacementListener {
        fun onWorkoutSelected(id: String)
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CURRENT_ITEM = 1
        /**
         * Both colours are read once, when the companion object is first used, not on each bind.
         */
        private val textSecondaryColor = AppResources.getColor(ColorIds.textSecondary)
        private val secondaryWhiteColor = AppResources.getColor(ColorIds.secondaryWhite)

        /**
         * The unselected colour is secondaryWhite, and the selected one below is textSecondary.
         */
        fun getUnselectedTextColor(): Int {
            return secondaryWhiteColor
        }

        fun getSelectedTextColor(): Int {
            return textSecondaryColor
        }
    }

    /**
     * Starts at the last index, so the final item is selected first. An empty list gives -1, which
     * matches no row.
     */
    private var selectedPosition = workoutList.size - 1

    override fun getItemCount(): Int = workoutList.size

    override fun getItemViewType(position: Int): Int {
        return workoutList[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CurrentWorkoutViewHolder) {
            holder.bindName(workoutList[position].name)
        }
        else if(holder is ReplacementOptionViewHolder) {
            // The old listener is removed before bind sets isChecked, so restoring a recycled
            // row's check state does not count as a new selection and start another refresh and
            // callback.
            holder.radioButton.setOnCheckedChangeListener(null)

            holder.bind(workoutList[position], (position == selectedPosition))

            // Tapping anywhere on the row checks its radio button, which runs the listener below.
            // Tapping the row that is already selected does nothing.
            holder.itemView.setOnClickListener {
                if (selectedPosition != position) {
                    holder.radioButton.isChecked = true
                }
            }

            holder.radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Uses the position captured at this bind. notifyDataSetChanged then rebinds
                    // every row, so the previous option loses its check and its selected colours.
                    selectedPosition = position
                    notifyDataSetChanged() // Refresh RecyclerView to update colors
                    listener.onWorkoutSelected(workoutList[position].id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when(viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = WorkoutReplaceHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = HeaderViewHolder(binding)
            }

            VIEW_TYPE_CURRENT_ITEM -> {
                val binding = WorkoutReplaceCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = CurrentWorkoutViewHolder(binding)
            }

            else -> {
                // Any type other than header or current item becomes a selectable option. It uses
                // the same cell layout as the current workout row.
                val binding = WorkoutReplaceCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = ReplacementOptionViewHolder(binding)
            }
        }

        return holder
    }

    class HeaderViewHolder(binding: WorkoutReplaceHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class ReplacementOptionViewHolder(binding: WorkoutReplaceCellBinding) : RecyclerView.ViewHolder(binding.root) {
        val radioButton: RadioButton = binding.radioButtonWorkoutReplace
        private val newLabel: TextView = binding.textWorkoutReplaceNewLabel
        private val name: TextView = binding.textWorkoutReplaceName
        private val savedTime: TextView = binding.textWorkoutReplaceSavedTime
        private val distance: TextView = binding.textWorkoutReplaceDistance
        private val duration: TextView = binding.textWorkoutReplaceDuration
        private val selectedGroup: Group = binding.groupWorkoutReplaceSelected

        /**
         * Resets every view it touches, so a recycled holder shows nothing from its previous item.
         * The new label is always made INVISIBLE, which keeps its space in the layout.
         */
        fun bind(workoutData: WorkoutReplacementItem, selected: Boolean) {
            name.text = workoutData.name
            distance.text = workoutData.distance
            duration.text = workoutData.duration

            newLabel.visibility = View.INVISIBLE
            radioButton.visibility = View.VISIBLE
            savedTime.visibility = View.VISIBLE
            radioButton.isChecked = selected

            if (selected) {
                // Selected state - textSecondary text with formatted savedTime
                name.setTextColor(getSelectedTextColor())
                savedTime.setTextColor(getSelectedTextColor())
                // Selected rows show savedTime through a formatted string resource; unselected
                // rows show it as it is.
                savedTime.text = AppResources.getFormattedString(StringResourceIds.workoutReplace_savedTime, workoutData.savedTime)
                selectedGroup.visibility = View.VISIBLE
            } else {
                // Unselected state - secondaryWhite text with plain savedTime
                name.setTextColor(getUnselectedTextColor())
                savedTime.setTextColor(getUnselectedTextColor())
                savedTime.text = workoutData.savedTime
                selectedGroup.visibility = View.GONE
            }
        }
    }

    class CurrentWorkoutViewHolder(binding: WorkoutReplaceCellBinding) : RecyclerView.ViewHolder(binding.root) {
        private val card = binding.layoutWorkoutReplaceCard
        private val name: TextView = binding.textWorkoutReplaceName
        private val savedTime: TextView = binding.textWorkoutReplaceSavedTime
        private val selectedGroup = binding.groupWorkoutReplaceSelected

        init {
            // Elevation and the hidden views are set once at creation, because this row only ever
            // changes its name.
            card.cardElevation = AppResources.getDimension(DimenIds.workouts_simpleList_cardElevation_highlighted)
            savedTime.visibility = View.GONE
            selectedGroup.visibility = View.GONE
        }

        fun bindName(workoutName: String) {
            name.text = workoutName
        }
    }
}
