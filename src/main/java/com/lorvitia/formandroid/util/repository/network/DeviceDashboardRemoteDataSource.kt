/*
 * Wraps dashboard HTTP calls in RxJava types so that each request runs only when subscribed, and
 * again on every further subscription. Calls that yield a result return the String from helpers
 * such as putJsonWithAuth as a Single. Clear and remove return Completable and discard that value.
 * All URLs derive from two base paths built in the companion object.
 */
package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardBulkEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCreateRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardReorderRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class DeviceDashboardRemoteDataSource : ApiClient() {
    fun bulkEditDashboards(dashboardBulkEditRequest: DeviceDashboardBulkEditRequest): Single<String> {
        // The body is serialized here, before Single.fromCallable is called, so a toJson failure throws from
        // this method itself. The other methods that send a body work the same way.
        val jsonBody = JsonHelper().serialize(dashboardBulkEditRequest)
        return Single.fromCallable { putJsonWithAuth(jsonBody, "$dashboardPath/${ApiEndpoints.bulkEditSegment()}") }
    }

    fun createDashboard(dashboardCreateRequest: DeviceDashboardCreateRequest): Single<String> {
        val jsonBody = JsonHelper().serialize(dashboardCreateRequest)
        return Single.fromCallable { postJsonWithAuth(jsonBody, dashboardPath) }
    }

    fun editDashboard(
        dashboardId: String,
        dashboardEditRequest: DeviceDashboardEditRequest
    ): Single<String> {
        val jsonBody = JsonHelper().serialize(dashboardEditRequest)
        return Single.fromCallable {
            // The id is put straight into the path, so an id of "abc" PUTs to dashboardPath/abc.
            putJsonWithAuth(jsonBody, "$dashboardPath/$dashboardId")
        }
    }

    fun loadDashboards(): Single<String> {
        // Nothing is serialized here, so this method cannot throw before a subscriber runs the
        // call.
        return Single.fromCallable { getWithAuth(dashboardPath, null) }
    }

    // Sends an empty PUT body to the dashboard list endpoint.
    fun clearDashboards(): Completable {
        // Completable.fromCallable drops whatever putJsonWithAuth returns; only a thrown exception
        // reaches the subscriber as an error.
        return Completable.fromCallable { putJsonWithAuth("", "$dashboardListPath${ApiEndpoints.dashboardListQuery()}") }
    }

    fun reorderDashboards(dashboardReorderRequest: DeviceDashboardReorderRequest): Single<String> {
        val jsonBody = JsonHelper().serialize(dashboardReorderRequest)
        return Single.fromCallable { putJsonWithAuth(jsonBody, "$dashboardPath/${ApiEndpoints.reorderSegment()}") }
    }

    fun removeDashboard(dashboardId: String): Completable {
        // Uses deleteJson with an empty body, and its result is dropped just as in
        // clearDashboards.
        return Completable.fromCallable { deleteJson("", "$dashboardPath/$dashboardId") }
    }

    companion object {
        /**
         * Companion vals are computed once, at first use of the companion, from apiUrl and the
         * endpoint segment.
         */
        private val dashboardPath = "$apiUrl${ApiEndpoints.dashboardsSegment()}"
        private val dashboardListPath = "$apiUrl${ApiEndpoints.dashboardListSegment()}"
    }
}
