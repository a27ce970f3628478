/*
 * A LinearSmoothScroller that brings the target item to the top of the list and scrolls at
 * 10/densityDpi ms per pixel. At 440 dpi that is about 0.023 ms per pixel.
 */
package com.lorvitia.formandroid.view.dashboard.home

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return displayMetrics.densityDpi.let { 10f / it }
    }
}
