/*
 * Presenter for the e-mail notification settings. It holds two snapshots: savedSettings, the last
 * known stored state, and editedSettings, which the switch setters change. onStart loads
 * savedSettings from EmailNotificationSettingsManager and derives editedSettings from it with
 * JsonHelper. save sends editedSettings only when the two differ. On success the returned settings
 * go into the manager and become the new savedSettings.
 */
package emailnotifications

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.EmailNotificationSettingsManager
import com.lorvitia.formandroid.util.repository.network.JsonHelper

class EmailNotificationSettingsPresenter(emailNotificationSettingsView: EmailNotificationSettingsView) : BasePresenter(EmailNotificationSettingsInteractor()), EmailNotificationSettingsPresenterApi{
    companion object {
        private val TAG = EmailNotificationSettingsPresenter::class.java.simpleName
    }

    private val view: EmailNotificationSettingsView = emailNotificationSettingsView
    private val emailNotificationSettingsInteractor = getInteractor() as EmailNotificationSettingsInteractor
    /**
     * Null until onStart. applySettingsToView and the change check both read it.
     */
    private var savedSettings: EmailNotificationsSettings? = null
    /**
     * Stays null if onStart fails, and then both setters and save do nothing.
     */
    private var editedSettings: EmailNotificationsSettings? = null

    private fun applySettingsToView() {
        savedSettings?.run {
            view.setNewProductReleaseNotifications(newProductFeatures)
            view.setWeeklySummaryNotifications(weeklyReminders)
        }
    }

    override fun save() {
        if(hasUnsavedChanges()) {
            view.showLoading()
            val update = object : DisposableSingleObserver<EmailNotificationsSettings>() {
                override fun onSuccess(emailNotificationsSettings: EmailNotificationsSettings) {
                    try {
                        view.hideLoading()
                        // The manager gets the settings the request returned, not the edited ones.
                        // savedSettings is rebuilt from those same settings, so the next change
                        // check compares against them.
                        EmailNotificationSettingsManager.getInstance().setSettings(emailNotificationsSettings)
                        savedSettings = JsonHelper().convertObject(emailNotificationsSettings, EmailNotificationsSettings::class.java) as EmailNotificationsSettings?
                        AppLogger.logVerbose(TAG, "User successfully logged in")
                    }catch(e: Exception) {
                        // Any exception while storing goes to onError, so loading is hidden and
                        // the view hears of a failed save.
                        this.onError(e)
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError(TAG, "onError in saveEmailNotificationSettings(): ", e)
                    view.hideLoading()
                    view.onSaveError()
                    // Only an AuthErrorException also shows its message through the view's debug
                    // message.
                    if (e is AuthErrorException) {
                        view.showDebugLogMessage(e.message)
                    }
                }
            }
            // No request starts when editedSettings is null.
            editedSettings?.run {
                emailNotificationSettingsInteractor.saveSettings(
                    this,
                    update
                )
            }

        }
    }

    override fun setNewProductFeatures(newProductFeatures: Boolean) {
        // Ignored while editedSettings is null, for example before onStart.
        editedSettings?.newProductFeatures = newProductFeatures
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        try {
            // When the manager has no settings, defaults are used; the view is not updated in that
            // case.
            savedSettings = EmailNotificationSettingsManager.getInstance().getSettings()
            savedSettings?.run {
                applySettingsToView()
            } ?: run {
                AppLogger.logVerbose(TAG, "onStart: onResume that called emailNotificationSettingsCheck() did not get notifications from shared preferences or something is wrong with EmailNotificationSettingsManager")
                savedSettings = EmailNotificationsSettings()
            }

            // Edits then go to this separate object built by JsonHelper, so savedSettings keeps
            // the values to compare against.
            editedSettings = JsonHelper().convertObject(savedSettings, EmailNotificationsSettings::class.java) as EmailNotificationsSettings?
        }
        catch (e: ManagerException){
            AppLogger.logDebug(TAG, e.message)
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // Uses equals. With field-based equality, switching weeklyReminders from false to true and
        // back before leaving sends nothing.
        return savedSettings != editedSettings
    }

    override fun setWeeklyReminders(weeklyReminders: Boolean) {
        editedSettings?.weeklyReminders = weeklyReminders
    }

}
