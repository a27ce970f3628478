/*
 * Carries device-wide effortless sync settings; the three numeric limits are read-only, and only
 * the enabled flag can change.
 */
package com.lorvitia.formandroid.model.device.formdevice

data class DeviceGlobalConfiguration(

    val effortlessSyncAdvertiseDuration: Int,

    val effortlessSyncMinBatteryPercent: Int,

    val effortlessSyncMinActivities: Int,

    var effortlessSyncEnabled: Boolean
)
