/*
 * Names one table column and its zero-based position in the layout.
 */
package com.lorvitia.formandroid.model.user

data class TableViewColumn(
    val columnName: String,
    val index: Int
)
