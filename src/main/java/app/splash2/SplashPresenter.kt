/*
 * Decides where the splash screen sends the user and starts the token refresh at launch.
 * navigateAfterLogin first seeds feature preferences on a fresh install. It then either handles a
 * VIEW deep link by checking the scheme and host and routing on substrings of the URI, or routes
 * using the incoming bundle, stored preferences and the current user's state. Deep-link targets go
 * through navigateWithBundle, which marks the bundle before opening the dashboard. onOAuthLoaded
 * passes the refresh token to SplashInteractor; on success it applies the notification settings
 * and starts the interactor's syncs, and it shows auth errors through the view.
 */
package app.splash2

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import android.net.Uri
import android.os.Bundle
import app.base.BasePresenter
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.NotificationSettingsManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import java.util.TimeZone
import javax.inject.Inject

class SplashPresenter(splashView: SplashNavigator) : BasePresenter(SplashInteractor()), SplashView {

    companion object {
        private val TAG = SplashPresenter::class.java.simpleName
    }

    private val view: SplashNavigator = splashView
    /**
     * The cast relies on getInteractor returning the SplashInteractor handed to BasePresenter in
     * the constructor; any other type throws ClassCastException.
     */
    private val splashInteractor: SplashInteractor = getInteractor() as SplashInteractor
    @Inject
    lateinit var userManager: UserManager

    init {
        // Fills the lateinit userManager. routeHomeScreen reads it, so this must run before any
        // navigation.
        FormAndroid_Application.component.inject(this)
    }

    /**
     * Uses the deep link's last path segment as the screen name.
     */
    private fun openScreen(screen: String) {
        val bundle = Bundle()
        bundle.putString("screen", screen)
        navigateWithBundle(bundle)
    }

    private fun openShareSwim(shareSwimId: String) {
        val bundle = Bundle()
        bundle.putString("shareSwimId", shareSwimId)
        navigateWithBundle(bundle)
    }

    private fun openActivityPost(activityPostId: String) {
        val bundle = Bundle()
        bundle.putString("activityPostId", activityPostId)
        navigateWithBundle(bundle)
    }

    private fun openWorkoutDetails(workoutId: String) {
        val bundle = Bundle()
        bundle.putString("workoutId", workoutId)
        navigateWithBundle(bundle)
    }

    /**
     * Runs only when isFreshInstall is true. Setting isFreshInstall to false at the end keeps it
     * from running on later launches.
     */
    private fun setupFeatureDefaults() {
        val prefs = UserPreferences.getInstance()
        prefs.putBoolean("hasSeenLocationRequiredWarning", false)
        if (VersionChecker.isVersionAtLeast("3.8.4", "1.8.0")) {
            //set goggles dashboard, goggles accessories, and goggles user guide labels hidden and start hidden for new
            //feature labels
            prefs.putBoolean("shouldShowGogglesDashboardsNewLabel", false)
            prefs.putBoolean("shouldShowGogglesAccessoriesNewLabel", false)
            prefs.putBoolean("shouldShowGogglesUserGuideNewLabel", false)
            //set the initial new feature min version for the existing users
            prefs.putString("newFeatureMinAppVersion", "1.8.0")
        }
        prefs.putBoolean("isFreshInstall", false)
    }

    /**
     * A bundle with a category or screen key skips every user check and goes straight to the
     * dashboard.
     */
    private fun routeHomeScreen(bundle: Bundle?, homeTabCheckList: HomeTabCheckList) {
        if (bundle != null && (bundle.containsKey("category") || bundle.containsKey("screen"))) {
            view.openDashboardActivity(bundle)
            return
        }
        val user = userManager.currentUser
        val userPreferences = UserPreferences.getInstance()
        val shouldShowSyreNixScreen = userPreferences.getBoolean("shouldShowSyreNixScreen", false)
        val userNeedOnboarding = userPreferences.getBoolean("userNeedOnboarding", false)
        val userSeenExternalService = userPreferences.getBoolean("userSeenExternalService", false)
        // && binds tighter than ||, so the last test means onboarding is pending and the
        // external-service step has not been seen. The next branch keeps the splash with progress
        // hidden. For example, a user with hasNeverPairedGogglesBefore false, userNeedOnboarding
        // true and hasReviewedFitGuide false takes that branch.
        if (!userManager.hasCurrentUser() || user.profileEmpty() || userNeedOnboarding && !userSeenExternalService) {
            view.openBaseProfileActivity()
        } else if (user.hasNeverPairedGogglesBefore
            || !user.hasNeverPairedGogglesBefore && userNeedOnboarding && userManager.subscription.hasGift
            || !user.hasNeverPairedGogglesBefore && userNeedOnboarding && !homeTabCheckList.hasReviewedFitGuide
        ) {
            //return to fit guide screen in case the user is in onboarding
            view.hideProgress()
        } else if (user.hasNeverPairedGogglesBefore && shouldShowSyreNixScreen) {
            view.openDashboardActivity()
        } else {
            // A user with a complete profile who matches none of the hold conditions above goes to
            // the dashboard.
            view.openDashboardActivity()
        }
    }

