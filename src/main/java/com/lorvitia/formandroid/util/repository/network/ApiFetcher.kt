package com.lorvitia.formandroid.util.repository.network

import on.m_2

class ApiFetcher : ApiClient() {
    /**
     * host is read when the lambda runs, so it must be set by then.
     */
    private fun fetchAuthorized(fetcher: ApiFetcher): String {
        return fetcher.getWithAuth("${host}${ApiEndpoints.FETCH_PATH}", null)
    }

    fun getAsync(): m_2<String> {
        return m_2.n { fetchAuthorized(this) }
    }
}
