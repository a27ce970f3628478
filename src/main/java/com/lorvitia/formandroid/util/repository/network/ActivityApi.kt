package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import on.m_2
import java.util.ArrayList

class ActivityApi: ApiClient() {

    fun fetchPage(
        pageId: String
    ): m_2<String> {
        // The declared type is Nothing?, so parameters can only ever be null.
        val parameters = null
        return m_2.n {
            // Every call in this class passes the same trailing 5.
            getWithAuth(ApiClient.baseUrl + ResourceHelper.pagePath() + pageId, parameters, 5)
        }
    }

    fun fetchActivity(
        activityId: String
    ): m_2<String> {
        val parameters = null
        return m_2.n {
            getWithAuth(ApiClient.baseUrl + ResourceHelper.activityPath(activityId),
                parameters, 5)
        }
    }

    fun fetchActivities(): m_2<String> {
        val parameters = null

        return m_2.n {
            getWithAuth(ApiClient.baseUrl + ResourceHelper.activitiesPath(),
                parameters, 5)
        }
    }

    fun fetchActivityDetails(
        activityId: String
    ): m_2<String> {
        val parameters = null

        return m_2.n {
            getWithAuth(ApiClient.baseUrl + ResourceHelper.activityDetailsPath(activityId),
                parameters, 5)
        }
    }

    fun fetchActivitySummary(): m_2<String> {
        val parameters = null

        return m_2.n {
            getWithAuth(ApiClient.baseUrl + ResourceHelper.activitySummaryPath(), parameters, 5)
        }
    }

    fun fetchMetrics(
        metricType: String,
        startDatetime: String?,
        endDatetime: String?
    ): m_2<String> {
        val parameters = ArrayList<Pair<String, String>>()
        // Each bound is optional, and a null or empty value omits it. With both empty, an empty
        // list is passed, not null.
        if (!startDatetime.isNullOrEmpty())
            parameters.add(Pair("startDatetime", startDatetime))
        if (!endDatetime.isNullOrEmpty())
            parameters.add(Pair("endDatetime", endDatetime))

        return m_2.n {
            getWithAuth(ApiClient.baseUrl + ResourceHelper.metricsPath(metricType), parameters, 5)
        }
    }

}
