/*
 * Sends a location to the server: updateLocation serializes it through JsonHelper and PUTs it with
 * auth when subscribed, discarding the response.
 */
package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.LatLongLocation
import io.reactivex.rxjava3.core.Completable

class LocationApi: ApiClient() {

    fun updateLocation(location: LatLongLocation): Completable {
        return Completable.fromCallable {
            putJsonWithAuth(JsonHelper.locationJson(location),
                ApiClient.baseUrl + ApiEndpoints.locationPath())
        }
    }

}
