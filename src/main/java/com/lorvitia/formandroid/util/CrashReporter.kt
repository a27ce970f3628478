/*
 * Sends diagnostic context to Firebase Crashlytics so later crash and non-fatal reports carry it:
 * tagged log lines, recorded exceptions, the user ID and custom keys. Every call fetches the
 * Crashlytics singleton, so it can be made from anywhere in any order. Values written under the
 * same key replace earlier ones, so each report shows the latest setting. Most setters also write
 * a verbose local log line through AppLogger first.
 */
package com.lorvitia.formandroid.util

import android.util.Log
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    private val TAG = this.javaClass.simpleName

    fun log(priority: Int, tag: String?, message: String) {
        // Maps the android.util.Log levels to logcat-style letters, so a debug message becomes
        // "D/tag: message"; an unknown level gives "/tag: message".
        val priorityLetter = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> ""
        }
        // A null tag is written into the line as the text "null".
        FirebaseCrashlytics.getInstance().log("$priorityLetter/$tag: $message")
    }

    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun setActivityContext(activityId: String?, activityUserId: String?) {
        AppLogger.logVerbose(TAG, "Crashlytics: Setting activity ID $activityId")
        with(FirebaseCrashlytics.getInstance()) {
            // Null IDs are stored as empty strings, so the key still replaces any value left over
            // from an earlier activity.
            setCustomKey("activityId", activityId ?: "")
            setCustomKey("activityUserId", activityUserId ?: "")
        }
    }

    fun setDeviceConnected(connected: Boolean) {
        AppLogger.logVerbose(TAG, "Crashlytics: Setting device connected $connected")
        with(FirebaseCrashlytics.getInstance()) {
            setCustomKey("isDeviceConnectedKey", connected)
        }
    }

    fun setDeviceInfo(deviceId: String?, deviceSerialNumber: String?, deviceFirmwareVersion: String?) {
        AppLogger.logVerbose(TAG, "Crashlytics: Setting device ID $deviceId")
        with(FirebaseCrashlytics.getInstance()) {
            setCustomKey("deviceId", deviceId ?: "")
            setCustomKey("deviceSerialNumber", deviceSerialNumber ?: "")
            setCustomKey("deviceFirmwareVersion", deviceFirmwareVersion ?: "")
        }
    }

    fun setUser(user: CurrentUser) {
        AppLogger.logVerbose(TAG, "Crashlytics: Setting user ID ${user.id}")
        with(FirebaseCrashlytics.getInstance()) {
            setUserId(user.id)
            setCustomKey("is_form_employee", user.isEmployee())
            // True only when the build environment's name equals "Production" exactly.
            setCustomKey("is_production", FormAndroid_Application.buildEnvironment.envName == "Production")
        }
    }

    fun enableCrashCollection() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

}
