/*
 * Shows bookmarked workouts in a list whose rows follow the inherited displayedItems codes, one
 * code per row, kept beside the inherited workoutList. setWorkouts replaces everything and
 * appendWorkouts adds pages. The loading footer, network-error row and empty-state row are added
 * and removed with matching notify calls, so row positions stay in step with the codes. Tapping a
 * workout row flips its bookmark at once, tells the BookmarkListener the new state, and lets a
 * later WorkoutFlagCache result set the final state.
 */
package com.lorvitia.formandroid.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.managers.BooleanCallback
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache
import app.resources.LayoutIds

// View types: 1 = empty state, 2 = loading footer, 3 = network error, 100 = workout row.
class BookmarkedWorkoutsAdapter constructor(
    private val bookmarkListener: BookmarkListener,
    workoutList: MutableList<WorkoutDetails>
) : WorkoutListAdapter(bookmarkListener, workoutList)

{

    /**
     * Guard flags for the footer and error rows: each show or hide call returns early when its
     * flag already matches, so repeated calls add no second row.
     */
    private var loadingShown = false
    private var networkErrorShown = false

    /**
     * The old size is saved before addAll, so the insert starts at the first new workout: 5
     * existing plus 3 new notifies positions 5 to 7. The empty-state code is added only when the
     * list is still empty after the add. Any time the list holds workouts, that code is removed
     * and position 0 is notified.
     */
    fun appendWorkouts(newWorkoutList: MutableList<WorkoutDetails>) {

        val itemCount = workoutList.size
        workoutList.addAll(newWorkoutList)

        if (workoutList.isEmpty() && newWorkoutList.isEmpty()) {
            displayedItems.add(1)
        } else {
            if (displayedItems.remove(1)) notifyItemRemoved(0)
            val itemsCount = newWorkoutList.size
            for (i in 0 until itemsCount) {
                displayedItems.add(100)
            }
        }

        notifyItemRangeInserted(itemCount, newWorkoutList.size)

    }

    fun hideNetworkError() {
        if (!networkErrorShown) return

        networkErrorShown = false
        // On a MutableList<Int>, remove(3) drops the first element equal to 3. It does not remove
        // the element at index 3.
        displayedItems.remove(3)
        notifyItemRemoved(itemCount)

    }

    fun hideLoading() {
        if (!loadingShown) return

        loadingShown = !loadingShown
        displayedItems.remove(2)
        notifyItemRemoved(itemCount)

    }

    /**
     * Tells the listener the inverse of the row's current state, then flips the row at once. The
     * registered WorkoutBookmarkCallback later overwrites the row with the result it receives.
     */
    private fun onBookmarkClick(adapter: BookmarkedWorkoutsAdapter, holder: RecyclerView.ViewHolder, view: View ) {
        adapter.bookmarkListener.onWorkoutBookmarkChanged(
            !(holder as WorkoutViewHolder).isBookmarked(),
            holder.workoutDetails)
        holder.setBookmarked(!holder.isBookmarked())
        WorkoutFlagCache.setCompletionListener(WorkoutBookmarkCallback(holder))
    }

    /**
     * Only workout rows are bound. A tap anywhere on the row's overview root toggles the bookmark,
     * and other row types get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WorkoutViewHolder) {
            super.onBindViewHolder(holder, position)
            holder.overviewHolder.root.setOnClickListener { view ->
                onBookmarkClick(this,  holder, view)
            }
        }
    }

    /**
     * Codes 1 to 3 return their holders from inside the when. Only other codes reach the last
     * return, and super builds those holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_bookmarked_workouts_empty, parent, false)
                return EmptyViewHolder(view!!)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_generic_list_progress, parent, false)
                return ProgressViewHolder(view!!)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.cell_network_error, parent, false)
                return NetworkErrorViewHolder(view!!)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
        return holder
    }

    /**
     * The same index is used in workoutList and displayedItems, so this relies on workout rows
     * coming first in both lists and in the same order. When the last row goes, the empty-state
     * code is added and the whole list is refreshed.
     */
    fun removeWorkout(workoutDetails: WorkoutDetails) {
        val index = workoutList.indexOf(workoutDetails)
        if (index != -1) {
            workoutList.removeAt(index)
            displayedItems.removeAt(index)
            if (displayedItems.isEmpty()) {
                displayedItems.add(1)
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Replaces every row, footer included, with the single error row, and clears loadingShown to
     * match.
     */
    fun showNetworkError() {
        if (networkErrorShown) return
        networkErrorShown = true
        displayedItems.clear()
        loadingShown = false
        displayedItems.add(3)
        notifyDataSetChanged()
    }

    /**
     * The footer code goes at the end, and the notified position is itemCount minus one after the
     * add.
     */
    fun showLoading() {
        if (loadingShown) return
        loadingShown = !loadingShown
        displayedItems.add(2)
        notifyItemInserted(itemCount - 1)
    }

    fun addLoadingFooter() = showLoading()

    fun removeLoadingFooter() = hideLoading()

    /** The no-connection state shows the network error row. */
    fun showEmptyView() = showNetworkError()

    /**
     * Copies the incoming list, so later changes the caller makes to it do not affect the adapter.
     * Example: 3 workouts give [100, 100, 100], and none give [1].
     */
    fun setWorkouts(newWorkoutList: MutableList<WorkoutDetails>) {
        workoutList = newWorkoutList.toMutableList()
        displayedItems.clear()
        loadingShown = false
        networkErrorShown = false
        if (workoutList.isEmpty()) {
            displayedItems.add(1)
        } else {
            for (i in workoutList.indices) {
                displayedItems.add(100)
            }
        }
        notifyDataSetChanged()
    }


    class EmptyViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    class NetworkErrorViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ProgressViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface BookmarkListener : WorkoutListListener

    /**
     * Holds the row's holder and writes the boolean result into its bookmark state.
     */
    class WorkoutBookmarkCallback internal constructor(private val holder: RecyclerView.ViewHolder) : BooleanCallback {
        override fun onResult(result: Boolean) {
            (holder as WorkoutViewHolder).setBookmarked(result)
        }
    }

    companion object {
        private val TAG = BookmarkedWorkoutsAdapter::class.java.simpleName
    }
}
