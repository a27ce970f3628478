/*
 * Wraps the device HTTP calls in RxJava types so that none of them runs until it is subscribed.
 * Each method builds a URL from ApiClient.apiUrl or ApiClient.host plus ApiEndpoints paths and the
 * device id. It then calls a helper inherited from ApiClient. Request bodies are serialized by
 * JsonHelper inside the callable. Reads return the raw response string, while Completable methods
 * discard the response.
 */
package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.device.AccessoriesUpdateInfoRequest
import com.lorvitia.formandroid.model.device.formdevice.DeviceSettingsRequest
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.request.DeviceFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PlanListView : ApiClient() {

    /**
     * Sends an empty-body PUT to the device's status sub-path, for example host-relative
     * "<devicePath>/<deviceId>/<statusPath>" under apiUrl.
     */
    fun activateSubscription(deviceId: String): Completable {
        return Completable.fromCallable {
            putJsonWithAuth(
                "",
                ApiClient.apiUrl + ApiEndpoints.devicePath + "/" + deviceId + "/" + ApiEndpoints.statusPath
            )
        }
    }

    fun removeDevice(deviceId: String): Completable {
        return Completable.fromCallable {
            deleteJson(
                "", ApiClient.host + ApiEndpoints.devicePath + "/" + deviceId
            )
        }
    }

    /**
     * Returns the unparsed response body, so callers must deserialize it themselves.
     */
    fun fetchDeviceFirmware(deviceId: String): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                ApiClient.host + ApiEndpoints.deviceInfoPath + "/" + deviceId + "/" + ApiEndpoints.detailPath,
                null
            )
        }
    }

    fun fetchDeviceConfig(deviceId: String): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                ApiClient.host + ApiEndpoints.deviceInfoPath + "/" + deviceId + "" + ApiEndpoints.configPath,
                null
            )
        }
    }

    fun fetchDeviceTypes(deviceType: String): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                ApiClient.host + ApiEndpoints.deviceTypePath + "/" + deviceType, null
            )
        }
    }

    fun fetchDeviceList(): Single<String> {
        return Single.fromCallable {
            getWithAuth(
                ApiClient.apiUrl + ApiEndpoints.devicePath, null
            )
        }
    }

    /**
     * Because serialization runs inside fromCallable, it happens on the subscribing scheduler, and
     * a thrown exception reaches subscribers as onError instead of escaping here.
     */
    fun updateDeviceSettings(deviceId: String, deviceInfo: DeviceSettingsRequest): Single<String> {
        return Single.fromCallable {
            val json = JsonHelper.deviceSettingsJson(
                deviceInfo
            )
            putJsonWithAuth(json, ApiClient.apiUrl + ApiEndpoints.devicePath + "/" + deviceId)
        }
    }

    /**
     * Posts to the same detail path that fetchDeviceFirmware reads, but under host rather than
     * apiUrl.
     */
    fun updateAccessoriesInfo(accessoriesInfo: AccessoriesUpdateInfoRequest, deviceId: String): Single<String> {
        return Single.fromCallable {
            val json = JsonHelper.accessoriesUpdateJson(accessoriesInfo)
            postJsonWithAuth(
                json, ApiClient.host + ApiEndpoints.deviceInfoPath + "/" + deviceId + "/" + ApiEndpoints.detailPath
            )
        }
    }

    /**
     * The fileType argument is used verbatim as the final URL segment after the device id.
     */
    fun uploadDeviceFile(deviceFile: DeviceFile, deviceId: String, fileType: String): Completable {
        return Completable.fromCallable {
            val json = JsonHelper.deviceFileJson(deviceFile)
            postJsonWithAuth(json, ApiClient.host + ApiEndpoints.devicePath + "/" + deviceId + "/" + fileType)
        }
    }

    /**
     * Posts to the device collection path with no id segment, so the device is identified only by
     * the request body.
     */
    fun updateDevice(deviceRequest: FormDeviceRequest): Single<String> {
        return Single.fromCallable {
            val json = JsonHelper.formDeviceJson(deviceRequest)
            postJsonWithAuth(json, ApiClient.apiUrl + ApiEndpoints.devicePath)
        }
    }



}
