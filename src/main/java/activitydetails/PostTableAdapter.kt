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
import app.ui.binding.TableColumnHeaderBinding
import app.ui.binding.TableViewEmptyRowHeaderCellBinding
import app.resources.StringResourceIds

abstract class PostTableAdapter(
    val context: Context,
    val userActivityPost: UserActivityPost,
    private val listener: HeightProvider,
) : p6.a_2() {

    interface HeightProvider {
        val rowHeight: Int
    }

    fun buildTable() {
        // kind 99 marks the loading row
        val loadingRow = TableViewRow(
            SwimTableHelper.MetricLabels.getDefault(),
            99
        )
        h.add(loadingRow)

        val blankRowCells: MutableList<Any?> = ArrayList<Any?>()
        // One placeholder cell is added for each entry of g, so the blank row is as wide as g.
        for (columnHeader in g) {
            val emptyCell = SwimTableHelper.TableViewTextCell(
                SwimTableHelper.MetricLabels.getDefault(),
                false,
                99,
                AppResources.getStringById(StringResourceIds.tag_text_tableView_emptyCell)
            )

            blankRowCells.add(emptyCell)
        }

        i.add(blankRowCells)
        val loadingRowIndex = h.lastIndex
        val previousIndex = loadingRowIndex - 1
        // The loading row must come after at least one other row. If it is alone, previousIndex is
        // -1 and neither index is passed on. For example, with three earlier rows, the loading
        // index is 3 and the previous index is 2.
        if (loadingRowIndex >= 0 && previousIndex >= 0) {
            m(loadingRowIndex, loadingRow, blankRowCells)
            p(previousIndex, h[previousIndex])
            for (j in g.indices)
                o(j, previousIndex, i[previousIndex][j])
        }
    }

    protected fun isLoadingRow(placeIndex: Int): Boolean {
        // Returns false when h is empty, because lastOrNull gives null.
        return (h.lastOrNull() as TableViewRow?)?.kind == 99
            && placeIndex == h.lastIndex - 1
    }

    fun refreshLastRow() {
        // This requires h to be non-empty, and i to hold a row at the same index with one cell per
        // entry of g.
        val lastIndex = h.lastIndex
        p(lastIndex, h[lastIndex])
        for (j in g.indices)
            o(j, lastIndex, i[lastIndex][j])
    }

    /**
     * Default column header binding; only binds holders created by [b],
     * i.e. [ColumnHeaderViewHolder]
     */
    open fun bindCell(
        holder: r6.a_2,
        item: TableViewHeaderCell?,
        position: Int,
    ) {
        if (holder is ColumnHeaderViewHolder) holder.bind(item)
    }

    /**
     * Default row header binding; only binds holders created by [j],
     * i.e. [RowHeaderViewHolder]
     */
    open fun bindRowHeader(
        holder: r6.a_2,
        row: TableViewRow?,
        position: Int,
    ) {
        if (holder is RowHeaderViewHolder) holder.updateHeight()
    }

    class ColumnHeaderViewHolder(binding: TableColumnHeaderBinding) :
        r6.a_2(binding.root) {
        private val columnHeaderText: TextView = binding.textTableViewColumnHeader

        fun bind(cell: TableViewHeaderCell?) {
            if (cell == null) return

            columnHeaderText.text = cell.title
            columnHeaderText.tag = cell.tag

            // The width is truncated to whole pixels, so 120.7 becomes 120.
            itemView.layoutParams.width = cell.columnWidth.toInt()
            columnHeaderText.requestLayout()
        }
    }

    class RowHeaderViewHolder(
        binding: TableViewEmptyRowHeaderCellBinding,
        private val listener: HeightProvider,
    ) : r6.a_2(binding.root) {

        fun updateHeight() {
            // rowHeight is read on every bind, so a changed height applies as soon as rows are
            // rebound.
            itemView.layoutParams.height = listener.rowHeight
        }
    }

    override fun b(parent: ViewGroup, viewType: Int): r6.a_2 {
        return ColumnHeaderViewHolder(
            TableColumnHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun c(rowIndex: Int): Int {
        // Every cell reports view type 0.
        return 0
    }

    override fun e(columnIndex: Int): Int {
        // Every entry of g must be a TableViewHeaderCell, or this cast throws.
        return (g[columnIndex] as TableViewHeaderCell).kind
    }

    override fun f(rowIndex: Int): Int {
        // Indexes beyond h fall back to kind 0 instead of throwing.
        return if (rowIndex < h.size) (h[rowIndex] as TableViewRow).kind else 0
    }

    override fun i(holder: r6.a_2?, item: Any?, position: Int) {
        // A null holder throws NullPointerException here.
        bindCell(holder!!, item as TableViewHeaderCell?, position)
    }

    override fun j(parent: ViewGroup, viewType: Int): r6.a_2 {
        return RowHeaderViewHolder(
            TableViewEmptyRowHeaderCellBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )
    }
}
