/*
 * Builds the query for an app-version check and defers an authenticated GET on the device-specific
 * version path until the returned Maybe is subscribed. The callable runs the blocking request on
 * whatever scheduler the subscriber chooses.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import io.reactivex.rxjava3.core.Maybe

class AppVersionService : ApiClient() {

    private fun doCheckAppVersion(appVersionService: AppVersionService, deviceId: String, queries: ArrayList<Pair<String, String>>): String {
        return appVersionService.getWithAuth(
            host  + ApiEndpoints.appVersionPath(deviceId), queries)
    }

    fun checkAppVersion(deviceId: String, appVersion: String, autoUpdate: Boolean?): Maybe<String> {
        val queries = ArrayList<Pair<String, String>>()
        queries.add(Pair("appVersion", appVersion))
        // autoUpdate is added only when non-null, while appVersion is always sent.
        if (autoUpdate != null) queries.add(Pair("autoUpdate", autoUpdate.toString()))
        return Maybe.fromCallable { doCheckAppVersion(this, deviceId, queries) }
    }
}
