/*
 * Lists filter or sort options, each shown as a title with an optional smaller description line,
 * and reports taps through OptionClickListener. When filterSortType is "duration",
 * onCreateViewHolder inflates the duration layout and sets the adapter's isDuration flag. Every
 * later bind passes that flag on, so those cells keep their layout height. On each bind the
 * adapter also rescans the whole list to see whether any option has a description, and the holder
 * picks its cell height from that and from isSmall.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions
import app.ui.binding.WorkoutFilterDurationBinding
import app.ui.binding.WorkoutsSortOptionBinding
import app.resources.DimenIds
import app.resources.Styles

open class WorkoutFilterOptionAdapter(
    var itemList: List<FilterSortOptions.FilterSortItem>,
    private val isSmall: Boolean,
    var filterSortType: String,
    private val listener: OptionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both flags are adapter-wide. hasDescription is recomputed from the full list on every bind,
     * and isDuration holds the value set by the most recent onCreateViewHolder.
     */
    private var hasDescription = false
    private var isDuration = false

    companion object

    interface OptionClickListener {
        fun onOptionClick(filterSortItem: FilterSortOptions.FilterSortItem)
    }

    override fun getItemCount() = itemList.size

    /** Replaces the options; the caller notifies the change. */
    fun updateItems(items: List<FilterSortOptions.FilterSortItem>) {
        itemList = items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Taller cells are used as soon as any option carries a description.
        hasDescription = itemList.firstOrNull { it.description.isNotBlank() } != null

        // Both holder classes created below are OptionViewHolder, so every holder this adapter
        // creates passes this check and gets the click listener.
        if (holder is OptionViewHolder) {
            val item = itemList[position]
            holder.bind(item, isSmall, hasDescription, isDuration)

            holder.itemView.setOnClickListener {
                listener.onOptionClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        isDuration = filterSortType == "duration"
        val viewHolder = if (isDuration) {
            val filterDurationBinding = WorkoutFilterDurationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            DurationOptionViewHolder(filterDurationBinding)
        } else {
            val sortOptionBinding = WorkoutsSortOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            OptionViewHolder(sortOptionBinding, sortOptionBinding.root)
        }

        return viewHolder
    }

    open class OptionViewHolder(
        parentBinding: ViewBinding,
        private val filterSortOptionText: TextView
    ) : RecyclerView.ViewHolder(parentBinding.root) {
        private var hasDescription = false

        open fun bind(
            optionItem: FilterSortOptions.FilterSortItem,
            isSmall: Boolean,
            hasDescription: Boolean,
            isDuration: Boolean
        ) {
            this.hasDescription = hasDescription
            // A description made only of whitespace is not empty here, so it still gets the
            // two-line spanned text, even though the adapter's blank check does not count it
            // toward hasDescription.
            if (optionItem.description.isEmpty()) {
                filterSortOptionText.text = optionItem.title
            } else {
                val textAppearanceRes = if (isSmall) {
                    Styles.WorkoutsFilterSortItemDescTextAppearance_Small
                } else {
                    Styles.WorkoutsFilterSortItemDescTextAppearance
                }

                // The span covers the text after the newline. A 5-character title and a
                // 12-character description give start 6 and exclusive end 18, which is exactly the
                // description.
                val itemText = "${optionItem.title}\n${optionItem.description}"

                // Only the description line below the title gets the smaller appearance.
                filterSortOptionText.text = SpannableStringBuilder(itemText).apply {
                    setSpan(
                        TextAppearanceSpan(itemView.context, textAppearanceRes),
                        optionItem.title.length + 1,
                        optionItem.title.length + optionItem.description.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Duration cells keep their inflated height. Among the others, only small cells grow
            // when some option has a description; large cells get the sort default height in both
            // cases.
            if (!isDuration) {
                val cellHeight = if (this.hasDescription) {
                    if (isSmall) {
                        DimenIds.workoutsFilterOption_cellHeight_withDescription
                    } else {
                        DimenIds.workoutsSortOption_cellHeight_default
                    }
                } else if (isSmall) {
                    DimenIds.workoutsFilterOption_cellHeight_default
                } else {
                    DimenIds.workoutsSortOption_cellHeight_default
                }

                filterSortOptionText.layoutParams.height =
                    AppResources.getDimension(cellHeight).toInt()
            }

            // Selection is pushed into the view's selected state on every bind, so a recycled cell
            // never keeps the previous option's highlight.
            filterSortOptionText.isSelected = optionItem.isSelected
        }
    }

    class DurationOptionViewHolder(
        private val filterDurationBinding: WorkoutFilterDurationBinding
    ) : OptionViewHolder(filterDurationBinding, filterDurationBinding.textWorkoutsFilterSortOption) {
        override fun bind(
            optionItem: FilterSortOptions.FilterSortItem,
            isSmall: Boolean,
            hasDescription: Boolean,
            isDuration: Boolean
        ) {
            super.bind(optionItem, isSmall, hasDescription, isDuration)

            // The duration layout highlights its background view as well as the text, both from
            // the same isSelected value.
            filterDurationBinding.optionBackground.isSelected = optionItem.isSelected
        }
    }
}
