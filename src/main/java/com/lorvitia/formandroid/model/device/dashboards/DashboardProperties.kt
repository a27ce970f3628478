/*
 * Holds one dashboard's id, position, name, interval-screen flag and screens. Its secondary
 * constructor builds it by copying those five values from a DeviceDashboardResponse.
 */
package com.lorvitia.formandroid.model.device.dashboards

data class DashboardProperties(val id: String = "",
                               var index: Int = 0,
                               var name: String = "",
                               var isIntervalScreenEnabled: Boolean = false,
                               val screens: List<DeviceDashboardScreen> = emptyList()
) {
    /**
     * Arguments are positional, so their order must match the primary constructor: id, index,
     * name, flag, screens.
     */
    constructor(dashboardResponse: DeviceDashboardResponse) :
            this(
                    dashboardResponse.id,
                    dashboardResponse.index,
                    dashboardResponse.name,
                    dashboardResponse.isIntervalScreenEnabled,
                    dashboardResponse.screens
            )
}
