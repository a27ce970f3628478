/*
 * Receives Firebase Cloud Messaging messages and routes them in order. A "notificationType" of
 * "requestMobileLogs" or "syncPersonalizedWorkouts" is handled silently and ends processing.
 * Otherwise a notification payload is shown as a system notification only when stored auth data
 * exists. After that, a "category" data value triggers an in-app broadcast through IntentRelay or
 * sets a plan-completed flag in preferences. The companion foreground flag, changed only through
 * setForeground, decides whether logs upload at once and is logged when a notification is shown.
 */
package com.lorvitia.formandroid.service.formpushservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.NotificationType
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.IntentRelay
import com.lorvitia.formandroid.util.managers.UploadScheduler
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.LogUploader
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.gu.toolargetool.TooLargeTool

/**
 * The FormPushMessageService class handles incoming FCM messages:
 *
 *  Silent command messages (log upload, personalized workouts sync)
 *  Notification payloads, shown when a user is logged in
 *  Category broadcasts to other views
 */
class FormPushMessageService : FirebaseMessagingService() {
	/**
	 * It is invoked when FCM reports deleted messages.
	 */
	override fun onDeletedMessages() {
		AppLogger.logVerbose(TAG,"Message deleted")
	}

	/**
	 * It is invoked when a FCM message is received.
	 */
	override fun onMessageReceived(message: RemoteMessage) {
		AppLogger.logInfo(TAG,"Push Notification received from: ${message.from}")

		val data = message.data
		val notificationType = data["notificationType"]
		if (notificationType != null) {
			if (notificationType == "requestMobileLogs") {
				AppLogger.logInfo(TAG, "Request mobile log silent notification received")
				// In the foreground, logs upload at once. In the background, obtainWorkManager is
				// called before the upload is enqueued as work.
				if (isForeground) {
					LogUploader.uploadMobileDeviceLogs()
				} else {
					UploadScheduler.obtainWorkManager(this)
					UploadScheduler.enqueueLogFileUpload()
				}
				return
			} else if (notificationType == "syncPersonalizedWorkouts") {
				AppLogger.logInfo(TAG, "Personalized workouts updated silent notification received")
				broadcastAction("broadcast_personalized_workouts_updated")
				return
			}
		}

		// A message with both a payload and a category is shown and then also broadcast, and the
		// category step runs even when no user is logged in.
		val payload = message.notification
		if (payload != null) {
			AppLogger.logVerbose(TAG, "Message data payload: " + message.data)

			if (isUserLoggedIn()) {
				showNotification(message.data, payload)
			} else {
				AppLogger.logVerbose(TAG,"No user auth found. Push notification not sent")
			}

			AppLogger.logVerbose(TAG, "Message Notification Body: " + payload.body)
		}

		// Without a category, processing ends here. "goalAchievement" is only logged, and any
		// other category sets the popup flag only when NotificationType.isPlanCompleted accepts
		// it.
		val category = data["category"] ?: return
		when (category) {
			"activityUpload" -> {
				AppLogger.logInfo(TAG, "Activity uploaded notification received")
				broadcastAction("broadcast_activity_uploaded")
			}
			"followRequest" -> {
				AppLogger.logInfo(TAG, "Follow request notification received")
				broadcastAction("broadcast_new_follow_request")
			}
			"goalAchievement" -> AppLogger.logInfo(TAG, "Goal achieved notification received")

			else -> {
				if (NotificationType.isPlanCompleted(category)) {
					AppLogger.logInfo(TAG, "Plan completed notification received")
					UserPreferences.getInstance().putBoolean("shouldShowPlanCompletedPopup", true)
				}
			}
		}
	}

	/**
	 * Wraps the action in a bare Intent and hands it to IntentRelay instead of sending a system
	 * broadcast.
	 */
	private fun broadcastAction(action: String) {
		val intent = Intent(action)
		IntentRelay.emitIntent(intent)
	}

