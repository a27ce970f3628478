package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.util.repository.network.AuthService
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * AuthRepository runs the auth calls and parses their responses.
 * Returns domain models typed as OAuth.
 */
object AuthRepository {

    /** The same object, for callers that reach it as `AuthRepository.instance`. */
    val instance: AuthRepository get() = this

    // ------------------------------------------------------------------------
    // BASIC AUTH CALLS
    // ------------------------------------------------------------------------
    private val api = AuthService()

    /**
     * Login using Facebook OAuth data.
     */
    fun loginWithFacebook(fbToken: com.facebook.AccessToken): Single<OAuth> {
        // The Facebook token object is passed through unchanged. Only the response is parsed here.
        return api.loginWithFacebook(fbToken)
            .map { JsonHelper().deserializeOrThrow(it, OAuth::class.java) }
    }

    /**
     * The call is returned as is. No response body is parsed.
     */
    fun logout() : Completable {
        return api.logout()
    }

    /**
     * Sends the token and parses the OAuth response.
     */
    fun loginWithToken(token: String): Single<OAuth> {
        // The body is parsed as OAuth, the same as the other login calls.
        return api.revokeToken(token)
            .map { JsonHelper().deserializeOrThrow(it, OAuth::class.java) }
    }

    /**
     * Logs into the app with Username and Password.
     */
    fun login(user: LoginUser): Single<OAuth> {
        return api.login(user)
            .map { JsonHelper().deserializeOrThrow(it, OAuth::class.java) }
    }

    /**
     * Refresh the access token using the given refresh token.
     */
    fun refreshToken(refresh: Token): Single<OAuth> {
        // The refresh token goes out as given. The new token pair comes back as OAuth.
        return api.refreshToken(refresh)
            .map { JsonHelper().deserializeOrThrow(it, OAuth::class.java) }
    }
}
