/*
 * Supplies a one-element list holding a foreground span in the chartreuse500 colour; each call
 * builds a new span and reads the colour afresh.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails

import android.text.style.ForegroundColorSpan
import app.resources.ColorIds
import com.lorvitia.formandroid.util.AppResources

internal object ChartreuseSpanProvider : Function0<List<ForegroundColorSpan>> {
    override fun invoke(): List<ForegroundColorSpan> {
        return listOf(ForegroundColorSpan(AppResources.getColor(ColorIds.chartreuse500)))
    }
}
