package app.login

import app.auth.profile.BaseAuthView

/**
 * What the login presenter shows on the login screen.
 */
interface LoginView : BaseAuthView {
    fun showError(message: String)
    fun showBothFieldErrors()
    fun onEmailError(message: String)
    fun onPasswordError(message: String)
    fun resetFields()
    fun hideProgress()
}
