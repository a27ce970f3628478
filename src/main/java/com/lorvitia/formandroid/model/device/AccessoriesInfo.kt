/*
 * Mutable accessory record; as a data class, equality compares all seven fields.
 */
package com.lorvitia.formandroid.model.device

data class AccessoriesInfo(
    var id: String,
    var deviceId: String,
    var name: String,
    var manufacturer: String,
    var type: String,
    var macAddress: String,
    var model: String
)
