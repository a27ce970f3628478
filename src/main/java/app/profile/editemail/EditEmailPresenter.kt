package app.profile.editemail

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.base.BasePresenter
import app.base.Presenter
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.InputValidator
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager

class EditEmailPresenter(editEmailView: EditEmailView) : BasePresenter(EditEmailInteractor()), Presenter {
    private val view: EditEmailView = editEmailView
    private val editEmailInteractor: EditEmailInteractor = getInteractor() as EditEmailInteractor

    // Returns the validation error message for the email, or an empty string if it can be submitted
    private fun normalizeEmail(email: String) = InputValidator.getEmailError(email).ifBlank {
        // Resubmitting the address already awaiting confirmation is rejected, but only after
        // format validation passes.
        if (email == UserManager.getInstance().currentUser.unconfirmedEmail) AppResources.sameEmailError
        else ""
    }

    fun submitEmail(email: String) {

        val errorMsg = normalizeEmail(email)

        if(errorMsg.isNotBlank()) {
            view.showError(errorMsg)
            return
        }

        editEmailInteractor.updateEmail(UserEditRequest(email), object : DisposableSingleObserver<CurrentUser>() {
            override fun onSuccess(user: CurrentUser) {
                // The cached user is replaced before either dialog is shown.
                UserManager.getInstance().currentUser = user

                // A returned email different from the submitted one means the change awaits
                // confirmation. Otherwise it took effect.
                if (email != user.email) {

                    //show dialog box telling user email has been sent to NEW email which they have to confirm.
                    view.showEmailConfirmation(user)
                } else {
                    //show dialog telling the user that their email address has changed.
                    view.showVerifiedDialog()
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(TAG, "onError in editEmail(): ", e)

                // Auth errors are only logged through the view, with no dialog.
                if (e is AuthErrorException) {
                    view.logError(e.message)
                } else {
                    view.showGenericError()
                }
            }
        })
    }

    companion object {
        val TAG: String = EditEmailPresenter::class.java.simpleName
    }
}
