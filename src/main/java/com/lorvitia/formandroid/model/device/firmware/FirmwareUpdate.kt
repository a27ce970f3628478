/*
 * Holds one firmware update record: display name, version, release notes, target device type,
 * download URL and checksum.
 */
package com.lorvitia.formandroid.model.device.firmware

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key id into firmwareId, and every property is nullable with a null default.
 */
data class FirmwareUpdate(

    @SerializedName("id")
    val firmwareId: String? = null,

    val displayName: String? = null,

    val version: String? = null,

    val releaseNotes: String? = null,

    val deviceType: String? = null,

    val url: String? = null,

    val checksum: String? = null
)
