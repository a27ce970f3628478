/*
 * Shows workout drills as cards of a fixed width, each with a name and, when the drill has a video
 * url, a thumbnail with a play icon. updateDrills replaces the whole list. Each bind attaches a
 * click listener that reports the bound drill.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DrillOverviewCellBinding
import com.lorvitia.formandroid.model.workouts.WorkoutDrill
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GlideUtils

/**
 * cardWidth is applied to every card on each bind and overrides the width from the inflated
 * layout.
 */
open class WorkoutDrillsAdapter(private val listener: OnDrillClickListener, drillList: List<WorkoutDrill>, private val cardWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    companion object

    interface OnDrillClickListener
    {
        fun onDrillClicked(drill: WorkoutDrill)
    }

    class DrillViewHolder(binding: DrillOverviewCellBinding) : RecyclerView.ViewHolder(binding.root)
    {
        private var drillUri: Uri? = null
        private val cardView = binding.cardView
        private val thumbnailView = binding.thumbnailImage
        private val playIcon = binding.playImage
        private val nameText = binding.nameText

        /**
         * Visibility is set in both branches because holders are reused; a drill without a url
         * must hide a thumbnail left over from an earlier drill.
         */
        private fun loadThumbnail(drill: WorkoutDrill)
        {
            if (drill.url.isNotEmpty())
            {
                thumbnailView.visibility = View.VISIBLE
                playIcon.visibility = View.VISIBLE
                GlideUtils.getGlide(itemView.context).load(drill.thumbnail).into(thumbnailView)
                drillUri = Uri.parse(drill.url)
            }
            else
            {
                thumbnailView.visibility = View.GONE
                playIcon.visibility = View.GONE
            }
        }

        fun bind(workoutDrill: WorkoutDrill, width: Int)
        {
            cardView.layoutParams.width = width
            // The name comes from a map lookup by drill type; a type missing from the map yields
            // null text.
            nameText.text = AppResources.getDrillTitles()[workoutDrill.type]
            loadThumbnail(workoutDrill)
        }
    }

    private var drills = drillList

    // ------------------------------------------------------------------------------------
    // PUBLIC FUNCTIONS
    // ------------------------------------------------------------------------------------

    override fun getItemCount(): Int
    {
        return drills.size
    }

    override fun getItemViewType(position: Int): Int
    {
        // Every row uses this one view type, so onCreateViewHolder ignores viewType.
        return 100
    }

    /**
     * The adapter keeps the caller's list reference and redraws every row, since no per-item
     * changes are computed.
     */
    fun updateDrills(updatedDrillList: List<WorkoutDrill>)
    {
        drills = updatedDrillList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is DrillViewHolder)
        {
            val drill = drills[position]
            holder.bind(drill, cardWidth)
            // The lambda captures the drill at bind time, so a rebound holder reports its new
            // drill.
            holder.itemView.setOnClickListener { listener.onDrillClicked(drill) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val binding = DrillOverviewCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DrillViewHolder(binding)
    }
}
