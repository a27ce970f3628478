/*
 * Sends updated notification settings through NotificationRepository. The request runs on the
 * RxJava io scheduler, and the result is delivered to the caller's observer on the Android main
 * thread.
 */
package notifications

import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.util.repository.NotificationRepository
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.base.Interactor
import authbase.BaseRefreshActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NotificationSettingsModel() : BaseRefreshActivity(), Interactor {
    companion object {
        private val TAG = NotificationSettingsModel::class.java.simpleName
    }

    /**
     * The subscription is handed to the caller's observer, so the caller disposes it; this method
     * keeps no reference.
     */
    fun updateSettings(notificationsSettings: NotificationsSettings, updatedNotificationSettingsObserver: DisposableSingleObserver<NotificationsSettings>) {
        NotificationRepository.updateNotificationSettings(notificationsSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatedNotificationSettingsObserver)
    }
}
