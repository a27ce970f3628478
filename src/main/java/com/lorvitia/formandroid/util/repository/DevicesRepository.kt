/*
 * Keeps the user's paired device and its accessories in sync between the server API and JSON
 * caches held in UserPreferences. Public calls wrap PlanListView requests in RxJava types, and
 * successful responses are written to the cache as raw JSON. The accessories reads and
 * getFormDevice fall back to the cached copy when the request fails, so callers still get data
 * offline. A null or empty device result clears the device, accessories and sync-related keys
 * together. getFormDevice compares timestamps on the first server device with the cached one and,
 * when the local copy is newer, pushes it back through updateDevice.
 */
package com.lorvitia.formandroid.util.repository

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.UrlResponse
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.device.AccessoriesInfo
import com.lorvitia.formandroid.model.device.AccessoriesUpdateInfoRequest
import com.lorvitia.formandroid.model.device.DeviceEntitlementProtobufResponse
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.request.DeviceFile
import com.lorvitia.formandroid.util.exception.DataDeserializationException
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.PlanListView
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Type

object DevicesRepository {

    private const val CACHED_DEVICE_INFO = "userDeviceInfoCache"
    private const val CACHED_ACCESSORIES_INFO = "userAccessoriesInfoCache"

    private val api = PlanListView()

    /**
     * Clearing these keys makes getCachedDeviceInfo and getCachedAccessories find nothing
     * afterwards. It runs after a removal, after an empty server device list, and whenever a null
     * or empty device is saved.
     */
    private fun clearCache() {
        UserPreferences.getInstance().apply {
            remove(CACHED_DEVICE_INFO)
            remove(CACHED_ACCESSORIES_INFO)
            remove("hasPendingSyncToGoggles")
            remove("pendingSyncNotification")
            remove("workoutSyncStatus")
            remove("lastSyncedDeviceBattery")
            remove("syncPlanSuccessNotification")
        }
    }

    // Cached accessories belonging to another device are dropped.
    private fun getCachedAccessories(deviceId: String, type: Type): List<AccessoriesInfo>? {
        return JsonHelper()
            .deserializeOrNull<List<AccessoriesInfo>>(UserPreferences.getInstance().getString(CACHED_ACCESSORIES_INFO, ""), type)
            ?.let { accessoriesList ->
                val firstAccessory = accessoriesList.firstOrNull()
                // An empty cached list has no first element and is returned as is. A non-empty
                // list is discarded only when its first entry's deviceId differs: a cache for
                // device A requested for B is removed and gives null.
                if (firstAccessory != null && firstAccessory.deviceId != deviceId) {
                    UserPreferences.getInstance().remove(CACHED_ACCESSORIES_INFO)
                    null
                } else {
                    accessoriesList
                }
            }
    }

    private fun mapToAccessoriesSingle(
        deviceId: String,
        source: Single<String>
    ): Single<List<AccessoriesInfo>> {
        val type = object : TypeToken<List<AccessoriesInfo>>() {}.type
        // The cache is read once, when the Single is built rather than when it fails, so the
        // fallback reflects the state at assembly time.
        val cachedAccessoriesInfo = getCachedAccessories(deviceId, type)

        // Errors from the request or from the mapping are replaced by the cached list. With no
        // cache, the Single fails with NullPointerException instead.
        return source
            .map {
                // An unparseable response becomes an empty list, but the raw string is still saved
                // as received.
                val parsed =
                    JsonHelper().deserializeOrNull<List<AccessoriesInfo>>(it, type).orEmpty()
                saveAccessoriesJson(it)
                markHeartRatePaired(parsed)
                parsed
            }
            .onErrorReturn { cachedAccessoriesInfo ?: throw NullPointerException("Cached accessories info is null") }
    }

    private fun saveAccessoriesJson(json: String) {
        UserPreferences.getInstance().putString(CACHED_ACCESSORIES_INFO, json)
    }

    /**
     * A null device wipes the whole cache instead of storing a null JSON value.
     */
    private fun saveDeviceInfo(deviceInfo: FormBleDeviceInfo?) {
        if (deviceInfo == null) {
            clearCache()
        } else {
            val json = JsonHelper().serialize(deviceInfo)
            saveDeviceJson(json)
        }
    }

