/*
 * Request body carrying the position, name and category of a new dashboard.
 */
package com.lorvitia.formandroid.model.device.dashboards

data class DeviceDashboardCreateRequest(
    val index: Int,
    val name: String,
    val category: String
)
