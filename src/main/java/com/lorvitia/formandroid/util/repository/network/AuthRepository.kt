/*
 * Turns the inherited HTTP helpers into RxJava sources, one per endpoint of the authentication and
 * account API. Each method joins apiUrl with an ApiEndpoints path and, for posts, builds a JSON
 * body with JsonHelper. Nothing is sent until the source is subscribed, and each new subscription
 * sends the request again. Reads emit the response text as a Single<String>, while token and
 * session calls are Completables that discard the helper's result and report only completion or
 * the thrown error.
 */
package com.lorvitia.formandroid.util.repository.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Repository for authentication and session management operations.
 *
 * Provides operations for:
 * - OAuth authorization code exchange
 * - Token management (refresh, revoke, validate)
 * - Session information retrieval
 * - User account details
 */
class AuthRepository : ApiClient() {

    /**
     * Passes null where the search calls pass a list of name/value pairs, so no parameters are
     * supplied with this read.
     */
    fun loadProfile() : Single<String> {
        return Single.fromCallable {
            getWithAuth(apiUrl + ApiEndpoints.profilePath(), null)
        }
    }

    fun loadSettings() : Single<String> {
        return Single.fromCallable {
            getWithAuth(apiUrl + ApiEndpoints.settingsPath(), null)
        }
    }

    /**
     * Uses postJson with the default headers rather than postJsonWithAuth, so this exchange goes
     * through the plain post helper. The authorization code is wrapped into a JSON body by
     * JsonHelper first.
     */
    fun exchangeAuthorizationCode(authorizationCode: String): Completable = Completable.fromCallable {
        val body = JsonHelper.authCodeJson(authorizationCode)
        val requestURL = apiUrl + ApiEndpoints.sessionPath()
        postJson(body, requestURL, ApiEndpoints.defaultHeaders())
    }

    fun loginWithToken(token: String): Completable  = Completable.fromCallable {
        val body = JsonHelper.authTokenJson(token)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.userPath())
    }

    fun loginWithCode(authCode: String, verifier: String): Completable  = Completable.fromCallable {
        val body = JsonHelper.garminAuthJson(authCode, verifier)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.tokenPath())
    }

    /**
     * Revoke, logout and validate post through postJsonWithAuth, but refresh goes through
     * postJsonWithHeaders with a null third argument and the default headers.
     */
    fun refreshToken(token: String): Completable  = Completable.fromCallable {
        val body = JsonHelper.authTokenJson(token)
        postJsonWithHeaders(
            body,
            apiUrl + ApiEndpoints.refreshPath(),
            null,
            ApiEndpoints.defaultHeaders()
        )
    }

    fun revokeToken(token: String): Completable  = Completable.fromCallable {
        val body = JsonHelper.authTokenJson(token)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.revokePath())
    }

    fun logoutToken(token: String): Completable  = Completable.fromCallable {
        val body = JsonHelper.authTokenJson(token)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.logoutPath())
    }

    fun validateToken(token: String): Completable  = Completable.fromCallable {
        val body = JsonHelper.authTokenJson(token)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.validatePath())
    }

    /**
     * This method and the getSession methods below each send deleteJson with an empty body. Each
     * targets a path that a post method above also uses: session, user, token, refresh, revoke,
     * logout or validate. As Completables, they pass on nothing from the response.
     */
    fun getSessionInfo(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.sessionPath())
    }

    fun getSessionUser(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.userPath())
    }

    fun getSessionToken(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.tokenPath())
    }

    fun getSessionKey(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.refreshPath())
    }

    fun getSessionSecret(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.revokePath())
    }

    fun getSessionState(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.logoutPath())
    }

    fun getSessionScope(): Completable  = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.validatePath())
    }

    fun loadAccountDetails() : Single<String> = Single.fromCallable {
        getWithAuth(apiUrl + ApiEndpoints.accountDetailsPath(), null)
    }

    fun loadAccountStatus() : Single<String> = Single.fromCallable {
        getWithAuth(apiUrl + ApiEndpoints.accountStatusPath(), null)
    }

    fun loadAccountInfo() : Single<String> = Single.fromCallable {
        getWithAuth(apiUrl + ApiEndpoints.accountInfoPath(), null)
    }

    fun loadAccountSummary() : Single<String> = Single.fromCallable {
        getWithAuth(apiUrl + ApiEndpoints.accountSummaryPath(), null)
    }

    fun loadAccountRecord() : Single<String> = Single.fromCallable {
        getWithAuth(apiUrl + ApiEndpoints.userProfilePath(), null)
    }
}
