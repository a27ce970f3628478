package forgotpassword

import authbase.ProfileView

/**
 * View contract of the forgot-password screen, as ForgotPasswordPresenterImpl drives it.
 */
interface ForgotPasswordView : ProfileView {
    fun showLoading()

    fun showError(errorMessage: String)

    fun showResetConfirmation(email: String)

    fun showResetResult(message: String, disableEmailButton: Boolean)
}
