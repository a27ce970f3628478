package com.lorvitia.formandroid.util.repository.network

import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.model.request.LoginUser
import on.a_2
import on.m_2

class AuthService : ApiClient() {

    companion object {
        private val TAG = AuthService::class.java.simpleName
    }

    private fun doLoginWithFacebook(fbToken: com.facebook.a_2, authService: AuthService): String {
        return authService.postBearerJson(JsonCodec.requestBodies.facebookLoginBody(fbToken),
            Config.hostPrefix + ApiEndpoints.facebookLoginPath())
    }

    fun loginWithFacebook(fbToken: com.facebook.a_2): m_2<String> {
        return m_2.n { doLoginWithFacebook(fbToken, this) }
    }

    private fun doRevokeToken(token: String, authService: AuthService): String {
        return authService.postBearerJson(
            JsonCodec.requestBodies.tokenBody(token),
            Config.hostPrefix + ApiEndpoints.revokePath())
    }

    fun revokeToken(token: String): m_2<String> {
        return m_2.n { doRevokeToken(token, this) }
    }

    private fun doLogin(authService: AuthService, loginJson: String): String {
        // Unlike the other auth calls, this one goes through the WithHeaders variant.
        return authService.postBearerJsonWithHeaders(
            loginJson,
            Config.hostPrefix + ApiEndpoints.loginPath())
    }


    fun login(user: LoginUser): m_2<String> {
        // The body is encoded before the block, so an encoding failure comes from login() itself
        // rather than from inside the block.
        val loginJson = JsonCodec.requestBodies.loginUserBody(user)
        return m_2.n {
            doLogin(this, loginJson)
        }
    }

    // Sends a DELETE with auth headers to the login endpoint
    private fun doFetchSession(authService: AuthService): Any {
        return authService.deleteJsonWithHeaders("",
            Config.hostPrefix + ApiEndpoints.loginPath(), ApiEndpoints.authHeaders())
    }

    fun fetchSession(): a_2<Any> {
        return a_2.g { doFetchSession(this) }
    }

    /**
     * The refresh token is carried in the request body, not in a header.
     */
    private fun doRefreshToken(refresh: Token, authService: AuthService): String {
        return authService.postBearerJson(
            JsonCodec.requestBodies.refreshTokenBody(refresh),
            Config.hostPrefix + ApiEndpoints.refreshPath())
    }

    fun refreshToken(refresh: Token): m_2<String> {
        return m_2.n { doRefreshToken(refresh, this) }
    }
}
