package forgotpassword

import app.base.Presenter

/**
 * Presenter contract of the forgot-password screen.
 */
interface ForgotPasswordPresenter : Presenter {
    fun resetPassword(email: String)
}
