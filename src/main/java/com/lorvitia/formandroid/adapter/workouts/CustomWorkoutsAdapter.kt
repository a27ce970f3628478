/*
 * Shows a user's custom workouts on top of the base workout list adapter, with two extra kinds of
 * row: an empty-state card with a create button when there are no workouts, and a progress row at
 * the end while loading. Both the row count and the view types are derived from workoutList and
 * the loadingShown flag. Each mutator therefore updates that state first and then picks its notify
 * call by comparing item counts from before and after. The bound empty-state holder is remembered
 * so that later subscription changes can toggle its button.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.ElvoMexEmptyCellBinding
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class CustomWorkoutsAdapter(customWorkoutsListener: CustomWorkoutsListener, workoutList: List<WorkoutDetails>) : WorkoutListAdapter(customWorkoutsListener, workoutList)
{
    interface CustomWorkoutsListener : WorkoutListAdapter.WorkoutListListener
    {
        // The source argument tags where the create action started; the empty-state button always
        // passes create_workout_button.
        fun onCreateWorkoutClick(source: String)
    }

    class EmptyStateViewHolder(binding: ElvoMexEmptyCellBinding) : RecyclerView.ViewHolder(binding.root)
    {
        private val rootLayout = binding.contentLayout
        private val imageView = binding.imageEmptyElvoMex
        private val titleText = binding.textEmptyElvoMex
        private val descriptionText = binding.textEmptyElvoMexDescription
        val createButton: FormButtonPrimary = binding.bttnEmptyElvoMex
        private val countText = binding.textEmptyElvoMexWorkoutCount

        init
        {
            // Width and height both use formNavIconWidth, which gives a square icon.
            imageView.layoutParams.width = AppResources.getDimension(DimenIds.formNavIconWidth).toInt()
            imageView.layoutParams.height = AppResources.getDimension(DimenIds.formNavIconWidth).toInt()
            imageView.setImageResource(DrawableIds.ic_custom_workout)

            // Initialize text
            titleText.text = AppResources.getString(StringResourceIds.customWorkouts_empty_title)
            MarginUtils.setTopMargin(titleText, AppResources.getDimension(DimenIds.formLayoutLargeDoubleMargin).toInt())
            descriptionText.text = AppResources.getString(StringResourceIds.customWorkouts_empty_description)

            // Initialize create button
            createButton.text = AppResources.getString(StringResourceIds.customWorkouts_empty_buttonText)
            createButton.layoutParams.height = AppResources.getDimension(DimenIds.formButtonPrimaryHeight).toInt()
            MarginUtils.setBottomMargin(createButton, 0)

            // The clone copies the layout's current constraints first, because applyTo replaces
            // them with the set's contents; afterwards only the button's horizontal bias differs.
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            constraintSet.setHorizontalBias(ViewIds.bttn_emptyElvoMex, 0.905F)
            constraintSet.applyTo(rootLayout)

            // The starting visibility follows the subscription state when the holder is created;
            // later changes arrive through the adapter's setCreateButtonVisible.
            setCreateButtonVisible(UserManager.getInstance().subscription.isSubscribed)
            countText.visibility = View.GONE

            // The card can take focus from key navigation but not while the user is touching the
            // screen.
            rootLayout.isFocusable = true
            rootLayout.isFocusableInTouchMode = false
        }

        fun setCreateButtonVisible(visible: Boolean)
        {
            createButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * This holds the inflated progress row; nothing is ever bound to it.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val listener = customWorkoutsListener

    /**
     * Both getItemCount and getItemViewType read this flag, so it must change before any notify
     * call.
     */
    private var loadingShown = false
    /**
     * This stays null until an empty-state row is bound, so setCreateButtonVisible does nothing
     * before then.
     */
    private var emptyStateHolder: EmptyStateViewHolder? = null

    companion object {}

    // ------------------------------------------------------------------------------------
    // INITIALIZATION
    // ------------------------------------------------------------------------------------

    init
    {
        // This seeds one entry for the single non-workout row shown before any workouts exist; the
        // first appendWorkouts clears it.
        displayedItems.add(0)
    }

    /**
     * This receives the count from before loadingShown was set. With 3 workouts the count goes
     * from 3 to 4, so row 3 is inserted. With no workouts the count stays 1, so row 0 is redrawn
     * from the empty card into the progress row.
     */
    private fun showLoadingRow(newLoadingItemPosition: Int)
    {
        if (itemCount > newLoadingItemPosition)
        {
            notifyItemInserted(itemCount - 1)
        } else
        {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * This receives the count from before loadingShown was cleared. With 3 workouts the count goes
     * from 4 to 3, so row 3 is removed. With no workouts the count stays 1, so row 0 turns back
     * into the empty card.
     */
    private fun hideLoadingRow(oldLoadingItemPosition: Int)
    {
        if (oldLoadingItemPosition > itemCount)
        {
            notifyItemRemoved(itemCount)
        } else
        {
            notifyItemChanged(itemCount - 1)
        }
    }

    // ------------------------------------------------------------------------------------
    // PUBLIC FUNCTIONS
    // ------------------------------------------------------------------------------------

    fun appendWorkouts(newWorkoutList: List<WorkoutDetails>)
    {
        val wasEmpty = workoutList.isEmpty()
        // The empty-state or loading entry goes, so row 0 takes the first workout's type.
        if (wasEmpty) displayedItems.clear()
        val start = workoutList.size
        workoutList.addAll(newWorkoutList)
        newWorkoutList.forEach { displayedItems.add(100) }
        // Only the empty card changes type in place at row 0, so a full refresh is used. If the
        // progress row is showing, appending 2 workouts to an empty list turns a count of 1 into
        // 3: rows 0-1 are inserted and the progress row shifts to 2.
        if (wasEmpty && !loadingShown)
        {
            notifyDataSetChanged()
        } else
        {
            notifyItemRangeInserted(start, newWorkoutList.size)
        }
    }

    fun hideLoading()
    {
        if (loadingShown)
        {
            // The flag flips before hideLoadingRow runs, so it compares the old count with the
            // recomputed one; calling this while not loading does nothing.
            val lastPosition = itemCount
            loadingShown = !loadingShown
            hideLoadingRow(lastPosition)
        }
    }

    fun setCreateButtonVisible(visible: Boolean)
    {
        emptyStateHolder?.setCreateButtonVisible(visible)
    }

    fun showLoading()
    {
        if (!loadingShown)
        {
            // Repeated calls are ignored, so at most one progress row exists.
            val lastPosition = itemCount
            loadingShown = !loadingShown
            showLoadingRow(lastPosition)
        }
    }

    /**
     * displayedItems is rebuilt from scratch, with one entry for an empty list or one per workout,
     * and every row is refreshed; loadingShown keeps its value.
     */
    fun replaceWorkouts(newWorkoutList: List<WorkoutDetails>)
    {
        // toMutableList makes a new list, so later appends do not change the caller's list.
        workoutList = newWorkoutList.toMutableList()
        displayedItems.clear()
        if (workoutList.isEmpty())
        {
            displayedItems.add(1)
        }
        else
        {
            for (i in workoutList.indices) { displayedItems.add(100) }
        }
        notifyDataSetChanged()
    }

    // ------------------------------------------------------------------------------------
    // OVERRIDES
    // ------------------------------------------------------------------------------------

    override fun getItemCount(): Int
    {
        // For example, 3 workouts while loading gives 4 and 3 without loading gives 3; no workouts
        // gives 1, and that row is either the progress row or the empty card.
        return if (loadingShown)
        {
            workoutList.size + 1
        } else if (workoutList.isNotEmpty())
        {
            workoutList.size
        }
        else
        {
            1
        }
    }

    // View types: 0 = loading row, 1 = empty state, others come from the base adapter
    override fun getItemViewType(position: Int): Int
    {
        return when
        {
            // This is checked first so that, with no workouts, the single row is the progress row
            // and not the empty card.
            position == itemCount - 1 && loadingShown -> 0
            workoutList.isNotEmpty() -> super.getItemViewType(position)
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        when (holder)
        {
            is EmptyStateViewHolder ->
            {
                // The holder is stored so that the adapter's setCreateButtonVisible can reach the
                // card later.
                emptyStateHolder = holder
                holder.createButton.setOnClickListener {
                    listener.onCreateWorkoutClick("create_workout_button")
                }
            }
            is WorkoutViewHolder -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when(viewType)
        {
            1 ->
            {
                val binding = ElvoMexEmptyCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyStateViewHolder(binding)
            }
            0 ->
            {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_generic_list_progress, parent, false)
                ProgressViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
