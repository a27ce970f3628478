package emailnotifications

import app.base.Interactor
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.util.repository.NotificationRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EmailNotificationSettingsInteractor: BaseRefreshActivity(), Interactor  {

    /**
     * Sends the settings through NotificationRepository. The observer receives the settings
     * returned from the request. It is not registered with disposableManager: the save starts as
     * the screen is left, and the same back destroys the presenter, which would cancel it unsent.
     */
    fun saveSettings(emailNotificationsSettings: EmailNotificationsSettings,
                     updatedEmailNotificationSettingsObserver: DisposableSingleObserver<EmailNotificationsSettings>) {
        NotificationRepository.updateEmailSettings(emailNotificationsSettings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(updatedEmailNotificationSettingsObserver)
    }

    companion object {
        private val TAG = EmailNotificationSettingsInteractor::class.java.simpleName
    }
}
