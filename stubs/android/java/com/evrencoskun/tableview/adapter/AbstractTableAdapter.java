/*
 * Stand-in for TableView (com.evrencoskun.tableview), a table widget that no registry here
 * serves: RecyclerViews for the column headers, the row headers and the rows of cells, kept
 * scrolling together, showing what the table adapter gives.
 * The table's items (column headers, row headers, rows of cells) and the holders the app makes
 * and binds for them. Holders are the app's SelectableViewHolder.
 * The lists the table shows are its own: setAllItems fills both them and the adapter's item lists,
 * and the row and item changes (addRow, addRowRange, removeRowRange, change*) edit only what is
 * shown, so an adapter that edits its item lists itself hands the same change on to the table.
 */
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.TableView;

import java.util.ArrayList;
import java.util.List;

import app.selection.SelectableViewHolder;

/**
 * The public TableView class is generic in its column header, row header and cell item types,
 * while this stub types all items as Object, so its lists and bind callbacks hand the app untyped
 * items.
 */
public abstract class AbstractTableAdapter {

    protected List<Object> mColumnHeaderItems = new ArrayList<>();
    protected List<Object> mRowHeaderItems = new ArrayList<>();
    protected List<List<Object>> mCellItems = new ArrayList<>();
    private final List<Object> shownColumnHeaders = new ArrayList<>();
    private final List<Object> shownRowHeaders = new ArrayList<>();
    private final List<List<Object>> shownCells = new ArrayList<>();
    private ITableView tableView;

    private final RecyclerView.Adapter<SelectableViewHolder> columnHeaderAdapter = new RecyclerView.Adapter<SelectableViewHolder>() {
        @NonNull
        @Override
        public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateColumnHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
            onBindColumnHeaderViewHolder(holder, shownColumnHeaders.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            return getColumnHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return shownColumnHeaders.size();
        }
    };

    private final RecyclerView.Adapter<SelectableViewHolder> rowHeaderAdapter = new RecyclerView.Adapter<SelectableViewHolder>() {
        @NonNull
        @Override
        public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateRowHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
            onBindRowHeaderViewHolder(holder, shownRowHeaders.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            return getRowHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return shownRowHeaders.size();
        }
    };

