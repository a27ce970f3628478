/*
 * Handles sign-in by email and password, by Google or by Facebook, sending each to LoginInteractor
 * with an observer from createUserInfoObserver. The Facebook callback is registered with
 * FacebookAuthManager when the presenter is built, so a Facebook token that arrives later starts a
 * Facebook login. Server error responses, an empty Google token and a failed Facebook token each
 * call AuthManager.logout before the view shows an error. Email login is checked locally first and
 * never reaches the interactor while a field is invalid.
 */
package app.login

import app.auth.profile.BaseAuthPresenter
import app.resources.StringResourceIds
import com.facebook.AccessToken
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.model.request.LoginUser
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.authentication.FacebookAuthManager
import callbacks.AuthCallback
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class LoginPresenter(private val loginView: LoginView) :
    BaseAuthPresenter(loginView,
        LoginInteractor()
    ), LoginPresenterContract {


    /**
     * The cast holds because the constructor passes a LoginInteractor to the base class.
     */
    private val loginInteractor = getInteractor() as LoginInteractor

    private var facebookCallback: AuthCallback<AccessToken, Throwable>? = null


    companion object {
        private val TAG = LoginPresenter::class.java.simpleName
    }


    /**
     * Runs at construction, so Facebook login needs no later setup call.
     */
    init {
        subscribeFacebookCallback()
    }


    /**
     * Every error response logs out first. For example, "email_invalid" shows its mapped message
     * and marks both fields, while "account_locked" shows only its message. Any other code gets
     * the generic login message, and the fields are reset in every case.
     */
    override fun handleErrorResponse(errorResponse: ErrorResponse) {
        AuthManager.logout()

        when (errorResponse.error) {
            "email_password_incorrect" -> {
                loginView.showError(DensityUtils.errorMessageFor(errorResponse.error))
                loginView.showBothFieldErrors()
            }
            "email_invalid" -> {
                loginView.showError(DensityUtils.errorMessageFor(errorResponse.error))
                loginView.showBothFieldErrors()
            }
            "account_locked" -> {
                loginView.showError(DensityUtils.errorMessageFor(errorResponse.error))
            }
            else -> loginView.showError(AppResources.getString(StringResourceIds.err_generic_message_login_register))
        }
        loginView.resetFields()
    }

    override fun onGoogleSignIn(account: GoogleSignInAccount?) {
        val googleToken = account?.idToken
        // A null account and a null or empty token take this same path.
        if (googleToken.isNullOrEmpty()) {
            AuthManager.logout()
            loginView.showGenericError()
            AppLogger.logDebug(TAG, "Google login error")
            return
        }

        loginInteractor.loginWithGoogle(googleToken, createUserInfoObserver())
    }


    /**
     * Invalid input stops here; validateCredentials has already shown the field errors.
     */
    override fun loginWithEmail(email: String, password: String) {
        if (!validateCredentials(email, password)) {
            AppLogger.logVerbose(TAG,"Login invalid")
            return
        }

        val loginUser =
            LoginUser(
                email,
                password
            )

        val userInfoObserver = createUserInfoObserver()
        loginInteractor.login(loginUser, userInfoObserver)
    }


    fun subscribeFacebookCallback() {
        // Built once and stored through apply. The let skips registration if the callback is still
        // null, and a missing FacebookAuthManager instance is only logged.
        facebookCallback ?: object : AuthCallback<AccessToken, Throwable> {
            override fun onSuccess(result: AccessToken) {
                loginInteractor.loginWithFacebook(
                    result, createUserInfoObserver()
                )
            }

            override fun onError(error: Throwable) {
                AppLogger.logDebug(TAG, error.message)
                AuthManager.logout()
                loginView.showGenericError()
            }
        }.apply {
            facebookCallback = this
        }

        try {
            facebookCallback?.let { callback ->
                FacebookAuthManager.requireInstance().setCallback(callback)
            }
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
    }


    /**
     * Both checks always run, so a bad email and a bad password are reported together. Any
     * non-empty string from getEmailError counts as an email error and is shown as it is.
     */
    private fun validateCredentials(
        email: String,
        password: String
    ): Boolean {
        var isValid = true
        val emailError = InputValidator.getEmailError(email)

        if (emailError.isNotEmpty()) {
            isValid = false
            loginView.onEmailError(emailError)
        }

        if (!InputValidator.isValidPassword(password)) {
            isValid = false
            loginView.onPasswordError(AppResources.mandatoryFieldError)
        }

        return isValid
    }




}
