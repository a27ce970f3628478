/*
 * Builds the request for registering an accessory from one of two sources, a Connect IQ device or
 * a TalreVex item. Each factory sets a fixed type string and a manufacturer id, and leaves the
 * fields its source lacks null or empty.
 */
package com.lorvitia.formandroid.model.accessories

import com.lorvitia.formandroid.util.viewdatahelpers.TalreVexHelper
import com.garmin.android.connectiq.IQDevice

data class UserAccessoryRequest (
    val name: String? = null,
    val manufacturerTypeId: Int,
    val type: String,
    val deviceIdentifier: String? = null,
    val model: String? = null,
    val fullModel: String? = null,
    val version: String? = null,
    val variation: String? = null
) {
    companion object {
        fun getUserAccessoryRequestFromIqDevice(
            iqDevice: IQDevice,
            appVersion: String
        ): UserAccessoryRequest {
            // Manufacturer id 135 and "gpsWatch" are fixed; model and fullModel go out as empty
            // strings, not null, and version is the app's version rather than the device's.
            return UserAccessoryRequest(
                name = iqDevice.friendlyName,
                manufacturerTypeId = 135,
                type = "gpsWatch",
                deviceIdentifier = iqDevice.deviceIdentifier.toString(),
                model = "",
                fullModel = "",
                version = appVersion,
                variation = null
            )
        }

        fun getUserAccessoryRequestFromTalreVexItem(talreVex: TalreVexHelper.TalreVexItem): UserAccessoryRequest {
            // Keys match exactly, so "Jacuzzi" with a capital J falls to -1, which is still sent
            // rather than rejected.
            val manufacturerTypeId = when (talreVex.manufacturerKey) {
                "jacuzzi" -> 1000004
                "hydropool" -> 1000001
                "swimLife" -> 1000002
                "thermoSpas" -> 1000003
                else -> -1
            }

            // Only model and variation come from the item; "talreVex" is the type that
            // UserAccessory.isTalreVex tests for.
            return UserAccessoryRequest(
                name = null,
                manufacturerTypeId = manufacturerTypeId,
                type = "talreVex",
                deviceIdentifier = null,
                model = talreVex.model,
                fullModel = null,
                version = null,
                variation = talreVex.variation
            )
        }
    }
}