    /** One item per row: a sideways list of that row's cells. */
    private final RecyclerView.Adapter<RowHolder> cellAdapter = new RecyclerView.Adapter<RowHolder>() {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView row = tableView instanceof TableView
                    ? ((TableView) tableView).newRecyclerView(LinearLayoutManager.HORIZONTAL)
                    : new RecyclerView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (tableView instanceof TableView) {
                ((TableView) tableView).addRowRecyclerView(row);
            }
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return shownCells.size();
        }
    };

    private final class RowHolder extends RecyclerView.ViewHolder {
        private int rowPosition;

        RowHolder(RecyclerView row) {
            super(row);
            row.setAdapter(new RecyclerView.Adapter<SelectableViewHolder>() {
                @NonNull
                @Override
                public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return onCreateCellViewHolder(parent, viewType);
                }

                @Override
                public void onBindViewHolder(@NonNull SelectableViewHolder holder, int column) {
                    int row = currentRow();
                    onBindCellViewHolder(holder, shownCells.get(row).get(column), column, row);
                }

                @Override
                public int getItemViewType(int column) {
                    return getCellItemViewType(column);
                }

                @Override
                public int getItemCount() {
                    int row = currentRow();
                    return row < shownCells.size() ? shownCells.get(row).size() : 0;
                }
            });
        }

        /** The row this holder shows now: rows inserted or removed above it move it without a rebind. */
        private int currentRow() {
            int position = getBindingAdapterPosition();
            return position == RecyclerView.NO_POSITION ? rowPosition : position;
        }

        @SuppressWarnings("NotifyDataSetChanged")
        void bind(int position) {
            rowPosition = position;
            RecyclerView.Adapter<?> cells = ((RecyclerView) itemView).getAdapter();
            if (cells != null) {
                cells.notifyDataSetChanged();
            }
        }
    }

    public void setTableView(ITableView tableView) {
        this.tableView = tableView;
    }

    public ITableView getTableView() {
        return tableView;
    }

    public RecyclerView.Adapter<SelectableViewHolder> getColumnHeaderRecyclerViewAdapter() {
        return columnHeaderAdapter;
    }

    public RecyclerView.Adapter<SelectableViewHolder> getRowHeaderRecyclerViewAdapter() {
        return rowHeaderAdapter;
    }

    public RecyclerView.Adapter<?> getCellRecyclerViewAdapter() {
        return cellAdapter;
    }

    public List<Object> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public List<Object> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    public List<List<Object>> getCellItems() {
        return mCellItems;
    }

    /** Replaces every item and shows them. */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setAllItems(List<?> columnHeaderItems, List<?> rowHeaderItems, List<? extends List<?>> cellItems) {
        mColumnHeaderItems = new ArrayList<>(columnHeaderItems);
        mRowHeaderItems = new ArrayList<>(rowHeaderItems);
        mCellItems = new ArrayList<>();
        for (List<?> row : cellItems) {
            mCellItems.add(new ArrayList<>(row));
        }
        shownColumnHeaders.clear();
        shownColumnHeaders.addAll(mColumnHeaderItems);
        shownRowHeaders.clear();
        shownRowHeaders.addAll(mRowHeaderItems);
        shownCells.clear();
        for (List<Object> row : mCellItems) {
            shownCells.add(new ArrayList<>(row));
        }
        columnHeaderAdapter.notifyDataSetChanged();
        rowHeaderAdapter.notifyDataSetChanged();
        cellAdapter.notifyDataSetChanged();
        if (tableView instanceof TableView) {
            ((TableView) tableView).refreshCorner();
        }
    }

    /** Inserts a row (its header and its cells) at rowPosition. */
    public void addRow(int rowPosition, Object rowHeaderItem, List<Object> cellItems) {
        shownRowHeaders.add(rowPosition, rowHeaderItem);
        shownCells.add(rowPosition, new ArrayList<>(cellItems));
        rowHeaderAdapter.notifyItemInserted(rowPosition);
        cellAdapter.notifyItemInserted(rowPosition);
    }

    /** Inserts rows (their headers and their cells) from rowPositionStart on. */
    public void addRowRange(int rowPositionStart, List<?> rowHeaderItems, List<? extends List<?>> cellItems) {
        shownRowHeaders.addAll(rowPositionStart, rowHeaderItems);
        for (int i = 0; i < cellItems.size(); i++) {
            shownCells.add(rowPositionStart + i, new ArrayList<>(cellItems.get(i)));
        }
        rowHeaderAdapter.notifyItemRangeInserted(rowPositionStart, rowHeaderItems.size());
        cellAdapter.notifyItemRangeInserted(rowPositionStart, cellItems.size());
    }

    /** Removes itemCount rows from rowPositionStart on; updateRowHeader rebinds the row headers after them. */
    public void removeRowRange(int rowPositionStart, int itemCount, boolean updateRowHeader) {
        shownRowHeaders.subList(rowPositionStart, rowPositionStart + itemCount).clear();
        shownCells.subList(rowPositionStart, rowPositionStart + itemCount).clear();
        rowHeaderAdapter.notifyItemRangeRemoved(rowPositionStart, itemCount);
        cellAdapter.notifyItemRangeRemoved(rowPositionStart, itemCount);
        if (updateRowHeader) {
            rowHeaderAdapter.notifyItemRangeChanged(rowPositionStart, shownRowHeaders.size() - rowPositionStart);
        }
    }

    public void changeRowHeaderItem(int rowPosition, Object rowHeaderItem) {
        shownRowHeaders.set(rowPosition, rowHeaderItem);
        rowHeaderAdapter.notifyItemChanged(rowPosition);
    }

    public void changeCellItem(int columnPosition, int rowPosition, Object cellItem) {
        shownCells.get(rowPosition).set(columnPosition, cellItem);
        cellAdapter.notifyItemChanged(rowPosition);
    }

    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }

    public int getCellItemViewType(int columnPosition) {
        return 0;
    }

    public abstract SelectableViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(SelectableViewHolder holder, Object cellItem, int columnPosition, int rowPosition);

    public abstract SelectableViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(SelectableViewHolder holder, Object columnHeaderItem, int columnPosition);

    public abstract SelectableViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(SelectableViewHolder holder, Object rowHeaderItem, int rowPosition);

    /** The view in the table's top left corner; none unless the app makes one. */
    public View createCornerView(ViewGroup parent) {
        return null;
    }
}