    private fun saveDeviceJson(deviceInfo: String?) {
        // An empty server response, for example "", clears every cached key rather than caching an
        // empty string.
        if (deviceInfo.isNullOrEmpty()) {
            clearCache()
        } else {
            UserPreferences.getInstance().putString(CACHED_DEVICE_INFO, deviceInfo)
        }
    }

    private fun markHeartRatePaired(accessoriesInfo: List<AccessoriesInfo>) {
        // Only an accessory whose type is exactly "heartRate" counts.
        val pairedHr = accessoriesInfo.any { it.type == "heartRate" }
        if (!pairedHr) return
        UserPreferences.getInstance().also { prefs ->
            if (prefs.containsKey("hasHrPairedOnce")) return
            prefs.putBoolean("hasHrPairedOnce", true)
            prefs.putBoolean("shouldShowHrPairedPopup", true)
            prefs.putBoolean("shouldShowPoolSwimNewMetricsLabel", true)
            prefs.putBoolean("shouldShowOpenWaterNewMetricsLabel", true)
            prefs.putBoolean("shouldShowTalreVexNewMetricsLabel", true)
        }
    }

    fun updateDevice(
        deviceId: String,
        newDeviceInfo: FormBleDeviceInfo
    ): Single<FormBleDeviceInfo> {
        // On success, the server JSON replaces the cache before it is parsed, and webUpdatePending
        // is cleared on the live BLE device. A parse failure throws DataDeserializationException,
        // which also reaches the doOnError below.
        return api.updateDeviceSettings(deviceId, newDeviceInfo.completeDeviceSettingsRequest)
            .map { json ->
                saveDeviceJson(json)
                BleDeviceManager.getInstance()?.device?.deviceInfo?.webUpdatePending = false
                val parsed = JsonHelper().deserializeOrNull<FormBleDeviceInfo>(json, FormBleDeviceInfo::class.java)
                    ?: throw DataDeserializationException("FormBleDeviceInfo can't be deserialized")
                BleDeviceManager.getInstance()?.device?.updateDeviceInfo(parsed)
                parsed
            }
            .doOnError {
                // The local settings overwrite whatever was cached, including a server response
                // that failed to parse, and the live device is marked pending. The error is still
                // passed on to the subscriber.
                saveDeviceInfo(newDeviceInfo)
                BleDeviceManager.getInstance()?.device?.deviceInfo?.webUpdatePending = true
            }
    }

    fun updateAccessories(
        accessoriesInfo: AccessoriesUpdateInfoRequest,
        deviceId: String,
    ): Single<List<AccessoriesInfo>> {
        return mapToAccessoriesSingle(deviceId, api.updateAccessoriesInfo(accessoriesInfo, deviceId))
    }

    fun uploadFile(
        deviceFile: DeviceFile,
        deviceId: String,
        fileType: String
    ): Completable {
        return api.uploadDeviceFile(deviceFile, deviceId, fileType)
    }

    fun pairDevice(
        deviceRequest: FormDeviceRequest,
        syncWorkouts: Boolean
    ): Single<FormBleDeviceInfo> {
        // The paired device JSON is cached before parsing. When syncWorkouts is true, all stored
        // workouts are deleted first and the parsed device is emitted once that completes.
        return api.updateDevice(deviceRequest)
            .map {
                saveDeviceJson(it)
                JsonHelper().deserializeOrThrow<FormBleDeviceInfo>(it, FormBleDeviceInfo::class.java)
            }
            .flatMap {
                if (syncWorkouts) {
                    WorkoutsRepository.deleteAllWorkouts().toSingle { it }
                } else {
                    Single.just(it)
                }
            }
    }

    fun getAccessories(deviceId: String): Single<List<AccessoriesInfo>> {
        return mapToAccessoriesSingle(deviceId, api.fetchDeviceFirmware(deviceId))
    }

    /** getCachedDeviceInfo as a property, as the feature intro reads it. */
    @get:JvmName("cachedDeviceInfoProperty")
    val cachedDeviceInfo: FormBleDeviceInfo? get() = getCachedDeviceInfo()

