package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/** Tag text for the timer interval in a dashboard metric cell. */
internal object CellIntervalLabel : (String) -> String {
    /**
     * The interval argument is ignored, so every cell gets the same tag.
     */
    override fun invoke(it: String): String {
        return AppResources.getString(StringResourceIds.tag_dashboardMetric_cell_timerInterval)
    }
}
