/*
 * Turns a loaded user profile snapshot into app state and reacts to the outcome. The observer from
 * createUserInfoObserver passes each successful snapshot to saveUserInfo, which stores the user
 * and then the notification and email settings. Only when that returns true does the observer
 * clear the session, call the interactor's four refresh and sync steps, and tell the view the
 * profile is loaded. Failed saves and errors that cannot be parsed show a generic error, while
 * parsed error bodies go to handleErrorResponse.
 */
package app.auth.profile

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.ResponseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.EmailNotificationSettingsManager
import com.lorvitia.formandroid.util.managers.NotificationSettingsManager
import com.lorvitia.formandroid.util.managers.UserManager

/**
 * The view and interactor are kept as private fields so the anonymous observer below can reach
 * them.
 */
abstract class BaseAuthPresenter(
        baseAuthView: BaseAuthView,
        baseAuthInteractor: AuthActions
) : BasePresenter(baseAuthInteractor), AuthPresenterContract {
    private val view: BaseAuthView = baseAuthView
    private val interactor: AuthActions = baseAuthInteractor

    companion object {
        private val TAG: String = BaseAuthPresenter::class.java.simpleName
    }

    /**
     * Returns false only when the snapshot has no user or the user manager still reports no
     * current user after assignment, so callers treat false as a failed critical load.
     */
    open fun saveUserInfo(userInfoSettings: AuthViewModel.UserSnapshot): Boolean {
        val user = userInfoSettings.user ?: return false

        val userManager: UserManager = UserManager.getInstance()
        userManager.currentUser = user

        if (!userManager.hasCurrentUser()) {
            AppLogger.logDebug(TAG, "Could not save user")
            return false
        }

        // Settings failures are logged and swallowed, so a missing preference never makes the save
        // return false. If the notification settings throw, the email settings are skipped.
        try {
            val notificationManager: NotificationSettingsManager = NotificationSettingsManager.getInstance()
            notificationManager.setSettings(userInfoSettings.notificationSettings)
            val emailManager: EmailNotificationSettingsManager = EmailNotificationSettingsManager.getInstance()
            emailManager.setSettings(userInfoSettings.emailSettings)
        } catch (exception: ManagerException) {
            AppLogger.logDebug(TAG, "Could not save notification preferences: " + exception.message)
        }

        return true
    }

    fun createUserInfoObserver(): DisposableSingleObserver<AuthViewModel.UserSnapshot> {
        return object : DisposableSingleObserver<AuthViewModel.UserSnapshot>() {
            override fun onSuccess(userInfoSettings: AuthViewModel.UserSnapshot) {
                if (saveUserInfo(userInfoSettings)) {
                    // This runs only after saveUserInfo succeeded, so the session is cleared only
                    // once the new user is stored.
                    AuthManager.clearSession()

                    interactor.refreshNotifications()
                    interactor.refreshSettings()
                    interactor.refreshUser()
                    interactor.syncFeatureFlags()
                    view.onUserProfileLoaded()
                } else {
                    AppLogger.logDebug(TAG, "Not all critical user profiles loaded")
                    view.showGenericError()
                }
            }

            override fun onError(throwable: Throwable) {
                AppLogger.logDebug(TAG, "Could not get critical user profiles: " + throwable.message)
                // Only a ResponseException is checked for a structured body, read from its cause's
                // message. An absent cause or message becomes an empty string before parsing.
                if (throwable is ResponseException) {
                    val getErrorMessage = throwable.cause?.message ?: ""
                    val errorResponse: ErrorResponse? = ErrorResponse.serializeResponse(getErrorMessage)

                    if (errorResponse != null) {
                        handleErrorResponse(errorResponse)
                    } else {
                        view.showGenericError()
                    }
                } else {
                    view.showGenericError()
                }
            }
        }
    }
}
