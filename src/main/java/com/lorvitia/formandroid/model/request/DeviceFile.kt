/*
 * Carries a list of file strings plus a compressed flag; as a plain class, it compares by
 * identity.
 */
package com.lorvitia.formandroid.model.request

class DeviceFile(
    var files: List<String>,
    var compressed: Boolean)
