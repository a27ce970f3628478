/*
 * Callbacks the presenter uses to report validation errors, request results and failures to the
 * screen.
 */
package app.profile.editemail

import app.base.BaseView
import com.lorvitia.formandroid.model.user.CurrentUser

interface EditEmailView : BaseView {
    fun showGenericError()
    fun hideProgress()
    fun logError(debugLogMessage: String?)
    fun showEmailConfirmation(user: CurrentUser)
    fun showError(errorMsg: String)
    fun showVerifiedDialog()
}
