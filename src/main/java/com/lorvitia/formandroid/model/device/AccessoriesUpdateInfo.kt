/*
 * Flattens a protobuf AccessoryList.Accessory into the name, manufacturer id, type string and MAC
 * address used for an accessory update.
 */
package com.lorvitia.formandroid.model.device

import workouts.AccessoryProto.AccessoryList
import workouts.AccessoryProto.AccessoryList.DeviceType

data class AccessoriesUpdateInfo(
    var name: String,
    var manufacturerTypeId: Int,
    var type: String,
    var macAddress: String
) {
    companion object {

        fun getAccessoriesUpdateInfo(
            accessoryInfo: AccessoryList.Accessory
        ): AccessoriesUpdateInfo {
            // HEARTRATE maps to heartRate and GPS maps to gps; any other device type becomes an
            // empty string.
            val type: String = when (accessoryInfo.type) {
                DeviceType.HEARTRATE -> "heartRate"
                DeviceType.GPS -> "gps"
                else -> ""
            }
            val name = accessoryInfo.deviceName
            val manufacturerTypeId = accessoryInfo.manufacturerId
            val macAddress = accessoryInfo.macAddress

            return AccessoriesUpdateInfo(name, manufacturerTypeId, type, macAddress)
        }
    }
}
