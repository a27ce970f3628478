package com.lorvitia.formandroid.util;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewHolderListener {
    void onViewHolderRecycled(RecyclerView.f0_2 viewHolder);
}
