package app.auth.profile

import app.base.BaseInteractor
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.repository.AuthRepository
import com.lorvitia.formandroid.util.repository.ExternalServicesRepository
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.util.repository.SubscriptionsRepository
import com.lorvitia.formandroid.util.repository.TalreVexRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import fo.c_2
import on.m_2
import java.util.TimeZone

abstract class AuthViewModel : BaseInteractor(), AuthActions {

    /**
     * The received auth is stored through AuthManager before the session requests are built. Only
     * the user request is given that auth directly.
     */
    fun loginWithFacebook(token: com.facebook.a_2, fbAuthObserver: c_2<UserSnapshot>) {
        disposables.d(fbAuthObserver)

        AuthRepository.loginWithFacebook(token)
            .l { oAuth ->
                AuthManager.instance.setAndSaveAuth(oAuth)
                return@l fetchSessionData(oAuth)
            }
            .s(nn.b_2.c())
            .y(ho.a_2.b())
            .a(fbAuthObserver)

    }

    /**
     * Clears the shared BleDeviceManager instance before a user's session data is loaded.
     */
    fun fetchSessionData(oauth: OAuth): m_2<UserSnapshot> {
        BleDeviceManager.instance = null

        val userSingle = UserRepository.loginWithOAuth(oauth)
        // Each settings request is paired with a default value: empty notification settings,
        // default FeatureFlags, an inactive subscription and an empty promo list. The user request
        // has no default.
        val notifSettings =
            NotificationRepository.getNotificationSettings().u { NotificationsSettings() }
        val emailSettings =
            NotificationRepository.getEmailNotificationSettings().u { EmailNotificationsSettings() }
        val flagSettings = UserRepository.userAppProperties.u { FeatureFlags() }
        val subscription = SubscriptionsRepository.getSubscriptionStatus().u { SubscriptionResponse(false) }
        val promos = SubscriptionsRepository.eligiblePromos.u { emptyList() }

        // The lambda receives the six results in the same order as the sources listed above.
        // Reordering one list without the other would pass values to the wrong parameters.
        return m_2.C(
            userSingle,
            notifSettings,
            emailSettings,
            flagSettings,
            subscription,
            promos,
        ) { currentUser,
            notificationsSettings,
            emailNotificationSettings,
            featureFlagSettings,
            subscriptionResponse,
            playStorePromos ->
            combineAuthData(
                currentUser,
                notificationsSettings,
                emailNotificationSettings,
                featureFlagSettings,
                subscriptionResponse,
                playStorePromos
            )
        }
    }

    /**
     * Same flow as loginWithFacebook, starting from a token string.
     */
    fun loginWithGoogle(token: String, googleAuthObserver: c_2<UserSnapshot>) {
        disposables.d(googleAuthObserver)

        AuthRepository.loginWithToken(token)
            .l { auth ->
                AuthManager.instance.setAndSaveAuth(auth)
                return@l fetchSessionData(auth)
            }
            .s(nn.b_2.c())
            .y(ho.a_2.b())
            .a(googleAuthObserver)
    }

    /**
     * Same flow as the token logins, starting from credentials in LoginUser.
     */
    fun login(user: LoginUser, loginObserver: c_2<UserSnapshot>) {
        disposables.d(loginObserver)

        AuthRepository.login(user)
            .l { auth ->
                AuthManager.instance.setAndSaveAuth(auth)
                return@l fetchSessionData(auth)
            }
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(loginObserver)
    }

    override fun syncFeatureFlags() {
        ExternalServicesRepository.externalServicesSettings
            .y(ho.a_2.b())
            .v()
    }

    override fun refreshUser() {
        UserRepository.syncTableViewColumns()
            .n(ho.a_2.b())
            .l()
    }

    override fun refreshSettings() {
        UserRepository.syncUserAppProperties()
            .n(ho.a_2.b())
            .l()
    }

    override fun refreshNotifications() {
        TalreVexRepository.fetchTalreVexConfig()
            .n(ho.a_2.b())
            .l()
    }

    private fun combineAuthData(
        currentUser: CurrentUser,
        notificationSettings: NotificationsSettings,
        emailNotificationSettings: EmailNotificationsSettings,
        featureFlagSettings: FeatureFlags,
        subscriptionResponse: SubscriptionResponse,
        playStorePromos: List<*>
    ): UserSnapshot {
        // Every session load also sends the device's time zone ID, such as "America/New_York", to
        // the user profile. The edit's result is not used here, so the snapshot is returned
        // whatever its outcome.
        updateUser(
            UserEditRequest(
                timeZone = TimeZone.getDefault().id
            )
        )
        return UserSnapshot(
            currentUser,
            notificationSettings,
            emailNotificationSettings,
            featureFlagSettings
        )
    }

    private fun updateUser(userEditRequest: UserEditRequest) {
        UserRepository.editUser(userEditRequest)
            .y(ho.a_2.b())
            .v()
    }

    class UserSnapshot(
        val user: CurrentUser?,
        val notificationsSettings: NotificationsSettings,
        val emailNotificationSettings: EmailNotificationsSettings,
        val featureFlagSettings: FeatureFlags
    )

    companion object {

        private val TAG = AuthViewModel::class.java.simpleName
    }
}
