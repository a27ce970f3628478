package com.lorvitia.formandroid.util;

public interface IntPairListener {
    void onItemMoved(int from, int to);

    void onItemInserted(int position, int count);

    void onItemRemoved(int position, int count);
}
