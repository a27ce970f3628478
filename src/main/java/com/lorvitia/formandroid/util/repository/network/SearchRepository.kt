/*
 * Sends an authenticated place search as a Single<String>. The four query values are packed into a
 * name/value list as soon as searchPlaces is called, but the GET runs on each subscription and
 * reuses that same list.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import io.reactivex.rxjava3.core.Single

/**
 * Repository for search operations.
 */
class SearchRepository : ApiClient() {

    fun searchPlaces(query: String, limit: String, latitude: String, longitude: String) : Single<String> {
        val params: ArrayList<Pair<String, String>> = arrayListOf()
        params.add(Pair("query", query))
        params.add(Pair("limit", limit))
        params.add(Pair("latitude", latitude))
        params.add(Pair("longitude", longitude))

        return Single.fromCallable {
            getWithAuth(apiUrl + ApiEndpoints.searchPath(), params)
        }
    }
}
