/*
 * Connects VerifyEmailView to VerifyEmailInteractor: resendVerification passes an observer whose
 * completion calls showResendConfirmation and whose error calls showResendError, so every request
 * ends in exactly one view callback.
 */
package verifyemail

import app.base.BasePresenter
import app.base.Presenter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

class VerifyEmailPresenter(private val verifyEmailView: VerifyEmailView) : BasePresenter(VerifyEmailInteractor()), Presenter {

    private val verifyEmailInteractor: VerifyEmailInteractor = getInteractor() as VerifyEmailInteractor

    fun resendVerification() {
        verifyEmailInteractor.resendVerificationEmail(object : DisposableCompletableObserver() {
            override fun onComplete() {
                verifyEmailView.showResendConfirmation()
            }

            override fun onError(e: Throwable) {
                verifyEmailView.showResendError(e)
            }
        })
    }
}
