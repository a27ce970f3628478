/*
 * Stand-in for TableView (com.evrencoskun.tableview), a table widget that no registry here
 * serves: RecyclerViews for the column headers, the row headers and the rows of cells, kept
 * scrolling together, showing what the table adapter gives.
 * The table view: a corner, the column headers beside it, the row headers below it and the
 * cells beside those; the rows of cells scroll sideways with the column headers, the row headers
 * up and down with the cells.
 */
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the layout and the scroll sync of the library's TableView are here; it has none of
 * TableView's selection, click listener, sorting, filtering or hiding and showing of rows and
 * columns.
 */
public class TableView extends FrameLayout implements ITableView {

    private final FrameLayout cornerContainer;
    private final RecyclerView columnHeaderRecyclerView;
    private final RecyclerView rowHeaderRecyclerView;
    private final RecyclerView cellRecyclerView;
    private final List<RecyclerView> rowRecyclerViews = new ArrayList<>();
    private AbstractTableAdapter adapter;
    private int rowHeaderWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean syncing;

    public TableView(@NonNull Context context) {
        this(context, null);
    }

    public TableView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerContainer = new FrameLayout(context);
        columnHeaderRecyclerView = newRecyclerView(LinearLayoutManager.HORIZONTAL);
        rowHeaderRecyclerView = newRecyclerView(LinearLayoutManager.VERTICAL);
        cellRecyclerView = newRecyclerView(LinearLayoutManager.VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.addView(cornerContainer, new LinearLayout.LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(columnHeaderRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout bottom = new LinearLayout(context);
        bottom.addView(rowHeaderRecyclerView, new LinearLayout.LayoutParams(rowHeaderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        bottom.addView(cellRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        table.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(table, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        columnHeaderRecyclerView.addOnScrollListener(horizontalSync);
        rowHeaderRecyclerView.addOnScrollListener(verticalSync);
        cellRecyclerView.addOnScrollListener(verticalSync);
    }

    /** A list for the table's parts; row lists come from here too. */
    public RecyclerView newRecyclerView(int orientation) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        return recyclerView;
    }

    /** Registers a row of cells, so it scrolls sideways with the column headers. */
    public void addRowRecyclerView(RecyclerView row) {
        if (!rowRecyclerViews.contains(row)) {
            rowRecyclerViews.add(row);
            row.addOnScrollListener(horizontalSync);
            // a new row starts where the column headers are
            row.scrollBy(columnHeaderRecyclerView.computeHorizontalScrollOffset() - row.computeHorizontalScrollOffset(), 0);
        }
    }

    private final RecyclerView.OnScrollListener horizontalSync = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (syncing || dx == 0) {
                return;
            }
            syncing = true;
            if (recyclerView != columnHeaderRecyclerView) {
                columnHeaderRecyclerView.scrollBy(dx, 0);
            }
            for (RecyclerView row : rowRecyclerViews) {
                if (row != recyclerView) {
                    row.scrollBy(dx, 0);
                }
            }
            syncing = false;
        }
    };

    private final RecyclerView.OnScrollListener verticalSync = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (syncing || dy == 0) {
                return;
            }
            syncing = true;
            (recyclerView == cellRecyclerView ? rowHeaderRecyclerView : cellRecyclerView).scrollBy(0, dy);
            syncing = false;
        }
    };

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        columnHeaderRecyclerView.setAdapter(adapter.getColumnHeaderRecyclerViewAdapter());
        rowHeaderRecyclerView.setAdapter(adapter.getRowHeaderRecyclerViewAdapter());
        cellRecyclerView.setAdapter(adapter.getCellRecyclerViewAdapter());
        refreshCorner();
    }

    /** Shows the adapter's corner view while there are column headers. */
    public void refreshCorner() {
        cornerContainer.removeAllViews();
        if (adapter != null && !adapter.getColumnHeaderItems().isEmpty()) {
            View corner = adapter.createCornerView(cornerContainer);
            if (corner != null) {
                cornerContainer.addView(corner);
            }
        }
    }

    @Override
    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    public void setRowHeaderWidth(int width) {
        rowHeaderWidth = width;
        cornerContainer.getLayoutParams().width = width;
        rowHeaderRecyclerView.getLayoutParams().width = width;
        requestLayout();
    }

    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }

    @Override
    public RecyclerView getCellRecyclerView() {
        return cellRecyclerView;
    }

    @Override
    public RecyclerView getColumnHeaderRecyclerView() {
        return columnHeaderRecyclerView;
    }

    @Override
    public RecyclerView getRowHeaderRecyclerView() {
        return rowHeaderRecyclerView;
    }
}
