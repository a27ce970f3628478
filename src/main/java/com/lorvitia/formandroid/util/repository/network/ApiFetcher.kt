/*
 * Fetches FETCH_PATH from the shared host with default auth headers, deferred inside an RxJava
 * Single.
 */
package com.lorvitia.formandroid.util.repository.network

import io.reactivex.rxjava3.core.Single

class ApiFetcher : ApiClient() {
    private fun fetchAuthorized(fetcher: ApiFetcher): String {
        return fetcher.getWithAuth("${host}${ApiEndpoints.FETCH_PATH}", null)
    }

    /**
     * The blocking call runs only on subscription; thrown exceptions arrive as onError.
     */
    fun getAsync(): Single<String> {
        return Single.fromCallable { fetchAuthorized(this) }
    }
}
