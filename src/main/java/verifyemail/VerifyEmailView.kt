package verifyemail

import authbase.ProfileView

/**
 * View contract of the verify-email screen, as VerifyEmailPresenter drives it.
 */
interface VerifyEmailView : ProfileView {
    fun showResendConfirmation()

    fun hideProgress()

    fun showResendError(err: Throwable)
}