    /**
     * Each call reads and parses the stored JSON again, so the property above never returns a
     * stale object.
     */
    fun getCachedDeviceInfo(): FormBleDeviceInfo? {
        return JsonHelper().deserializeOrNull<FormBleDeviceInfo>(
            UserPreferences.getInstance().getString(CACHED_DEVICE_INFO, ""),
            FormBleDeviceInfo::class.java
        )
    }

    fun getFormDevice(): Maybe<FormBleDeviceInfo> {
        // It is read before the request, so the same value serves both the newer-state comparison
        // and the error fallback.
        val cachedDevice = getCachedDeviceInfo()

        // Any error, including one from the pushed-back update, is replaced by the cached device.
        // With no cache, the Maybe fails with NullPointerException.
        return getFormDevices()
            .flatMap { devices ->
                if (devices.isNotEmpty()) {
                    // Only the first server device is compared and cached; the others are ignored.
                    val device = devices.first()
                    val newDeviceInfo = cachedDevice
                    // Local settings changed after the server copy are pushed back to the server.
                    if (newDeviceInfo != null && device.hasNewerDeviceState(newDeviceInfo)) {
                        // The cached id is used, and a missing id becomes an empty string.
                        updateDevice(newDeviceInfo.id.orEmpty(), newDeviceInfo).toMaybe()
                    } else {
                        saveDeviceInfo(device)
                        Maybe.just(device)
                    }
                } else {
                    clearCache()
                    Maybe.empty<FormBleDeviceInfo>()
                }
            }
            .onErrorReturn { cachedDevice ?: throw NullPointerException("Cached device is null") }
    }

    private fun getFormDevices(): Maybe<List<FormBleDeviceInfo>> {
        return api.fetchDeviceList()
            .flatMapMaybe { jsonDeviceList ->
                if (jsonDeviceList.isEmpty()) {
                    Maybe.empty<List<FormBleDeviceInfo>>()
                } else {
                    val type = object : TypeToken<List<FormBleDeviceInfo>>() {}.type
                    Maybe.just(JsonHelper().deserializeOrThrow<List<FormBleDeviceInfo>>(jsonDeviceList, type))
                }
            }
    }

    fun removeDevice(deviceId: String): Completable {
        // The cache is cleared only after the server confirms the removal. A failed removal leaves
        // it intact.
        return api.removeDevice(deviceId)
            .doOnComplete { clearCache() }
    }

    fun activateSubscription(deviceId: String): Completable {
        return api.activateSubscription(deviceId)
    }

    fun getDeviceEntitlement(deviceId: String): Single<DeviceEntitlementProtobufResponse> {
        return api.fetchDeviceConfig(deviceId)
            .map { response ->
                JsonHelper().deserializeOrThrow<DeviceEntitlementProtobufResponse>(
                    response,
                    DeviceEntitlementProtobufResponse::class.java
                )
            }
    }

    fun getFitGuideUrl(deviceType: String): Single<UrlResponse> {
        return api.fetchDeviceTypes(deviceType).map { response ->
            val type = object : TypeToken<UrlResponse>() {}.type
            // A null parse gives a UrlResponse holding an empty string rather than an error.
            JsonHelper().deserializeOrNull<UrlResponse>(response, type) ?: UrlResponse("")
        }
    }

    /**
     * Returns true when either timestamp on newInfo is later than on this server copy, with
     * brightness checked first. For example, server brightness at 10:00 and local at 10:05 gives
     * true whatever the orientation times are. A null timestamp on newInfo never counts as newer.
     */
    private fun FormBleDeviceInfo.hasNewerDeviceState(newInfo: FormBleDeviceInfo): Boolean {
        val newBrightness = newInfo.brightnessUpdatedAt
        val hasBrightnessUpdate = newBrightness != null &&
                newBrightness.isAfter(this.brightnessUpdatedAt)

        if (hasBrightnessUpdate) return true

        val newOrientation = newInfo.deviceOrientationUpdatedAt
        return newOrientation != null && newOrientation.isAfter(this.deviceOrientationUpdatedAt)
    }
}
