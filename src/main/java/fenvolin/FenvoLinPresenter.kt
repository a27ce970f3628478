/*
 * Connects the landing screen's Google and Facebook sign-in results to FenvoLinInteractor. A
 * Google account is checked for an ID token, and a Facebook token arrives through a listener that
 * is registered with FacebookAuthManager at construction. On a valid credential the view shows
 * loading and the interactor receives a user-info observer from the base presenter. On a failure
 * the session is cleared, the view is told, and a debug message is logged.
 */
package fenvolin

import app.auth.profile.BaseAuthPresenter
import callbacks.AuthCallback
import app.login.LoginPresenter
import com.facebook.AccessToken
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class FenvoLinPresenter(fenvoLinView: FenvoLinView) : BaseAuthPresenter(fenvoLinView, FenvoLinInteractor()), FenvoLinPresenterApi {

    companion object {
        private val TAG = LoginPresenter::class.java.simpleName
    }

    private val view: FenvoLinView = fenvoLinView
    /**
     * The cast holds because the constructor passes a new FenvoLinInteractor to the base class.
     */
    private val interactor: FenvoLinInteractor = getInteractor() as FenvoLinInteractor
    /**
     * Created once and reused, so repeated subscribeLoginEvents calls register the same object
     * again.
     */
    private var loginListener: AuthCallback<AccessToken, Throwable>? = null

    init {
        // Registers the Facebook callback at construction, before the fragment can start a
        // Facebook login.
        subscribeLoginEvents()
    }

    override fun handleErrorResponse(errorResponse: ErrorResponse) {
        // Any error response clears the session, whatever its content.
        AuthManager.logout()
    }

    override fun loginWithGoogle(account: GoogleSignInAccount?) {
        val idToken = account?.idToken
        // A null account or a null or empty token is treated as a failure, and the interactor is
        // not called.
        if (idToken.isNullOrEmpty()) {
            AuthManager.logout()
            view.onSignInFailed()
            AppLogger.logDebug(TAG, "Google login error")
            return
        }

        view.showLoading()
        val observer = createUserInfoObserver()
        interactor.loginWithGoogle(idToken, observer)
    }

    fun subscribeLoginEvents() {
        if (loginListener == null) {
            loginListener = object : AuthCallback<AccessToken, Throwable> {
                override fun onSuccess(result: AccessToken) {
                    handleSuccess(result)
                }

                override fun onError(error: Throwable) {
                    handleError(error)
                }

                fun handleError(error: Throwable) {
                    AppLogger.logDebug(TAG, error.message)
                    AuthManager.logout()
                    view.onSignInFailed()
                }

                fun handleSuccess(result: AccessToken) {
                    view.showLoading()
                    val observer = createUserInfoObserver()
                    interactor.loginWithFacebook(result, observer)
                }
            }
        }

        try {
            val callback = loginListener
            callback?.let {
                // If requireInstance throws ManagerException, the listener is not registered and
                // the error is only logged.
                FacebookAuthManager.requireInstance().setCallback(it)
            }
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
    }
}
