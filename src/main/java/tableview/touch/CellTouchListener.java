/*
 * Touch listener for one row's cell RecyclerView: it finds the cell under the touch, takes its
 * column from the holder's adapter position and its row from where this row view sits inside the
 * table's outer cell RecyclerView. Taps and double taps update cell selection unless selection
 * colors are ignored, and all three gestures are reported to the table listener.
 */
package tableview.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectableViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView;

/**
 * Handle touch interaction for all CellView's.
 */
public class CellTouchListener extends AbstractTableTouchListener {

    /**
     * The table's outer cell RecyclerView, whose children include the row view passed to the
     * constructor.
     */
    private final CellRecyclerView cellRecyclerView;


    public CellTouchListener(CellRecyclerView recyclerView, com.evrencoskun.tableview.ITableView tableView) {
        super(recyclerView, tableView);

        cellRecyclerView = tableView.getCellRecyclerView();
    }

    @Override
    protected boolean handleSingleTap(RecyclerView rv, MotionEvent e) {
        // rv is this listener's own row view, as passed by the base class; a tap over empty space
        // finds no child and reports nothing.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Handle Click Listener
        if ((child != null)) {
            // The holder must be a SelectableViewHolder, or the cast throws ClassCastException.
            SelectableViewHolder holder = (SelectableViewHolder) this.recyclerView
                    .getChildViewHolder(child);
            CellRecyclerViewAdapter adapter = (CellRecyclerViewAdapter) this.recyclerView.getAdapter();
            int columnPosition = holder.getAdapterPosition();
            // The row index comes from the outer view; a tap on the third cell of the fifth row
            // gives column 2 and row 4.
            int rowPosition = cellRecyclerView.getChildAdapterPosition(this.recyclerView);

            // Selection is only updated when the table shows selection colors; the click is
            // reported either way.
            if (!tableView.isIgnoreSelectionColors()) {
                this.selectionHandler.setSelectedCell(holder, columnPosition, rowPosition);
            }

            this.getTableViewListener().onCellClicked(holder, columnPosition, rowPosition);
            return true;
        }

        return false;
    }

    @Override
    protected boolean handleDoubleTap(MotionEvent motionEvent) {
        // Handle Click Listener
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null) {
            SelectableViewHolder cellViewHolder = (SelectableViewHolder) this.recyclerView
                    .getChildViewHolder(child);
            CellRecyclerViewAdapter adapter = (CellRecyclerViewAdapter) this.recyclerView.getAdapter();
            int columnPosition = cellViewHolder.getAdapterPosition();
            // Double taps select and report the same cell a single tap would, but through
            // onCellDoubleClicked.
            int rowPosition = cellRecyclerView.getChildAdapterPosition(this.recyclerView);

            if (!tableView.isIgnoreSelectionColors()) {
                selectionHandler.setSelectedCell(cellViewHolder, columnPosition, rowPosition);
            }

            this.getTableViewListener().onCellDoubleClicked(cellViewHolder,
                    columnPosition, rowPosition);
            return true;
        }

        return false;
    }

    @Override
    protected void handleLongPress(MotionEvent event) {
        // Check that neither recycler view is scrolling
        if (this.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || cellRecyclerView
                .getScrollState()
                != RecyclerView.SCROLL_STATE_IDLE) {
            // Long presses are dropped while either the row view or the outer view is scrolling.
            return;
        }

        View child = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(child);
            CellRecyclerViewAdapter adapter = (CellRecyclerViewAdapter) this.recyclerView.getAdapter();

            int columnPosition = viewHolder.getAdapterPosition();
            int rowPosition = cellRecyclerView.getChildAdapterPosition(this.recyclerView);

            // Unlike taps, a long press neither changes selection nor requires a
            // SelectableViewHolder.
            this.getTableViewListener().onCellLongPressed(viewHolder, columnPosition,
                    rowPosition);
        }
    }
}
