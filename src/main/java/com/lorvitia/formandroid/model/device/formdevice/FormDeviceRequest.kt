/*
 * Holds optional device fields, each null by default; macAddress, serialNumber and isOobeDone are
 * private.
 */
package com.lorvitia.formandroid.model.device.formdevice

data class FormDeviceRequest(
    val firmwareVersion: String? = null,
    val name: String? = null,
    private val macAddress: String? = null,
    private val serialNumber: String? = null,
    private val isOobeDone: Boolean? = null,
)
