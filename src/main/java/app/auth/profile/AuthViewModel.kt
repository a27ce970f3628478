/*
 * Signs a user in with a Facebook token, a Google token or credentials, then gathers the data the
 * app needs for the session. Each login method sends its input to AuthRepository, saves the
 * returned OAuth with AuthManager and hands it to fetchSessionData. fetchSessionData zips the user
 * with notification, email, feature flag, subscription and promo requests into one UserSnapshot.
 * The chain runs on the io scheduler, and the caller's observer gets the result on the Android
 * main thread. Building the snapshot also starts a background edit that sends the device time
 * zone, and the refresh and sync overrides each start one background request.
 */
package app.auth.profile

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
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
import java.util.TimeZone

abstract class AuthViewModel : BaseInteractor(), AuthActions {

    fun loginWithFacebook(token: com.facebook.AccessToken, fbAuthObserver: DisposableSingleObserver<UserSnapshot>) {
        // The observer is added to the inherited disposables before subscribing, so that
        // collection holds the request while it is in flight.
        disposables.add(fbAuthObserver)

        // On success the OAuth is saved before fetchSessionData is called, so it is stored before
        // any session request is built. subscribeOn puts the chain on io wherever it sits, and
        // observeOn delivers the snapshot or the error on the main thread.
        AuthRepository.loginWithFacebook(token)
            .flatMap { oAuth ->
                AuthManager.instance.setAndSaveAuth(oAuth)
                return@flatMap fetchSessionData(oAuth)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(fbAuthObserver)

    }

    /**
     * Only the user request can fail the result; the other five fall back to defaults, so a failed
     * subscription call becomes SubscriptionResponse(false) and failed promos become an empty
     * list.
     */
    fun fetchSessionData(oauth: OAuth): Single<UserSnapshot> {
        // Cleared before the new session's data is fetched.
        BleDeviceManager.instance = null

        val userSingle = UserRepository.loginWithOAuth(oauth)
        val notifSettings =
            NotificationRepository.getNotificationSettings().onErrorReturn { NotificationsSettings() }
        val emailSettings =
            NotificationRepository.getEmailNotificationSettings().onErrorReturn { EmailNotificationsSettings() }
        val flagSettings = UserRepository.userAppProperties.onErrorReturn { FeatureFlags() }
        val subscription = SubscriptionsRepository.getSubscriptionStatus().onErrorReturn { SubscriptionResponse(false) }
        val promos = SubscriptionsRepository.eligiblePlayStorePromos.onErrorReturn { emptyList() }

        // zip emits once, after all six have succeeded, and passes their values in this order to
        // combineAuthData; an error from the user request ends the whole Single with that error.
        return Single.zip(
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
     * Same store-then-fetch chain as loginWithFacebook, starting from a token string.
     */
    fun loginWithGoogle(token: String, googleAuthObserver: DisposableSingleObserver<UserSnapshot>) {
        disposables.add(googleAuthObserver)

        AuthRepository.loginWithToken(token)
            .flatMap { auth ->
                AuthManager.instance.setAndSaveAuth(auth)
                return@flatMap fetchSessionData(auth)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(googleAuthObserver)
    }

    /**
     * Credential login through the same store-then-fetch chain.
     */
    fun login(user: LoginUser, loginObserver: DisposableSingleObserver<UserSnapshot>) {
        disposables.add(loginObserver)

        AuthRepository.login(user)
            .flatMap { auth ->
                AuthManager.instance.setAndSaveAuth(auth)
                return@flatMap fetchSessionData(auth)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginObserver)
    }

    /**
     * Each of these overrides starts one request on io and does nothing with its result.
     */
    override fun syncFeatureFlags() {
        ExternalServicesRepository.externalServicesSettings
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun refreshUser() {
        UserRepository.syncTableViewColumns()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun refreshSettings() {
        UserRepository.syncUserAppProperties()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun refreshNotifications() {
        TalreVexRepository.fetchTalreVexConfig()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Runs inside the zip on each successful session fetch. It starts a separate background edit
     * that sends TimeZone.getDefault().id without waiting for it, then builds the snapshot from
     * the user and the three settings objects.
     */
    private fun combineAuthData(
        currentUser: CurrentUser,
        notificationSettings: NotificationsSettings,
        emailNotificationSettings: EmailNotificationsSettings,
        featureFlagSettings: FeatureFlags,
        subscriptionResponse: SubscriptionResponse,
        playStorePromos: List<*>
    ): UserSnapshot {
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
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    class UserSnapshot(
        val user: CurrentUser?,
        val notificationsSettings: NotificationsSettings,
        val emailNotificationSettings: EmailNotificationsSettings,
        val featureFlagSettings: FeatureFlags
    ) {
        /**
         * Alias that returns the same value as notificationsSettings.
         */
        val notificationSettings: NotificationsSettings get() = notificationsSettings

        val emailSettings: EmailNotificationsSettings get() = emailNotificationSettings
    }

    companion object {

        private val TAG = AuthViewModel::class.java.simpleName
    }
}
