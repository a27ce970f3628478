/*
 * Mutable, nullable north, east and vertical float components, all null by default.
 */
package com.lorvitia.formandroid.model.device.formdevice

data class LocationMagField(
    var north: Float? = null,
    var east: Float? = null,
    var vertical: Float? = null,
)
