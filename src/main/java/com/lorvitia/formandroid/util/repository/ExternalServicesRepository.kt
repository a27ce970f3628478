package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.AuthRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import on.a_2
import on.m_2
import rn.h_2

/**
 * Repository for external service authentication (OAuth) operations.
 */
object ExternalServicesRepository {
    private var network = AuthRepository()

    /**
     * Unlike the session and token calls below, no getExternalServicesSettings() call is attached
     * here, so this method does not touch the stored external services status.
     */
    fun logout() : a_2 =
        network.getSessionInfo()


    /**
     * Each account action carries a getExternalServicesSettings() call, whose parser rewrites the
     * stored external services status.
     */
    fun deleteAccount() : a_2 =
        network.getSessionUser().b(a_2.h(getExternalServicesSettings()))

    fun unlinkDevice() : a_2 =
        network.getSessionToken().b(a_2.h(getExternalServicesSettings()))

    fun cancelSubscription() : a_2 =
        network.getSessionKey().b(a_2.h(getExternalServicesSettings()))

    fun resetPassword() : a_2 =
        network.getSessionSecret().b(a_2.h(getExternalServicesSettings()))

    fun revokeTokens() : a_2 =
        network.getSessionState().b(a_2.h(getExternalServicesSettings()))

    fun disconnectService() : a_2 =
        network.getSessionScope().b(a_2.h(getExternalServicesSettings()))

    fun getExternalServicesSettings(): m_2<ExternalServicesSettings> =
        network.loadAccountDetails().q(ExternalServicesSettingsParser)

    /**
     * Every call that attaches getExternalServicesSettings() reaches this parser, so it is the
     * single place that writes the stored status.
     */
    internal object ExternalServicesSettingsParser : h_2<String, ExternalServicesSettings> {
        override fun apply(responseString: String): ExternalServicesSettings {
            // The raw string is saved before deserializing. If the next line throws on malformed
            // JSON, preferences still hold the unparseable string.
            UserPreferences.getInstance().setExternalServicesStatus(responseString)
            return JsonHelper().deserializeOrThrow(responseString, ExternalServicesSettings::class.java)
        }
    }

    fun getGoogleAuthorizationUrl(): m_2<AuthorizationUrl> =
        network.loadAccountStatus().q(AuthorizationUrlParser)

    /**
     * This parser and the four below have identical bodies, so any of them decodes any
     * authorization URL response. Their names do not follow the provider they serve.
     */
    internal object AuthorizationUrlParser : h_2<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getFacebookAuthorizationUrl(): m_2<AuthorizationUrl> =
        network.loadAccountInfo().q(AuthorizationUrlRetryParser)

    internal object AuthorizationUrlRetryParser : h_2<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getAppleAuthorizationUrl(): m_2<AuthorizationUrl> =
        network.loadAccountSummary().q(AuthorizationUrlRefreshParser)

    internal object AuthorizationUrlRefreshParser : h_2<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getTwitterAuthorizationUrl(): m_2<AuthorizationUrl> =
        network.loadAccountRecord().q(AuthorizationUrlLinkParser)

    internal object AuthorizationUrlLinkParser : h_2<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getSsoAuthorizationUrl(): m_2<AuthorizationUrl> =
        network.loadProfile().q(AuthorizationUrlRevokeParser)

    internal object AuthorizationUrlRevokeParser : h_2<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getLinkAuthorizationUrl(): m_2<AuthorizationUrl> =
        network.loadSettings().q(AuthorizationUrlDisconnectParser)

    internal object AuthorizationUrlDisconnectParser : h_2<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    /**
     * Like logout, no settings call is attached, so the stored status is not rewritten by this
     * method.
     */
    fun exchangeAuthCode(authCode: String): a_2 =
        network.exchangeAuthorizationCode(authCode)

    /**
     * Token-based calls attach the same settings call as the session actions above.
     */
    fun linkWithToken(token: String): a_2 =
        network.loginWithToken(token).b(a_2.h(getExternalServicesSettings()))

    fun exchangeAuthCodeWithVerifier(authCode: String, verifier: String): a_2 =
        network.loginWithCode(authCode, verifier).b(a_2.h(getExternalServicesSettings()))

    fun refreshToken(token: String): a_2 =
        network.refreshToken(token).b(a_2.h(getExternalServicesSettings()))

    fun revokeToken(token: String): a_2 =
        network.revokeToken(token).b(a_2.h(getExternalServicesSettings()))

    fun unlinkToken(token: String): a_2 =
        network.logoutToken(token).b(a_2.h(getExternalServicesSettings()))

    fun disconnectToken(token: String): a_2 =
        network.validateToken(token).b(a_2.h(getExternalServicesSettings()))
}
