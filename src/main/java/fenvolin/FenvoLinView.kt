package fenvolin

import app.auth.profile.BaseAuthView

/**
 * What the landing screen's presenter shows on FenvoLinFragment.
 */
interface FenvoLinView : BaseAuthView {
    fun showLoading()

    fun onSignInFailed()

    fun onLoginError(message: String?)
}
