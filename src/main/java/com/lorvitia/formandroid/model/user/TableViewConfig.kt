/*
 * Turns an ordered list of column names into indexed columns and saves the names back to user
 * preferences.
 */
package com.lorvitia.formandroid.model.user

import com.lorvitia.formandroid.util.managers.UserPreferences

import java.util.ArrayList

data class TableViewConfig(val columns: List<TableViewColumn>) {

    /**
     * Indexes are not saved; the order of the names alone preserves them.
     */
    fun setSwimDetailsColumnConfigSharePref() {
        val cols = mutableListOf<String>()
        columns.forEach {
            cols.add(it.columnName)
        }
        UserPreferences.getInstance().setSwimDetailsColumnConfig(cols)
    }

    companion object {
        /**
         * Each index is the list position: ["Time","Pace"] gives ("Time",0) and ("Pace",1).
         */
        fun List<String>.toTableViewConfig(): TableViewConfig {
            val columns = ArrayList<TableViewColumn>()
            this.forEachIndexed { idx, s ->
                columns.add(TableViewColumn(s, idx))
            }
            return TableViewConfig(columns)
        }
    }

}
