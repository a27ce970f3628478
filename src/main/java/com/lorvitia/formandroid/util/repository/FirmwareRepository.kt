package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.util.repository.network.AppVersionService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import io.reactivex.rxjava3.core.Maybe

/**
 * Repository for firmware update info.
 */
object FirmwareRepository {

    //region Private
    private val api = AppVersionService()
    //endregion

    // ------------------------------------------------------------------------
    // BASIC FIRMWARE CALLS
    // ------------------------------------------------------------------------

    /**
     * Fetch firmware update info for a given device ID.
     * Completes empty when the response is empty.
     * @param deviceId The device identifier.
     */
    fun fetchFirmwareUpdate(deviceId: String, forceCheck: Boolean? = null): Maybe<FirmwareUpdate> {
        // The version string "3.8.4" is fixed here and sent with every check. forceCheck is passed
        // through as given, including null.
        return api
            .checkAppVersion(deviceId, "3.8.4", forceCheck)
            .flatMap {
                // An empty body means no update. The call completes empty instead of trying to
                // parse "".
                if (it.isEmpty()) {
                    return@flatMap Maybe.empty()
                } else {
                    val firmwareUpdate = JsonHelper().deserializeOrThrow(it, FirmwareUpdate::class.java)
                    return@flatMap Maybe.just(firmwareUpdate)
                }
            }
    }

}
