package authbase

import app.base.BaseView

/**
 * A screen showing the signed-in user's data; told when the server refuses the session.
 */
interface ProfileView : BaseView {
    fun showAuthError(debugLogMessage: String?)
}
