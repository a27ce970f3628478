/*
 * Shows manufacturer category rows and model rows in a RecyclerView: tapping a category expands or
 * collapses its models in place, and tapping a model makes it the single selected model.
 * mDisplayList is the live row list that the adapter edits and then reports with range
 * notifications, while mFullTalreVexList is only read to find the models to insert. Binding reads
 * mSelectedItem and _expandedCategories, and the click handlers change them. SelectionListener
 * reports a new selection and asks the host to scroll after an expand.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TalreVexCategoryCellBinding
import app.ui.binding.TalreVexModelBinding
import com.lorvitia.formandroid.util.viewdatahelpers.TalreVexHelper.TalreVexItem

/**
 * Adapter for displaying and handling swim spa items in a RecyclerView.
 * Includes support for category and model view types, and callbacks for model selection.
 */
class TalreVexAdapter(
    private val mDisplayList: MutableList<TalreVexItem>,
    private val mFullTalreVexList: List<TalreVexItem>,
    private val mListener: SelectionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until a model is checked. A model row compares it by equality, and a category row
     * compares only its manufacturerKey, so the chosen model's category also shows a check.
     */
    private var mSelectedItem: TalreVexItem? = null
    /**
     * Manufacturer keys whose models are currently inserted into mDisplayList; toggleCategory
     * collapses when the key is present and expands otherwise.
     */
    private val _expandedCategories =  HashSet<String>()

    /**
     * The host gets onModelSelected only when the selection actually changes, and scrollToPosition
     * with the index of the first model inserted by an expand.
     */
    interface SelectionListener {
        fun onModelSelected(model: TalreVexItem)
        fun scrollToPosition(position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDisplayList[position].isCategory)
            _TYPE_CATEGORY
        else
            _TYPE_MODEL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDisplayList[position]

        // Group CallBack
        if (holder is CategoryViewHolder) {
            // Only the first row hides its top divider.
            val isTopDividerVisible = (position != 0)

            // It's the last divider, if it's the last item in the whole list.
            // OR if the item below this category is a model.
            val isBottomDividerVisible = (position == mDisplayList.size - 1 ||
                    !mDisplayList[position + 1].isCategory)

            holder.bind(item.displayText, mSelectedItem?.manufacturerKey == item.manufacturerKey,
                isTopDividerVisible, isBottomDividerVisible)

            // adapterPosition is read at click time, not the bound position, because earlier
            // expands and collapses may have shifted this row since it was bound.
            holder.itemView.setOnClickListener {
                toggleCategory(item, holder, isTopDividerVisible, holder.adapterPosition, it)
            }
        }
        // Model callBack
        else if (holder is ModelViewHolder) {
            // The listener is cleared before bind sets isChecked, so a recycled holder does not
            // report a check for the item it showed before.
            holder.radioButton.setOnCheckedChangeListener(null)
            holder.bind(item.displayText, mSelectedItem == item,
                position == mDisplayList.size - 1)

            // The lambda captures this bind's item, so a later check always refers to the row now
            // shown.
            holder.radioButton.setOnCheckedChangeListener { button, isChecked ->
                onModelChecked(item, button, isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the category type gets a model holder.
        return if (viewType == _TYPE_CATEGORY) {
            val binding = TalreVexCategoryCellBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(binding)
        } else {
            val binding = TalreVexModelBinding.inflate(inflater, parent, false)
            ModelViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return mDisplayList.size
    }

    class CategoryViewHolder(binding: TalreVexCategoryCellBinding): RecyclerView.ViewHolder(binding.root) {
        private val _checkImage = binding.imageTalreVexCategoryCheck
        private val _titleText =  binding.textTalreVexCategoryTitle
        /**
         * Public so that toggleCategory can rotate it.
         */
        val expandIcon = binding.imageTalreVexCategoryExpand
        private val _topDivider = binding.dividerTalreVexCategoryTop
        private val _bottomDivider = binding.dividerTalreVexCategoryBottom

        /**
         * horizontalDividersVisible controls only the top divider.
         */
        fun bind(name: String, isSelected: Boolean, horizontalDividersVisible: Boolean,
                 bottomDividerVisible: Boolean){
            _titleText.text = name
            _checkImage.visibility = if (isSelected)
                View.VISIBLE
            else
                View.GONE

            setDividerVisibility(horizontalDividersVisible, bottomDividerVisible)
        }

        fun setDividerVisibility(topDividerVisible: Boolean, bottomDividerVisible: Boolean) {
            _topDivider.visibility = if (topDividerVisible) View.VISIBLE else View.GONE
            _bottomDivider.visibility =
                if (bottomDividerVisible) View.VISIBLE else View.GONE
        }
    }

    class ModelViewHolder(binding: TalreVexModelBinding): RecyclerView.ViewHolder(binding.root) {
        val radioButton = binding.radioButtonTalreVexModel
        private val _bottomDivider = binding.dividerTalreVexModelBottom
        private val _titleText = binding.textTalreVexModelTitle

        /**
         * A tap anywhere on the row is forwarded to the radio button, so it takes the same path
         * through onModelChecked as a direct tap.
         */
        init {
            binding.root.setOnClickListener { this.performRadioClick(it) }
        }

        private fun performRadioClick(view: View) {
            radioButton.performClick()
        }

        fun bind(name: String, isSelected: Boolean, bottomDividerVisible: Boolean){
            radioButton.isChecked = isSelected
            _titleText.text = name
            _bottomDivider.visibility = if (bottomDividerVisible) View.VISIBLE else View.GONE
        }
    }

    private fun onModelChecked(item: TalreVexItem, button: CompoundButton?, isChecked: Boolean) {
        // Unchecks are ignored, and so is re-checking the current item, so the listener hears each
        // change only once.
        if (isChecked && mSelectedItem != item) {
            mSelectedItem = item
            // The full rebind unchecks the previous model's radio button and moves the category
            // check to the new manufacturer.
            notifyDataSetChanged()    // Update all checkmarks
            mListener.onModelSelected(item)
        }
    }

    /**
     * Example of a collapse: [A, a1, a2, B] gives sizeBefore 4 and categoryIndex 1; removing 2
     * models leaves [A, B], and notifyItemRangeRemoved(1, 2) follows. The range assumes the models
     * sit contiguously after their category.
     */
    private fun toggleCategory(
        item: TalreVexItem,
        holder: RecyclerView.ViewHolder,
        topDivider: Boolean,
        position: Int,
        view: View
    ) {
        val manufacturerKey = item.manufacturerKey

        var categoryIndex = -1
        if (_expandedCategories.contains(manufacturerKey)) {
            // Collapse
            val sizeBefore = mDisplayList.size

            // Find the first displayed model of this manufacturer before removing
            categoryIndex = mDisplayList.indexOfFirst { displayedItem ->
                !displayedItem.isCategory && displayedItem.manufacturerKey == manufacturerKey
            }

            // Remove models for this manufacturer from the visible list
            mDisplayList.removeAll {
                !it.isCategory && it.manufacturerKey == manufacturerKey
            }
            _expandedCategories.remove(manufacturerKey)

            (holder as CategoryViewHolder).
            setDividerVisibility(topDivider, position == mDisplayList.lastIndex)
            notifyItemRangeRemoved(categoryIndex, sizeBefore - mDisplayList.size)

            rotateArrow(holder.expandIcon, true)
            return
        }

        // Expand: Insert models immediately after the category
        categoryIndex = mDisplayList.indexOfFirst { displayedItem ->
            displayedItem.manufacturerKey == manufacturerKey
        }
        val models = mFullTalreVexList.filter {
            it.manufacturerKey == manufacturerKey // Get all models for the key
        }
        // Example of an expand: [A, B] with three B models gives categoryIndex 1 and insertPos 2,
        // producing [A, B, b1, b2, b3]; then notifyItemRangeInserted(2, 3) runs and the host
        // scrolls to 2.
        val insertPos = categoryIndex + 1

        mDisplayList.addAll(insertPos, models)
        _expandedCategories.add(manufacturerKey)

        // Show the bottom divider while expanded
        (holder as CategoryViewHolder).setDividerVisibility(topDivider, true)

        // Animations
        notifyItemRangeInserted(insertPos, models.size)
        mListener.scrollToPosition(insertPos)
        rotateArrow(holder.expandIcon, false)
    }

    /**
     * A collapsed arrow turns back to 0 degrees and an expanded arrow turns to 180 degrees, over
     * 200 ms.
     */
    private fun rotateArrow(icon: ImageView, expand: Boolean) {
        icon.animate().rotation(if (expand) 0f else 180f).setDuration(200)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val _TYPE_CATEGORY       = 0
        private const val _TYPE_MODEL          = 1
    }
}
