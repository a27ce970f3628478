/*
 * Lists synced workout items between a fixed header row and a footer showing how many items there
 * are. The row types are worked out once in init from the list passed to the constructor: the
 * header, one row per item, then the count footer, so 3 items make 5 rows. onBindViewHolder binds
 * item rows by subtracting the header row and gives the footer the list size. The header needs no
 * binding.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.binding.ElvoMexCountBinding
import app.ui.binding.WorkoutSyncedBinding
import com.lorvitia.formandroid.model.workouts.SyncedWorkoutItem
import com.lorvitia.formandroid.util.AppResources

internal class SyncedWorkoutsAdapter(private val workoutList: List<SyncedWorkoutItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SYNCED_HEADER = 0
        private const val VIEW_TYPE_WORKOUT_ITEM = 1
        private const val VIEW_TYPE_COUNT = 2
    }

    /**
     * Holds the row type for each adapter position. It is never rebuilt, so it reflects
     * workoutList only as it was at construction.
     */
    private val rows = arrayListOf<Int>()

    init {
        rows.add(VIEW_TYPE_SYNCED_HEADER)
        for (i in workoutList.indices) {
            rows.add(VIEW_TYPE_WORKOUT_ITEM)
        }
        rows.add(VIEW_TYPE_COUNT)
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        return rows[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // An empty list still shows the header and a footer with a count of 0.
            holder.bindCount(workoutList.size)
        }
        else if (holder is SyncedWorkoutViewHolder) {
            // Row 0 is the header, so row 1 holds item 0 and the last item sits just before the
            // footer.
            val item = workoutList[position - 1]
            holder.bind(item.name, item.syncedTime, item.isNewWorkout, item.isEditedWorkout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when(viewType) {
            VIEW_TYPE_SYNCED_HEADER -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.cell_workout_synced_header, parent, false)
                holder = SyncedHeaderViewHolder(view)
            }

            VIEW_TYPE_COUNT -> {
                val binding = ElvoMexCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = FooterViewHolder(binding)
            }

            else -> {
                // Any type other than the header or the count, in practice VIEW_TYPE_WORKOUT_ITEM,
                // gets a workout cell.
                val binding = WorkoutSyncedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = SyncedWorkoutViewHolder(binding)
            }
        }

        return holder
    }

    class SyncedHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(footerBinding: ElvoMexCountBinding) : RecyclerView.ViewHolder(footerBinding.root) {
        private val countText: TextView = footerBinding.textElvoMexCount

        fun bindCount(count: Int) {
            // The count is passed as an argument to a formatted string resource.
            countText.text = AppResources.getFormattedString(StringResourceIds.elvoMex_count, count)
        }
    }

    class SyncedWorkoutViewHolder(syncedWorkoutBinding: WorkoutSyncedBinding) : RecyclerView.ViewHolder(syncedWorkoutBinding.root) {
        private val cardView: CardView = syncedWorkoutBinding.cardSyncedWorkout
        private val nameText: TextView = syncedWorkoutBinding.textWorkoutSyncedName
        private val newLabelText: TextView = syncedWorkoutBinding.textWorkoutSyncedNewLabel
        private val timeText: TextView = syncedWorkoutBinding.textWorkoutSyncedTime

        /**
         * New and edited items share the highlighted look: the label is shown, the time is hidden
         * and the card is raised. When both flags are set, the label reads as updated because
         * isEdited is checked first. Each branch sets both visibilities and the elevation, so a
         * recycled holder never keeps the previous item's state.
         */
        fun bind(name: String, syncedTime: String, isNew: Boolean, isEdited: Boolean) {
            nameText.text = name
            timeText.text = syncedTime

            if (isNew || isEdited) {
                newLabelText.visibility = View.VISIBLE
                timeText.visibility = View.GONE
                cardView.cardElevation = AppResources.getDimension(DimenIds.workouts_simpleList_cardElevation_highlighted)
                newLabelText.setText(if (isEdited) StringResourceIds.goggles_label_updated else StringResourceIds.goggles_label_new)
            } else {
                newLabelText.visibility = View.GONE
                timeText.visibility = View.VISIBLE
                cardView.cardElevation = AppResources.getDimension(DimenIds.workouts_simpleList_cardElevation_standard)
            }
        }
    }
}
