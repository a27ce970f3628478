package emailnotifications

import app.base.Presenter

/**
 * Presenter contract of the email notification settings screen: one setter per switch, and save.
 */
interface EmailNotificationSettingsPresenterApi : Presenter {
    fun setWeeklyReminders(weeklyReminders: Boolean)

    fun setNewProductFeatures(newProductFeatures: Boolean)

    fun save()
}
