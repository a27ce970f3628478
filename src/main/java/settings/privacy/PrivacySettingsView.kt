package settings.privacy

import authbase.ProfileView

/**
 * View contract of the privacy settings screen, as PrivacySettingsPresenter drives it.
 */
interface PrivacySettingsView : ProfileView {
    fun setPrivateAccountChecked(isPrivate: Boolean)

    fun logDebugMessage(debugLogMessage: String?)
}
