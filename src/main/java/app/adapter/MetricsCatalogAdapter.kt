/*
 * Shows a list of metric category headers in which each header can be expanded to show its
 * attribute rows, and at most one attribute can be chosen with a radio button. Tapping a header
 * copies that category's items from fullMetricsList into displayList just after the header, or
 * removes them from it, and records the category in expandedCategories. Choosing a row stores its
 * key in selectedMetricApi and its category in selectedMetric, then rebinds every row.
 * onBindViewHolder reads all three pieces of state and attaches the click listeners that change
 * them, and MetricsListener is told of each change.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DrawableIds
import app.ui.binding.GoggleMetricsCategoryBinding
import app.ui.binding.GogglesMetricsAttributeCellBinding
import com.lorvitia.formandroid.util.ActivityMetric
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog.CellType
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog.MetricCategory
import com.lorvitia.formandroid.util.viewdatahelpers.SwimMetricsCatalog.GogglesMetricsItem

/**
 * displayList is changed in place by addAll and removeAll, so the caller's list instance changes
 * too. readOnly only reaches each AttributeViewHolder, where it is inverted into setDeselectable.
 */
class MetricsCatalogAdapter(
    private val listener: MetricsListener,
    private var selectedMetricApi: String,     // selected metric API key
    private var selectedMetric: MetricCategory?,// selected metric category
    private var displayList: MutableList<GogglesMetricsItem>,
    private val fullMetricsList: List<GogglesMetricsItem>,
    private val heartRateEnabled: Boolean,
    private val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SPAN_COUNT = 8
    }

    /**
     * onMetricSelected fires from an attribute's info icon, onMetricToggled only when the selected
     * key actually changes, and onCategoryExpandedAt receives the index of the first inserted
     * attribute row.
     */
    interface MetricsListener {
        fun onMetricSelected(title: String, description: String, isHeartRate: Boolean)
        fun onMetricToggled(metricItem: GogglesMetricsItem, isSelected: Boolean)
        fun onCategoryExpandedAt(position: Int)
    }

    /**
     * Holds the categories whose attribute rows are currently in displayList. onCategoryClick uses
     * it to choose between collapsing and expanding, and onBindViewHolder uses it to set the icon
     * rotation and background.
     */
    private val expandedCategories = HashSet<MetricCategory>()

    // Rotate the expand icon up or down
    private fun rotateExpandIcon(icon: ImageView, expand: Boolean) {
        // The value is an absolute target angle, not a step. onCategoryClick passes true after a
        // collapse, which animates to 0, and false after an expansion, which animates to 180; this
        // matches the 0 and 180 that CategoryViewHolder.bind sets without animation.
        val from = if (expand) 0f else 180f
        icon.animate().rotation(from).setDuration(200L)
    }

    private fun onCategoryClick(category: MetricCategory,
                                viewHolder: RecyclerView.ViewHolder,
                                touchInSwimThroughUnits: Boolean,
                                position: Int,
                                view: View) {

        // Collapse path. Attribute rows were inserted as one block after their header, so they sit
        // together and the first match marks the start of the removed range. Example: header at 2
        // with attributes at 3, 4 and 5 in a list of 10 gives startPos 3, oldSize 10, newSize 7,
        // so notifyItemRangeRemoved(3, 3).
        if (expandedCategories.contains(category)) {
            // Find the range of positions to be removed
            val startPos = displayList.indexOfFirst {
                it.cellType == CellType.ATTRIBUTE_CELL && it.category == category
            }
            val oldSize = displayList.size //get size before removal/changing of displayList

            // Remove all metrics of the selected category from displaylist
            displayList.removeAll { it.cellType == CellType.ATTRIBUTE_CELL && it.category == category }
            expandedCategories.remove(category)
            (viewHolder as CategoryViewHolder).setState(false, touchInSwimThroughUnits,
                position == displayList.size - 1)
            // The size is read after removeAll, so the isLast check above also uses the shortened
            // list. A header at 7 in a list that is now 8 long counts as last.
            val newSize = displayList.size //get size after removal/changing of displayList
            notifyItemRangeRemoved(startPos, oldSize - newSize)
            rotateExpandIcon(viewHolder.expandIcon, true)
        } else {
            // Find the range of positions to be inserted
            val startPos = displayList.indexOfFirst { it.category == category } + 1

            // Insert all metrics of the selected category into displayList
            val newMetrics =
                fullMetricsList.filter { it.category == category }

            // The inserted rows keep their order in fullMetricsList. isLast is then passed as
            // false because attribute rows now follow the header.
            displayList.addAll(startPos, newMetrics)
            expandedCategories.add(   category)
            (viewHolder as CategoryViewHolder).setState(true, touchInSwimThroughUnits,
                false)
            notifyItemRangeInserted(startPos, newMetrics.size)
            // Called after notifyItemRangeInserted, so the reported position already exists in the
            // adapter.
            listener.onCategoryExpandedAt(startPos)
            rotateExpandIcon(viewHolder.expandIcon, false)
        }
    }

    /**
     * The heart-rate flag depends only on the category and ignores heartRateEnabled.
     */
    private fun onMetricClick(metricItem: GogglesMetricsItem, view: View) {
        listener.onMetricSelected(
            metricItem.title,
            metricItem.description,
            metricItem.category == MetricCategory.HEART_RATE
        )
    }

    /**
     * Only changes the state when the selection really changes. Example: if "A" is selected and
     * "B" is checked, the key becomes B and every row is rebound, so A's radio is cleared by bind.
     * A's own unchecked event is not received, because bind removes the listener before setting
     * isChecked. Unchecking the selected row clears the key to "" and the category to INVALID.
     */
    private fun onAttributeCheckedChanged(item: GogglesMetricsItem, button: CompoundButton?, selected: Boolean) {
        if (selected && selectedMetricApi != item.apiKey) {
            selectedMetricApi = item.apiKey
            selectedMetric = item.category
            notifyDataSetChanged()
            listener.onMetricToggled(item, true)
        } else if (!selected && selectedMetricApi == item.apiKey) {
            selectedMetricApi =  ""
            selectedMetric =  MetricCategory.INVALID
            notifyDataSetChanged()
            listener.onMetricToggled(item, false)
        }
    }

    override fun getItemCount(): Int {
        return displayList.size// displayList is for display, fullMetricsList holds the metrics added to or removed from it
    }

    /**
     * CATEGORY_CELL maps to a category holder in onCreateViewHolder, and any other value maps to
     * an attribute holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = displayList[position]
        return item.cellType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = displayList[position]

        if (holder is CategoryViewHolder) {
            // Every header except the one at row 0 shows a top divider, and only the final row
            // shows a bottom divider.
            val touchInSwimThroughUnits =  position != 0
            val isLast = position == displayList.size - 1
            val cat = item.category

            holder.bind(
                category =  cat,
                name = item.title,
                note = item.note,
                isSelected = cat == selectedMetric,
                isExpanded = expandedCategories.contains(cat),
                touchInSwimThroughUnits =  touchInSwimThroughUnits,
                isLast = isLast,
                isNew = heartRateEnabled && cat == MetricCategory.HEART_RATE
            )

            // Expand or collapse the category on click
            holder.itemView.setOnClickListener {
                    // The holder's current adapter position is read when it is clicked and is
                    // passed on as the header's position.
                    v ->
                        onCategoryClick(item.category,holder,touchInSwimThroughUnits,holder.adapterPosition,v)}

        } else if (holder is AttributeViewHolder) {
            // remove callback at start, need. Otherwise clicks are triggered for other items
            holder.radioButton.setOnCheckedChangeListener(null)

            // True only when another row follows and it is a header, which means this is the last
            // attribute before the next category. Example: attributes at 3, 4 and 5 with a header
            // at 6 make only row 5 true. The final row of the list gets false here and isLast
            // instead.
            val nextItem = displayList.getOrNull(position + 1)
            val notFollowedByAttributeCell =
                nextItem != null && nextItem.cellType != CellType.ATTRIBUTE_CELL

            holder.bind(
                    apiKey = item.apiKey,
                    name = item.title,
                    note = item.note,
                    isSelected = item.apiKey == selectedMetricApi,
                    isHeartRate = heartRateEnabled && item.category == MetricCategory.HEART_RATE,
                    isLast = position == displayList.size - 1,
                    touchInSwimThroughUnits = notFollowedByAttributeCell
                    )

            holder.infoImage.setOnClickListener { v ->
                onMetricClick(item, v)
            }
            // The listener is attached after bind, so setting isChecked inside bind does not count
            // as a user toggle.
            holder.radioButton.setOnCheckedChangeListener { compoundButton, selected ->
                onAttributeCheckedChanged(item, compoundButton, selected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CellType.CATEGORY_CELL.value) {
            val binding = GoggleMetricsCategoryBinding.inflate(inflater, parent, false)//inflate method from ViewBinding class
            CategoryViewHolder(binding)
        } else {
          val binding = GogglesMetricsAttributeCellBinding.inflate(inflater, parent, false)//inflate method from ViewBinding class
            AttributeViewHolder(binding, readOnly)
        }
    }

    // The holder UI presentation depends on selectedMetric and expandedCategories
    class CategoryViewHolder(binding: GoggleMetricsCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val checkImage       = binding.imageMetricsCategoryCheck

        private val title            = binding.textMetricsCategoryTitle
        private val description      = binding.textMetricsCategoryNote
        private val newLabel         = binding.textMetricsCategoryNewLabel
        /**
         * Public because onCategoryClick animates it directly after a tap.
         */
        val expandIcon               = binding.imageMetricsCategoryExpand

        private val topDivider     = binding.dividerMetricsCategoryTop
        private val bottomDivider  = binding.dividerMetricsCategoryBottom

        fun bind(
            category: MetricCategory,
            name: String,
            note: String,
            isSelected: Boolean,
            isExpanded: Boolean,
            touchInSwimThroughUnits: Boolean,
            isLast: Boolean,
            isNew: Boolean
        ) {
            // Tags come from catalog lookups keyed by category, while the visible text comes from
            // the item itself.
            this.title.tag =
                SwimMetricsCatalog.getCategoryTitles().get(key = category)

            this.description.tag =
                SwimMetricsCatalog.getCategoryNotes().get(key = category)

            this.title.text = name
            checkImage.visibility = if (isSelected) View.VISIBLE else View.GONE
            this.description.visibility =
                if (note.isNotEmpty()) View.VISIBLE else View.GONE
            this.description.text = note

            newLabel.visibility = if (isNew) View.VISIBLE else View.GONE

            // Holders are recycled, so an earlier rotate animation may still be running.
            // Cancelling it first stops it from overwriting the rotation set here.
            expandIcon.animate().cancel()
            expandIcon.rotation = if (isExpanded) 180f else 0f

            setState(isExpanded, touchInSwimThroughUnits, isLast)
        }

        fun setState(isExpanded: Boolean, touchInSwimThroughUnits: Boolean, isLast: Boolean) {

            // An expanded header uses the elevation0 color and a collapsed one uses elevation9.
            // setState is also called straight from onCategoryClick, without a rebind.
            val elevation = if(isExpanded) ColorIds.elevation0 else ColorIds.elevation9

            itemView.setBackgroundColor(AppResources.getColor(elevation))

            topDivider.visibility =
                if (touchInSwimThroughUnits) View.VISIBLE else View.GONE
            bottomDivider.visibility =
                if (isLast) View.VISIBLE else View.GONE
        }
    }

    /**
     * readOnly is applied once, when the holder is created, and does not change on rebind.
     */
    class AttributeViewHolder(binding: GogglesMetricsAttributeCellBinding,
                              isReadOnly: Boolean) : RecyclerView.ViewHolder(binding.root) {

        private val layout             = binding.checkBoxContainer
        val radioButton                = binding.radioButtonMetricsAttribute
        private val title              = binding.textMetricsAttributeTitle
        private val description        = binding.textMetricsAttributeNote
        val infoImage                  = binding.imageSwimMetricsInfo
        private val newLabel           = binding.textSwimMetricsNewLabel
        private val bottomDivider      = binding.dividerSwimMetricsBottom

        /**
         * These listeners do not depend on the bound item, so they are set once. Tapping the text
         * performs a click on the radio button, which goes through the adapter's checked-change
         * listener.
         */
        init {// listen to the title and description clicks
            radioButton.setDeselectable(!isReadOnly)
            title      .setOnClickListener { onTitleClick      (it) }
            description.setOnClickListener { onDescriptionClick(it) }
        }

        private fun onTitleClick(view: View) {
            performRadioClick()
        }

        private fun onDescriptionClick(view: View) {
            performRadioClick()
        }

        // Metrics that are disabled unless the user is in the head coach trial period
        private fun isLockedMetric(api: String): Boolean {
            return when (api) {
                ActivityMetric.FORM_SCORE_LENGTH.value,
                ActivityMetric.FORM_SCORE_INTERVAL.value,

                ActivityMetric.HEAD_PITCH_RAW_INTERVAL   .value,
                ActivityMetric.HEAD_PITCH_RAW_LENGTH     .value,
                ActivityMetric.HEAD_PITCH_SCORE_INTERVAL .value,
                ActivityMetric.HEAD_PITCH_SCORE_LENGTH   .value,

                ActivityMetric.TIME_TO_NEUTRAL_RAW_INTERVAL   .value,
                ActivityMetric.TIME_TO_NEUTRAL_RAW_LENGTH     .value,
                ActivityMetric.TIME_TO_NEUTRAL_SCORE_INTERVAL .value,
                ActivityMetric.TIME_TO_NEUTRAL_SCORE_LENGTH   .value,

                ActivityMetric.PEAK_HEAD_ROLL_RAW_INTERVAL   .value,
                ActivityMetric.PEAK_HEAD_ROLL_RAW_LENGTH     .value,
                ActivityMetric.PEAK_HEAD_ROLL_SCORE_INTERVAL .value,
                ActivityMetric.PEAK_HEAD_ROLL_SCORE_LENGTH   .value,

                ActivityMetric.INTERVAL_PACING_SCORE_INTERVAL.value,
                -> true
                else -> false
            }
        }

        private fun performRadioClick() {
            radioButton.performClick()
        }

        fun bind(
            apiKey: String,
            name: String,
            note: String,
            isSelected: Boolean,
            isHeartRate: Boolean,    //  heartRateEnabled && ...
            isLast: Boolean,
            touchInSwimThroughUnits: Boolean)
        {
            this.title      .tag = SwimMetricsCatalog.getCellTitles().get(apiKey)
            this.infoImage  .tag = SwimMetricsCatalog.getInfoButtonTexts().get(apiKey)
            this.description.tag = SwimMetricsCatalog.getNoteTexts().get(apiKey)

            // The adapter has already removed the checked-change listener at this point, so this
            // assignment does not reach onAttributeCheckedChanged.
            radioButton.isChecked = isSelected

            this.title      .text = name
            this.description.text = note
            this.description.visibility =
                if(note.isNotEmpty()) View.VISIBLE else View.GONE

            // The enabled states, drawable and colors are reset on every bind. Otherwise a
            // recycled holder that was disabled for a locked key would stay disabled for an
            // unlocked one.
            radioButton.isEnabled       = true
            this.description.isEnabled  = true
            this.title      .isEnabled  = true

            radioButton.setButtonDrawable(AppResources.getDrawable(DrawableIds.radio_blue_button))
            this.description.setTextColor(AppResources.getColor(ColorIds.textSecondary))
            title      .setTextColor(AppResources.getColor(ColorIds.textWhite))

            // disable locked metrics outside the head coach trial period
            if(isLockedMetric(apiKey))
            // Runs only for a locked key when the trial flag is false. It disables the row and
            // forces the description visible even when the note is empty.
            if(!UserManager.getInstance().subscription.isCalvoZoTrialPeriod) {

                this.description.visibility = View.VISIBLE

                radioButton.isEnabled       = false
                this.description.isEnabled  = false
                this.title      .isEnabled  = false

                radioButton.setButtonDrawable(AppResources.getDrawable(DrawableIds.ic_radio_disable))
                this.description.setTextColor(AppResources.getColor(ColorIds.textDisabled))
                title      .setTextColor(AppResources.getColor(ColorIds.textDisabled))
            }

            // isHeartRate already includes heartRateEnabled, because the adapter combines the two
            // before calling bind.
            newLabel.visibility =
                if (isHeartRate)
                    View.VISIBLE
                else
                    View.GONE

            bottomDivider.visibility =
                if(isLast)
                    View.VISIBLE
                else
                    View.GONE
            // The last attribute before another header gets 7dp of bottom padding, and its divider
            // is shifted down by the same 7dp. The else branch undoes both for recycled holders.
            // dpToPx returns a float, which is truncated for padding and used as is for the
            // translation.
            if (touchInSwimThroughUnits) {
                layout.setPadding(0, 0, 0, DensityUtils.dpToPx(7f).toInt())

                // add margin to the divider via translation
                bottomDivider.translationY = DensityUtils.dpToPx(7f)
            } else {
                layout.setPadding(0, 0, 0, 0)
                bottomDivider.translationY = 0f
            }
        }
    }
}
