/*
 * Shared base holding nullable device and app descriptors, all null until set after construction.
 */
package com.lorvitia.formandroid.model.mobiledevice

abstract class RootMobileDevice
{
    var appVersion: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var os: String? = null
    var uniqueIdentifier: String? = null
    var osVersion: String? = null


}
