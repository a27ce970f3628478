/*
 * Obtains the device's Firebase messaging token and registers it with the backend, and separately
 * posts and clears local notifications. enablePushNotifications requests the token. The completion
 * listener hands a successful result to TokenObserver.onSuccess, which calls registerDevice for a
 * non-empty token. The registration request runs on the io scheduler, and
 * DeviceRegistrationObserver receives its result on the main thread. That observer stores the
 * device with AuthManager, saves its id in UserPreferences and uploads device logs. Every failure
 * on this path is only logged. showNotification and clear do not depend on that flow.
 */
package com.lorvitia.formandroid.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.mobiledevice.FormMobileDevice
import com.lorvitia.formandroid.model.request.MobileDeviceRequest
import com.lorvitia.formandroid.util.authentication.AuthManager
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.LogUploader
import com.lorvitia.formandroid.util.repository.NotificationRepository
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/**
 * Manage push notifications
 * Generate push notifications locally
 */
abstract class PushNotifications {
    companion object PushNotificationHelper {
        /**
         * Used as the log tag and also as the channel id passed to the notification builder, which
         * showNotification later overrides.
         */
        private val TAG = PushNotifications::class.java.simpleName

        /**
         * Store FCM token with the web service.
         *
         * @param fcmToken FCM device token.
         */
        private fun registerDevice(fcmToken: String) {
            if (fcmToken.isNotEmpty()) {
                val deviceRegistrationObserver = PushNotifications.PushNotificationHelper.DeviceRegistrationObserver()
                // The request carries both the fresh token and
                // FormAndroid_Application.firebaseToken.
                NotificationRepository
                    .registerMobileDevice(MobileDeviceRequest(fcmToken, FormAndroid_Application.firebaseToken))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deviceRegistrationObserver)
            }
        }

        /**
         * Attempt to retrieve push notification token.
         *
         * @param tokenObserver observer that receives the token
         */
        private fun attemptPushTokenRetrieve(tokenObserver: DisposableSingleObserver<String>) {
            // The catch only covers an IOException thrown while starting the request; a failed
            // token task is handled in onTokenTaskComplete instead.
            try {
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener { task ->
                        onTokenTaskComplete(tokenObserver, task)
                    }
            } catch (exception: IOException) {
                AppLogger.logDebug(TAG, "IOException error: " + exception.message)
            }
        }

        private fun onTokenTaskComplete(
            tokenObserver : DisposableSingleObserver<String>,
            task: Task<String>
        ) {
            // On failure the observer is not notified at all; only a debug line is written.
            if (!task.isSuccessful) {
                AppLogger.logDebug(TAG, "attemptPushTokenRetrieve failed " + task.exception)
            } else {
                tokenObserver.onSuccess(task.result)
            }
        }

        /**
         * Within this file, onSuccess is called directly from onTokenTaskComplete rather than by a
         * subscribed Single, and onError is never called.
         */
        internal class TokenObserver : DisposableSingleObserver<String>() {
            override fun onSuccess(token: String) {
                if (token.isNotEmpty()) {
                    AppLogger.logVerbose(TAG, "Push Notification token received")
                    registerDevice(token)
                } else {
                    AppLogger.logDebug(TAG, "Could not get push notification token")
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, "enablePushNotification() cause: ${e.cause}   message: ${e.message}")
            }
        }

        internal class DeviceRegistrationObserver : DisposableSingleObserver<FormMobileDevice>() {
            override fun onSuccess(mobileDevice: FormMobileDevice) {
                AppLogger.logInfo(TAG, "Successfully registered for push notifications with NOVA servers. $mobileDevice")
                // The three steps run in order. A ManagerException from one step skips the rest;
                // for example, if setDevice throws, the id is not saved and no logs are uploaded.
                try {
                    AuthManager.setDevice(mobileDevice)
                    UserPreferences.getInstance().setDeviceInstallationUniqueId(mobileDevice.id)
                    LogUploader.uploadMobileDeviceLogs()
                } catch (e: ManagerException) {
                    AppLogger.logDebug(TAG, e.message)
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, e.message)
            }

        }

        /**
         * Create and show a simple notification using the supplied parameters.
         * The target activity defaults to DashboardActivity.
         *
         * @param context           The application UI context.
         * @param contentTitle      The notification title.
         * @param contentText       The notification text.
         * @param notificationId    The notifications' id.
         * @param notificationType  The notification category passed to the target activity.
         * @param targetActivity    The target activity to launch when the notification takes the user
         * there.
         */
        fun showNotification(
            context: Context,
            contentTitle :String,
            contentText :String,
            notificationId :Int,
            notificationType :String,
            targetActivity:Class<*> = DashboardActivity::class.java) {
            // Create notification builder with basic info
            val notificationBuilder = NotificationCompat.Builder(context, TAG)
                .setSmallIcon(DrawableIds.ic_push_notification)
                .setColor(AppResources.getColor(ColorIds.calmingGrey500))
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                .setAutoCancel(true)

            // Create an intent for the notification
            val appIntent = Intent(context, targetActivity)

            // The category is nested inside a Bundle under the "notificationBundle" extra, so a
            // receiver must first read that bundle and then "category".
            val bundle = Bundle()
            bundle.putString("category", notificationType)
            appIntent.putExtra("notificationBundle", bundle)
            // NEW_TASK is needed when starting an activity from a non-activity context. SINGLE_TOP
            // sends the intent to onNewIntent of an instance already on top instead of creating
            // another one.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // Every call uses request code 0 with the same kind of intent. FLAG_CANCEL_CURRENT
            // therefore replaces an existing matching PendingIntent so that the latest extras are
            // used. ONE_SHOT lets it fire once.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                appIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Set the intent
            notificationBuilder.setContentIntent(pendingIntent)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager

            // Creating the channel on every call is allowed. When the id already exists, the
            // system keeps that channel's importance and user settings.
            val notificationChannel :NotificationChannel =
                NotificationChannel("form_notify_channel", "NOVA", NotificationManager.IMPORTANCE_HIGH)

            // Set the channel id
            notificationBuilder.setChannelId("form_notify_channel")

            notificationManager.createNotificationChannel(notificationChannel)

            // Posting with an id that is already shown replaces that notification instead of
            // adding a second one.
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

        /**
         * Removes every notification this app shows, e.g. when the user signs out.
         */
        fun clear() {
            (FormAndroid_Application.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        }

        /**
         * Returns at once; the token and the registration both arrive asynchronously.
         */
        fun enablePushNotifications() {
            val tokenObserver: PushNotifications.PushNotificationHelper.TokenObserver =
                PushNotifications.PushNotificationHelper.TokenObserver()
            /*
                Try to get token for this device
             */
            attemptPushTokenRetrieve(tokenObserver)
        }
    }
}
