package com.lorvitia.formandroid.util;

public interface IntPairListener {
    void onItemMoved(int from, int to);

    void onItemInserted(int position, int count);

    void onItemRemoved(int position, int count);

    /** Whether a drag is in progress; adapters that lock touches during a drag keep this state. */
    default boolean isDragging() {
        return false;
    }

    default void setDragging(boolean dragging) {
    }
}
