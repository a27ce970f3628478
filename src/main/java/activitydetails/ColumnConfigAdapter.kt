/*
 * Drives a list for configuring table columns, laid out as enabled columns, then a spacer row,
 * then excluded columns, then a reset row, so the adapter count is the column list size plus two.
 * enabledCount is the boundary that maps adapter positions to list indices and view types. Every
 * change to the list must keep enabled items ahead of excluded ones and enabledCount in step. Add
 * and remove clicks go through moveItem, drag swaps go through onItemRemoved, and reloadColumns
 * replaces the list. Drag state is shared through isDragging and setDragging and is cleared
 * shortly after onItemMoved.
 */
package activitydetails

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.resources.DrawableIds
import app.resources.LayoutIds

import app.ui.binding.CellColumnConfigSectionBinding
import app.ui.binding.ColumnConfigItemBinding
import app.ui.binding.ColumnConfigResetColumnsBinding

import ui.UiHandler

import com.lorvitia.formandroid.util.IntPairListener
import com.lorvitia.formandroid.util.RecyclerViewHolderListener
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.ColumnConfigItem

import java.util.Collections

class ColumnConfigAdapter(
    columnItemList: MutableList<ColumnConfigItem>,
    private var selectedSolteNexMetric: String,
    private val listener: ColumnConfigListener
) : Adapter<ViewHolder>(), IntPairListener {

    /**
     * Holds the caller's list object itself until reloadColumns replaces it, and getColumnItems
     * hands out this same object.
     */
    private var columnItems: MutableList<ColumnConfigItem> = columnItemList

    private val handler = UiHandler()
    private var isDragging: Boolean = false
    /**
     * Counts the non-excluded items and is also the adapter position of the spacer row. Example: 5
     * columns with 3 enabled give rows 0-2 enabled, row 3 spacer, rows 4-5 excluded (list indices
     * 3-4) and row 6 reset.
     */
    private var enabledCount = columnItems.count { !it.isExcluded }
    /**
     * moveItem runs only while this is true and sets it to false itself. After one add or remove,
     * further clicks are ignored until setMoveLocked(true) is called.
     */
    private var moveLocked: Boolean = true

    class ResetHolder(binding: ColumnConfigResetColumnsBinding) : ViewHolder(binding.root) {

        private val resetText = binding.textColumnConfigReset

        fun bindReset(listener: ColumnConfigListener) {
            // When the listener refuses a reset, the row is dimmed and its click listener cleared,
            // so a rebound row cannot keep an earlier listener.
            if (listener.canReset()) {
                itemView.alpha = 1F
                resetText.setOnClickListener {
                    onResetClick(listener, it)
                }
            }
            else {
                itemView.alpha = 0.5F
                resetText.setOnClickListener(null)
            }
        }

        private fun onResetClick(listener: ColumnConfigListener, view: View) {
            listener.onResetColumns()
        }
    }

    class ColumnItemHolder(binding: ColumnConfigItemBinding) : ViewHolder(binding.root) {

        private val titleView = binding.textColumnConfigName
        val reorderIcon = binding.imageColumnConfigReorder
        val addRemoveIcon = binding.imageColumnConfigAddRemove
        val divider = binding.dividerColumnConfigTop
        var movable: Boolean = true
            private set

        /**
         * Covers three states: locked columns show only a lock icon, excluded columns only an add
         * icon, and other columns remove and reorder icons. movable records whether the row may be
         * reordered.
         */
        fun bind(columnItem: ColumnConfigItem, dividerVisible: Boolean) {
            this.titleView.text = SwimTableHelper.columnTitles[columnItem.key]

            if (columnItem.isLocked) {
                this.addRemoveIcon.visibility = View.GONE
                this.reorderIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(DrawableIds.ic_lock)
                }
                this.movable = false
            }
            else if (columnItem.isExcluded) {
                this.addRemoveIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(DrawableIds.ic_add)
                }
                this.reorderIcon.visibility = View.GONE
                this.movable = false
            }
            else {
                this.addRemoveIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(DrawableIds.ic_remove)
                }
                this.reorderIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(DrawableIds.ic_reorder)
                }
                this.movable = true
            }

            this.divider.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        }
    }

    class SpacerHolder(binding: CellColumnConfigSectionBinding) : ViewHolder(binding.root) {

        fun setSpacerVisible(visible: Boolean) {
            if (visible) {
                this.itemView.apply {
                    this.visibility = View.VISIBLE
                    this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            else {
                // Collapsing to zero height as well as GONE stops the spacer from taking any
                // space; WRAP_CONTENT restores its normal height.
                this.itemView.apply {
                    this.visibility = View.GONE
                    this.layoutParams.height = 0
                }
            }
        }
    }

    interface ColumnConfigListener: RecyclerViewHolderListener {

        fun onResetColumns()
        fun canReset(): Boolean
        fun onColumnsChanged()
    }

    companion object {
        private val TAG = ColumnConfigAdapter::class.java.simpleName
    }

    private fun endDrag() {
        this.isDragging = false
    }

    /**
     * When targetExcluded is true the item is being added: it becomes enabled and goes right after
     * the last enabled item. When false it is being removed: it becomes excluded and goes to the
     * end of the list.
     */
    private fun moveItem(columnItem: ColumnConfigItem, position: Int, targetExcluded: Boolean) {

        if (!this.moveLocked) {
            return
        }

        this.moveLocked = !this.moveLocked

        // The item is removed before the search for the last enabled item, so the search cannot
        // find the item itself. If no enabled item remains, indexOfLast gives -1 and the item goes
        // to index 0.
        columnItems.remove(columnItem)
        columnItem.isExcluded = !targetExcluded

        // Example of an add: [a,b,c,d,e] with 3 enabled and d at adapter position 4. After removal
        // the list is [a,b,c,e], the last enabled index is 2, d goes to index 3, enabledCount
        // becomes 4, and the row moves from 4 to 3.
        val swapIndex = if (targetExcluded) {
            enabledCount++
            val lastEnabledIndex =
                columnItems.indexOfLast { !it.isExcluded }
            columnItems.add(lastEnabledIndex + 1, columnItem)
            lastEnabledIndex + 1
        }
        else {
            enabledCount--
            columnItems.add(columnItem)
            // itemCount is the list size plus two, so itemCount - 2 is the position of the last
            // excluded row, which maps to the item just appended. Example: with 5 items, removing
            // the item at position 1 moves it to position 5.
            itemCount - 2
        }

        notifyItemChanged(position)
        notifyItemMoved(position, swapIndex)

        // enabledCount is now the spacer's position, so rebinding that row updates its visibility.
        notifyItemChanged(enabledCount)

        listener.onColumnsChanged()
    }

    private fun onTouchStart(holder: ViewHolder, view: View, event: MotionEvent): Boolean {

        // Only the first touch of a drag acts: it marks dragging, shows the row's top divider and
        // passes the holder to the listener. Returning false leaves the event unconsumed for the
        // icon's own touch handling.
        if (!this.isDragging) {
            this.isDragging = true
            (holder as ColumnItemHolder).divider.visibility = View.VISIBLE

            listener.onViewHolderRecycled(holder)
        }

        return false
    }

    private fun onRemoveClicked(columnItem: ColumnConfigItem, holder: ViewHolder, view: View) {

        // bindingAdapterPosition is read at click time, because the row may have moved since it
        // was bound.
        moveItem(columnItem, (holder as ColumnItemHolder).bindingAdapterPosition, false)
    }

    private fun onAddClicked(columnItem: ColumnConfigItem, holder: ViewHolder, view: View) {

        moveItem(columnItem, (holder as ColumnItemHolder).bindingAdapterPosition, true)
    }

    override fun isDragging(): Boolean {

        return this.isDragging
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val context = parent.context

        return when (viewType) {
            // Types 0-2 share one holder class, and bind picks the icons from the item; unknown
            // types fall back to an empty cell.
            0, 1, 2 -> {
                val viewBinding = ColumnConfigItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ColumnItemHolder(viewBinding)
            }
            3 -> {
                val viewBinding = CellColumnConfigSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                SpacerHolder(viewBinding)
            }
            4 -> {
                val viewBinding = ColumnConfigResetColumnsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ResetHolder(viewBinding)
            }

            else -> UserActivityAdapter.EmptyViewHolder(
                LayoutInflater.from(context)
                    .inflate(
                        LayoutIds.cell_generic_empty_item,
                        parent,
                        false
                    )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            0, 1 -> {
                // Enabled rows sit before the spacer, so the adapter position is the list index,
                // and only row 0 shows the top divider. Locked rows get the same listeners, but
                // bind hides their add/remove icon.
                val columnItem = columnItems[position]
                with (holder as ColumnItemHolder) {
                    bind(columnItem, position == 0)
                    this.reorderIcon.setOnTouchListener { view, event ->
                        onTouchStart(holder, view, event)
                    }
                    this.addRemoveIcon.setOnClickListener {
                        onRemoveClicked(columnItem, holder, it)
                    }
                }

            }
            2 -> {
                // Excluded rows come after the spacer, so one is subtracted to get the list index;
                // the divider shows only on the first excluded row.
                val columnItem = columnItems[position - 1]
                with(holder as ColumnItemHolder) {
                    bind(columnItem, position == enabledCount + 1)
                    this.addRemoveIcon.setOnClickListener {
                        onAddClicked(columnItem, holder, it)
                    }
                }

            }
            3 -> {
                // The spacer is visible only when at least one column is excluded.
                val visible = this.enabledCount < columnItems.size
                (holder as SpacerHolder).setSpacerVisible(visible)
            }
            4 -> {
                (holder as ResetHolder).bindReset(listener)
            }
        }
    }

    // 0: locked column, 1: enabled column, 2: excluded column, 3: section spacer, 4: reset row
    override fun getItemViewType(position: Int): Int {
        // The checks run in order. The last position is always the reset row, even when
        // enabledCount equals the list size; then comes the spacer, then the excluded rows.
        return when {
            position == (itemCount - 1) -> 4
            position == enabledCount -> 3
            position > enabledCount -> 2
            else -> {
                // getOrNull and the null-safe check turn a missing item into type 1 instead of
                // throwing.
                val columnItem = columnItems.getOrNull(position)
                when {
                    columnItem?.isLocked == true -> 0
                    else -> 1
                }
            }
        }
    }

    override fun getItemCount(): Int {

        // Adds two rows, the spacer and the reset row.
        return this.columnItems.size + 2
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {

        // Dragging is cleared only after 200 ms, so touches arriving right after the drop still
        // see isDragging as true. The whole list is rebound because positions and dividers may all
        // have shifted.
        handler.postDelayed({
            endDrag()
        }, 200)

        notifyDataSetChanged()
        if (fromPosition != toPosition) {
            listener.onColumnsChanged()
        }
    }

    override fun onItemInserted(fromPosition: Int, toPosition: Int) {

    }

    override fun onItemRemoved(fromPosition: Int, toPosition: Int) {

        // Moves the item at fromPosition to toPosition by adjacent swaps, shifting the rows in
        // between by one; example: [a,b,c] from 0 to 2 gives [b,c,a]. Positions serve directly as
        // list indices, which match only for rows before the spacer.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(this.columnItems, i, i + 1)
            }
        }
        else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(columnItems, i, i - 1)
            }
        }

        notifyItemMoved(fromPosition, toPosition)
    }

    fun getColumnItems(): List<ColumnConfigItem> {

        // Returns the live list, so later changes made by the adapter show through to the caller.
        return this.columnItems
    }

    fun setMoveLocked(locked: Boolean) {

        this.moveLocked = locked
    }

    override fun setDragging(dragging: Boolean) {

        isDragging = dragging
    }

    fun reloadColumns() {

        // Replaces the list with a fresh copy for the selected metric and counts every item as
        // enabled. All rows then fall before the spacer, which stays hidden, and the whole list is
        // rebound.
        val columns = SwimTableHelper.getColumnItems(selectedSolteNexMetric)
        this.columnItems = columns.toMutableList()
        this.enabledCount = columns.size
        notifyDataSetChanged()
    }
}
