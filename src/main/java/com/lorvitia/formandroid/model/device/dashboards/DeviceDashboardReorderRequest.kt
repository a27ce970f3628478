/*
 * Request body pairing an ordering list with the dashboard category it applies to.
 */
package com.lorvitia.formandroid.model.device.dashboards

data class DeviceDashboardReorderRequest(
    val order: List<DashboardOrder>,
    val category: String
)
