package com.lorvitia.formandroid.util.viewdatahelpers

import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/** Tag text for the time of a dashboard metric category. */
internal object CategoryTimeLabel : (SwimMetricsCatalog.MetricCategory) -> String {
    /**
     * The category argument is ignored, so every category gets the same tag.
     */
    override fun invoke(it: SwimMetricsCatalog.MetricCategory): String {
        return AppResources.getString(StringResourceIds.tag_dashboardMetric_category_time)
    }
}
