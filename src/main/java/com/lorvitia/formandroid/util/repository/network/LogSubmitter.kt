/*
 * Posts a list of logs for one installation, with the body built by
 * JsonHelper.filesCompressedJson; the request runs only when the Completable is subscribed.
 */
package com.lorvitia.formandroid.util.repository.network

import io.reactivex.rxjava3.core.Completable

class LogSubmitter : ApiClient() {

    fun sendLogs(logs: List<Any>, installationId: String): Completable {
        return Completable.fromCallable {
            postJsonWithAuth(
                JsonHelper.filesCompressedJson(logs),
                host + ApiEndpoints.logsPath(installationId)
            )
        }
    }
}
