/*
 * Wraps the remote dashboard data source so that server JSON comes back as
 * DeviceDashboardCategorizedResponse or DeviceDashboardResponse objects. Bulk edits and creations
 * pass the parsed result through persistDashboardSettings, while getDashboards routes the fetch
 * through CacheSource with the stored entry as the cached side. Both paths write the same two
 * places: the connected BLE device's deviceDashboardSettings and the "deviceDashboards" key in the
 * user data DAO. Reorder, edit, delete and clear only parse or forward the server reply and leave
 * both places unchanged.
 */
package com.lorvitia.formandroid.util.repository

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.database.CacheEntryUtils
import com.lorvitia.formandroid.database.CacheSource
import com.lorvitia.formandroid.database.FormDatabase
import com.lorvitia.formandroid.database.entity.KeyValueEntity
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardBulkEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCategorizedResponse
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardCreateRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardEditRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardReorderRequest
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.DeviceDashboardRemoteDataSource
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * All members live in the companion object, so callers use DashboardRepository.getDashboards and
 * the like without an instance.
 */
abstract class DashboardRepository {

    companion object {

        private val api = DeviceDashboardRemoteDataSource()

        /**
         * Returns the data source's Completable as is; the cached "deviceDashboards" entry and the
         * device settings are left untouched.
         */
        fun clearDashboards() = api.clearDashboards()

        /** clearDashboards as the dashboard view model reads it. */
        val dashboard: Completable
            get() = clearDashboards()

        /**
         * A throw from deserializeOrThrow inside map ends the Single with that error, so nothing
         * is persisted for a reply that does not parse.
         */
        fun bulkEditDashboards(dashboardBulkEditRequest: DeviceDashboardBulkEditRequest) : Single<DeviceDashboardCategorizedResponse> {
            return api.bulkEditDashboards(dashboardBulkEditRequest)
                .map { JsonHelper().deserializeOrThrow(it, DeviceDashboardCategorizedResponse::class.java) }
                .flatMap { persistDashboardSettings(it) }
        }

        fun createDashboard(dashboardCreateRequest: DeviceDashboardCreateRequest): Single<DeviceDashboardCategorizedResponse> {
            return api.createDashboard(dashboardCreateRequest)
                .map {
                    val deviceDashboardCategorizedResponse = JsonHelper().deserializeOrThrow(it, DeviceDashboardCategorizedResponse::class.java)
                    val dashboardList = deviceDashboardCategorizedResponse.getDashboardListByCategory(dashboardCreateRequest.category)
                    // dashboardCreateRequest.index must be a valid position in the list for the
                    // request's category; otherwise the lookup throws, the Single errors and
                    // neither the label flag nor the cache is written. The label is set before
                    // persisting, so it stays set even if the save later fails.
                    UserPreferences.getInstance().toggleDashboardNewLabel(true, dashboardList[dashboardCreateRequest.index].id)
                    deviceDashboardCategorizedResponse
                }
                .flatMap { persistDashboardSettings(it) }
        }

        fun deleteDashboard(dashboardId: String): Completable {
            return api.removeDashboard(dashboardId)
        }

        /** Gets dashboards using the given cache policy. */
        fun getDashboards(cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod): Single<DeviceDashboardCategorizedResponse> {
            return withCachePolicy(api.loadDashboards(), cachePolicy, expiryPeriod)
        }

        /**
         * Unlike bulk edit and create, the reordered result is only parsed, not saved to the cache
         * or the device.
         */
        fun reorderDashboards(dashboardReorderRequest: DeviceDashboardReorderRequest): Single<DeviceDashboardCategorizedResponse> {
            return api.reorderDashboards(dashboardReorderRequest)
                .map { JsonHelper().deserializeOrThrow(it, DeviceDashboardCategorizedResponse::class.java) }
        }

        fun editDashboard(dashboardId: String, dashboardEditRequest: DeviceDashboardEditRequest): Single<DeviceDashboardResponse> {
            return api.editDashboard(dashboardId, dashboardEditRequest)
                .map { JsonHelper().deserializeOrThrow(it, DeviceDashboardResponse::class.java) }
        }

        // ---------- Internal persistence ----------

        fun persistDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse): Single<DeviceDashboardCategorizedResponse> {
            // fromCallable defers the save until subscription; toSingle then emits the same
            // response object once the save returns, or the save's exception as the error.
            return Completable.fromCallable { saveDashboardSettings(dashboardSettings) }
                .toSingle { dashboardSettings }
        }

        private fun saveDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse) {
            val bleDeviceManager = BleDeviceManager.getInstance()
            // Either the manager or its device may be null; the device copy is only updated when
            // both exist, but the cache write below runs regardless.
            val formBleDevice = bleDeviceManager?.device
            if (formBleDevice != null) {
                formBleDevice.deviceDashboardSettings = dashboardSettings
            }
            val json = JsonHelper().serialize(dashboardSettings)
            val database = FormDatabase.getInstance()
            val dao = database.userDataDao
            // Same key that withCachePolicy reads, so a later getDashboards that uses the cache
            // reads back this saved value.
            CacheEntryUtils.touchAndSave(KeyValueEntity("deviceDashboards", json), dao)
        }

        // ---------- Cache helper ----------

        private fun withCachePolicy(
            source: Single<String>,
            cachePolicy: CacheSource.CachePolicy,
            expiryPeriod: CacheSource.ExpiryPeriod
        ): Single<DeviceDashboardCategorizedResponse> {

            // Wrapping the raw JSON in the same key-value shape as the stored row lets
            // fetchWithCache handle remote and cached results alike.
            val remoteSingle = source
                .map { json -> KeyValueEntity("deviceDashboards", json) } // map to KeyValueEntity

            val database = FormDatabase.getInstance()
            val dao = database.userDataDao
            val cachedSingle = dao.findByKey("deviceDashboards")

            return CacheSource.fetchWithCache(
                remoteSingle,
                cachedSingle,
                dao,
                cachePolicy,
                expiryPeriod
            ).map {
                // Whichever entry fetchWithCache returns, its JSON is parsed and copied to the
                // connected device, mirroring saveDashboardSettings.
                val deviceDashboardSettings = JsonHelper().deserializeOrThrow(it.dataValue, DeviceDashboardCategorizedResponse::class.java)
                val bleDeviceManager = BleDeviceManager.getInstance()
                val formBleDevice = bleDeviceManager?.device
                if (formBleDevice != null) {
                    formBleDevice.deviceDashboardSettings = deviceDashboardSettings
                }
                deviceDashboardSettings
            }
        }
    }
}
