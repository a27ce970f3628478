/*
 * Provides the shared parts of a TableView adapter for a UserActivityPost. Column headers are
 * sized from each TableViewHeaderCell, and empty row headers take their height from the
 * HeightProvider. A loading row is marked with kind 99. buildTable appends that loading row and a
 * blank cell row directly to the adapter's row header and cell lists, then notifies the table.
 * isLoadingRow and refreshLastRow read the same lists afterwards. Cell binding is left to
 * subclasses through bindColumnHeader. The row header and cell lists must stay in step, with each
 * cell row holding one entry per column header, because every refresh indexes them together.
 */
package activitydetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewHeaderCell
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewRow
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.TableViewTextCell
import app.ui.binding.TableColumnHeaderBinding
import app.ui.binding.TableViewEmptyRowHeaderCellBinding
import app.resources.StringResourceIds
import app.selection.SelectableViewHolder
import com.evrencoskun.tableview.adapter.AbstractTableAdapter

abstract class PostTableAdapter(
    val context: Context,
    val userActivityPost: UserActivityPost,
    private val listener: HeightProvider,
) : AbstractTableAdapter() {

    /**
     * Supplies the height applied to every row header view each time it is bound.
     */
    interface HeightProvider {
        val rowHeight: Int
    }

    /**
     * Must run after the column headers are in place, because the blank row gets one cell per
     * existing column header; with no columns it gets an empty cell list.
     */
    fun buildTable() {
        // kind 99 marks the loading row
        val loadingRow = TableViewRow(
            SwimTableHelper.MetricLabels.getDefault(),
            99
        )
        // Appended straight to the list, so lastIndex below is the index of the loading row.
        mRowHeaderItems.add(loadingRow)

        val blankRowCells: MutableList<Any?> = ArrayList<Any?>()
        // One placeholder cell is added for each entry of mColumnHeaderItems, so the blank row is as wide as mColumnHeaderItems.
        for (columnHeader in mColumnHeaderItems) {
            val emptyCell = SwimTableHelper.TableViewTextCell(
                SwimTableHelper.MetricLabels.getDefault(),
                false,
                99,
                AppResources.getStringById(StringResourceIds.tag_text_tableView_emptyCell)
            )

            blankRowCells.add(emptyCell)
        }

        mCellItems.add(blankRowCells)
        // Example: with three rows already present, the loading row lands at index 3 and the row
        // before it at index 2.
        val loadingRowIndex = mRowHeaderItems.lastIndex
        val previousIndex = loadingRowIndex - 1
        // The notification step runs only when a row precedes the loading row. For a table that
        // had no rows, the loading row and blank cells go into the lists without any addRow or
        // change call.
        if (loadingRowIndex >= 0 && previousIndex >= 0) {
            addRow(loadingRowIndex, loadingRow, blankRowCells)
            // The previous row's header and each of its cells are passed back unchanged so the
            // table rebinds them.
            changeRowHeaderItem(previousIndex, mRowHeaderItems[previousIndex])
            for (j in mColumnHeaderItems.indices)
                changeCellItem(j, previousIndex, mCellItems[previousIndex][j])
        }
    }

    /**
     * Example: with rows 0 to 4 and a kind-99 row at index 4, only placeIndex 3 returns true, so
     * the check targets the row just before the loading row. The cast throws if the last row
     * header is not a TableViewRow.
     */
    protected fun isLoadingRow(placeIndex: Int): Boolean {
        // Returns false when mRowHeaderItems is empty, because lastOrNull gives null.
        return (mRowHeaderItems.lastOrNull() as TableViewRow?)?.kind == 99
            && placeIndex == mRowHeaderItems.lastIndex - 1
    }

    /**
     * Passes the last row's header and every cell in it back to the table so that row is rebound
     * in place.
     */
    fun refreshLastRow() {
        // This requires mRowHeaderItems to be non-empty, and mCellItems to hold a row at the same index with one cell per
        // entry of mColumnHeaderItems.
        val lastIndex = mRowHeaderItems.lastIndex
        changeRowHeaderItem(lastIndex, mRowHeaderItems[lastIndex])
        for (j in mColumnHeaderItems.indices)
            changeCellItem(j, lastIndex, mCellItems[lastIndex][j])
    }

    /**
     * Default column header binding; only binds holders created by [onCreateColumnHeaderViewHolder],
     * i.e. [ColumnHeaderViewHolder]
     */
    open fun bindCell(
        holder: SelectableViewHolder,
        item: TableViewHeaderCell?,
        position: Int,
    ) {
        // Holders of any other type are left unbound.
        if (holder is ColumnHeaderViewHolder) holder.bind(item)
    }

    /**
     * Default row header binding; only binds holders created by [onCreateRowHeaderViewHolder],
     * i.e. [RowHeaderViewHolder]
     */
    open fun bindRowHeader(
        holder: SelectableViewHolder,
        row: TableViewRow?,
        position: Int,
    ) {
        // Only the height is set; no data from the row reaches the row header view.
        if (holder is RowHeaderViewHolder) holder.updateHeight()
    }

    class ColumnHeaderViewHolder(binding: TableColumnHeaderBinding) :
        SelectableViewHolder(binding.root) {
        private val columnHeaderText: TextView = binding.textTableViewColumnHeader

        /**
         * A null cell returns early and leaves a recycled view showing its previous title and
         * width.
         */
        fun bind(cell: TableViewHeaderCell?) {
            if (cell == null) return

            columnHeaderText.text = cell.title
            columnHeaderText.tag = cell.tag

            // The width is taken from the cell and converted with toInt. Setting it on the item
            // view gives each column its own width, and requestLayout makes the change take effect
            // on a reused view.
            itemView.layoutParams.width = cell.columnWidth.toInt()
            columnHeaderText.requestLayout()
        }
    }

    class RowHeaderViewHolder(
        binding: TableViewEmptyRowHeaderCellBinding,
        private val listener: HeightProvider,
    ) : SelectableViewHolder(binding.root) {

        fun updateHeight() {
            itemView.layoutParams.height = listener.rowHeight
        }
    }

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        return ColumnHeaderViewHolder(
            TableColumnHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Every cell shares view type 0, so one cell view type is used across the table.
     */
    override fun getCellItemViewType(rowIndex: Int): Int {
        return 0
    }

    /**
     * The header's kind becomes its view type, but onCreateColumnHeaderViewHolder here ignores
     * viewType.
     */
    override fun getColumnHeaderItemViewType(columnIndex: Int): Int {
        // Every entry of mColumnHeaderItems must be a TableViewHeaderCell, or this cast throws.
        return (mColumnHeaderItems[columnIndex] as TableViewHeaderCell).kind
    }

    /**
     * The loading row's kind 99 therefore gives it a row header view type of its own.
     */
    override fun getRowHeaderItemViewType(rowIndex: Int): Int {
        // Indexes beyond mRowHeaderItems fall back to kind 0 instead of throwing.
        return if (rowIndex < mRowHeaderItems.size) (mRowHeaderItems[rowIndex] as TableViewRow).kind else 0
    }

    override fun onBindColumnHeaderViewHolder(holder: SelectableViewHolder?, item: Any?, position: Int) {
        // A null item is passed on, and ColumnHeaderViewHolder.bind then returns without changing
        // the view.
        bindCell(holder!!, item as TableViewHeaderCell?, position)
    }

    /** Binds the cell at columnIndex of row rowIndex; the subclasses bind their own holders. */
    open fun bindColumnHeader(holder: SelectableViewHolder, cell: TableViewTextCell?, headerIndex: Int, columnIndex: Int) {}

    /**
     * The column position is passed as headerIndex and the row position as columnIndex, in that
     * order.
     */
    override fun onBindCellViewHolder(holder: SelectableViewHolder, cellItem: Any?, columnPosition: Int, rowPosition: Int) =
        bindColumnHeader(holder, cellItem as TableViewTextCell?, columnPosition, rowPosition)

    override fun onBindRowHeaderViewHolder(holder: SelectableViewHolder, rowHeaderItem: Any?, rowPosition: Int) =
        bindRowHeader(holder, rowHeaderItem as TableViewRow?, rowPosition)

    /**
     * All row header holders share the adapter's HeightProvider, so a changed rowHeight applies at
     * each later bind.
     */
    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder {
        return RowHeaderViewHolder(
            TableViewEmptyRowHeaderCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )
    }
}
