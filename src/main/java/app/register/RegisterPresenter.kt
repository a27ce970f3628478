/*
 * Drives the registration screen and sends email registration, Google sign-in and Facebook sign-in
 * through one RegisterInteractor. Email and password are validated and network availability is
 * checked before any request is made. Facebook success is wired at construction through a callback
 * on FacebookAuthManager. Error responses first log out, then map server error codes to field
 * errors, messages or generic errors on the view.
 */
package app.register

import app.auth.profile.BaseAuthPresenter
import app.resources.StringResourceIds
import callbacks.AuthCallback
import com.facebook.AccessToken
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.request.RegisterUser
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.network.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class RegisterPresenter(private val view: SignInPresenterView) : BaseAuthPresenter(view, RegisterInteractor()), SignInView {

    /**
     * This cast relies on getInteractor returning the RegisterInteractor passed to
     * BaseAuthPresenter in the constructor.
     */
    private val registerInteractor = getInteractor() as RegisterInteractor
    private var authListener: AuthCallback<AccessToken, Throwable>? = null

    init {
        subscribeToAuth()
    }

    override fun onAccountSelected(acct: GoogleSignInAccount?) {
        val token = acct?.idToken
        // A null account or a null or empty id token logs out and hides progress without
        // contacting the interactor.
        if (token.isNullOrEmpty()) {
            AuthManager.logout()
            view.hideProgress()
            AppLogger.logDebug(TAG, "Google login error")
        } else {
            registerInteractor.loginWithGoogle(token, createUserInfoObserver())
        }
    }

    /**
     * A failed validation returns early because validateInputs has already shown its message. When
     * offline, the no-internet error is shown and nothing is sent.
     */
    override fun showCredentials(email: String, password: String) {
        if (!validateInputs(email, password)) {
            return
        }
        val user = RegisterUser(email, password)
        if (ApiClient.isNetworkAvailable()) {
            registerInteractor.register(user, createUserInfoObserver())
        } else {
            view.showGenericError(AppResources.getString(StringResourceIds.err_no_internet_connection))
        }
    }

    override fun handleErrorResponse(errorResponse: ErrorResponse) {
        AuthManager.logout()
        // "email_exists" and "email_invalid" go to showError, "password_invalid" goes to
        // showMessage, and any other code goes to showGenericError. All of them use text from
        // DensityUtils.errorMessageFor.
        when (errorResponse.error) {
            "email_exists", "email_invalid" -> view.showError(DensityUtils.errorMessageFor(errorResponse.error))
            "password_invalid" -> view.showMessage(DensityUtils.errorMessageFor(errorResponse.error))
            else -> {
                view.showGenericError(DensityUtils.errorMessageFor(errorResponse.error))
            }
        }
    }

    /**
     * An empty string from InputValidator means the input is valid. The email is checked first, so
     * with both inputs invalid only the email error is shown and false is returned.
     */
    private fun validateInputs(email: String, password: String): Boolean {
        val emailError: String = InputValidator.getEmailError(email)
        val passwordError: String = InputValidator.getPasswordError(password)
        when {
            emailError.isNotEmpty() -> {
                view.showError(emailError)
            }
            passwordError.isNotEmpty() -> {
                view.hideProgress()
                view.showMessage(passwordError)
            }
            else -> return true
        }
        return false
    }

    /**
     * The listener is built only once, and each call re-registers that same listener with
     * FacebookAuthManager. If requireInstance throws ManagerException, the exception is only
     * logged, so Facebook login stays unconnected.
     */
    fun subscribeToAuth() {
        if (authListener == null) {
            authListener = object : AuthCallback<AccessToken, Throwable> {
                override fun onSuccess(result: AccessToken) {
                    val observer = createUserInfoObserver()
                    // Facebook success uses the same user-info observer as the Google and email
                    // flows.
                    registerInteractor.loginWithFacebook(result, observer)
                }

                override fun onError(ex: Throwable) {
                    AppLogger.logDebug(TAG, ex.message)
                    AuthManager.logout()
                }
            }
        }
        try {
            authListener?.let { FacebookAuthManager.requireInstance().setCallback(it) }
        } catch (ex: ManagerException) {
            AppLogger.logDebug(TAG, ex.message)
        }
    }

    companion object {
        private val TAG = RegisterPresenter::class.java.simpleName
    }
}
