/*
 * Shows WorkoutDetails rows from WorkoutListAdapter together with a count row (type 1) and an
 * add-button row (type 2). The row layout comes from WorkoutListBuilder.createWorkoutListItems,
 * both at construction and in updateWorkouts. updateWorkouts first pads the list with a blank
 * WorkoutDetails and then redraws every row. The add button reports to ElvoMexListener.onAddClick.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringResourceIds
import app.ui.binding.ElvoMexCountBinding
import app.ui.binding.ElvoMexEmptyCellBinding
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.WorkoutListBuilder

class ElvoMexAdapter(
    private val elvoMexListener: ElvoMexListener,
    workoutList: MutableList<WorkoutDetails>,
    hasWorkouts: Boolean
) : WorkoutListAdapter(elvoMexListener, workoutList, hasWorkouts = hasWorkouts) {

    interface ElvoMexListener : WorkoutListListener {
        fun onAddClick()
    }

    private var hasWorkouts = hasWorkouts

    init { displayedItems = WorkoutListBuilder.createWorkoutListItems(workoutList) }

    private fun onAddButtonClick(clickedView: View) { elvoMexListener.onAddClick() }

    /**
     * The caller's list is changed in place and becomes the adapter's list. Example: with
     * hasWorkouts false, 2 entries become 3, with a blank entry at index 0. With hasWorkouts true,
     * a non-empty list gains a blank entry at the end, and an empty list is left as is.
     */
    fun updateWorkouts(workoutList: MutableList<WorkoutDetails>, hasWorkouts: Boolean) {
        this.hasWorkouts = hasWorkouts
        if (!hasWorkouts) {
            workoutList.add(0, WorkoutDetails())
        } else if (workoutList.isNotEmpty()) {
            workoutList.add(WorkoutDetails())
        }
        this.workoutList = workoutList
        displayedItems = WorkoutListBuilder.createWorkoutListItems(workoutList)
        notifyDataSetChanged()
    }

    class ButtonViewHolder(emptyElvoMexBinding: ElvoMexEmptyCellBinding) : RecyclerView.ViewHolder(emptyElvoMexBinding.root) {
        val button = emptyElvoMexBinding.bttnEmptyElvoMex
    }

    class CountViewHolder(elvoMexCountBinding: ElvoMexCountBinding) : RecyclerView.ViewHolder(elvoMexCountBinding.root) {
        private val countText = elvoMexCountBinding.textElvoMexCount

        fun bindCount(count: Int) {
            countText.text = AppResources.getFormattedString(StringResourceIds.elvoMex_count, count)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type get nothing bound here.
        when (holder) {
            is ButtonViewHolder -> {
                holder.button.setOnClickListener { onAddButtonClick(it) }
            }
            is CountViewHolder -> {
                // Every bind counts the entries whose isInvalid is false across the whole list,
                // blanks included if they pass that test. An empty list shows 0.
                var workoutCount = 0
                if (workoutList.isNotEmpty()) {
                    workoutList.forEach { workout ->
                        if (!workout.isInvalid) {
                            workoutCount++
                        }
                    }
                }
                holder.bindCount(workoutCount)
            }
            is WorkoutViewHolder -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // count row
            1 -> return CountViewHolder(
                ElvoMexCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            // add button row
            2 -> return ButtonViewHolder(
                ElvoMexEmptyCellBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            )
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }
}
