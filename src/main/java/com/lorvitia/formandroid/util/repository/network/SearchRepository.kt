package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import on.m_2

/**
 * Repository for search operations.
 */
class SearchRepository : ApiClient() {

    fun searchPlaces(query: String, limit: String, latitude: String, longitude: String) : m_2<String> {
        // The four values go out as query parameters in this order; limit and coordinates are sent
        // as given, unparsed strings.
        val params: ArrayList<Pair<String, String>> = arrayListOf()
        params.add(Pair("query", query))
        params.add(Pair("limit", limit))
        params.add(Pair("latitude", latitude))
        params.add(Pair("longitude", longitude))

        return m_2.n {
            authBearerGetRequest(getApiUrl() + ApiEndpoints.searchPath(), params)
        }
    }
}
