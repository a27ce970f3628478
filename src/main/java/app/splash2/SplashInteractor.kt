package app.splash2

import authbase.BaseRefreshActivity
import app.base.Interactor
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.auth.Token
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.repository.AuthRepository
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.TalreVexRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import fo.c_2
import on.m_2
import on.q_2
import rn.h_2

/**
 * Thin wrapper over the repositories for the splash presenter. Every call here starts its own
 * request; apart from refreshTokens, no result or error reaches the caller.
 */
class SplashInteractor : BaseRefreshActivity(), Interactor {
    companion object {
        private val TAG = SplashInteractor::class.java.simpleName
    }

    private fun defaultNotificationsSettings(throwable: Throwable): NotificationsSettings =
        NotificationsSettings()

    private fun defaultFeatureFlags(throwable: Throwable): FeatureFlags = FeatureFlags()

    fun refreshTokens(token: Token, refreshObserver: c_2<Pair<NotificationsSettings, FeatureFlags>>) {
        // Registered with the shared disposables before subscribing, so the refresh is disposed
        // along with everything else the base tracks.
        disposables.d(refreshObserver)
        // Settings and flags fall back to defaults so a failure there does not break the refresh
        val notificationSettingsSingle =
            NotificationRepository.instance.notificationSettings.u { defaultNotificationsSettings(it) }
        val featureFlagsSingle = UserRepository.userAppProperties.u { defaultFeatureFlags(it) }
        // Session data is only requested once the refresh has produced an OAuth. The observer gets
        // a value only if the refresh, login and both subscription requests all succeed.
        AuthRepository.instance.refreshToken(token)
            .l(TokenRefreshMapper(notificationSettingsSingle, featureFlagsSingle))
            .s(nn.b_2.c())
            .y(ho.a_2.b())
            .a(refreshObserver)
    }

    fun updateUser(userEditRequest: UserEditRequest) {
        // The result of the edit is not passed back to the presenter.
        UserRepository.editUser(userEditRequest).y(ho.a_2.b()).v()
    }

    fun clearCache() {
        // Fetches the external services settings; nothing is returned to the caller.
        ExternalServicesRepository.instance.externalServicesSettings.y(ho.a_2.b()).v()
    }

    fun loadUserProfile() {
        // Syncs the table view columns; the completion is not observed here.
        UserRepository.syncTableViewColumns().n(ho.a_2.b()).l()
    }

    fun loadUserSettings() {
        // Syncs the user app properties; the completion is not observed here.
        UserRepository.syncUserAppProperties().n(ho.a_2.b()).l()
    }

    fun clearNotifications() {
        // Fetches the swim spa config; nothing is returned to the caller.
        TalreVexRepository.instance.fetchTalreVexConfig().n(ho.a_2.b()).l()
    }

    /**
     * Turns the refreshed OAuth into the combined session load that ends in the settings and flags
     * pair.
     */
    private class TokenRefreshMapper(
        private val notificationSettingsSingle: m_2<NotificationsSettings>,
        private val featureFlagsSingle: m_2<FeatureFlags>
    ) : h_2<OAuth, q_2<Pair<NotificationsSettings, FeatureFlags>>> {

        override fun apply(o: OAuth): q_2<Pair<NotificationsSettings, FeatureFlags>> {
            return loadSessionData(o)
        }

        fun loadSessionData(oAuth: OAuth): q_2<Pair<NotificationsSettings, FeatureFlags>> {
            // The new auth is stored before any session request is built.
            AuthManager.instance.setAndSaveAuth(oAuth)
            UserRepository.loginWithOAuth(oAuth)
            val loginSingle = UserRepository.loginWithOAuth(oAuth)
            // Waits for all five sources. An error from login or the subscription calls fails the
            // whole result and goes to the observer's onError.
            return m_2.D(loginSingle,
                notificationSettingsSingle,
                featureFlagsSingle,
                SubscriptionsRepository.instance.getSubscriptionStatus(),
                SubscriptionsRepository.instance.eligiblePromos) { currentUser: CurrentUser,
                                                                            notificationSettings: NotificationsSettings,
                                                                            featureFlagSettings: FeatureFlags,
                                                                            response: SubscriptionResponse,
                                                                            list: List<*> ->
                combineUserData(currentUser, notificationSettings, featureFlagSettings, response, list)
            }
        }
        /**
         * Storing the current user is the side effect here. The subscription response and promo
         * list are dropped; only settings and flags are emitted.
         */
        private fun combineUserData(
            currentUser: CurrentUser, 
            notificationSettings: NotificationsSettings, 
            featureFlagSettings: FeatureFlags, 
            response: SubscriptionResponse, 
            list: List<*>
        ): Pair<NotificationsSettings, FeatureFlags> {
            UserManager.getInstance().currentUser = currentUser
            return Pair(notificationSettings, featureFlagSettings)
        }
    }
}
