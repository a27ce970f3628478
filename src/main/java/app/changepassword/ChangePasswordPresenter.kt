/*
 * Validates a change-password form and, when it passes, submits the change through
 * ChangePasswordService, reporting progress, success or errors to the view. validateInput returns
 * either an error message or an empty string, and changePassword calls the service only on an
 * empty one. Service failures are turned into a display message, and an auth failure also logs the
 * user out.
 */
package app.changepassword

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.ErrorResponse
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger

class ChangePasswordPresenter(private val view: ChangePasswordView) :
        BasePresenter(ChangePasswordService()), Presenter {
    private val interactor = getInteractor() as ChangePasswordService

    /**
     * Returns the first failing rule as a message, checked in order: current password validity,
     * new password rules, confirmation match, then the new password differing from the current
     * one. Example: a valid current password with new "Abcd1234" and confirmation "Abcd1235"
     * returns the mismatch error.
     */
    private fun validateInput(
            currPass: String?, newPass: String?, renterPass: String?): String {
        var error: String
        error = if (InputValidator.isValidPassword(currPass)) {
            InputValidator.getPasswordError(newPass)
        } else {
            AppResources.mandatoryFieldError
        }

        if (error.isBlank()){
            error = if (newPass != renterPass){
                AppResources.passwordMismatchError
            } else if (currPass == newPass){
                AppResources.samePasswordError
            } else {
                ""
            }

        }

        return error
    }

    fun changePassword(currPass: String?, newPass: String?,
                       renterPass: String?) {
         val errorStr = validateInput(currPass, newPass, renterPass)
        if (!errorStr.isBlank()) {
            view.displayError(errorStr)
        } else {
            view.showProgress()
            // Narrows both values to non-null for the service call; a null value ends the method
            // here.
            newPass?: return
            currPass?: return

            interactor.changePassword(currPass, newPass,
                    object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            view.hideProgress()
                            view.displaySuccess()
                        }

                        override fun onError(e: Throwable) {
                            AppLogger.logWtf(
                                    TAG, "onError in changePassword(): ", e)
                            view.hideProgress()
                            // The server's error body is read from the cause's message and parsed;
                            // only a parsed error field is shown, mapped to a message.
                            val errorResponse = e.cause?.message?.let {
                                ErrorResponse.serializeResponse(it)
                            }
                            val error = errorResponse?.error
                            if (error != null) {
                                view.displayError(
                                        DensityUtils.errorMessageFor(error))
                            }
                            // An auth failure also signs the user out, in addition to any message
                            // already shown.
                            if (e is AuthErrorException) {
                                view.logout(e.message)
                            }
                        }
                    })

        }
    }

    companion object {
        private val TAG = ChangePasswordPresenter::class.java.simpleName
    }

}
