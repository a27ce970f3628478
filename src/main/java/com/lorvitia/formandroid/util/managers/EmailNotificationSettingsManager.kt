/*
 * Keeps email notification settings in a companion-level cache backed by a JSON string stored in
 * UserPreferences under EmailNotificationSettingsData. getSettings fills the cache from storage on
 * first use, and setSettings updates the cache and then writes the serialized settings back.
 * Because the cache lives in the companion, it is shared by every instance.
 */
package com.lorvitia.formandroid.util.managers

import com.lorvitia.formandroid.model.request.EmailNotificationsSettings
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken

class EmailNotificationSettingsManager {

    companion object {

        /**
         * Null means nothing is loaded yet or nothing usable is stored, and getSettings then tries
         * the storage read again on each call.
         */
        private var cachedSettings: EmailNotificationsSettings? = null
        private val TAG = EmailNotificationSettingsManager::class.java.simpleName

        private val INSTANCE = EmailNotificationSettingsManager()

        @Throws(ManagerException::class)
        fun getInstance(): EmailNotificationSettingsManager {
            if (INSTANCE == null) throw ManagerException.notInitialized(
                "EmailNotificationSettingsManager"
            )
            return INSTANCE
        }
    }

    /**
     * Returns null when storage is empty, holds unparsable JSON or UserPreferences throws
     * ManagerException, and nothing is cached in those cases.
     */
    fun getSettings(): EmailNotificationsSettings? {
        if (cachedSettings == null) {
            cachedSettings = loadEmailNotificationSettingsFromStorage()
        }

        return cachedSettings
    }

    /**
     * The cache is set before the save, so even if the storage write fails and is only logged,
     * getSettings returns the new value for the rest of the process.
     */
    fun setSettings(settings: EmailNotificationsSettings) {
        cachedSettings = settings
        saveSettingsToStorage(settings)
    }

    private fun loadEmailNotificationSettingsFromStorage(): EmailNotificationsSettings? {
        var settings: EmailNotificationsSettings? = null
        try {
            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()

            // Get settings data string and then parse it to settings
            val userDataStr: String = userPrefs.getString("EmailNotificationSettingsData", "")
            // An empty string is the default for a missing key, so an absent entry returns null
            // without any parsing.
            if (userDataStr.isEmpty()) {
                AppLogger.logDebug(
                    TAG,
                    "No EmailNotificationSettings found"
                )
                return null
            }
            val jsonHelper = JsonHelper()

            val notificationsType = object : TypeToken<EmailNotificationsSettings?>() {

            }.type

            settings = jsonHelper.deserializeOrNull<EmailNotificationsSettings?>(userDataStr, notificationsType)

            if (settings == null){
                AppLogger.logDebug(TAG, "Error parsing EmailNotificationSettings json")
                return null
            }

            // Goes through setSettings, so a successful load also writes the same JSON back to
            // storage.
            setSettings(settings) // Must set settings first so they are cached

            return getSettings() // Return whatever settings we have cached (if any)
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }

        return null
    }

    private fun saveSettingsToStorage(settings: EmailNotificationsSettings) {
        val jsonHelper = JsonHelper()



        val emailNotificationSettingsData = jsonHelper.serialize(
            settings
        )

        try {
            val userPreferences = UserPreferences.Companion.getInstance()

            userPreferences.putString(
                "EmailNotificationSettingsData",
                emailNotificationSettingsData
            )
        } catch (e: Exception) {
            AppLogger.logDebug(TAG, e.message)
        }
    }
}
