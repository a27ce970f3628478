package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/** Tag text for the timer interval in a dashboard metric note text. */
internal object NoteTextIntervalLabel : (String) -> String {
    /**
     * The interval argument is ignored, so every note gets the same tag.
     */
    override fun invoke(it: String): String {
        return AppResources.getString(StringResourceIds.tag_dashboardMetric_noteText_timerInterval)
    }
}
