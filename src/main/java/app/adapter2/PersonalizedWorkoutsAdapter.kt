/*
 * Shows personalized workout cards built on the shared workout view holder, adding a type label, a
 * description and a fixed card width. It forwards selection, bookmark and visibility events to a
 * listener. Each bind wires three hooks on the row: a click for selection, a layout change
 * listener that reports the item's analytics type while the row is visible, and a bookmark toggle.
 * The toggle updates the icon right away, then a completion callback registered on
 * WorkoutFlagCache sets it to the reported state.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PersonalizedWorkoutItemBinding
import com.lorvitia.formandroid.adapter.workouts.WorkoutListAdapter
import com.lorvitia.formandroid.model.workouts.PersonalizedWorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.BooleanCallback
import com.lorvitia.formandroid.util.managers.WorkoutFlagCache
import app.resources.ColorIds
import app.resources.DimenIds

class PersonalizedWorkoutsAdapter(
    private val personalizedWorkoutsItem: List<PersonalizedWorkoutDetails>,
    private val personalizedWorkoutsAdapterListener: PersonalizedWorkoutsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Every card is 80 percent of the display width, truncated; a 1080 pixel wide screen gives 864
     * pixels.
     */
    private val itemWidth: Int = (AppResources.getResources().displayMetrics.widthPixels * 0.80).toInt()

    override fun getItemCount(): Int {
        return personalizedWorkoutsItem.size
    }

    fun getTypeAnalyticsAt(position: Int): String {
        // Returns an empty string when position is outside the list.
        return personalizedWorkoutsItem.getOrNull(position)?.typeAnalytics ?: ""
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PersonalizedWorkoutViewHolder) {
            val workoutItem = personalizedWorkoutsItem[position]
            holder.bind(workoutItem, itemWidth)
            holder.itemView.setOnClickListener {
                personalizedWorkoutsAdapterListener.onWorkoutSelected(workoutItem)
            }
            // A recycled holder still carries the listener from its previous item. Removing it
            // first keeps only one listener per row, so analytics report the item now bound.
            holder.layoutListener?.let { holder.itemView.removeOnLayoutChangeListener(it) }
            val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                if (v.visibility == View.VISIBLE) {
                    personalizedWorkoutsAdapterListener.onAnalyticsViewed(workoutItem.typeAnalytics)
                }
            }
            holder.layoutListener = layoutListener
            holder.itemView.addOnLayoutChangeListener(layoutListener)

            holder.overviewHolder.bookmarkIcon.setOnClickListener {
                // The listener receives the toggled state, computed before the icon is flipped on
                // the next line.
                personalizedWorkoutsAdapterListener.onWorkoutBookmarkChanged(!holder.isBookmarked(), holder.workoutDetails)
                holder.setBookmarked(!holder.isBookmarked())
                // apply the bookmark state reported back by the cache
                WorkoutFlagCache.setCompletionListener(object : BooleanCallback {
                    override fun onResult(bookmarked: Boolean) {
                        holder.setBookmarked(bookmarked)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PersonalizedWorkoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PersonalizedWorkoutViewHolder(binding)
    }

    class PersonalizedWorkoutViewHolder(binding: PersonalizedWorkoutItemBinding) :
        WorkoutListAdapter.WorkoutViewHolder(binding, binding.cardWorkoutOverview) {

        private val rootLayout: ConstraintLayout = binding.root
        private val typeText: TextView = binding.textPersonalizedWorkoutType
        private val descText: TextView = binding.textPersonalizedWorkoutDesc
        var layoutListener: View.OnLayoutChangeListener? = null

        fun bind(personalizedWorkoutsItem: PersonalizedWorkoutDetails, width: Int?) {
            super.bindWorkout(personalizedWorkoutsItem.workout, null, null, false)
            typeText.text = personalizedWorkoutsItem.typeName
            descText.text = personalizedWorkoutsItem.description
            // The adapter always passes its computed width; a null width leaves the inflated
            // layout width unchanged.
            width?.let {
                rootLayout.layoutParams.width = it
            }
            // Set after bindWorkout, so the standard elevation and the elevation24 backgrounds
            // below are the values this card ends up with.
            overviewHolder.cardView.apply {
                cardElevation =
                    AppResources.getDimension(DimenIds.workouts_simpleList_cardElevation_standard).toFloat()
            }
            overviewHolder.overviewLayout.setBackgroundColor(AppResources.getColor(ColorIds.elevation24))
            overviewHolder.contentLayout.setBackgroundColor(AppResources.getColor(ColorIds.elevation24))
        }
    }

    /**
     * Card events: selection, analytics visibility by type, and bookmark changes carrying the new
     * state and the holder's workout details.
     */
    interface PersonalizedWorkoutsListener {
        fun onWorkoutSelected(workout: PersonalizedWorkoutDetails)
        fun onAnalyticsViewed(type: String)
        fun onRetry()
        fun onWorkoutBookmarkChanged(bookmarked: Boolean, workoutDetails: WorkoutDetails)
    }
}