    /**
     * Returns true when the key is missing or the read throws ManagerException. A failed read
     * therefore counts as a fresh install and reruns setupFeatureDefaults.
     */
    private fun isFreshInstall(): Boolean {
        var freshInstall = true
        try {
            freshInstall = UserPreferences.getInstance()
                .getBoolean("isFreshInstall", true)
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
        return freshInstall
    }

    /**
     * Receives the whole URI string, not the last segment, as extServiceIndex. During onboarding,
     * before the external-service step has been seen, it opens the profile flow without the
     * deep-link marker.
     */
    private fun openConnection(extServiceIndex: String) {
        val userPreferences = UserPreferences.getInstance()
        val userNeedOnboarding = userPreferences.getBoolean("userNeedOnboarding", false)
        val userSeenExternalService = userPreferences.getBoolean("userSeenExternalService", false)
        if (!userSeenExternalService && userNeedOnboarding) {
            val bundle = Bundle()
            bundle.putString("extServiceIndex", extServiceIndex)
            view.openBaseProfileActivity(bundle)
        } else {
            val bundle = Bundle()
            bundle.putString("extServiceIndex", extServiceIndex)
            navigateWithBundle(bundle)
        }
    }

    /**
     * openConnection's onboarding branch is the only deep-link route that does not pass through
     * here. The flag is written into the caller's bundle, so that bundle is changed.
     */
    private fun navigateWithBundle(bundle: Bundle) {
        bundle.putBoolean("cameFromDeepLink", true)
        view.openDashboardActivity(bundle)
    }

    private fun openPlanDetails(planId: String) {
        val bundle = Bundle()
        bundle.putString("planId", planId)
        navigateWithBundle(bundle)
    }

    /**
     * With no refresh token this only logs: the observer is never subscribed and no navigation
     * happens.
     */
    override fun onOAuthLoaded(oAuth: OAuth) {
        val refreshObserver = object : DisposableSingleObserver<Pair<NotificationsSettings, FeatureFlags>>() {
            override fun onSuccess(settingsPair: Pair<NotificationsSettings, FeatureFlags>) {
                AppLogger.logInfo(TAG, "Refresh token success")
                try {
                    // Steps run in this order: store the settings, clear the session, send a
                    // time-zone-only user edit, then start four background syncs. An exception in
                    // any step is passed to this observer's own onError.
                    NotificationSettingsManager.getInstance()
                        .setSettings(settingsPair.first)
                    AuthManager.instance.clearSession()
                    // Every argument except the default time zone ID is null. The positional list
                    // depends on UserEditRequest's parameter order.
                    val userEditRequest = UserEditRequest(
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        null, TimeZone.getDefault().id, null,
                        null, null, null
                    )
                    splashInteractor.updateUser(userEditRequest)
                    splashInteractor.clearNotifications()
                    splashInteractor.loadUserSettings()
                    splashInteractor.loadUserProfile()
                    splashInteractor.clearCache()
                } catch (ex: Exception) {
                    onError(ex)
                }
            }

            // Only AuthErrorException reaches the view; other errors are only logged. For example,
            // message "expired" with cause message "invalid_grant" gives "Refresh token auth
            // error: expired invalid_grant".
            override fun onError(e: Throwable) {
                AppLogger.logInfo(TAG, "Refresh error " + (e.message
                    ?: ""))
                if (e is AuthErrorException) {
                    val reason = e.message
                    val subreason = e.cause?.message ?: ""
                    val error = "Refresh token auth error: $reason $subreason"
                    AppLogger.logDebug(TAG, error)
                    view.openLink(error)
                }
            }
        }
        val refreshToken = oAuth.refreshToken
        if (refreshToken != null) {
            splashInteractor.refreshTokens(refreshToken, refreshObserver)
        } else {
            AppLogger.logInfo(TAG, "Refresh token is null")
        }
    }

    override fun navigateAfterLogin(
        auth: OAuth?,
        uri: Uri?,
        action: String?,
        bundle: Bundle?,
        homeTabCheckList: HomeTabCheckList
    ) {
        if (isFreshInstall()) {
            setupFeatureDefaults()
        }
        // A URI plus a VIEW action counts as a deep link. That path always shows progress and
        // returns, even when no pattern matches, so the bundle routing below is skipped.
        if (uri != null && action != null && action == "android.intent.action.VIEW") {
            val uriString = uri.toString()
            val scheme = uri.scheme
            val host = uri.host
            // Is the empty string when the URI has no path, so the ID-based routes receive an
            // empty ID.
            val id = uri.lastPathSegment ?: ""
            // && binds before ||: the link matches a scheme containing formapp, or a host
            // containing either domain. These are substring checks, so subdomains match too.
            if (scheme != null && scheme.contains("formapp")
                || host != null && host.contains("lorvitia.com")
                || host != null && host.contains("formswim.com")
            ) {
                // Without auth the user goes home. With auth, routes are tested in order on the
                // full URI, so a URI containing both "activities" and "screen" opens the activity
                // post.
                if (auth == null) {
                    view.navigateToHome()
                } else if (uriString.contains("activities")) {
                    openActivityPost(id)
                } else if (uriString.contains("workout_details")) {
                    openWorkoutDetails(id)
                } else if (uriString.contains("plan_details")) {
                    openPlanDetails(id)
                } else if (uriString.contains("screen")) {
                    openScreen(id)
                } else if (uriString.contains("connection")) {
                    openConnection(uriString)
                } else if (uriString.contains("share_swim")) {
                    openShareSwim(id)
                } else {
                    view.openDashboardActivity()
                }
            }
            //Show progress bar while deep link loads
            view.showProgress()
            return
        }
        // Not a deep link: signed-out users go home, and signed-in users are routed by
        // routeHomeScreen.
        if (auth == null) {
            view.navigateToHome()
        } else {
            routeHomeScreen(bundle, homeTabCheckList)
        }
    }
}
