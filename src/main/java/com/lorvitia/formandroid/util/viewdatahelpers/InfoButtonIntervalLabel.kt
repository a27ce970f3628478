package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/** Tag text for the timer interval on a dashboard metric info button. */
internal object InfoButtonIntervalLabel : (String) -> String {
    /**
     * The interval argument is ignored, so every button gets the same tag.
     */
    override fun invoke(it: String): String {
        return AppResources.getString(StringResourceIds.tag_dashboardMetric_infoButton_timerInterval)
    }
}
