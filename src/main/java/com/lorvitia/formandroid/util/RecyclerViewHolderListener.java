/*
 * Declares a callback interface whose single method receives a recycled RecyclerView view holder.
 */
package com.lorvitia.formandroid.util;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewHolderListener {
    void onViewHolderRecycled(RecyclerView.ViewHolder viewHolder);
}
