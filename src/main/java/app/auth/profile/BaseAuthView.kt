package app.auth.profile

import app.base.BaseView

/**
 * A sign-in screen: told when the signed-in user's profile has loaded, or that signing in failed.
 */
interface BaseAuthView : BaseView {
    fun onUserProfileLoaded()

    fun showGenericError()
}
