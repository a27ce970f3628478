/*
 * Base touch listener for a table's recycler views: it feeds every intercepted event to a
 * GestureDetector, whose callbacks route single taps, double taps and long presses to three
 * abstract handlers that subclasses implement. The selection handler is read from the table once
 * at construction, while the table listener is fetched on first use and then cached.
 */
package tableview.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView;
import com.evrencoskun.tableview.handler.SelectionHandler;

/**
 * Handle touch interaction for the table's recycler views.
 */
public abstract class AbstractTableTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Cached table listener; stays null until getTableViewListener first finds a non-null one.
     */
    private ITableViewListener tableViewListener;
    protected GestureDetector gestureDetector;
    protected com.evrencoskun.tableview.ITableView tableView;
    protected CellRecyclerView recyclerView;
    protected SelectionHandler selectionHandler;

    public AbstractTableTouchListener(CellRecyclerView recyclerView, com.evrencoskun.tableview.ITableView tableView) {

        this.recyclerView = recyclerView;
        this.tableView = tableView;
        this.selectionHandler = tableView.getSelectionHandler();
        // The detector receives events only through onInterceptTouchEvent below.
        this.gestureDetector = new GestureDetector(this.recyclerView.getContext(), new GestureDetector
                .SimpleOnGestureListener() {

            MotionEvent downEvent;

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Tap-up is reported as handled; the click itself waits for onSingleTapConfirmed,
                // which fires only once a double tap is ruled out.
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Kept so a later long press can be compared with where the gesture began.
                downEvent = e;
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return handleDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Handle Click Listener
                return handleSingleTap(AbstractTableTouchListener.this.recyclerView, e);
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (downEvent != null) {
                    // A long press counts only if the pointer stayed under 20 raw pixels from the
                    // down point on both axes; down at (100, 200) and press at (115, 190) passes,
                    // press at (125, 200) does not.
                    if (Math.abs(downEvent.getRawX() - event.getRawX()) < 20 && Math.abs(downEvent.getRawY() - event
                            .getRawY()) <
                            20) {
                        handleLongPress(event);
                    }
                }
            }
        });
    }

    protected abstract boolean handleSingleTap(RecyclerView rv, MotionEvent e);

    protected abstract void handleLongPress(MotionEvent e);

    protected abstract boolean handleDoubleTap(MotionEvent e);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // Events are only observed; returning false leaves scrolling to the RecyclerView, so
        // onTouchEvent below is not called for these gestures.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Get the listener from the table view, fetched on first use.
     */
    protected ITableViewListener getTableViewListener() {
        // Initialize the listener if it is null.
        if (tableViewListener == null) {
            // Once a non-null listener is cached, later changes to the table's listener are not
            // seen; a null result is retried on the next call.
            tableViewListener = tableView.getTableViewListener();
        }

        return tableViewListener;
    }
}
