/*
 * A RecyclerView adapter for a workout details form: a title field, a tappable header that expands
 * or collapses the rest, two option grids for category and intensity, and optionally a description
 * box. The adapter keeps one list of view types for the collapsed state and one for the expanded
 * state, and swaps between them when the header is clicked. Each view holder reports edits back
 * through the single Listener passed in, while the adapter only reads its WorkoutAttributes to
 * seed the grids and the description. Title and description holders track their own text watchers
 * so that rebinding a recycled holder never stacks callbacks.
 */
package com.lorvitia.formandroid.adapter.workouts

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.DrawableIds
import app.resources.StringResourceIds

import app.ui.binding.ZenlaToDetailsTitleCellBinding
import app.ui.binding.WorkoutAttributesOptionBinding
import app.ui.binding.WorkoutAttributesOptionTextBoxCellBinding
import app.ui.binding.WorkoutAttributesSectionBinding

import com.lorvitia.formandroid.model.workouts.WorkoutAttributes
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.InputValidator2
import com.lorvitia.formandroid.util.LabelledAccessibilityDelegate
import com.lorvitia.formandroid.util.viewdatahelpers.FilterSortOptions
import com.lorvitia.formandroid.widget.FormEditText


class ZenlaToAdapter(
    private var workoutTitle: String,
    private var workoutAttributes: WorkoutAttributes,
    private val includeExtended: Boolean,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for user edits; the adapter itself does not change workoutTitle or
     * workoutAttributes when these fire.
     */
    interface Listener {
        fun onTitleChanged(title: String)
        fun onDescriptionChanged(description: String)
        /**
         * Here type is the filter key string built in OptionsViewHolder ("category" or
         * "intensity"), and value is the chosen option key, or "" when the selection was cleared.
         */
        fun onFilterChanged(type: String, value: String)
    }

    /**
     * The full row order shown when expanded: five rows when includeExtended is true, or four
     * without the description box.
     */
    private val allItems = if (includeExtended) listOf(
        VIEW_TYPE_TITLE,
        VIEW_TYPE_COLLAPSABLE_SECTION,
        VIEW_TYPE_CATEGORIES,
        VIEW_TYPE_FITNESS,
        VIEW_TYPE_DESCRIPTION
    )
    else listOf(
        VIEW_TYPE_TITLE,
        VIEW_TYPE_COLLAPSABLE_SECTION,
        VIEW_TYPE_CATEGORIES,
        VIEW_TYPE_FITNESS
    )

    /**
     * The rows kept when collapsed, always a prefix of allItems, so toggling only adds or removes
     * rows below the header.
     */
    private val collapsedItems = listOf(
        VIEW_TYPE_TITLE,
        VIEW_TYPE_COLLAPSABLE_SECTION
    )

    /**
     * Starts collapsed, so a fresh adapter shows just the title and the header (itemCount 2).
     */
    private var visibleItems = collapsedItems
    private var expanded = false

    /**
     * Flips expanded and swaps the row list; notifyDataSetChanged rebinds every row, so the
     * header's bindExpanded runs again and rotates its icon. For example, with includeExtended
     * true the count goes from 2 to 5 on the first click and back to 2 on the next.
     */
    private fun toggleSection(holder: RecyclerView.ViewHolder) {
        (holder as? SectionViewHolder)?.let {
            if (expanded) {
                expanded = false
                visibleItems = collapsedItems
                notifyDataSetChanged()
            } else {
                expanded = true
                visibleItems = allItems
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = visibleItems.size

    /**
     * The view type is the stored constant itself, so each entry in visibleItems selects both the
     * holder class and its place in the list.
     */
    override fun getItemViewType(position: Int): Int = visibleItems[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is TitleViewHolder -> {
                holder.bind()
            }
            is OptionsViewHolder -> {
                // Categories and fitness share OptionsViewHolder, so the view type at this
                // position is passed in to tell the two grids apart.
                val type = visibleItems[position]
                holder.bindOptions(type, workoutAttributes)
            }
            is TextBoxViewHolder -> {
                holder.bindDescription(workoutAttributes.description)
            }
            is SectionViewHolder -> {
                holder.bindExpanded(expanded)
                // The click listener is set on every bind so that it always calls toggleSection
                // for the holder that is currently bound.
                holder.itemView.setOnClickListener {
                    toggleSection(holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {

            VIEW_TYPE_TITLE -> {
                val binding = ZenlaToDetailsTitleCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The title is passed in only when the holder is created; after that the holder
                // keeps its own copy and updates it as the user types.
                TitleViewHolder(
                    binding,
                    listener,
                    workoutTitle
                )
            }

            VIEW_TYPE_COLLAPSABLE_SECTION -> {
                val binding = WorkoutAttributesSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SectionViewHolder(
                    binding,
                    listener
                )
            }

            // Both option rows inflate the same layout; which attribute they show is decided later
            // in bindOptions.
            VIEW_TYPE_CATEGORIES ->
                OptionsViewHolder(
                    WorkoutAttributesOptionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )

            VIEW_TYPE_FITNESS ->
                OptionsViewHolder(
                    WorkoutAttributesOptionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )

            VIEW_TYPE_DESCRIPTION ->
                TextBoxViewHolder(
                    WorkoutAttributesOptionTextBoxCellBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )

            else ->
                SectionViewHolder(
                    WorkoutAttributesSectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
        }
    }

    /**
     * Holds the title field and its character counter, and keeps workoutTitle in step with what is
     * typed.
     */
    class TitleViewHolder(
        binding: ZenlaToDetailsTitleCellBinding,
        val listener: Listener,
        var workoutTitle: String
    ) : RecyclerView.ViewHolder(binding.root) {

        val titleEditText = binding.inputZenlaToDetailsTitle

        val countView = binding.textZenlaToDetailsTitleCount

        /**
         * Every watcher added in bind, kept so that the next bind can detach them before it sets
         * new text.
         */
        private val watchers = mutableListOf<TextWatcher>()

        class TitleTextWatcher(
            private val editText: FormEditText,
            private val viewHolder: TitleViewHolder
        ) : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The whole current text is checked, not only the inserted part. If it passes, the
            // counter is refreshed; if not, the characters just inserted are cut out again. For
            // example, inserting one character at start 5 of "Run 5" gives start 5 and count 1,
            // and removeRange(5, 6) restores "Run 5".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (InputValidator2.isValidPlainText(editText.text.toString())) {
                    s?.let {
                        viewHolder.countView.text = AppResources.getFormattedString(
                            StringResourceIds.zenlaToDetails_title_count,
                            s.length
                        )

                        viewHolder.countView.contentDescription = AppResources.getFormattedString(
                            StringResourceIds.zenlaToDetails_title_count_accessibility,
                            s.length
                        )
                    }
                } else {
                    // Invalid input: remove the inserted characters again and keep the cursor there.
                    editText.setText(
                        editText.text?.removeRange(start, start + count)
                    )
                    // setText moves the cursor, so it is put back where the insertion was to let
                    // typing continue where it was.
                    editText.setSelection(start)
                }
            }
        }

        fun bind() {
            // Old watchers come off before setText so that loading the stored title does not
            // trigger them or the listener.
            watchers.forEach { titleEditText.removeTextChangedListener(it) }
            watchers.clear()
            // No watcher is attached yet at this point, so this initial text is neither validated
            // nor reported.
            titleEditText.setText(workoutTitle)
            // Triggers validation.
            titleEditText.addTextChangedListener(TitleTextWatcher(titleEditText, this).also { watchers.add(it) })
            // Updates title.
            titleEditText.addTextChangedListener(object : TextWatcher {
                // Runs after the validation watcher on each edit, so after an invalid insertion
                // has been reverted it reports the restored text.
                override fun afterTextChanged(s: Editable?) {
                    workoutTitle = titleEditText.text.toString()
                    listener.onTitleChanged(workoutTitle)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }.also { watchers.add(it) })

            // The counter is filled in by hand because the setText above ran before any watcher
            // was attached.
            titleEditText.text?.let {
                countView.text = AppResources.getFormattedString(
                    StringResourceIds.zenlaToDetails_title_count,
                    it.length
                )

                countView.contentDescription = AppResources.getFormattedString(
                    StringResourceIds.zenlaToDetails_title_count_accessibility,
                    it.length
                )
            }
        }
    }

    /**
     * Holds the description box and its counter, forwarding each edit to the listener.
     */
    class TextBoxViewHolder(
        binding: WorkoutAttributesOptionTextBoxCellBinding,
        val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * It is never reset in bindDescription, so the analytics event fires at most once for each
         * holder instance, even across rebinds.
         */
        private var descriptionPristine = true

        val countView = binding.textWorkoutAttributeOptionTextBoxDescCount

        val editText = binding.inputWorkoutAttributeOptionTextBoxDesc

        private val watchers = mutableListOf<TextWatcher>()

        fun bindDescription(workoutDesc: String) {
            // As in the title holder, the watchers are removed first so that loading workoutDesc
            // does not log the event or call the listener.
            watchers.forEach { editText.removeTextChangedListener(it) }
            watchers.clear()
            editText.setText(workoutDesc)

            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // The first real edit logs "edit_description" and clears the flag; every edit then
                // refreshes the counter text and its spoken form from the new length.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (descriptionPristine) {
                        AnalyticsTracker.logEvent(
                            "edit_description"
                        )
                        descriptionPristine = false
                    }
                    
                    p0?.let {
                        countView.text = AppResources.getFormattedString(
                            StringResourceIds.zenlaTo_textBox_count,
                            p0.length
                        )
                        countView.contentDescription = AppResources.getFormattedString(
                            StringResourceIds.zenlaTo_textBox_count_accessibility,
                            p0.length
                        )
                    }
                }
            }.also { watchers.add(it) })

            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The full text is sent after each change, not the changed range.
                    listener.onDescriptionChanged(editText.getText().toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }.also { watchers.add(it) })

            // Sets the counter for the loaded description, because no watcher saw the setText
            // above.
            editText.text?.let {
                countView.text = AppResources.getFormattedString(
                    StringResourceIds.zenlaTo_textBox_count,
                    it.length
                )
                countView.contentDescription = AppResources.getFormattedString(
                    StringResourceIds.zenlaTo_textBox_count_accessibility,
                    it.length
                )
            }
        }
    }

    /**
     * Shows one attribute as a two-column grid of options where at most one key is selected, and
     * reports each change as a type and value pair.
     */
    class OptionsViewHolder(
        binding: WorkoutAttributesOptionBinding,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root),
        WorkoutFilterOptionAdapter.OptionClickListener {

        private val titleView = binding.textWorkoutAttributeOptionTitle
        private val optionsRecycler = binding.recyclerWorkoutAttributeOptionOptions

        private var optionsAdapter: WorkoutFilterOptionAdapter? = null

        /**
         * Set in bindOptions and used as the type for both building the options and reporting
         * changes.
         */
        private var filterType = ""

        /**
         * The selected option key, or "" when none is selected.
         */
        private var currentValue = ""

        override fun onOptionClick(
            filterSortItem: FilterSortOptions.FilterSortItem
        ) {

            // Tapping an unselected option selects its key; tapping the one already selected
            // clears it. For example, tapping a selected key "high" gives "", and tapping an
            // unselected "low" gives "low".
            currentValue =
                if (filterSortItem.isSelected.not()) filterSortItem.key
                else ""

            // The option list is rebuilt from the new value, so the selection shown in the grid
            // comes from currentValue.
            val newOptions =
                FilterSortOptions.createOptions(
                    filterType,
                    currentValue
                )

            optionsAdapter?.apply {
                updateItems(newOptions)
                notifyDataSetChanged()
            }

            listener.onFilterChanged(
                filterType,
                currentValue
            )
        }

        fun bindOptions(
            type: Int,
            workoutAttributes: WorkoutAttributes
        ) {

            // Maps the view type to the filter key; any other type gets "", an empty title and no
            // value.
            filterType = when (type) {

                VIEW_TYPE_CATEGORIES -> "category"
                VIEW_TYPE_FITNESS -> "intensity"
                else -> ""
            }

            if (type == VIEW_TYPE_CATEGORIES) {
                titleView.setText(
                    AppResources.getString(
                        StringResourceIds.allWorkouts_filterType_category
                    )
                )

                currentValue = workoutAttributes.category

            } else if (type == VIEW_TYPE_FITNESS) {
                titleView.setText(
                    AppResources.getString(
                        StringResourceIds.allWorkouts_filterType_intensity
                    )
                )

                currentValue = workoutAttributes.intensity

            } else {
                titleView.setText("")
                currentValue = ""
            }

            val options =
                FilterSortOptions.createOptions(
                    filterType,
                    currentValue
                )

            // The inner adapter and its two-column grid are built only on the first bind; a
            // recycled holder keeps them and just swaps in the new option list.
            optionsAdapter.let {
                if (it == null) {
                    optionsAdapter = WorkoutFilterOptionAdapter(
                        options,
                        true,
                        filterType,
                        this
                    )
                    optionsRecycler.layoutManager =
                        GridLayoutManager(
                            optionsRecycler.context,
                            2
                        )
                    optionsRecycler.adapter = optionsAdapter
                } else {
                    it.updateItems(options)
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The expand or collapse header, whose icon, background and accessibility label follow the
     * adapter's expanded flag.
     */
    class SectionViewHolder(
        binding: WorkoutAttributesSectionBinding,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val expandIcon = binding.imageWorkoutAttributeSectionExpand

        /**
         * Turns the arrow to 0 degrees when collapsed and to 180 degrees when expanded, over 200
         * ms; rebinding in an unchanged state animates to the angle it already has.
         */
        private fun animateIcon(isCollapsed: Boolean) {
            val targetRotation = if (isCollapsed) {
                0f
            } else {
                180f
            }

            expandIcon
                .animate()
                .rotation(targetRotation)
                .setDuration(200)
        }

        fun bindExpanded(sectionExpanded: Boolean) {
            if (sectionExpanded) {
                showExpanded()
            } else {
                showCollapsed()
            }
        }

        /**
         * The collapsed look uses a fully rounded background, since no rows follow the header.
         */
        fun showCollapsed() {
            animateIcon(true)

            itemView.background = AppResources.getDrawable(DrawableIds.bg_rounded_rectangle)

            // The label names the action a click will perform, which here is expanding.
            ViewCompat.setAccessibilityDelegate(
                itemView,
                LabelledAccessibilityDelegate(
                    label = AppResources.getString(StringResourceIds.workoutAttributes_section_expand_accessibility_hint)
                )
            )
        }

        fun showExpanded() {
            animateIcon(false)

            // The top-rounded background lets the header join the rows shown below it.
            itemView.background = AppResources.getDrawable(DrawableIds.bg_top_rounded_rectangle)

            ViewCompat.setAccessibilityDelegate(
                itemView,
                LabelledAccessibilityDelegate(
                    label = AppResources.getString(StringResourceIds.workoutAttributes_section_collapse_accessibility_hint)
                )
            )
        }
    }

    companion object {
        // View types, in display order.
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_COLLAPSABLE_SECTION = 1
        private const val VIEW_TYPE_CATEGORIES = 2
        private const val VIEW_TYPE_FITNESS = 3
        /**
         * This row appears only when includeExtended is true, and only while expanded.
         */
        private const val VIEW_TYPE_DESCRIPTION = 4
    }
}
