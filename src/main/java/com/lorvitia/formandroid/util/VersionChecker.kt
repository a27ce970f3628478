package com.lorvitia.formandroid.util

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

object VersionChecker {
    /**
     * Checks if the current device firmware is at least equal or higher than the [targetFirmwareVersion].
     *
     * @param targetFirmwareVersion target firmware version
     */
    fun isDeviceFirmwareAtLeast(targetFirmwareVersion: String?): Boolean {
        // Get current fw
        val currFirmwareVersion: String? = BleDeviceManager.getInstance()?.device?.let {
            // softwareVersion2 is used when present; deviceInfo.firmwareVersion is only the
            // fallback.
            val swv2: String? = it.basicDeviceSettings?.softwareVersion2
            if (swv2 != null) {
                return@let swv2
            } else {
                return@let it.deviceInfo?.firmwareVersion
            }
        } ?: run {
            AppLogger.logDebug("VersionLogic", "Cannot retrieve current firmware version from device/web")
            null
        }

        // A missing current or target version always counts as "not at least".
        return ((currFirmwareVersion != null) && (targetFirmwareVersion != null)) && (isVersionAtLeast(currFirmwareVersion, targetFirmwareVersion))
    }

    /**
     * True when the goggles run exactly [version]: the version they reported at the last sync, or
     * else the one their device info holds. A missing version on either side gives false.
     */
    fun isCurrentFirmware(version: String?): Boolean {
        val device = BleDeviceManager.getInstance()?.device
        val currentVersion = device?.basicDeviceSettings?.softwareVersion ?: device?.deviceInfo?.firmwareVersion
        return version != null && version == currentVersion
    }

    /**
     * Checks if the user's phone app version is at least equal or higher than the [targetAppVersion].
     *
     * @param targetAppVersion target app version
     */
    fun isUserAppVersionAtLeast(targetAppVersion: String): Boolean {
        // The empty default makes an unregistered version compare as false.
        val userLastVersion: String = UserPreferences.getInstance().getString("userRegisterAppVer", "")
        return isVersionAtLeast(userLastVersion, targetAppVersion)
    }

    /**
     * Checks whether [currentVersion] is at least equal or higher than [minimumVersion].
     * Versions can match with different number of digits (ie: 1.01 == 1.1)
     *
     * @param currentVersion current version to compare to [minimumVersion]
     * @param minimumVersion target version to compare with [currentVersion]
     * @return true if [currentVersion] is equal or higher than [minimumVersion]; false otherwise
     */
    fun isVersionAtLeast(currentVersion: String, minimumVersion: String): Boolean {
        return try {
            if (currentVersion.isEmpty() || minimumVersion.isEmpty()) {
                return false
            }
            val vFirm: List<Int> = currentVersion.split(".").map { it.toInt() }
            val vRequired: List<Int> = minimumVersion.split(".").map { it.toInt() }
            // Missing trailing parts count as 0, so "1.2" vs "1.2.0" is equal and true; "1.01"
            // parses as 1.1.
            val maxLength: Int = maxOf(vFirm.lastIndex, vRequired.lastIndex)
            for (index in 0..maxLength) {
                val currVer: Int = if (index <= vFirm.lastIndex) vFirm[index] else 0
                val targetVer: Int = if (index <= vRequired.lastIndex) vRequired[index] else 0
                if (currVer > targetVer) {
                    return true
                }
                if (currVer < targetVer) {
                    return false
                }
            }
            true
        } catch (e: NumberFormatException) {
            AppLogger.logVerbose("VersionLogic", "Cannot convert version number to Int")
            false
        }
    }
}
