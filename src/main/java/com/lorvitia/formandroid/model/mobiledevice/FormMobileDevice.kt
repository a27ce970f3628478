/*
 * Adds a nullable id to the device fields inherited from RootMobileDevice.
 */
package com.lorvitia.formandroid.model.mobiledevice

data class FormMobileDevice(
    var id: String?
    ): RootMobileDevice()
