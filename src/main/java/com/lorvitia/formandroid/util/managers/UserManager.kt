/*
 * Holds the signed-in user's local state: a CurrentUser cached in memory and persisted as JSON
 * under UserData in UserPreferences, a subscription read once from UserPreferences, and an auth
 * token and promo data kept in memory. The currentUser getter loads lazily from storage, while the
 * setter caches the user, saves it and reports it to analytics and crash reporting. clearUser
 * drops the cache, the singleton and the stored JSON, so the next getInstance builds a fresh
 * manager.
 */
package com.lorvitia.formandroid.util.managers

import com.lorvitia.formandroid.util.AnalyticsTracker
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.subscriptions.EligiblePromoResponse
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Class for managing local state of the current user.
 */
class UserManager {

    companion object {

        private var sInstance: UserManager? = null

        private val TAG = UserManager::class.java.simpleName

        @Deprecated("should be injected")
        fun getInstance(): UserManager {

            // A null instance, including after clearUser, is replaced by a new UserManager, so
            // callers never get null.
            if (sInstance == null) {
                setInstance(UserManager())
            }

            return sInstance ?: UserManager()
        }

        fun setInstance(instance: UserManager?) {
            sInstance = instance
        }
    }

    var eligiblePromo: EligiblePromoResponse? = null
    var authToken: String? = null
    private var cachedUser: CurrentUser? = null
    
    /**
     * Holders of the old reference keep an object with no cached user, while getInstance returns a
     * new manager.
     */
    fun clearUser() {
        cachedUser = null

        setInstance(null)

        clearUserStorage()
    }

    /**
     * Never null: when no user is stored or parsable, the getter returns a new empty CurrentUser
     * on each call without caching it, so use hasCurrentUser to tell whether a user exists.
     */
    var currentUser: CurrentUser
        get() {
            if (cachedUser == null) {
                cachedUser = loadUserFromStorage()
            }

            return cachedUser ?: CurrentUser()
        }
        set(value) {
            cachedUser = value
            saveUser()
            AnalyticsTracker.setCurrentUser(value)
            CrashReporter.setUser(value)
        }

    /**
     * Checks only the cached user and never loads from storage. When nothing is cached,
     * cachedUser?.id is null, so the result is true only for a null id.
     */
    fun isCurrentUser(id: String?): Boolean {
        return cachedUser?.id == id
    }

    private lateinit var mSubscriptionState: SubscriptionResponse

    var subscription: SubscriptionResponse
        get() {
            // Preferences are read only on the first read; after that, only the setter changes
            // the value.
            if (!::mSubscriptionState.isInitialized) {
                mSubscriptionState = UserPreferences.Companion.getInstance().subscriptionResponse
            }

            return mSubscriptionState
        }
        set(value) {
            mSubscriptionState = value
        }

    /**
     * Returns false when subscribed, when the BLE device manager is missing or not promo-eligible,
     * or when gogglesActivationFailed is set in preferences, and true otherwise.
     */
    fun isGogglesPromoEligible(): Boolean {

        if (subscription.isSubscribed ||
            BleDeviceManager.getInstance()?.isEligibleForPromo != true ||
            UserPreferences.Companion.getInstance().getBoolean(
                "gogglesActivationFailed", false)
        ) {
            return false
        }

        return true
    }


    fun isHeightMetric(): Boolean {

        var isMetric = true

        try {

            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()

            // user prefs are true by default
            if (userPrefs.containsKey("measurementHeightIsMetric")) {
                isMetric = userPrefs.getBoolean("measurementHeightIsMetric", true)
            } else {
                userPrefs.putBoolean("measurementHeightIsMetric", true)
            }
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }

        return isMetric
    }

    fun hasCurrentUser(): Boolean {
        if (cachedUser == null) {
            cachedUser = loadUserFromStorage()
        }

        return cachedUser != null
    }

    // user prefs, default to true
    fun isWeightMetric(): Boolean {
        var isMetric = true

        try {

            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()
            if (userPrefs.containsKey("measurementWeightIsMetric")) {
                isMetric = userPrefs.getBoolean("measurementWeightIsMetric", true)
            } else {
                userPrefs.putBoolean("measurementWeightIsMetric", true)
            }
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }

        return isMetric
    }

    /**
     * When updateUserRelation reports a change, the cached following count moves by one toward
     * isAlreadyFollowed and is saved; for example, 10 becomes 11 on a follow. The return value is
     * the cached count, or 0 with no cached user.
     */
    fun updateFollowingState(user: User): Int {
        if (user.updateUserRelation()
        ) {
            if (user.isAlreadyFollowed) {
                cachedUser?.incFollowingCount()
            } else {
                cachedUser?.decFollowingCount()
            }

            saveUser() // Save our updated current user.
        }

        return cachedUser?.followingCount ?: 0
    }

    private fun loadUserFromStorage(): CurrentUser? {
        var user: CurrentUser? = null

        try {
            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()

            // Get user data string and then parse it to user
            val userDataStr: String = userPrefs.getString("UserData", "")
            if (userDataStr.isEmpty()) {
                AppLogger.logVerbose(TAG, "No user found")
                return null
            }
            val jsonHelper = JsonHelper()

            val userType: Type = object : TypeToken<CurrentUser?>() {}.type
            user = jsonHelper.deserializeOrNull(userDataStr, userType)

            if (user == null){
                AppLogger.logVerbose(TAG, "Error parsing user json")
                return null
            }

            // Assigning through the setter caches the user, rewrites the same JSON to storage and
            // reports the user to analytics and crash reporting on every load.
            currentUser = user // Must set user first so it is cached

            return currentUser // Return whatever user we have cached (if any)
        } catch (e: ManagerException) {

            AppLogger.logDebug(TAG, e.message)

        }

        return null
    }

    private fun clearUserStorage() {
        try {
            val userPrefs: UserPreferences = UserPreferences.Companion.getInstance()
            userPrefs.remove("UserData")
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, e.message)
        }
    }

    private fun saveUser() {

        // Nothing is written when no user is cached, so the stored UserData is left as it was.
        if (cachedUser == null) {
            AppLogger.logDebug(TAG, "No user to save")
            return
        }

        val jsonHelper = JsonHelper()

        try {
            val userData = jsonHelper.serialize(
                cachedUser
            )
            val userPreferences = UserPreferences.Companion.getInstance()
            userPreferences.putString("UserData", userData)
        } catch (e: ManagerException) {
            AppLogger.logDebug(TAG, "Could not save user: " + e.message)
        }
    }
}
