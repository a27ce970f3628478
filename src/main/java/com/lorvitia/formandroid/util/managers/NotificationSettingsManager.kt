/*
 * Caches NotificationsSettings in a companion-level field backed by a JSON string stored in
 * UserPreferences under NotificationSettingsData. getSettings loads lazily on first use, and
 * setSettings writes the cache and then storage. clearSettings empties both, so the next
 * getSettings reads storage again and finds nothing. Since the cache lives in the companion, all
 * instances share it.
 */
package com.lorvitia.formandroid.util.managers

import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class NotificationSettingsManager {

    companion object {

        private var cachedSettings: NotificationsSettings? = null
        private val TAG = NotificationSettingsManager::class.java.simpleName

        private val INSTANCE = NotificationSettingsManager()

        fun getInstance(): NotificationSettingsManager {
            if (INSTANCE == null) throw ManagerException.notInitialized(
                "NotificationSettingsManager"
            )
            return INSTANCE
        }
    }


    /**
     * The cache is cleared before the stored key is removed. If the removal throws
     * ManagerException, that is only logged, and the stored entry remains for the next load.
     */
    fun clearSettings() {
        cachedSettings = null
        clearStorage()
    }

    /**
     * A null result covers three cases: no stored string, JSON that fails to parse, or a
     * ManagerException from UserPreferences. None of these is cached, so each later call retries
     * the read.
     */
    fun getSettings(): NotificationsSettings? {
        if (cachedSettings == null) {
            cachedSettings = loadNotificationSettingsFromStorage()
        }

        return cachedSettings
    }

    fun setSettings(settings: NotificationsSettings) {
        cachedSettings = settings
        saveSettingsToStorage(settings)
    }

    private fun loadNotificationSettingsFromStorage(): NotificationsSettings? {
        var settings: NotificationsSettings? = null
        try {
            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()

            // Get settings data string and then parse it to settings
            val settingsDataStr: String = userPrefs.getString("NotificationSettingsData", "")
            if (settingsDataStr.isEmpty()) {
                AppLogger.logVerbose(
                    TAG,
                    "No NotificationSettings found"
                )
                return null
            }

            val jsonHelper = JsonHelper()
            val notificationsType: Type = object :
                TypeToken<NotificationsSettings?>() {}.type
            // A null from deserializeOrNull is treated as a parse failure and logged.
            settings = jsonHelper.deserializeOrNull(settingsDataStr, notificationsType)

            if (settings == null) {
                AppLogger.logVerbose(
                    TAG,
                    "Error parsing NotificationSettings json"
                )
                return null
            }

            // Routes through setSettings, so a load rewrites the same serialized data to storage,
            // and getSettings then returns that cached object.
            setSettings(settings) // Must set settings first so it is cached

            return getSettings() // Return whatever settings we have cached (if any)
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }

        return null
    }

    private fun clearStorage() {
        try {
            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()
            userPrefs.remove("NotificationSettingsData")
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
    }

    private fun saveSettingsToStorage(settings: NotificationsSettings) {
        val jsonHelper = JsonHelper()

        val userData = jsonHelper.serialize(settings)

        try {
            val userPreferences = UserPreferences.Companion.getInstance()
            userPreferences.putString("NotificationSettingsData", userData)
        } catch (e: Exception) {
            AppLogger.logDebug(TAG, e.message)
        }
    }
}
