/*
 * Keeps the current OAuth credentials in memory and mirrors them as a JSON string under the
 * "AuthData" key in UserPreferences. getAuth returns the in-memory copy when present and otherwise
 * reloads it from storage and caches it. setAndSaveAuth updates the cache before writing, and
 * clear/logout drop both the cache and the stored entry. A ManagerException from preference access
 * is logged instead of thrown, while clearSession touches only push notifications and leaves the
 * credentials in place.
 */
package com.lorvitia.formandroid.util.authentication

import com.lorvitia.formandroid.model.auth.OAuth
import com.lorvitia.formandroid.model.mobiledevice.FormMobileDevice
import com.lorvitia.formandroid.util.PushNotifications
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object AuthManager {

  /** The same object, for callers that reach it as `AuthManager.instance`. */
  val instance: AuthManager get() = this
  private val TAG: String = AuthManager::class.java.simpleName

  private var cachedAuth: OAuth? = null
  private var cachedDevice: FormMobileDevice? = null

  fun clear() {
    cachedAuth = null
    cachedDevice = null
    clearStoredAuth()
  }

  fun getAuth(): OAuth? = cachedAuth ?: loadSavedAuthFromStorage()

  fun loadSavedAuthFromStorage(): OAuth? {
    return try {
      val serializedAuth: String = UserPreferences.getInstance().getString("AuthData", "")
      // A missing key yields the "" default passed above, which counts as no saved auth and leaves
      // the cache untouched.
      if (serializedAuth.isEmpty()) {
        AppLogger.logVerbose(TAG, "No auth found")
        return null
      } else {
        val type: Type = object : TypeToken<OAuth>() {}.getType()
        val auth: OAuth? = JsonHelper().deserializeOrNull<OAuth>(serializedAuth, type)
        if (auth == null) {
          AppLogger.logVerbose(TAG, "Auth token not valid: $serializedAuth")
          return null
        }
        cachedAuth = auth
        // cachedAuth was just set to a non-null value, so getAuth returns it directly instead of
        // reading storage again.
        return getAuth()
      }
    } catch (e: ManagerException) {
      AppLogger.logDebug(TAG, "Auth error: " + e.message)
      null
    }
  }

  fun logout() {
    clear()
  }

  fun clearSession() {
    PushNotifications.clear()
  }

  fun setAndSaveAuth(auth: OAuth?) {
    AppLogger.logInfo(TAG, "setAndSaveAuth")
    // The cache is assigned before the write, so a failed commit still leaves this process using
    // the new auth while storage keeps the old value.
    cachedAuth = auth
    val serializedAuth = JsonHelper().serialize(auth)
    try {
      UserPreferences.getInstance().putStringCommit("AuthData", serializedAuth)
    } catch (exception: ManagerException) {
      AppLogger.logDebug(TAG, exception.message)
    }
  }

  fun setDevice(device: FormMobileDevice?) {
    cachedDevice = device
  }

  private fun clearStoredAuth() {
    try {
      UserPreferences.getInstance().remove("AuthData")
    } catch (exception: ManagerException) {
      AppLogger.logDebug(TAG, "Could not get shared pref: " + exception.message)
    }
  }

}
