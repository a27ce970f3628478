package com.lorvitia.formandroid.util.repository.network

import on.a_2

class LogSubmitter : ApiClient() {

    /**
     * The whole list becomes one body, and installationId is placed in the path.
     */
    fun sendLogs(logs: List<Any>, installationId: String): a_2 {
        return a_2.g {
            authBearerPostRequest(
                JsonCodec.encodeLogs(logs),
                Companion.getHost() + ApiEndpoints.logsPath(installationId)
            )
        }
    }
}
