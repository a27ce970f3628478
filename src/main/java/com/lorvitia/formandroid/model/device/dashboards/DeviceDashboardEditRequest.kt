/*
 * Request body with a dashboard's new name, interval-screen flag and full screen list.
 */
package com.lorvitia.formandroid.model.device.dashboards

data class DeviceDashboardEditRequest(
    val name: String,
    val isIntervalScreenEnabled: Boolean,
    val screens: List<DeviceDashboardScreen>
)
