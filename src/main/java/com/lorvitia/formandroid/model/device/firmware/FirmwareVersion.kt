/*
 * Describes one firmware version for a device type id, with its release notes, contents and roles.
 */
package com.lorvitia.formandroid.model.device.firmware

/**
 * All properties are nullable and default to null, including the roles list.
 */
data class FirmwareVersion(

    val displayName: String? = null,

    val version: String? = null,

    val deviceTypeId: String? = null,

    val releaseNotes: String? = null,

    val contents: String? = null,

    val roles: List<String>? = null
)
