/*
 * Handles alarm broadcasts and chooses the work by the integer extra "alarmReceiverType". Type 1
 * shows a pending-sync push notification only while the app is not in the foreground, and stores a
 * JSON copy of that notification in user preferences. Type 2 asks the BLE device manager to sync
 * the subscription setting, or starts a device scan when no manager instance exists. Any other
 * value does nothing.
 */
package com.lorvitia.formandroid.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bluetooth2.BleDeviceManager
import app.resources.StringResourceIds
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.notification.Notification
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.PushNotifications
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import java.time.Instant

class AlarmReceiver : BroadcastReceiver() {
	/**
	 * Builds the stored copy of the pending-sync notification from the pending-sync text, the
	 * current instant, an invalid user and the "pendingSync" type, then serializes it to a JSON
	 * string for preferences.
	 */
	private fun createPendingSyncNotification(): String {
		val notification = Notification(
			"",
			AppResources.getString(StringResourceIds.notification_pendingSync_text),
			false,
			Instant.now(),
			User.createInvalidUser(),
			"pendingSync",
			""
		)
		val json = JsonHelper().serialize(notification)
		return json
	}

	override fun onReceive(
		context: Context?,
		intent: Intent?
	) {
		// A null intent gives a null type and a missing extra gives 0, so neither case matches a
		// branch below and the receiver returns without work.
		val receiverType = intent?.getIntExtra("alarmReceiverType", 0)

		when {
			// pending sync request code
			receiverType == 1 -> {
				AppLogger.logInfo(TAG, "AlarmReceiver received REQUEST_CODE_PENDING_SYNC")

				// since the app is in the background, send the pending sync notification
				if (context != null && !FormAndroid_Application.isInForeground) {

					PushNotifications.showNotification(
						context,
						AppResources.getString(StringResourceIds.notification_pendingSync_title),
						AppResources.getString(StringResourceIds.notification_pendingSync_text),
						2,
						"pendingSync"
					)

					// save the pending sync so that it can be displayed on the
					// notification screen when the user opens the app
					UserPreferences.getInstance().putString(
						"pendingSyncNotification",
						createPendingSyncNotification()
					)
				}
			}

			// subscription sync request code
			receiverType == 2 -> {
				AppLogger.logInfo(TAG, "AlarmReceiver received REQUEST_CODE_SUBSCRIPTION_SYNC")

				// The sync needs a manager instance, so without one a scan is started instead and
				// no sync is requested in this call.
				if (BleDeviceManager.getInstance() != null) {
					BleDeviceManager.getInstance()?.syncMicro(SettingKey.SUBSCRIPTION)
				} else {
					BleDeviceManager.scanForDevice()
				}
			}
		}
	}

	companion object {
		private val TAG = AlarmReceiver::class.java.simpleName
	}
}
