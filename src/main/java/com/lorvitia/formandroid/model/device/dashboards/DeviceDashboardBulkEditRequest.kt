/*
 * Builds a request body with dashboard properties for each of five swim categories, taken from a
 * DeviceDashboardCategorizedResponse. The secondary constructor passes each category list through
 * the companion helper. That helper wraps every response in DashboardProperties, so the request
 * keeps the same category grouping and list order.
 */
package com.lorvitia.formandroid.model.device.dashboards

data class DeviceDashboardBulkEditRequest(
        var pool: List<DashboardProperties> = emptyList(),
        var openwater: List<DashboardProperties> = emptyList(),
        var openwatergps: List<DashboardProperties> = emptyList(),
        var nonpartnerswimspa: List<DashboardProperties> = emptyList(),
        var partnerswimspa: List<DashboardProperties> = emptyList()

) {
    /**
     * Each category feeds its same-named parameter, and an empty category yields an empty list.
     */
    constructor(deviceDashboardSettings: DeviceDashboardCategorizedResponse) :
            this(
                    getDashboardPropertiesList(deviceDashboardSettings.pool),
                    getDashboardPropertiesList(deviceDashboardSettings.openwater),
                    getDashboardPropertiesList(deviceDashboardSettings.openwatergps),
                    getDashboardPropertiesList(deviceDashboardSettings.nonpartnerswimspa),
                    getDashboardPropertiesList(deviceDashboardSettings.partnerswimspa)
            )

    companion object {
        private fun getDashboardPropertiesList(dashboardList: List<DeviceDashboardResponse>): List<DashboardProperties> {
            return dashboardList.map {
                dashboard ->
                    DashboardProperties(dashboard)
            }
        }
    }

}
