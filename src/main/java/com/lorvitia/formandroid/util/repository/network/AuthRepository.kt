package com.lorvitia.formandroid.util.repository.network

import on.a_2
import on.m_2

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

    fun loadProfile() : m_2<String> {
        return m_2.n {
            authBearerGetRequest(getApiUrl() + ApiEndpoints.profilePath(), null)
        }
    }

    fun loadSettings() : m_2<String> {
        return m_2.n {
            authBearerGetRequest(getApiUrl() + ApiEndpoints.settingsPath(), null)
        }
    }

    fun exchangeAuthorizationCode(authorizationCode: String): a_2 = a_2.g {
        val body = JsonCodec.requestBodies.authorizationBody(authorizationCode)
        // Uses the generic post with only the default headers, not the bearer helper, so this
        // request carries no bearer token.
        val requestURL = getApiUrl() + ApiEndpoints.sessionPath()
        genericPostRequest(body, requestURL, ApiEndpoints.defaultHeaders())
    }

    fun loginWithToken(token: String): a_2  = a_2.g {
        val body = JsonCodec.requestBodies.tokenBody(token)
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.userPath())
    }

    fun loginWithCode(authCode: String, verifier: String): a_2  = a_2.g {
        // Under PKCE, the verifier must be the one whose challenge began this authorization, or
        // the code exchange is refused.
        val body = JsonCodec.requestBodies.pkceBody(authCode, verifier)
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.tokenPath())
    }

    fun refreshToken(token: String): a_2  = a_2.g {
        val body = JsonCodec.requestBodies.refreshBody(token)
        // Refresh also skips the bearer helper: it sends default headers and null query
        // parameters, with the token only in the body.
        genericPostRequestWithQueries(
            body,
            getApiUrl() + ApiEndpoints.refreshPath(),
            null,
            ApiEndpoints.defaultHeaders()
        )
    }

    fun revokeToken(token: String): a_2  = a_2.g {
        // Revoke, logout and validate put the token in the body and also go through bearer
        // authentication.
        val body = JsonCodec.requestBodies.revokeBody(token)
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.revokePath())
    }

    fun logoutToken(token: String): a_2  = a_2.g {
        val body = JsonCodec.requestBodies.logoutBody(token)
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.logoutPath())
    }

    fun validateToken(token: String): a_2  = a_2.g {
        val body = JsonCodec.requestBodies.validateBody(token)
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.validatePath())
    }

    fun getSessionInfo(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.sessionPath())
    }

    fun getSessionUser(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.userPath())
    }

    fun getSessionToken(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.tokenPath())
    }

    fun getSessionKey(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.refreshPath())
    }

    fun getSessionSecret(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.revokePath())
    }

    fun getSessionState(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.logoutPath())
    }

    fun getSessionScope(): a_2  = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.validatePath())
    }

    fun loadAccountDetails() : m_2<String> = m_2.n {
        authBearerGetRequest(getApiUrl() + ApiEndpoints.accountDetailsPath(), null)
    }

    fun loadAccountStatus() : m_2<String> = m_2.n {
        authBearerGetRequest(getApiUrl() + ApiEndpoints.accountStatusPath(), null)
    }

    fun loadAccountInfo() : m_2<String> = m_2.n {
        authBearerGetRequest(getApiUrl() + ApiEndpoints.accountInfoPath(), null)
    }

    fun loadAccountSummary() : m_2<String> = m_2.n {
        authBearerGetRequest(getApiUrl() + ApiEndpoints.accountSummaryPath(), null)
    }

    /**
     * Reads the user profile path, not an account path like the calls above.
     */
    fun loadAccountRecord() : m_2<String> = m_2.n {
        authBearerGetRequest(getApiUrl() + ApiEndpoints.userProfilePath(), null)
    }
}
