/*
 * Checks the email locally, shows loading, and then asks the interactor to run the reset request
 * with an observer. That observer turns each outcome into view calls: a confirmation dialog on
 * success, or an error message on failure, with the button disabled when the failure is
 * `email_invalid`.
 */
package forgotpassword

import app.base.BasePresenter
import app.resources.StringResourceIds
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.AppLogger

class ForgotPasswordPresenterImpl(private val view: ForgotPasswordView) :
    BasePresenter(ForgotPasswordInteractor()),
    ForgotPasswordPresenter {
    companion object {
        private val TAG = ForgotPasswordPresenterImpl::class.java.simpleName
    }

    /**
     * The cast holds because the constructor always passes a `ForgotPasswordInteractor` to the
     * base class.
     */
    private val forgotPasswordInteractor: ForgotPasswordInteractor =
        getInteractor() as ForgotPasswordInteractor

    override fun resetPassword(email: String) {
        val emailError = InputValidator.getEmailError(email)
        // A non-empty string means the email was rejected, so only the message is shown and no
        // request is made.
        if (emailError.isNotEmpty()) {
            view.showError(emailError)
            return
        }

        view.showLoading()

        val resetPwObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.clearInteractorState()
                view.showResetConfirmation(email)
            }

            override fun onError(e: Throwable) {
                view.clearInteractorState()
                AppLogger.logWtf(TAG, "onError in resetPassword(): ", e)
                // Parses the message of the exception's cause, or an empty string if there is
                // none. A null result leaves `isEmailInvalid` false.
                val errorResponse = ErrorResponse.serializeResponse(e.cause?.message ?: "")
                val isEmailInvalid = errorResponse?.error == "email_invalid"
                val errLoginMessage =
                    if (isEmailInvalid) {
                        DensityUtils.errorMessageFor("email_invalid")
                    } else {
                        AppResources.getString(StringResourceIds.err_generic_message_login_register)
                    }
                // For example, error `"email_invalid"` shows the email-specific text and disables
                // the button; any other code shows the generic text and enables it.
                view.showResetResult(errLoginMessage, isEmailInvalid)
            }
        }

        forgotPasswordInteractor.resetPassword(email, resetPwObserver)
    }
}
