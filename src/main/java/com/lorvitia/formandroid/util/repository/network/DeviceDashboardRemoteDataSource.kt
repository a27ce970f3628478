package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardBulkEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCreateRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardReorderRequest
import on.a_2
import on.m_2

class DeviceDashboardRemoteDataSource : ApiClient() {
    fun bulkEditDashboards(dashboardBulkEditRequest: DeviceDashboardBulkEditRequest): m_2<String> {
        // The body is serialized here, before m_2.n is called, so a toJson failure throws from
        // this method itself. The other methods that send a body work the same way.
        val jsonBody = JsonCodec().toJson(dashboardBulkEditRequest)
        return m_2.n { authBearerPutRequest(jsonBody, "$dashboardPath/${ApiEndpoints.bulkEditSegment()}") }
    }

    fun createDashboard(dashboardCreateRequest: DeviceDashboardCreateRequest): m_2<String> {
        val jsonBody = JsonCodec().toJson(dashboardCreateRequest)
        return m_2.n { authBearerPostRequest(jsonBody, dashboardPath) }
    }

    fun editDashboard(
        dashboardId: String,
        dashboardEditRequest: DeviceDashboardEditRequest
    ): m_2<String> {
        val jsonBody = JsonCodec().toJson(dashboardEditRequest)
        return m_2.n {
            // dashboardId goes into the path unencoded, so it must be a single path segment.
            authBearerPutRequest(jsonBody, "$dashboardPath/$dashboardId")
        }
    }

    fun loadDashboards(): m_2<String> {
        return m_2.n { authBearerGetRequest(dashboardPath, null) }
    }

    // Sends an empty PUT body to the dashboard list endpoint.
    fun observeDashboards(): a_2 {
        // The query is appended straight onto the list path with no separator.
        return a_2.g { authBearerPutRequest("", "$dashboardListPath${ApiEndpoints.dashboardListQuery()}") }
    }

    fun reorderDashboards(dashboardReorderRequest: DeviceDashboardReorderRequest): m_2<String> {
        val jsonBody = JsonCodec().toJson(dashboardReorderRequest)
        return m_2.n { authBearerPutRequest(jsonBody, "$dashboardPath/${ApiEndpoints.reorderSegment()}") }
    }

    fun removeDashboard(dashboardId: String): a_2 {
        // The delete sends an empty body, and the id is used unencoded as in editDashboard.
        return a_2.g { deleteJson("", "$dashboardPath/$dashboardId") }
    }

    companion object {
        /**
         * Both paths are built once, when the companion object is initialized, so a later change
         * to apiUrl is not picked up.
         */
        private val dashboardPath = "$apiUrl${ApiEndpoints.dashboardsSegment()}"
        private val dashboardListPath = "$apiUrl${ApiEndpoints.dashboardListSegment()}"
    }
}
