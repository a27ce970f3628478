/*
 * Wraps an AuthRepository client in RxJava types for external sign-in flows. Getters map raw
 * response strings into ExternalServicesSettings or AuthorizationUrl through small Function
 * objects. Most account and token actions run a network Completable and then fetch the settings
 * again through getExternalServicesSettings. That parser saves the raw response to UserPreferences
 * before deserializing, so a successful action also refreshes the stored external-services status.
 * The only state shared across calls is the single network instance and that stored preference.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.request.AuthorizationUrl
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.AuthRepository
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Repository for external service authentication (OAuth) operations.
 */
object ExternalServicesRepository {

    /** The same object, for callers that reach it as `ExternalServicesRepository.instance`. */
    val instance: ExternalServicesRepository get() = this

    /** Property forms of the getters below, as callers read them. */
    @get:JvmName("externalServicesSettingsSingle")
    val externalServicesSettings: Single<ExternalServicesSettings> get() = getExternalServicesSettings()

    @get:JvmName("twitterAuthorizationUrlSingle")
    val twitterAuthorizationUrl: Single<AuthorizationUrl> get() = getTwitterAuthorizationUrl()
    /**
     * Every method below goes through this one AuthRepository instance, created when the object is
     * first initialized.
     */
    private var network = AuthRepository()

    /**
     * The network Completable is returned alone, with no settings refetch, unlike the account
     * actions that follow.
     */
    fun logout() : Completable =
        network.getSessionInfo()


    /**
     * andThen subscribes to the settings Single only after getSessionUser completes. fromSingle
     * drops the parsed value but passes on its error, so a settings failure after a successful
     * first step still fails the whole Completable. The five methods below and most token methods
     * share this shape.
     */
    fun deleteAccount() : Completable =
        network.getSessionUser().andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun unlinkDevice() : Completable =
        network.getSessionToken().andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun cancelSubscription() : Completable =
        network.getSessionKey().andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun resetPassword() : Completable =
        network.getSessionSecret().andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun revokeTokens() : Completable =
        network.getSessionState().andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun disconnectService() : Completable =
        network.getSessionScope().andThen(Completable.fromSingle(getExternalServicesSettings()))

    /**
     * map runs ExternalServicesSettingsParser on each response string, and any exception thrown
     * inside it becomes the Single's error.
     */
    fun getExternalServicesSettings(): Single<ExternalServicesSettings> =
        network.loadAccountDetails().map(ExternalServicesSettingsParser)

    internal object ExternalServicesSettingsParser : Function<String, ExternalServicesSettings> {
        override fun apply(responseString: String): ExternalServicesSettings {
            // The raw string is stored before deserialization, so UserPreferences keeps the
            // response even when parsing then throws.
            UserPreferences.getInstance().setExternalServicesStatus(responseString)
            return JsonHelper().deserializeOrThrow(responseString, ExternalServicesSettings::class.java)
        }
    }

    fun getGoogleAuthorizationUrl(): Single<AuthorizationUrl> =
        network.loadAccountStatus().map(AuthorizationUrlParser)

    /**
     * This parser and the four like it below deserialize to AuthorizationUrl in the same way; they
     * differ only in which endpoint's Single feeds them.
     */
    internal object AuthorizationUrlParser : Function<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    /**
     * The Facebook URL comes from loadAccountInfo, parsed by AuthorizationUrlRetryParser.
     */
    fun getFacebookAuthorizationUrl(): Single<AuthorizationUrl> =
        network.loadAccountInfo().map(AuthorizationUrlRetryParser)

    internal object AuthorizationUrlRetryParser : Function<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getAppleAuthorizationUrl(): Single<AuthorizationUrl> =
        network.loadAccountSummary().map(AuthorizationUrlRefreshParser)

    internal object AuthorizationUrlRefreshParser : Function<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getTwitterAuthorizationUrl(): Single<AuthorizationUrl> =
        network.loadAccountRecord().map(AuthorizationUrlLinkParser)

    internal object AuthorizationUrlLinkParser : Function<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    /**
     * The SSO URL comes from loadProfile; this path does not touch UserPreferences.
     */
    fun getSsoAuthorizationUrl(): Single<AuthorizationUrl> =
        network.loadProfile().map(AuthorizationUrlRevokeParser)

    internal object AuthorizationUrlRevokeParser : Function<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    fun getLinkAuthorizationUrl(): Single<AuthorizationUrl> =
        network.loadSettings().map(AuthorizationUrlDisconnectParser)

    internal object AuthorizationUrlDisconnectParser : Function<String, AuthorizationUrl> {
        override fun apply(responseString: String): AuthorizationUrl =
            JsonHelper().deserializeOrThrow(responseString, AuthorizationUrl::class.java)
    }

    /**
     * The network result passes straight through, so the stored settings are not refreshed after a
     * code exchange.
     */
    fun exchangeAuthCode(authCode: String): Completable =
        network.exchangeAuthorizationCode(authCode)

    fun linkWithToken(token: String): Completable =
        network.loginWithToken(token).andThen(Completable.fromSingle(getExternalServicesSettings()))

    /**
     * The code and verifier go together to loginWithCode, and settings are refetched only once
     * that call completes.
     */
    fun exchangeAuthCodeWithVerifier(authCode: String, verifier: String): Completable =
        network.loginWithCode(authCode, verifier).andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun refreshToken(token: String): Completable =
        network.refreshToken(token).andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun revokeToken(token: String): Completable =
        network.revokeToken(token).andThen(Completable.fromSingle(getExternalServicesSettings()))

    fun unlinkToken(token: String): Completable =
        network.logoutToken(token).andThen(Completable.fromSingle(getExternalServicesSettings()))

    /**
     * Calls validateToken and then fetches the settings again, so any error from either step ends
     * the Completable.
     */
    fun disconnectToken(token: String): Completable =
        network.validateToken(token).andThen(Completable.fromSingle(getExternalServicesSettings()))
}
