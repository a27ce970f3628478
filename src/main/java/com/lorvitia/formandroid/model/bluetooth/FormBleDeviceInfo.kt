/*
 * Holds one BLE device's data: identity fields fixed at construction, plus settings, timestamps
 * and configuration that callers may change afterwards. The web-update flag is declared in the
 * class body, so equals, hashCode, copy and toString ignore it. Each read of
 * completeDeviceSettingsRequest builds a new request from the settings' current values.
 */
package com.lorvitia.formandroid.model.bluetooth

import com.lorvitia.formandroid.model.device.formdevice.DeviceGlobalConfiguration
import com.lorvitia.formandroid.model.device.formdevice.DeviceSettingsRequest
import com.lorvitia.formandroid.model.device.formdevice.LocationMagField
import java.time.Instant

data class FormBleDeviceInfo(
        val id: String? = null,
        val bleIdentifier: String? = null,
        val deviceType: String? = null,
        val firmwareVersion: String? = null,
        val name: String? = null,
        val isOobeDone: Boolean? = null,
        val macAddress: String? = null,
        val serialNumber: String? = null,
        val isHeartRateAvailable: Boolean? = null,

        var brightness: Int? = null,
        var orientation: String? = null,
        var lastSynced: Instant? = null,
        var brightnessUpdatedAt: Instant? = null,
        var deviceOrientationUpdatedAt: Instant? = null,
        var isEffortlessSyncEnabled: Boolean? = null,
        var globalConfiguration: DeviceGlobalConfiguration? = null,
        var locationMagField: LocationMagField? = null,
        var isAlwaysOnHeartRateEnabled: Boolean? = null
) {
    // Whether web device update has been requested
    var isWebUpdatePending = false

    /**
     * Alias for isWebUpdatePending; its setter is renamed because both properties would otherwise
     * compile to a JVM setter named setWebUpdatePending(boolean).
     */
    var webUpdatePending: Boolean
        get() = isWebUpdatePending
        @JvmName("assignWebUpdatePending") set(value) {
            isWebUpdatePending = value
        }

    /**
     * Renamed on the JVM because isEffortlessSyncEnabled already generates a setter with this name
     * and parameter type.
     */
    @JvmName("assignEffortlessSyncEnabled")
    fun setEffortlessSyncEnabled(enabled: Boolean?) {
        isEffortlessSyncEnabled = enabled
    }

    // Device settings request built from the current values
    val completeDeviceSettingsRequest: DeviceSettingsRequest
        get() = DeviceSettingsRequest(
                name,
                brightness,
                orientation,
                brightnessUpdatedAt,
                deviceOrientationUpdatedAt,
                isEffortlessSyncEnabled,
                isAlwaysOnHeartRateEnabled
        )

    val isDoryGoggles: Boolean get() {
        val serialNumberRegex = "^.03.*$".toRegex()
        // A null serial is tested as an empty string and so gives false; "A03X" matches because
        // characters two and three are "03", while "A3X" does not.
        return serialNumberRegex matches (serialNumber ?: "")
    }
}
