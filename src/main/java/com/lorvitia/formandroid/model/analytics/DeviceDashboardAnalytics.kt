/*
 * Mutable tallies of dashboard interactions; the sets hold each clicked metric id once, however
 * often it is clicked.
 */
package com.lorvitia.formandroid.model.analytics

class DeviceDashboardAnalytics {
    var metricsClicked = mutableSetOf<Int>()
    var metricsInfoClicked = mutableSetOf<Int>()
    var metricsChangedCount = 0
    var swimScreenChanged = false
}