	private fun showNotification(
		data: MutableMap<String, String>,
		payload: RemoteMessage.Notification
	) {
		// TAG serves as the initial channel id; setChannelId later replaces it with
		// form_notify_channel before the notification is built.
		val mNotifyBuilder =
			NotificationCompat.Builder(this, TAG).setSmallIcon(DrawableIds.ic_push_notification)
				.setColor(AppResources.getColor(ColorIds.calmingGrey500))
				.setContentTitle(payload.title).setContentText(payload.body)
				.setAutoCancel(true)// Dismiss notification when it's tapped

		when {
			isForeground -> AppLogger.logVerbose(TAG,"In foreground")
			else -> AppLogger.logVerbose(TAG, "App in background")
		}

		// Create an Intent for the dashboard activity
		val notificationIntent = Intent(this, DashboardActivity::class.java)
		// Copy category, screen and link id from the message data
		val notificationBundle = Bundle()

		// Only when a category exists, copies "category", "linkId" and any key whose value equals
		// the key itself. For example, {category: a, linkId: 7, x: x, y: z} gives category, linkId
		// and x, and drops y.
		if (data.containsKey("category")) {
			for (key in data.keys) {
				when {
					(key == "category") -> {
						notificationBundle.putString(key, data[key])
					}
					(key == data[key]) -> {
						notificationBundle.putString(data[key], data[key])
					}
					(key == "linkId") -> notificationBundle.putString(key, data[key])
				}
			}
		}
		// A "screen" value is copied even without a category, and so is "linkId" when it is
		// present.
		if (data.containsKey("screen")) {
			notificationBundle.putString("screen", data["screen"])
			for (key in data.keys) {
				if (key == "linkId") {
					notificationBundle.putString(key, data[key])
				}
			}
		}
		// The extra is attached only when something was copied, and the size breakdown of the
		// intent extras is then logged at fatal level.
		if (!notificationBundle.isEmpty) {
			notificationIntent.putExtra("notificationBundle", notificationBundle)

			notificationIntent.extras?.let {
				AppLogger.logFatal(TAG,TooLargeTool.bundleBreakdown(it))
			}
		}

		// Start the dashboard in a new task, reusing it if it is already on top
		notificationIntent.addFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK
					or Intent.FLAG_ACTIVITY_SINGLE_TOP
		)

		// Create a one-shot immutable PendingIntent, replacing any existing one
		val notificationPendingIntent = PendingIntent.getActivity(
			this, 0, notificationIntent,
			PendingIntent.FLAG_CANCEL_CURRENT
					or PendingIntent.FLAG_IMMUTABLE
					or PendingIntent.FLAG_ONE_SHOT
		)
		mNotifyBuilder.setContentIntent(notificationPendingIntent)

		val form_notify_channel = "form_notify_channel"
		// Get an instance of NotificationManager
		val notificationManager =
			getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		// Creating a channel with an existing id does not change its importance, so repeating this
		// for each notification keeps the settings of the first creation.
		val notificationChannel =
			NotificationChannel(form_notify_channel, "FORM", NotificationManager.IMPORTANCE_HIGH)
		mNotifyBuilder.setChannelId(form_notify_channel)
		notificationManager.createNotificationChannel(notificationChannel)

		// Fixed id, so a new notification replaces the previous one
		val mockNotificationId = 1

		// Build the notification and issues it with notification manager
		notificationManager.notify(mockNotificationId, mNotifyBuilder.build())

		// Send broadcast to other views
		broadcastAction("broadcast_new_notification")
	}

	/**
	 * If the first getInstance throws ManagerException, preferences are initialized once and
	 * fetched again, and a second failure returns false. A user counts as logged in when the
	 * "AuthData" string is neither null nor empty.
	 */
	private fun isUserLoggedIn(): Boolean {
		var preferences: UserPreferences? = null
		try {
			preferences = UserPreferences.getInstance()
		} catch (e: ManagerException) {
			val provider = UserPreferences
			provider.initialize()
			try {
				preferences = provider.getInstance()
			} catch (mException: ManagerException) {
				AppLogger.logDebug(TAG, mException.message)
				return false
			}
		}

		val authData = preferences?.getString("AuthData", "")

		return !authData.isNullOrEmpty()
	}

	companion object {
		private val TAG = FormPushMessageService::class.java.simpleName

		/**
		 * Shared across the process and false until setForeground is called, so messages that
		 * arrive earlier take the background upload path.
		 */
		private var isForeground: Boolean = false

		fun setForeground(value: Boolean) {
			isForeground = value
		}
	}
}
