package settings.privacy

import app.base.Presenter

/**
 * Presenter contract of the privacy settings screen.
 */
interface PrivacyPresenter : Presenter {
    fun setPrivateProfile(value: Boolean)

    fun savePrivacySettings()
}
