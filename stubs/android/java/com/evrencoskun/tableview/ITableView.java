/*
 * Stand-in for TableView (com.evrencoskun.tableview), a table widget that no registry here
 * serves: RecyclerViews for the column headers, the row headers and the rows of cells, kept
 * scrolling together, showing what the table adapter gives.
 * What a table hands to its adapter and listeners.
 */
package com.evrencoskun.tableview;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;

public interface ITableView {
    RecyclerView getCellRecyclerView();

    RecyclerView getColumnHeaderRecyclerView();

    RecyclerView getRowHeaderRecyclerView();

    AbstractTableAdapter getAdapter();
}
