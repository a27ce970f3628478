/*
 * Shows the workout filter screen as a fixed list of twelve sections, keyed by the strings in
 * optionKeys, and reports the user's choices to the shared OnFilterListener. Ten keys fall to
 * FilterSectionAdapter's view types. Rows bound with a WorkoutFilterViewHolder are expandable
 * sections whose open state this class tracks in selectedIndices, while "swumBefore" and
 * "isBookmarked" get their own view types and holders. Every bind reads the current
 * WorkoutFilterSortState, and updateSortState swaps that state and rebinds every row. The two
 * custom holders keep their choice in view selected flags and send changes straight to the
 * listener instead of editing sortState.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter.OnFilterListener
import com.lorvitia.formandroid.adapter.workouts.FilterSectionAdapter.WorkoutFilterViewHolder
import com.lorvitia.formandroid.model.workouts.WorkoutFilterSortState
import com.lorvitia.formandroid.util.AppResources
import app.ui.binding.WorkoutFilterBookmarkedBinding
import app.ui.binding.WorkoutFilterSwumBinding
import app.resources.ColorIds

class WorkoutFilterSortAdapter(
    private var sortState: WorkoutFilterSortState,
    private val filterListener: OnFilterListener
) : FilterSectionAdapter(filterListener) {

    /**
     * The order of this list is the row order; getItemViewType, onBindViewHolder and
     * selectedIndices all index it by adapter position.
     */
    private val optionKeys = listOf(
        "category",
        "distance",
        "duration",
        "intensity",
        "poolSize",
        "stroke",
        "drills",
        "equipment",
        "longestInterval",
        "calvoZoSkills",
        "swumBefore",
        "isBookmarked"
    )

    // Holds the section's own position while it is expanded, -1 otherwise.
    private var selectedIndices =
        MutableList(sectionKeys().size) { -1 }

    companion object {}

    /**
     * onCreateViewHolder maps types 1 and 2 back to the custom holders and sends any other type to
     * the superclass, so both methods must change together whenever a key gets its own layout.
     */
    override fun getItemViewType(position: Int) =
        when (val key = sectionKeys()[position]) {
            "swumBefore" -> 1
            "isBookmarked" -> 2
            else -> super.getItemViewType(position)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                SwumBeforeOptionViewHolder(
                    WorkoutFilterSwumBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    filterListener
                )
            }

            2 -> {
                BookmarkedOptionViewHolder(
                    WorkoutFilterBookmarkedBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    filterListener
                )
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is WorkoutFilterViewHolder -> {
                val key = sectionKeys()[position]
                // A row is open when its slot in selectedIndices holds its own position, so while
                // every slot is -1 each section binds collapsed.
                val isExpanded = position == selectedIndices[position]

                holder.bindFilter(key, sortState, isExpanded)

                // Clicks do nothing while holder.expanded is false (a fade-out is running).
                // Otherwise they alternate between animateOptions() and showOptions(), and
                // selectedIndices records which one ran.
                holder.itemView.setOnClickListener {
                    // For example, tapping the "intensity" row at position 3 finds
                    // selectedIndices[3] at -1, so it shows the options and stores 3. The next tap
                    // finds 3, animates the options away and stores -1. position is captured at
                    // bind time, which holds because optionKeys is a fixed list.
                    if (holder.expanded) {
                        if (position == selectedIndices[position]) {
                            (holder as WorkoutFilterViewHolder).animateOptions()
                            selectedIndices[position] = -1
                        } else {
                            holder.showOptions()
                            selectedIndices[position] = position
                        }
                    }
                }

                // The info button reports only the key; what happens next is up to the
                // listener.
                holder.binding.infoImage.setOnClickListener {
                    filterListener.onFilterTypeSelected(key)
                }
            }

            is SwumBeforeOptionViewHolder -> {
                holder.bind(sortState)
            }

            is BookmarkedOptionViewHolder -> {
                holder.bind(sortState)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A Boolean first payload is a light update. A WorkoutFilterViewHolder only loses its
        // selected state and keeps its other bound content, and other holders are left as they
        // are. Empty or other payloads fall back to a full bind.
        if (payloads.isNotEmpty() && payloads.first() is Boolean) {
            val workoutSectionHolder = holder as? WorkoutFilterViewHolder
            workoutSectionHolder?.itemView?.isSelected = false
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Both accessors return the same optionKeys list, so currentItems and sectionKeys always
     * agree.
     */
    fun sectionKeys() = optionKeys

    override fun currentItems() = optionKeys

    /**
     * selectedIndices is not reset, so sections that were open stay open after the full rebind.
     */
    fun updateSortState(workoutFilterSortState: WorkoutFilterSortState) {
        sortState = workoutFilterSortState
        notifyDataSetChanged()
    }

    /**
     * A three-way choice for swumBefore. The swum option stands for true, the not-swum option for
     * false, and having neither selected stands for null. At most one of the two is selected at a
     * time.
     */
    class SwumBeforeOptionViewHolder(
        swumBinding: WorkoutFilterSwumBinding,
        private val filterListener: OnFilterListener,
    ) : RecyclerView.ViewHolder(swumBinding.root) {
        private val key = "swumBefore"
        private var swumBackground: View = swumBinding.viewWorkoutFilterSwumOption
        private var swumText: TextView = swumBinding.textWorkoutFilterSwumOption
        private var swumImage: ImageView = swumBinding.imageWorkoutFilterSwumOption

        private var notSwumBackground: View = swumBinding.viewWorkoutFilterNotSwumOption
        private var notSwumText: TextView = swumBinding.textWorkoutFilterNotSwumOption
        private var notSwumImage: ImageView = swumBinding.imageWorkoutFilterNotSwumOption

        /**
         * The background, text and image of each choice call the same toggle, so a tap anywhere on
         * a choice acts alike. The listeners are set once here and survive rebinding, because bind
         * only changes view state.
         */
        init {
            swumBackground.setOnClickListener {
                toggleSwum()
            }

            swumText.setOnClickListener {
                toggleSwum()
            }

            swumImage.setOnClickListener {
                toggleSwum()
            }

            notSwumBackground.setOnClickListener {
                toggleNotSwum()
            }

            notSwumText.setOnClickListener {
                toggleNotSwum()
            }

            notSwumImage.setOnClickListener {
                toggleNotSwum()
            }
        }

        private fun deselectNotSwum() {
            notSwumBackground.isSelected = false
            notSwumText.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
            notSwumImage.setColorFilter(AppResources.getColor(ColorIds.secondaryWhite))
        }

        private fun deselectSwum() {
            swumBackground.isSelected = false
            swumText.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
            swumImage.setColorFilter(AppResources.getColor(ColorIds.secondaryWhite))
        }

        private fun selectNotSwum() {
            notSwumBackground.isSelected = true
            notSwumText.setTextColor(AppResources.getColor(ColorIds.elevation9))
            notSwumImage.setColorFilter(AppResources.getColor(ColorIds.elevation9))
        }


        private fun selectSwum() {
            swumBackground.isSelected = true
            swumText.setTextColor(AppResources.getColor(ColorIds.elevation9))
            swumImage.setColorFilter(AppResources.getColor(ColorIds.elevation9))
        }

        /**
         * The background's isSelected flag is the holder's record of the choice. Tapping not-swum
         * first clears swum, then flips not-swum. Starting from swum selected, it ends with
         * not-swum selected and reports false; tapping again clears it and reports null.
         */
        private fun toggleNotSwum() {
            if (swumBackground.isSelected) {
                deselectSwum()
            }

            if (notSwumBackground.isSelected) {
                deselectNotSwum()
                filterListener.onFilterChanged(key, null, null, null)
            } else {
                selectNotSwum()
                filterListener.onFilterChanged(key, null, false, null)
            }
        }

        private fun toggleSwum() {
            if (notSwumBackground.isSelected) {
                deselectNotSwum()
            }

            if (swumBackground.isSelected) {
                deselectSwum()
                filterListener.onFilterChanged(key, null, null, null)
            } else {
                selectSwum()
                filterListener.onFilterChanged(key, null, true, null)
            }
        }

        /**
         * Each branch deselects before it selects, so a recycled holder that showed the opposite
         * choice ends with exactly the state in workoutFilterSortState.
         */
        fun bind(workoutFilterSortState: WorkoutFilterSortState) {
            val swumBefore = workoutFilterSortState.swumBefore

            if (swumBefore != null) {
                if (swumBefore) {
                    deselectNotSwum()
                    selectSwum()
                } else {
                    deselectSwum()
                    selectNotSwum()
                }
            } else {
                deselectSwum()
                deselectNotSwum()
            }
        }
    }

    /**
     * A single toggle for isBookmarked. Selected reports true and deselected reports null, so this
     * holder never sends false, and a stored false binds as deselected.
     */
    class BookmarkedOptionViewHolder(
        workoutFilterBookmarkedBinding: WorkoutFilterBookmarkedBinding,
        private val filterListener: OnFilterListener,
    ) : RecyclerView.ViewHolder(workoutFilterBookmarkedBinding.root) {
        private val key = "isBookmarked"
        private var optionView: View = workoutFilterBookmarkedBinding.viewWorkoutFilterBookmarkedOption
        private var optionText: TextView = workoutFilterBookmarkedBinding.textWorkoutFilterBookmarkedOption
        private var optionImage: ImageView = workoutFilterBookmarkedBinding.imageWorkoutFilterBookmarkedOption

        init {
            optionView.setOnClickListener {
                toggle()
            }

            optionText.setOnClickListener {
                toggle()
            }

            optionImage.setOnClickListener {
                toggle()
            }
        }

        private fun deselect() {
            optionView.isSelected = false
            optionText.setTextColor(AppResources.getColor(ColorIds.secondaryWhite))
            optionImage.setColorFilter(AppResources.getColor(ColorIds.secondaryWhite))
        }

        private fun select() {
            optionView.isSelected = true
            optionText.setTextColor(AppResources.getColor(ColorIds.elevation9))
            optionImage.setColorFilter(AppResources.getColor(ColorIds.elevation9))
        }

        fun bind(workoutFilterSortState: WorkoutFilterSortState) {
            val bookmarked = workoutFilterSortState.isBookmarked

            if (bookmarked == true) {
                select()
            } else {
                deselect()
            }
        }

        /**
         * The fourth listener argument carries the bookmark filter, while
         * SwumBeforeOptionViewHolder sends its value in the third.
         */
        fun toggle() {
            if (optionView.isSelected) {
                deselect()
                filterListener.onFilterChanged(key, null, null, null)
            } else {
                select()
                filterListener.onFilterChanged(key, null, null, true)
            }
        }
    }
}
