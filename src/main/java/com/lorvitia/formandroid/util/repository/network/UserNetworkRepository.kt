/*
 * Sends user and follow requests to the API host and returns them as deferred RxJava Single or
 * Completable sources. Each URL starts from host plus an ApiEndpoints path, with user ids appended
 * for per-user endpoints. The paged listings send a limit and an optional nextCursor as query
 * pairs to getWithAuth. Following and unfollowing read ApiEndpoints.defaultHeaders at call time
 * and pass them explicitly. The other writes go through putJsonWithAuth or deleteJson. No request
 * is made until the returned source is subscribed.
 */
package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class UserNetworkRepository : ApiClient() {

    /**
     * PUTs an empty string body. Only the URL carries the user id.
     */
    fun acceptFollowRequest(userId: String): Completable {
        val url = host + ApiEndpoints.userPath(userId)
        return Completable.fromCallable { putJsonWithAuth("", url) }
    }

    /**
     * Same empty-body PUT as acceptFollowRequest, but to userDetailsPath.
     */
    fun declineFollowRequest(userId: String): Completable {
        val url = host + ApiEndpoints.userDetailsPath(userId)
        return Completable.fromCallable { putJsonWithAuth("", url) }
    }

    /**
     * The follow JSON from JsonHelper.followJson is built inside the lambda, so only on
     * subscription, while the headers below are captured at call time.
     */
    fun followUser(userId: String, followSource: String): Completable {
        AppLogger.logVerbose(TAG, "Following user with source $followSource")
        // Headers are fetched when this method is called, outside the lambda passed to Completable.fromCallable.
        val headers = ApiEndpoints.defaultHeaders()
        return Completable.fromCallable {
            postJson(
                JsonHelper.followJson(userId, followSource),
                host + ApiEndpoints.followPath(),
                headers
            )
        }
    }

    /**
     * Example: limit "20" with nextCursor null yields the single pair (limit, 20). A cursor "abc"
     * adds (nextCursor, abc) after it.
     */
    fun listUsers(limit: String, nextCursor: String?): Single<String> {
        val query = ArrayList<Pair<String, String>>()
        query.add(Pair("limit", limit))
        // Null and empty cursors are treated alike, so either requests the first page.
        if (!nextCursor.isNullOrEmpty()) {
            query.add(Pair("nextCursor", nextCursor))
        }
        val url = host + ApiEndpoints.usersListPath()
        return Single.fromCallable(Callable { getWithAuth(url, query) })
    }

    /**
     * Path order is users base path, user id, a slash, then followersPath.
     */
    private fun fetchFollowersPage(userId: String, queryParams: List<Pair<String, String>>): Single<String> {
        val url = host + ApiEndpoints.usersBasePath() + userId + "/" + ApiEndpoints.followersPath()
        return Single.fromCallable(Callable { getWithAuth(url, queryParams) })
    }

    private fun fetchFollowingPage(userId: String, queryParams: List<Pair<String, String>>): Single<String> {
        val url = host + ApiEndpoints.usersBasePath() + userId + "/" + ApiEndpoints.followingPath()
        return Single.fromCallable(Callable { getWithAuth(url, queryParams) })
    }

    /**
     * Builds the same limit/nextCursor query as listUsers. Passing true selects the followers list
     * and false the following list.
     */
    fun getUserFollowPage(userId: String, limit: String, nextCursor: String?, followers: Boolean): Single<String> {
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

    /**
     * DELETE with an empty body to userSettingsPath for the given id.
     */
    fun removeFollower(userId: String): Completable {
        val url = host + ApiEndpoints.userSettingsPath(userId)
        return Completable.fromCallable { deleteJson("", url) }
    }

    /**
     * Unlike removeFollower, this DELETE carries a JSON body from JsonHelper.userIdJson, built at
     * subscription.
     */
    fun rescindFollowRequest(userId: String): Completable {
        val url = host + ApiEndpoints.userInfoPath(userId)
        return Completable.fromCallable { deleteJson(JsonHelper.userIdJson(userId), url) }
    }

    /**
     * The whole emails string goes in as one query value, so the caller decides how several
     * addresses are joined.
     */
    fun findUsersByEmails(emails: String): Single<String> {
        val query = listOf(
            Pair("emails", emails),
        )
        return Single.fromCallable(Callable { getWithAuth(host + ApiEndpoints.emailSearchPath(), query) })
    }

    /**
     * Targets followPath, a slash, then the user id, with headers captured now as in followUser.
     */
    fun unfollowUser(userId: String): Completable {
        val headers = ApiEndpoints.defaultHeaders()
        return Completable.fromCallable {
            deleteJsonWithHeaders("", host + ApiEndpoints.followPath() + "/" + userId, headers)
        }
    }

    companion object {
        /**
         * Used only by followUser's verbose log.
         */
        private val TAG = UserNetworkRepository::class.java.simpleName
    }
}
