package app.auth.profile

import app.base.Interactor

/**
 * What the sign-in presenters ask of their interactor once the user's profile has loaded: the
 * background refreshes of the session's data.
 */
interface AuthActions : Interactor {
    fun refreshNotifications()

    fun refreshSettings()

    fun refreshUser()

    fun syncFeatureFlags()
}
