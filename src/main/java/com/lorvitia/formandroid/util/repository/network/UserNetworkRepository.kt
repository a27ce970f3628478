package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.util.managers.AppLogger
import on.a_2
import on.m_2
import java.util.concurrent.Callable

class UserNetworkRepository : ApiClient() {

    fun getUser(userId: String): a_2 {
        val url = ApiClient.getHost() + ApiEndpoints.userPath(userId)
        return a_2.g { authBearerPutRequest("", url) }
    }

    fun getUserDetails(userId: String): a_2 {
        val url = ApiClient.getHost() + ApiEndpoints.userDetailsPath(userId)
        return a_2.g { authBearerPutRequest("", url) }
    }

    fun followUser(userId: String, followSource: String): a_2 {
        AppLogger.logVerbose(TAG, "Following user with source $followSource")
        // Headers are fetched when this method is called, outside the lambda passed to a_2.g.
        val headers = ApiEndpoints.defaultHeaders()
        return a_2.g {
            genericPostRequest(
                JsonCodec.buildFollowBody(userId, followSource),
                ApiClient.getHost() + ApiEndpoints.followPath(),
                headers
            )
        }
    }

    fun listUsers(limit: String, nextCursor: String?): m_2<String> {
        val query = ArrayList<Pair<String, String>>()
        query.add(Pair("limit", limit))
        // The cursor is added only when non-empty, so null and "" both give a query holding just
        // the limit.
        if (!nextCursor.isNullOrEmpty()) {
            query.add(Pair("nextCursor", nextCursor))
        }
        val url = ApiClient.getHost() + ApiEndpoints.usersListPath()
        return m_2.n(Callable { authBearerGetRequest(url, query) })
    }

    private fun fetchFollowersPage(userId: String, queryParams: List<Pair<String, String>>): m_2<String> {
        // userId is joined in as is between two path pieces, e.g. base path + "42" + "/" +
        // followers path. It is not encoded here, so it must be a single path segment.
        val url = ApiClient.getHost() + ApiEndpoints.usersBasePath() + userId + "/" + ApiEndpoints.followersPath()
        return m_2.n(Callable { authBearerGetRequest(url, queryParams) })
    }

    private fun fetchFollowingPage(userId: String, queryParams: List<Pair<String, String>>): m_2<String> {
        val url = ApiClient.getHost() + ApiEndpoints.usersBasePath() + userId + "/" + ApiEndpoints.followingPath()
        return m_2.n(Callable { authBearerGetRequest(url, queryParams) })
    }

    /**
     * The same limit/cursor query is built for both lists. followers=true picks the followers
     * endpoint and false picks the following one.
     */
    fun getUserFollowPage(userId: String, limit: String, nextCursor: String?, followers: Boolean): m_2<String> {
        val query = ArrayList<Pair<String, String>>()
        query.add(Pair("limit", limit))
        if (!nextCursor.isNullOrEmpty()) {
            query.add(Pair("nextCursor", nextCursor))
        }
        return if (followers) {
            fetchFollowersPage(userId, query)
        } else {
            fetchFollowingPage(userId, query)
        }
    }

    fun getUserSettings(userId: String): a_2 {
        val url = ApiClient.getHost() + ApiEndpoints.userSettingsPath(userId)
        return a_2.g { deleteJson("", url) }
    }

    fun getUserInfo(userId: String): a_2 {
        val url = ApiClient.getHost() + ApiEndpoints.userInfoPath(userId)
        return a_2.g { deleteJson(JsonCodec.buildUserBody(userId), url) }
    }

    fun findUsersByEmails(emails: String): m_2<String> {
        // All emails go in one "emails" value, so the caller must join them. Nothing here splits
        // them.
        val query = listOf(
            Pair("emails", emails),
        )
        return m_2.n(Callable { authBearerGetRequest(ApiClient.getHost() + ApiEndpoints.emailSearchPath(), query) })
    }

    fun postUser(userId: String): a_2 {
        val headers = ApiEndpoints.defaultHeaders()
        return a_2.g {
            deleteJsonWithHeaders("", ApiClient.getHost() + ApiEndpoints.followPath() + "/" + userId, headers)
        }
    }

    companion object {
        private val TAG = UserNetworkRepository::class.java.simpleName
    }
}
