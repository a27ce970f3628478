/*
 * Wraps authentication HTTP calls in RxJava types so that each blocking request runs only when the
 * caller subscribes. Every public method captures its arguments, sometimes serializing them to
 * JSON first, and passes a private do-helper to fromCallable. The helper receives the service
 * itself and calls an inherited ApiClient method with host plus a path from ApiEndpoints. Single
 * results carry the raw response string for the caller to parse. Logout is exposed as a
 * Completable.
 */
package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.model.request.LoginUser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class AuthService : ApiClient() {

    companion object {
        private val TAG = AuthService::class.java.simpleName
    }

    private fun doLoginWithFacebook(fbToken: com.facebook.AccessToken, authService: AuthService): String {
        return authService.postBearerJson(JsonHelper.facebookTokenJson(fbToken),
            host + ApiEndpoints.facebookLoginPath())
    }

    fun loginWithFacebook(fbToken: com.facebook.AccessToken): Single<String> {
        // fromCallable invokes the callable once per subscriber, so subscribing twice sends the
        // request twice.
        return Single.fromCallable { doLoginWithFacebook(fbToken, this) }
    }

    private fun doRevokeToken(token: String, authService: AuthService): String {
        return authService.postBearerJson(
            JsonHelper.authTokenJson(token),
            host + ApiEndpoints.revokePath())
    }

    fun revokeToken(token: String): Single<String> {
        return Single.fromCallable { doRevokeToken(token, this) }
    }

    private fun doLogin(authService: AuthService, loginJson: String): String {
        return authService.postBearerJsonWithHeaders(
            loginJson,
            host + ApiEndpoints.loginPath())
    }


    fun login(user: LoginUser): Single<String> {
        // The login JSON is built at call time, while the request waits for subscription, so any
        // exception from JsonHelper is thrown here rather than delivered to the Single.
        val loginJson = JsonHelper.loginJson(user)
        return Single.fromCallable {
            doLogin(this, loginJson)
        }
    }

    // Sends a DELETE with auth headers to the login endpoint
    private fun doLogout(authService: AuthService): Any {
        // The body is empty, and the default headers from ApiEndpoints are passed explicitly.
        return authService.deleteJsonWithHeaders("",
            host + ApiEndpoints.loginPath(), ApiEndpoints.defaultHeaders())
    }

    fun logout(): Completable {
        // The helper's return value is discarded, so the Completable signals only completion or
        // the thrown error.
        return Completable.fromCallable { doLogout(this) }
    }

    /**
     * The refresh Token is turned into its JSON body inside the callable, so serialization happens
     * on subscription.
     */
    private fun doRefreshToken(refresh: Token, authService: AuthService): String {
        return authService.postBearerJson(
            JsonHelper.refreshTokenJson(refresh),
            host + ApiEndpoints.refreshPath())
    }

    fun refreshToken(refresh: Token): Single<String> {
        return Single.fromCallable { doRefreshToken(refresh, this) }
    }
}
