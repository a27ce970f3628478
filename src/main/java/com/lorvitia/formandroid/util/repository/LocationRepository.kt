/*
 * Singleton that forwards each location update to one LocationApi instance, created when the
 * object is first used.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.LatLongLocation
import com.lorvitia.formandroid.util.repository.network.LocationApi

object LocationRepository {
    private val api = LocationApi()

    fun updateLocation(location: LatLongLocation) = api.updateLocation(location)
}
