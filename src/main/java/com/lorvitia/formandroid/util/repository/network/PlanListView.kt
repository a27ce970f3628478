package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.device.AccessoriesUpdateInfoRequest
import com.lorvitia.formandroid.model.device.formdevice.DeviceSettingsRequest
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.request.DeviceFile
import on.a_2
import on.m_2

class PlanListView : ApiClient() {

    /**
     * Sends a PUT with an empty body to the device's status path, built on apiUrl.
     */
    fun observeDevice(deviceId: String): a_2<Any> {
        return a_2.g {
            authBearerPutRequest(
                json = "",
                url = ApiClient.apiUrl + ApiEndpoints.devicePath + "/" + deviceId + "/" + ApiEndpoints.statusPath
            )
        }
    }

    /**
     * Sends a DELETE with an empty body to the device path built on host, not apiUrl.
     */
    fun observeDeviceStatus(deviceId: String): a_2<Any> {
        return a_2.g {
            deleteJson(
                json = "", url = ApiClient.host + ApiEndpoints.devicePath + "/" + deviceId
            )
        }
    }

    /**
     * Reads the detail path under deviceInfoPath, which updateAccessoriesInfo also posts to. No
     * token override is passed.
     */
    fun fetchDeviceFirmware(deviceId: String): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                url = ApiClient.host + ApiEndpoints.deviceInfoPath + "/" + deviceId + "/" + ApiEndpoints.detailPath,
                tokenOverride = null
            )
        }
    }

    fun fetchDeviceConfig(deviceId: String): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                url = ApiClient.host + ApiEndpoints.deviceInfoPath + "/" + deviceId + "" + ApiEndpoints.configPath,
                tokenOverride = null
            )
        }
    }

    /**
     * deviceType becomes the last path segment as given, so it is not encoded here.
     */
    fun fetchDeviceTypes(deviceType: String): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                url = ApiClient.host + ApiEndpoints.deviceTypePath + "/" + deviceType, tokenOverride = null
            )
        }
    }

    /**
     * Same collection URL that updateDevice posts to. Both use apiUrl.
     */
    fun fetchDeviceList(): m_2<String> {
        return m_2.n {
            authBearerGetRequest(
                ApiClient.apiUrl + ApiEndpoints.devicePath, null
            )
        }
    }

    fun updateDeviceSettings(deviceId: String, deviceInfo: DeviceSettingsRequest): m_2<String> {
        return m_2.n {
            val json = JsonCodec.toDeviceSettingsBody(
                deviceInfo
            )
            // Only the device id is in the URL; every setting goes in the PUT body.
            authBearerPutRequest(json = json, url = ApiClient.apiUrl + ApiEndpoints.devicePath + "/" + deviceId)
        }
    }

    fun updateAccessoriesInfo(accessoriesInfo: AccessoriesUpdateInfoRequest, deviceId: String): m_2<String> {
        return m_2.n {
            val json = JsonCodec.toAccessoriesBody(accessoriesInfo)
            // Posts to the same detail URL that fetchDeviceFirmware reads.
            authBearerPostRequest(
                json = json, url = ApiClient.host + ApiEndpoints.deviceInfoPath + "/" + deviceId + "/" + ApiEndpoints.detailPath
            )
        }
    }

    fun uploadDeviceFile(deviceFile: DeviceFile, deviceId: String, fileType: String): a_2<Any> {
        return a_2.g {
            val json = JsonCodec.toDeviceFileBody(deviceFile)
            // fileType is used as the final path segment as given, so it picks the endpoint.
            authBearerPostRequest(json = json, url = ApiClient.host + ApiEndpoints.devicePath + "/" + deviceId + "/" + fileType)
        }
    }

    fun updateDevice(deviceRequest: FormDeviceRequest): m_2<String> {
        return m_2.n {
            val json = JsonCodec.toDeviceRequestBody(deviceRequest)
            authBearerPostRequest(json = json, url = ApiClient.apiUrl + ApiEndpoints.devicePath)
        }
    }



}
