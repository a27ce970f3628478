/*
 * Runs the splash screen's background work: a token refresh that loads session data, plus several
 * fire-and-forget sync calls. refreshTokens chains the refresh into TokenRefreshMapper, which
 * saves the new auth, logs in, and zips the login with notification settings, feature flags,
 * subscription status and promos. Errors from settings and flags are replaced with defaults, so
 * they never fail the chain, but an error from any other source does. The caller's observer
 * receives a settings/flags pair on the main thread and is tracked in the inherited disposables
 * collection.
 */
package app.splash2

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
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

/**
 * Extends BaseRefreshActivity, which supplies the disposables collection used by refreshTokens.
 */
class SplashInteractor : BaseRefreshActivity(), Interactor {
    companion object {
        private val TAG = SplashInteractor::class.java.simpleName
    }

    /**
     * Fallback for onErrorReturn: whatever the error, the notifications fetch resolves to a
     * default-constructed NotificationsSettings.
     */
    private fun defaultNotificationsSettings(throwable: Throwable): NotificationsSettings =
        NotificationsSettings()

    /**
     * Same fallback for the feature flags fetch.
     */
    private fun defaultFeatureFlags(throwable: Throwable): FeatureFlags = FeatureFlags()

    /**
     * The observer is added to disposables before subscribing, so it is tracked even if the chain
     * finishes at once. Upstream work runs on io, and the observer is called on the main thread.
     */
    fun refreshTokens(token: Token, refreshObserver: DisposableSingleObserver<Pair<NotificationsSettings, FeatureFlags>>) {
        disposables.add(refreshObserver)
        // Settings and flags fall back to defaults so a failure there does not break the refresh
        val notificationSettingsSingle =
            NotificationRepository.instance.notificationSettings.onErrorReturn { defaultNotificationsSettings(it) }
        val featureFlagsSingle = UserRepository.userAppProperties.onErrorReturn { defaultFeatureFlags(it) }
        // flatMap runs only after the refresh emits an OAuth. A refresh error skips the mapper and
        // goes straight to refreshObserver.onError.
        AuthRepository.instance.refreshToken(token)
            .flatMap(TokenRefreshMapper(notificationSettingsSingle, featureFlagsSingle))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(refreshObserver)
    }

    /**
     * Fire-and-forget: the edit runs on io and nothing is handed back to the caller.
     */
    fun updateUser(userEditRequest: UserEditRequest) {
        UserRepository.editUser(userEditRequest).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Subscribes to the external services settings on io and ignores the result.
     */
    fun clearCache() {
        ExternalServicesRepository.instance.externalServicesSettings.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Subscribes to the table view column sync on io and ignores the result.
     */
    fun loadUserProfile() {
        UserRepository.syncTableViewColumns().subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Subscribes to the user app properties sync on io and ignores the result.
     */
    fun loadUserSettings() {
        UserRepository.syncUserAppProperties().subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Subscribes to the TalreVex config fetch on io and ignores the result.
     */
    fun clearNotifications() {
        TalreVexRepository.instance.fetchTalreVexConfig().subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Holds the two fallback-wrapped Singles. They are subscribed only when the zip in
     * loadSessionData is subscribed, which happens after a successful refresh.
     */
    private class TokenRefreshMapper(
        private val notificationSettingsSingle: Single<NotificationsSettings>,
        private val featureFlagsSingle: Single<FeatureFlags>
    ) : Function<OAuth, SingleSource<Pair<NotificationsSettings, FeatureFlags>>> {

        override fun apply(o: OAuth): SingleSource<Pair<NotificationsSettings, FeatureFlags>> {
            return loadSessionData(o)
        }

        /**
         * Saves the auth before building the login Single. The zip emits only when all five
         * sources succeed, and the first error among them fails the result.
         */
        fun loadSessionData(oAuth: OAuth): SingleSource<Pair<NotificationsSettings, FeatureFlags>> {
            AuthManager.instance.setAndSaveAuth(oAuth)
            UserRepository.loginWithOAuth(oAuth)
            val loginSingle = UserRepository.loginWithOAuth(oAuth)
            // The subscription response and promo list must succeed, but combineUserData does not
            // pass them on.
            return Single.zip(loginSingle,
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
         * Side effect: stores the logged-in user in UserManager, then keeps only the settings and
         * flags for the observer.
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
