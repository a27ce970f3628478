/*
 * Stand-in for TableView (com.evrencoskun.tableview), a table widget that no registry here
 * serves: RecyclerViews for the column headers, the row headers and the rows of cells, kept
 * scrolling together, showing what the table adapter gives.
 * The table's items (column headers, row headers, rows of cells) and the holders the app makes
 * and binds for them. Holders are the app's SelectableViewHolder.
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

public abstract class AbstractTableAdapter {

    protected List<Object> mColumnHeaderItems = new ArrayList<>();
    protected List<Object> mRowHeaderItems = new ArrayList<>();
    protected List<List<Object>> mCellItems = new ArrayList<>();
    private ITableView tableView;

    private final RecyclerView.Adapter<SelectableViewHolder> columnHeaderAdapter = new RecyclerView.Adapter<SelectableViewHolder>() {
        @NonNull
        @Override
        public SelectableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateColumnHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SelectableViewHolder holder, int position) {
            onBindColumnHeaderViewHolder(holder, mColumnHeaderItems.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            return getColumnHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return mColumnHeaderItems.size();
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
            onBindRowHeaderViewHolder(holder, mRowHeaderItems.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            return getRowHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return mRowHeaderItems.size();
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
            return mCellItems.size();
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
                    onBindCellViewHolder(holder, mCellItems.get(rowPosition).get(column), column, rowPosition);
                }

                @Override
                public int getItemViewType(int column) {
                    return getCellItemViewType(column);
                }

                @Override
                public int getItemCount() {
                    return rowPosition < mCellItems.size() ? mCellItems.get(rowPosition).size() : 0;
                }
            });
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
        columnHeaderAdapter.notifyDataSetChanged();
        rowHeaderAdapter.notifyDataSetChanged();
        cellAdapter.notifyDataSetChanged();
        if (tableView instanceof TableView) {
            ((TableView) tableView).refreshCorner();
        }
    }

    /** Inserts a row (its header and its cells) at rowPosition. */
    public void addRow(int rowPosition, Object rowHeaderItem, List<Object> cellItems) {
        mRowHeaderItems.add(rowPosition, rowHeaderItem);
        mCellItems.add(rowPosition, new ArrayList<>(cellItems));
        rowHeaderAdapter.notifyItemInserted(rowPosition);
        cellAdapter.notifyItemInserted(rowPosition);
    }

    public void changeRowHeaderItem(int rowPosition, Object rowHeaderItem) {
        mRowHeaderItems.set(rowPosition, rowHeaderItem);
        rowHeaderAdapter.notifyItemChanged(rowPosition);
    }

    public void changeCellItem(int columnPosition, int rowPosition, Object cellItem) {
        mCellItems.get(rowPosition).set(columnPosition, cellItem);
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
