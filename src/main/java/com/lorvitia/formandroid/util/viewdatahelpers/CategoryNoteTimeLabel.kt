package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/** Tag text for the time in a dashboard metric category note. */
internal object CategoryNoteTimeLabel : (SwimMetricsCatalog.MetricCategory) -> String {
    /**
     * The category argument is ignored, so every note gets the same tag.
     */
    override fun invoke(it: SwimMetricsCatalog.MetricCategory): String {
        return AppResources.getString(StringResourceIds.tag_dashboardMetric_categoryNote_time)
    }
}
