/*
 * Fetches activity-related resources from the server as raw response strings. Each method joins
 * ApiClient.baseUrl with a path from ApiEndpoints and wraps an authenticated GET in a Single, so
 * no request is made until something subscribes, and it runs on whichever scheduler the subscriber
 * chooses. Every call passes the same trailing argument 5 to getWithAuth. Only fetchMetrics sends
 * query parameters; the others pass null.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList

class ActivityApi: ApiClient() {

    fun fetchPage(
        pageId: String
    ): Single<String> {
        val parameters = null
        return Single.fromCallable {
            // pageId is appended straight after pagePath() with no separator, so any slash between
            // them must already be part of the value pagePath() returns.
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.pagePath() + pageId, parameters, 5)
        }
    }

    fun fetchActivity(
        activityId: String
    ): Single<String> {
        val parameters = null
        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.activityPath(activityId),
                parameters, 5)
        }
    }

    fun fetchActivities(): Single<String> {
        val parameters = null

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.activitiesPath(),
                parameters, 5)
        }
    }

    fun fetchActivityDetails(
        activityId: String
    ): Single<String> {
        val parameters = null

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.activityDetailsPath(activityId),
                parameters, 5)
        }
    }

    fun fetchActivitySummary(): Single<String> {
        val parameters = null

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.activitySummaryPath(), parameters, 5)
        }
    }

    fun fetchMetrics(
        metricType: String,
        startDatetime: String?,
        endDatetime: String?
    ): Single<String> {
        // Blank bounds are left out rather than sent empty: a start of "x" and a null end produce
        // a single startDatetime pair.
        val parameters = ArrayList<Pair<String, String>>()
        if (!startDatetime.isNullOrEmpty())
            parameters.add(Pair("startDatetime", startDatetime))
        if (!endDatetime.isNullOrEmpty())
            parameters.add(Pair("endDatetime", endDatetime))

        return Single.fromCallable {
            getWithAuth(ApiClient.baseUrl + ApiEndpoints.metricsPath(metricType), parameters, 5)
        }
    }

}
