package emailnotifications

import app.base.Interactor
import authbase.BaseRefreshActivity
import callback.ResultCallback
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.util.repository.NotificationRepository

class EmailNotificationSettingsInteractor: BaseRefreshActivity(), Interactor  {

    /**
     * Sends the settings through NotificationRepository. The observer receives the settings
     * returned from the request. It is registered with disposableManager before the request
     * starts.
     */
    fun saveSettings(emailNotificationsSettings: EmailNotificationsSettings,
                     updatedEmailNotificationSettingsObserver: ResultCallback<EmailNotificationsSettings>) {
        disposableManager.addDisposable(updatedEmailNotificationSettingsObserver)
        NotificationRepository.updateEmailSettings(emailNotificationsSettings)
            .y(ho.a_2.b())
            .s(nn.b_2.c())
            .a(updatedEmailNotificationSettingsObserver)
    }

    companion object {
        private val TAG = EmailNotificationSettingsInteractor::class.java.simpleName
    }
}
