/*
 * Builds a device registration request from a push token and an optional Firebase token, then
 * fills the inherited device fields during construction.
 */
package com.lorvitia.formandroid.model.request

import android.os.Build
import com.lorvitia.formandroid.model.mobiledevice.RootMobileDevice
import com.lorvitia.formandroid.util.managers.UserPreferences

data class MobileDeviceRequest(
    var pushToken: String,
    var firebaseTokenId: String?
) : RootMobileDevice() {

    /**
     * Reads the shared preferences singleton, so it must be ready before construction.
     */
    init {

        val userPrefs = UserPreferences.getInstance()

        uniqueIdentifier = userPrefs.mobileDeviceUniqueId
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        os = "android"
        // Sends the numeric SDK level rather than the release name.
        osVersion = Build.VERSION.SDK_INT.toString()
        appVersion = "3.8.4"
    }
}
