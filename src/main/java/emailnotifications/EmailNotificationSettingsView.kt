package emailnotifications

import authbase.ProfileView

/**
 * View contract of the email notification settings screen, as its presenter drives it.
 */
interface EmailNotificationSettingsView : ProfileView {
    fun showLoading()

    fun hideLoading()

    fun onSaveSuccess()

    fun onSaveError()

    fun setWeeklySummaryNotifications(weeklySummaryNotifications: Boolean)

    fun setNewProductReleaseNotifications(newProductReleaseNotifications: Boolean)

    fun showDebugLogMessage(debugLogMessage: String?)
}
