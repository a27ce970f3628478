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
import on.a_2
import on.m_2

/**
 * Only static members are used through the companion, so the class is never instantiated in this
 * code.
 */
abstract class DashboardRepository {

    companion object {

        private val api = DeviceDashboardRemoteDataSource()

        fun clearDashboards() = api.observeDashboards()

        fun bulkEditDashboards(dashboardBulkEditRequest: DeviceDashboardBulkEditRequest) : m_2<DeviceDashboardCategorizedResponse> {
            // The parsed response is saved to the device and the database before it reaches the
            // caller.
            return api.bulkEditDashboards(dashboardBulkEditRequest)
                .q { JsonHelper().deserializeOrThrow(it, DeviceDashboardCategorizedResponse::class.java) }
                .l { persistDashboardSettings(it) }
        }

        fun createDashboard(dashboardCreateRequest: DeviceDashboardCreateRequest): m_2<DeviceDashboardCategorizedResponse> {
            return api.createDashboard(dashboardCreateRequest)
                .q {
                    val deviceDashboardCategorizedResponse = JsonHelper().deserializeOrThrow(it, DeviceDashboardCategorizedResponse::class.java)
                    val dashboardList = deviceDashboardCategorizedResponse.getDashboardListByCategory(dashboardCreateRequest.category)
                    // The new dashboard is found by the request's index within its category's
                    // list, e.g. index 2 in a category of three marks the third entry. An index
                    // outside the returned list throws IndexOutOfBoundsException.
                    UserPreferences.getInstance().toggleDashboardNewLabel(true, dashboardList[dashboardCreateRequest.index].id)
                    deviceDashboardCategorizedResponse
                }
                .l { persistDashboardSettings(it) }
        }

        fun deleteDashboard(dashboardId: String): a_2 {
            return api.removeDashboard(dashboardId)
        }

        /** Gets dashboards using the given cache policy. */
        fun getDashboards(cachePolicy: CacheSource.CachePolicy, expiryPeriod: CacheSource.ExpiryPeriod): m_2<DeviceDashboardCategorizedResponse> {
            return withCachePolicy(api.loadDashboards(), cachePolicy, expiryPeriod)
        }

        fun reorderDashboards(dashboardReorderRequest: DeviceDashboardReorderRequest): m_2<DeviceDashboardCategorizedResponse> {
            return api.reorderDashboards(dashboardReorderRequest)
                .q { JsonHelper().deserializeOrThrow(it, DeviceDashboardCategorizedResponse::class.java) }
        }

        fun editDashboard(dashboardId: String, dashboardEditRequest: DeviceDashboardEditRequest): m_2<DeviceDashboardResponse> {
            return api.editDashboard(dashboardId, dashboardEditRequest)
                .q { JsonHelper().deserializeOrThrow(it, DeviceDashboardResponse::class.java) }
        }

        // ---------- Internal persistence ----------

        fun persistDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse): m_2<DeviceDashboardCategorizedResponse> {
            // Resolves to the same settings object that was passed in, so callers get the response
            // once it has been saved.
            return a_2.g { saveDashboardSettings(dashboardSettings) }
                .p { dashboardSettings }
        }

        /**
         * The device copy is updated only while a BLE device is connected. The database row is
         * written either way.
         */
        private fun saveDashboardSettings(dashboardSettings: DeviceDashboardCategorizedResponse) {
            val bleDeviceManager = BleDeviceManager.getInstance()
            val formBleDevice = bleDeviceManager?.device
            if (formBleDevice != null) {
                formBleDevice.deviceDashboardSettings = dashboardSettings
            }
            val json = JsonHelper().serialize2(dashboardSettings)
            val database = FormDatabase.getInstance()
            val dao = database.userDataDao
            // The key must match the one in withCachePolicy. If they differ, getDashboards no
            // longer sees saved settings.
            CacheEntryUtils.touchAndSave(KeyValueEntity("deviceDashboards", json), dao)
        }

        // ---------- Cache helper ----------

        private fun withCachePolicy(
            source: m_2<String>,
            cachePolicy: CacheSource.CachePolicy,
            expiryPeriod: CacheSource.ExpiryPeriod
        ): m_2<DeviceDashboardCategorizedResponse> {

            // Remote JSON is wrapped under the same key as the cached row, so both sources have
            // one type for fetchWithCache.
            val remoteSingle = source
                .q { json -> KeyValueEntity("deviceDashboards", json) } // map to KeyValueEntity

            val database = FormDatabase.getInstance()
            val dao = database.userDataDao
            val cachedSingle = dao.findByKey("deviceDashboards")

            return CacheSource.fetchWithCache(
                remoteSingle,
                cachedSingle,
                dao,
                cachePolicy,
                expiryPeriod
            ).q {
                // Whichever source supplies the entry, its JSON is parsed and pushed to the
                // connected device. A cached read therefore also refreshes the device copy.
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
