/*
 * Touch listener for the column header RecyclerView: it finds the header under the touch and uses
 * its adapter position as the column index. Single and double taps mark that column selected
 * unless selection colors are ignored, and every gesture is reported to the table listener.
 */
package tableview.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.SelectableViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView;

/**
 * Handle touch interaction for column header views.
 */
public class ColumnHeaderTouchListener extends AbstractTableTouchListener {

    public ColumnHeaderTouchListener(CellRecyclerView recyclerView, com.evrencoskun.tableview.ITableView tableView) {
        super(recyclerView, tableView);
    }


    @Override
    protected boolean handleSingleTap(RecyclerView rv, MotionEvent motionEvent) {

        // Handle Click Listener
        View child = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null) {

            // The header holder must be a SelectableViewHolder, or the cast throws
            // ClassCastException.
            SelectableViewHolder holder = (SelectableViewHolder) this.recyclerView
                    .getChildViewHolder(child);
            // The column index is the header's adapter position; the first header gives column 0,
            // the third gives column 2.
            int columnPosition = holder.getAdapterPosition();

            // Selection is skipped when the table ignores selection colors, but the click is still
            // reported.
            if (!tableView.isIgnoreSelectionColors()) {
                selectionHandler.setSelectedColumn(holder, columnPosition);
            }

            this.getTableViewListener().onColumnHeaderClicked(holder, columnPosition);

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
            // Double taps select and report the same column as a single tap, through
            // onColumnHeaderDoubleClicked.
            int columnPosition = cellViewHolder.getAdapterPosition();

            if (!tableView.isIgnoreSelectionColors()) {
                selectionHandler.setSelectedColumn(cellViewHolder, columnPosition);
            }

            this.getTableViewListener().onColumnHeaderDoubleClicked(cellViewHolder, columnPosition);

            return true;
        }

        return false;
    }

    @Override
    protected void handleLongPress(MotionEvent event) {
        // Check that the recycler view is not scrolling
        if (this.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // Only this header view's scroll state is checked; a long press during a scroll is
            // dropped.
            return;
        }

        View child = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null) {
            RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(child);
            int columnPosition = viewHolder.getAdapterPosition();

            // Long presses report the header without touching selection and accept any ViewHolder
            // type.
            this.getTableViewListener().onColumnHeaderLongPressed(viewHolder, columnPosition);
        }
    }
}
