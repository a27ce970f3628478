/*
 * Signs the user out and wipes local state when an activity extending this class logs out, and
 * keeps a location tracking service bound while the activity is visible. A refused-token report
 * goes through onAuthError, then handleUnauthLogout, then logout. logout signs out of Facebook and
 * Google, then runs the private clear helpers in a fixed order and restarts at the login screen.
 * The lifecycle callbacks run in pairs: onStart and onStop bind and unbind the service, and
 * onResume and onPause turn its running flag on and off.
 */
package authbase

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.base.BaseActivity
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.database.FormDatabase
import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.service.LocationTrackingService
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.authentication.GoogleSignInManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.LastLocationHolder
import com.lorvitia.formandroid.util.managers.NotificationSettingsManager
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.authorization.AuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAuthActivity : BaseActivity(), AuthSessions {
    companion object {
        private val TAG = BaseAuthActivity::class.java.simpleName

    }

    private fun clearTrackingSession() {
        // Disconnects and clears the device only when an instance exists, but releaseDevice runs
        // in every case, including when the instance is null. During logout this runs even if the
        // earlier disconnect was skipped.
        val bleDeviceManager: BleDeviceManager? = BleDeviceManager.getInstance()
        if (bleDeviceManager != null) {
            bleDeviceManager.disconnect(false)
            bleDeviceManager.clearDevice()
        }
        BleDeviceManager.releaseDevice()
    }

    private fun clearDatabase() {
        // The scope is new and not tied to this activity, so the wipe keeps running after
        // finish(). logout does not wait for it, which means the login screen can start before the
        // tables are empty.
        CoroutineScope(Dispatchers.IO).launch {
            FormDatabase.getInstance().clearAllTables()
        }
    }

    private fun clearManagers() {
        // Only ManagerException is caught. If one clear throws it, the clears after it are
        // skipped, and logout later clears the user again.
        try {
            AuthManager.clear()

            val notificationSettingsManager =
                NotificationSettingsManager.getInstance()
            notificationSettingsManager.clearSettings()

            val userManager = UserManager.getInstance()
            userManager.clearUser()
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, "Error clearing managers: message: ${e.message}")
        }
    }

    private fun clearCachedData() {
        // Each key is removed one by one, so any stored key that is not listed here survives
        // logout.
        val userPreferences = UserPreferences.getInstance()
        userPreferences.remove("AuthData")
        userPreferences.remove("UserData")
        userPreferences.remove("UserStatsData")
        userPreferences.remove("NotificationSettingsData")
        userPreferences.remove("EmailNotificationSettingsData")
        userPreferences.remove("userFeatureFlags")
        userPreferences.remove("userSubscriptionState")
        userPreferences.remove("hasPendingSyncToGoggles")
        userPreferences.remove("pendingSyncNotification")
        userPreferences.remove("userDeviceInfoCache")
        userPreferences.remove("userAccessoriesInfoCache")
        userPreferences.remove("syncPlanSuccessNotification")
    }


    protected open fun handleUnauthLogout(reason: String?) {
        AppLogger.logInfo(TAG, "unAuthLogout: $reason")

        // Calling through super runs the BaseActivity version, even if a subclass overrides
        // resetInteractorState.
        super.resetInteractorState()

        logout()
    }

    /**
     * A screen reports that the server refused the user's tokens: the session ends.
     */
    override fun onAuthError(debugLogMessage: String?) {
        handleUnauthLogout(debugLogMessage)
    }

    override fun logDebugMessage(debugLogMessage: String?) {
        AppLogger.logDebug(TAG, debugLogMessage)
    }

    // ====================================================================
    //  BASE AUTH ACTIVITY
    // ====================================================================
    /**
     * Get the current user's auth object.
     *
     * @return Auth object
     */
    protected fun getAuth(): OAuth? {
        // Reads from storage on each call instead of caching, and returns null when no auth is
        // saved.
        val auth = AuthManager.loadSavedAuthFromStorage()
        if (auth == null) {
            AppLogger.logVerbose(TAG, "Could not find auth - oauth null")
        }

        return auth
    }


    /**
     * Signs out of Facebook and Google, clears local data and returns to the login screen.
     */
    @Synchronized
    override fun logout() {
        // @Synchronized locks on this activity instance. Concurrent calls run one after another,
        // and each runs the whole sequence.
        AppLogger.logInfo(TAG, "logout")
        val bleDeviceManager: BleDeviceManager? = BleDeviceManager.getInstance()
        // Disconnects only a link that is up or being set up. clearTrackingSession below
        // disconnects again without this check.
        if (bleDeviceManager != null && (bleDeviceManager.isConnected() || bleDeviceManager.isConnecting())) {
            BleDeviceManager.getInstance()?.disconnect(false)
        }
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null) { // Facebook logout
            LoginManager.getInstance().logOut()
        }
        val googleSignInAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(this)
        if (googleSignInAccount != null) {
            GoogleSignIn.getClient(
                this, GoogleSignInManager.getSignInOptions()
            ).signOut()
        }

        // Managers are cleared before the device, the database and the preferences are wiped.
        clearManagers()
        clearTrackingSession()
        clearDatabase()
        clearCachedData()

        // Clears the user again, which covers the case where clearManagers stopped early on a
        // ManagerException.
        UserManager.getInstance().clearUser()

        // Restart the app to the login page
        val i = Intent(this, AuthActivity::class.java)
        // Clears every activity in the task so that the login screen is the only one left.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
        // The last known location is cleared after the login screen is launched and before this
        // activity finishes.
        LastLocationHolder.INSTANCE.clearLocation()
        finish()
    }

    // Bound while this activity is started: the binding creates the service, whose location
    // updates reach LastLocationHolder while the activity is resumed (the running flag below).
    private val locationServiceConnection = object : ServiceConnection {
        // The binder is never used, because the binding exists only to create and hold the
        // service.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, LocationTrackingService::class.java), locationServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        // unbindService throws when the connection is not bound, so this relies on the bind made
        // in onStart.
        unbindService(locationServiceConnection)
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates as soon as the activity leaves the foreground, even though the
        // service stays bound until onStop.
        LocationTrackingService.setRunning(false)
    }

    override fun onResume() {
        super.onResume()
        LocationTrackingService.setRunning(true)
    }
}
