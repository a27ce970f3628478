package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.LatLongLocation
import on.a_2

class LocationApi: ApiClient() {

    fun fetchByLocation(location: LatLongLocation): a_2<Any> {
        return a_2.g {
            // The location goes in a PUT body built by JsonCodec, not as query parameters.
            authBearerPutRequest(JsonCodec.locationBody(location),
                ApiClient.baseUrl + ResourceHelper.locationPath())
        }
    }

}
