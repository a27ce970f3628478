/*
 * Groups dashboard responses into five mutable lists, one per swim category, and lets callers
 * read, replace or patch a category by its SwimEnvironment value string. Reads and updates share
 * the same mapping from category string to field. Reads return the live list, so edits made
 * through updateSingleDashboard land in this object.
 */
package com.lorvitia.formandroid.model.device.dashboards

import com.lorvitia.formandroid.util.SwimEnvironment

data class DeviceDashboardCategorizedResponse(
        var pool: MutableList<DeviceDashboardResponse> = mutableListOf(),
        var openwater: MutableList<DeviceDashboardResponse> = mutableListOf(),
        var openwatergps: MutableList<DeviceDashboardResponse> = mutableListOf(),
        var partnerswimspa: MutableList<DeviceDashboardResponse> = mutableListOf(),
        var nonpartnerswimspa: MutableList<DeviceDashboardResponse> = mutableListOf()
) {

    /**
     * Returns the stored field itself, not a copy, so a caller's edits change this object; for
     * example, passing SwimEnvironment.POOL.value yields pool.
     */
    fun getDashboardListByCategory(swimCategory: String): MutableList<DeviceDashboardResponse> {
        val dashboardsForSwimCategory: MutableList<DeviceDashboardResponse> =

                when (swimCategory) {
                    SwimEnvironment.POOL.value ->
                        pool


                    SwimEnvironment.OPEN_WATER.value ->
                        openwater

                    SwimEnvironment.OPEN_WATER_GPS.value ->
                        openwatergps

                    SwimEnvironment.SWIM_SPA_PARTNER.value ->
                        partnerswimspa

                    SwimEnvironment.SWIM_SPA_NON_PARTNER.value ->
                        nonpartnerswimspa

                    else -> {
                        // An unknown category gets a new list that no field holds, so edits made
                        // to it are not kept here.
                        ArrayList<DeviceDashboardResponse>()
                    }
                }

        return dashboardsForSwimCategory
    }

    /**
     * Swaps the whole field reference; an unknown category string matches no branch and leaves
     * every list unchanged.
     */
    fun updateDashboardList(swimCategory: String, dashboardList: MutableList<DeviceDashboardResponse>) {
        when (swimCategory) {
            SwimEnvironment.POOL.value -> {
                pool = dashboardList
            }
            SwimEnvironment.OPEN_WATER.value -> {
                openwater = dashboardList
            }
            SwimEnvironment.OPEN_WATER_GPS.value -> {
                openwatergps = dashboardList
            }
            SwimEnvironment.SWIM_SPA_PARTNER.value -> {
                partnerswimspa = dashboardList
            }
            SwimEnvironment.SWIM_SPA_NON_PARTNER.value -> {
                nonpartnerswimspa = dashboardList
            }

        }

    }


    // Replaces the dashboard with the same id in the category's list, if present
    fun updateSingleDashboard(swimCategory: String, dashboardResponse: DeviceDashboardResponse) {
        val dashboardListForCategory: MutableList<DeviceDashboardResponse> = getDashboardListByCategory(swimCategory)
        // indexOfFirst gives -1 when no element has that id; if ids repeat, only the first match
        // is replaced.
        val updateDashboardIndex = dashboardListForCategory.indexOfFirst { it.id == (dashboardResponse.id) }
        if (updateDashboardIndex != -1) {
            dashboardListForCategory[updateDashboardIndex] = dashboardResponse
        }
    }

}
