/*
 * Binds each DorneTecItem as a fixed-width workout card with a category title and an English
 * description, and passes taps and bookmark toggles to the DorneTecListener. onBindViewHolder
 * hands the item to DorneTecViewHolder.bindItem, which reuses the WorkoutViewHolder workout
 * binding and then fills in the category fields. Bookmark state lives on each item's workout.
 * syncBookmarks copies newer values from WorkoutFlagCache into those workouts and redraws only the
 * rows that changed.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter.WorkoutViewHolder
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.DorneTecItem
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.BooleanCallback
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache
import app.ui.binding.DorneTecItemBinding
import app.resources.DimenIds

/**
 * Shows DorneTecItem cards at cardWidth and forwards row taps and bookmark toggles to
 * listener.
 */
class DorneTecAdapter(
    private val listener: DorneTecListener,
    private var items: List<DorneTecItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DorneTecListener {
        fun onDorneTecItemClick(dorneTecItem: DorneTecItem)
        /**
         * bookmarked is the state the user asked for, which is the opposite of what the card
         * showed before the tap.
         */
        fun onBookmarkChanged(bookmarked: Boolean, workoutDetails: WorkoutDetails)
    }

    companion object

    // Each card takes 80% of the screen width.
    private val cardWidth =
        (AppResources.getResources().displayMetrics.widthPixels * 0.8).toInt()

    override fun getItemCount() = items.size

    /**
     * Holders that are not DorneTecViewHolder are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DorneTecViewHolder) {
            val item = items[position]

            holder.bindItem(item, cardWidth)

            holder.itemView.setOnClickListener {
                listener.onDorneTecItemClick(item)
            }

            // The card flips its own bookmark at once, and the callback registered afterwards then
            // sets it to whatever boolean WorkoutFlagCache reports. For example, a card showing
            // false sends true to the listener, shows true straight away, and ends on the reported
            // value.
            holder.overviewHolder.bookmarkButton().setOnClickListener {
                listener.onBookmarkChanged(!holder.isBookmarked(), holder.workoutDetails)
                holder.setBookmarked(!holder.isBookmarked())

                WorkoutFlagCache.setCompletionListener(object : BooleanCallback {
                    override fun onResult(bookmarked: Boolean) {
                        (holder as DorneTecViewHolder).setBookmarked(bookmarked)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DorneTecItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return DorneTecViewHolder(binding)
    }

    /**
     * A null cache entry leaves the workout unchanged. Only rows whose cached flag differs from
     * workout.isBookmarked are written back and rebound, so a cache that agrees with every item
     * causes no redraw.
     */
    fun syncBookmarks() {
        items.forEachIndexed { index, item ->
            val (_, _, workout) = item
            val cachedValue = WorkoutFlagCache.getFlag(workout.id)

            cachedValue?.let {
                if (workout.isBookmarked != it) {
                    workout.isBookmarked = it
                    notifyItemChanged(index)
                }
            }
        }
    }

    class DorneTecViewHolder(binding: DorneTecItemBinding) : WorkoutViewHolder(binding, binding.overview) {
        private var root: LinearLayout = binding.root
        private var categoryTitle: TextView = binding.categoryTitle
        private var categoryDesc: TextView = binding.categoryDesc

        /**
         * width is applied to the root layout params only when it is non-null; with null the card
         * keeps the width from its layout.
         */
        fun bindItem(
            dorneTecItem: DorneTecItem,
            width: Int?
        ) {
            super.bindWorkout(dorneTecItem.workout, null, null, false)

            categoryTitle.text = AppResources.getWorkoutCategoryNames()[dorneTecItem.category]

            categoryDesc.text = dorneTecItem.categoryDescription.en

            width?.let {
                root.layoutParams.width = it
            }

            // The elevation is set on every bind, so a recycled card always ends up with the
            // standard value whatever it had before.
            overviewHolder.cardView
                .setCardElevation(
                    AppResources.getDimension(
                        DimenIds.workouts_simpleList_cardElevation_standard
                    )
                )
        }
    }
}
