/*
 * Carries requested device setting changes: name, brightness, orientation, and the effortless sync
 * and always-on heart rate flags.
 */
package com.lorvitia.formandroid.model.device.formdevice

import java.time.Instant

/**
 * Every field defaults to null, and the two timestamps and two flags are var, so they can be set
 * after construction.
 */
data class DeviceSettingsRequest(

    val name: String? = null,

    val brightness: Int? = null,

    val orientation: String? = null,

    var brightnessUpdatedAt: Instant? = null,

    var deviceOrientationUpdatedAt: Instant? = null,

    var isEffortlessSyncEnabled: Boolean? = null,

    var isAlwaysOnHeartRateEnabled: Boolean? = null
)
