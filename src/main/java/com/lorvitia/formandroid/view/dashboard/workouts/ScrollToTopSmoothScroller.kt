package com.lorvitia.formandroid.view.dashboard.workouts

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that snaps the target item to the start of the list.
 *
 * @param context Context used by the scroller.
 */
internal class ScrollToTopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * 10 ms per inch. At 480 dpi that is about 0.021 ms per pixel, so a 1,000 px scroll takes
     * about 21 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 10f
    }
}
