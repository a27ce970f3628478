package app.changepassword

import app.base.BaseView

/**
 * The change password screen as [ChangePasswordPresenter] drives it.
 */
interface ChangePasswordView : BaseView {
    fun displayError(errorMsg: String)

    fun showProgress()

    fun hideProgress()

    fun displaySuccess()

    fun logout(debugLogMessage: String?)
}
