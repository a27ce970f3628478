/*
 * Carries one encrypted payload as a string; nothing here decodes or decrypts it.
 */
package com.lorvitia.formandroid.model.device

data class DeviceEntitlementProtobufResponse(
    val encryptedBinary: String
)
