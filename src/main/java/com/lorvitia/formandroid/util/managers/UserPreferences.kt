package com.lorvitia.formandroid.util.managers

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.plans.SimpleUserPlanDetails
import com.lorvitia.formandroid.model.plans.UserPlanDetails
import com.lorvitia.formandroid.model.request.ExternalServicesSettings
import com.lorvitia.formandroid.model.subscriptions.SubscriptionResponse
import com.lorvitia.formandroid.model.user.FeatureFlags
import com.lorvitia.formandroid.model.user.TargetedDataLogging
import com.lorvitia.formandroid.model.user.UserAppProperties
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.viewdatahelpers.SwimTableHelper.MetricLabels
import java.util.LinkedHashSet
import java.util.UUID

/**
 * A single instance wraps the app's default SharedPreferences; keys in the scoped list are stored
 * per user, and all other keys are shared by every user on the install.
 */
class UserPreferences private constructor() {

    companion object {

        /**
         * Set once by initialize() and never replaced, so every reader shares the same preferences
         * file.
         */
        private lateinit var sharedPreferences: SharedPreferences
        private val logTag = UserPreferences::class.java.simpleName

        /**
         * Created eagerly, so reading this field directly skips the initialization check that
         * getInstance() performs.
         */
        @JvmField val instance = UserPreferences()

        /**
         * Throws ManagerException until initialize() has run; call initialize() first, and every
         * accessor then works on the same store.
         */
        fun getInstance(): UserPreferences {
            if (!::sharedPreferences.isInitialized) {
                throw ManagerException("Shared pref not initialized")
            }
            return instance
        }

        fun initialize() {
            // A guard makes repeated calls harmless: the first call binds the default preferences
            // of the application context, and later calls do nothing.
            if (!::sharedPreferences.isInitialized) {
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(
                    FormAndroid_Application.appContext
                )
                sharedPreferences = sharedPref
            }
        }
    }

    /**
     * Scoped keys get the current user's id in front with no separator, so user 42 and
     * "firstOtaDone" give "42firstOtaDone". This needs UserManager to have a current user whenever
     * a scoped key is read or written.
     */
    private fun prefixKey(key: String): String =
        if (isUserScopedKey(key)) {
            UserManager.getInstance().currentUser.id.toString() + key
        } else key

    /**
     * Only the exact strings listed here are scoped; matching is case-sensitive, and any other
     * key, including ones used below such as "userFeatureFlags" or "mobileDeviceUniqueId", is
     * shared across users.
     */
    private fun isUserScopedKey(key: String): Boolean = when (key) {
        "shouldShowUserGoalOnboarding",
        "shouldShowOnboardingCoachmark",
        "shouldAllowAutoUpdate",
        "shouldShowAutoSyncLowBatteryBadge",
        "shouldShowWorkoutFirstCreationCoachMark",
        "haveNeverSeenCalvoZoOutlierPopup",
        "lastLatitudeValue",
        "userRegisterAppVer",
        "shouldShowImportCoachMark",
        "activeSimpleUserPlanDetails",
        "shouldShowPoolSwimRedBadge",
        "giftSubsActivationFailed",
        "invitedContactsIdsList",
        "shouldShowDashboardTip",
        "userNeedOnboarding",
        "shouldShowWorkoutsHowToReadCoachMark",
        "shouldShowOpenWaterGpsNewMetricsLabel",
        "shouldShowEditButtonCoachMark",
        "firstOtaDone",
        "measurementWeightIsMetric",
        "owsFeatureNotification",
        "shouldShowImportSyncedPopup",
        "shouldShowCalvoZoMetricTileCoachmark",
        "shouldShowSwimDetailsHRTipsCoachMark",
        "userSeenExternalService",
        "shouldShowGogglesUserGuideNewLabel",
        "shouldShowSkillMetricCoachmark",
        "hasSeenCalvoZoEducationCoachmark",
        "lastDisplayedDisconnectedFwUpdateVersion",
        "latestSyncedUpdatedAt",
        "currentTopPriority",
        "shouldShowTriDotSetupCarousel",
        "shouldShowHrPairedPopup",
        "hasSeenFeedBreakdownGuide",
        "userSkipProfilePicture",
        "talreVexConfig",
        "shouldShowGeneratedWorkoutsCoachmark",
        "shouldShowCalvoZoFreeTrialEndedPopup",
        "externalServicesStatus",
        "lastSyncedDeviceBattery",
        "shouldShowOpenWaterNewMetricsLabel",
        "displayDashboardCoachMarkId",
        "isNewUserDashboardIntro",
        "gogglesActivationFailed",
        "shouldShowSwimDetailsBadHRCarousel",
        "shouldShowGogglesDashboardsNewLabel",
        "previousCompletedWorkoutsCount",
        "shouldShowCalvoZoOnboardingCarousel",
        "shouldImportResync",
        "previousWorkoutProgress",
        "genericLaunchCarouselUniqueKey",
        "swimDetailsColumnConfig",
        "shouldShowWorkoutEquipmentPopup",
        "uploadingExactlyOneSwim",
        "shouldShowBookmarkCoachMark",
        "neverFollowPlan",
        "shouldShowSwimStraightOnboardingCarousel",
        "shouldShowColumnConfigCoachMark",
        "shouldShowFormScoreEducationTabPopup",
        "shouldShowSwimDetailsSetZonesCoachmark",
        "shouldShowGogglesAccessoriesNewLabel",
        "hasSentMafErrorZendeskTicket",
        "shouldRetryGiftActivation",
        "applyAllowAutoUpdate",
        "shouldShowCalvoZoMetricDetailOnboardingCarousel",
        "hasHrPairedOnce",
        "educationContentWatchedList",
        "shouldScrollToGeneratedWorkoutsCoachmark",
        "shouldShowLowBatteryGogglesBadge",
        "shouldShowImportMetaDataPopup",
        "hasSeenCelebrationScreen",
        "shouldShowPoolSwimNewLabel",
        "hasSeenDashboardGuide",
        "hasClickedOnFormScoreLearnMore",
        "shouldShowSwimDetailsCoachMark",
        "dorneTecFilterOption",
        "dashboardNewLabel",
        "workoutShortCoursePoolDialogShown",
        "shouldShowImportUnsyncedPopup",
        "hasSeenFormScoreEducationCoachmark",
        "shouldShowWorkoutsFeaturesPopup",
        "shouldShowWorkoutDescriptionCoachMark",
        "shouldShowMultiplePairingDialog",
        "subsInterstitialLastShownTime",
        "shouldShowDraftCoachMark",
        "shouldShowImportReviewCarousel",
        "shouldShowDashboardIntro",
        "shouldShowImportSetupCarousel",
        "shouldShowCalvoZoFormScoreCoachmark",
        "shouldShowPlanCompletedMessage",
        "shouldShowImportStructuralPopup",
        "lastDisplayedFwUpdateVersion",
        "should_display_goal_achieved",
        "shouldShowSwimDetailsGoodHRCarousel",
        "activeDuringCalvoZoFreeTrial",
        "shouldShowMyGogglesSettingsBadge",
        "shouldShowPoolSwimNewMetricsLabel",
        "hadDismissImportConnectSection",
        "shouldShowFormScoreOnboardingCarousel",
        "shouldShowTalreVexNewMetricsLabel",
        "shouldShowMyGogglesDashboardsBadge",
        "shouldShowPlanCompletedPopup",
        "lastLongitudeValue",
        "userActivityTableSetting",
        "UserAppProperties",
        "shouldShowImportOnboardingCarousel",
        "shouldShowMyGogglesAccessoriesBadge",
        "hasSeenZenlaToCarousel",
        "acceptsMarketing",
        "pendingSubscriptionReceipt",
        "measurementHeightIsMetric",
        "shouldShowSyreNixScreen" -> true
        else -> false
    }

    /**
     * Like the other put methods, this writes with apply(), so the value can be read back at once,
     * but the disk write happens later and failures are not reported.
     */
    fun putBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(prefixKey(key), value)
        editor.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(prefixKey(key), defaultValue)

    /**
     * Checks the prefixed key, so a scoped key stored under another user's id counts as absent.
     */
    fun containsKey(key: String): Boolean = sharedPreferences.contains(prefixKey(key))

    /**
     * Converts the plan to its simple form and stores it as JSON. A ManagerException thrown while
     * converting, serializing or storing is logged at debug level, and the save is skipped.
     */
    fun saveActivePlanDetails(userPlanDetail: UserPlanDetails) {
        try {
            val simpleUserPlanDetail = userPlanDetail.toSimpleUserPlanDetails()
            putString(
                "activeSimpleUserPlanDetails",
                JsonHelper().serialize(simpleUserPlanDetail)
            )
        } catch (e: ManagerException) {
            AppLogger.logDebug(logTag, "Could not save user plan detail: " + e.message)
        }
    }

    /**
     * A stored value that is missing or cannot be read gives a freshly built SimpleUserPlanDetails
     * when deserializeOrNull returns null, so callers never get null.
     */
    fun getActivePlanDetails(): SimpleUserPlanDetails {
        val planDetailsString = getString("activeSimpleUserPlanDetails", "")
        return JsonHelper().deserializeOrNull<SimpleUserPlanDetails>(
            planDetailsString,
            SimpleUserPlanDetails::class.java
        ) ?: SimpleUserPlanDetails()
    }

    /** Property and call forms that callers use for the members of this class. */
    @get:JvmName("activePlanDetailsValue")
    val activePlanDetails: SimpleUserPlanDetails get() = getActivePlanDetails()

    @get:JvmName("celebrationAchievementIdsValue")
    val celebrationAchievementIds: MutableList<Int> get() = getCelebrationAchievementIds()

    /**
     * This function is renamed on the JVM because the featureFlags property already produces a
     * getter named getFeatureFlags.
     */
    @JvmName("readFeatureFlags")
    fun getFeatureFlags(): FeatureFlags? = featureFlags

    fun removeString(key: String) = remove(key)

    fun clearActivePlanDetails() {
        remove("activeSimpleUserPlanDetails")
    }

    fun markPendingSyncToGoggles() {
        // "hasPendingSyncToGoggles" is not a scoped key, so the flag is shared by all users.
        putBoolean("hasPendingSyncToGoggles", true)
    }

    /**
     * Unlike putString, this writes synchronously with commit() and returns whether the write
     * reached storage.
     */
    fun putStringCommit(key: String, value: String): Boolean? {
        val editor = sharedPreferences.edit()
        editor.putString(prefixKey(key), value)
        return editor.commit()
    }

    /**
     * In SharedPreferences, putting a null value acts like removing the key.
     */
    fun putString(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(prefixKey(key), value)
        editor.apply()
    }

    /**
     * The elvis operator turns a null from SharedPreferences into defaultVal, so the result is
     * never null.
     */
    fun getString(key: String, defaultVal: String): String =
        sharedPreferences.getString(prefixKey(key), defaultVal)?:defaultVal

    fun putInt(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(prefixKey(key), value)
        editor.apply()
    }

    fun getInt(key: String, defaultValue: Int): Int =
        sharedPreferences.getInt(prefixKey(key), defaultValue)

    fun putLong(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(prefixKey(key), value)
        editor.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long =
        sharedPreferences.getLong(prefixKey(key), defaultValue)

    fun putFloat(key: String, value: Float) {
        val editor = sharedPreferences.edit()
        editor.putFloat(prefixKey(key), value)
        editor.apply()
    }

    fun getFloat(key: String, defaultValue: Float): Float =
        sharedPreferences.getFloat(prefixKey(key), defaultValue)

    fun remove(key: String) {
        sharedPreferences.edit().remove(prefixKey(key)).apply()
    }

    /**
     * The set may be the instance held by SharedPreferences; copy it before changing it, then
     * store the copy with putStringSet.
     */
    fun getStringSet(key: String): Set<String> =
        sharedPreferences.getStringSet(prefixKey(key), LinkedHashSet()) ?: LinkedHashSet()

    fun putStringSet(key: String, value: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(prefixKey(key), value)
        editor.apply()
    }

    /**
     * Ids are kept as one comma-joined string, so an id that contains a comma comes back split in
     * two. An empty list is stored as "" and read back as an empty list.
     */
    fun getPersonalizedWorkoutIds(): List<String> {
        val idString = getString("currentPersonalizedWorkoutsIdList", "")
        return if (idString.isNotEmpty()) {
            idString.split(",")
        } else {
            mutableListOf()
        }
    }

    fun setPersonalizedWorkoutIds(workoutIdList: MutableList<String>) {
        putString(
            "currentPersonalizedWorkoutsIdList",
            workoutIdList.joinToString(separator = ",")
        )
    }


    /**
     * Achievement ids are stored under "hasSeenCelebrationScreen". For example, "3,7" reads back
     * as [3, 7]; any part that is not an integer makes toInt() throw a NumberFormatException.
     */
    fun getCelebrationAchievementIds(): MutableList<Int> {
        // A missing key and an empty stored string both give an empty list.
        if (containsKey("hasSeenCelebrationScreen")) {
            val idString = getString("hasSeenCelebrationScreen", "")
            return if (idString.isNotEmpty()) {
                // Split and parse the string back into a list of integers
                idString.split(",").map { it.toInt() }.toMutableList()
            } else {
                mutableListOf()
            }
        } else {
            return mutableListOf()
        }
    }

    fun setCelebrationAchievementIds(activityAchievementIdList: MutableList<Int>) {
        putString(
            "hasSeenCelebrationScreen",
            activityAchievementIdList.joinToString(separator = ",")
        )
    }

    /**
     * Read again from storage on every access, so the list reflects the last toggle.
     */
    val dashboardNewLabelIds: List<String> get() {
        val idString = getString("dashboardNewLabel", "")
        return if (idString.isNotEmpty()) idString.split(",") else emptyList()
    }

    /**
     * Adding an id that is already present appends a second copy, for example "a,a". Removing an
     * id drops only its first occurrence, and removing an absent id rewrites the list unchanged.
     */
    fun toggleDashboardNewLabel(showLabel: Boolean, dashboardId: String) {
        val idList = dashboardNewLabelIds.toMutableList()
        if (showLabel) {
            idList.add(dashboardId)
        } else {
            idList.remove(dashboardId)
        }
        putString("dashboardNewLabel", idList.joinToString(separator = ","))
    }

    fun getInvitedContactIds(): List<String> {
        val idString = getString("invitedContactsIdsList", "")
        return if (idString.isNotEmpty()) idString.split(",") else emptyList()
    }

    /**
     * Same read–modify–write as toggleDashboardNewLabel, with the same handling of duplicates;
     * showLabel true adds the id, and false removes it.
     */
    fun toggleInvitedContactId(showLabel: Boolean, invitedContactId: String) {
        val idList = getInvitedContactIds().toMutableList()
        if (showLabel) {
            idList.add(invitedContactId)
        } else {
            idList.remove(invitedContactId)
        }
        putString("invitedContactsIdsList", idList.joinToString(separator = ","))
    }

    val externalServicesSettings: ExternalServicesSettings

        get() {
            // The raw string comes from setExternalServicesStatus without checks; when
            // deserializeOrNull yields null, a default ExternalServicesSettings is returned.
            val settingsString = getString("externalServicesStatus", "")

            return JsonHelper().deserializeOrNull<ExternalServicesSettings?>(
                settingsString,
                ExternalServicesSettings::class.java
            ) ?: ExternalServicesSettings()
        }

    fun setExternalServicesStatus(settingsString: String) {
        putString("externalServicesStatus", settingsString)
    }

    /**
     * Unlike the settings and subscription getters, this has no fallback and returns null when
     * deserializeOrNull yields null. The key is not scoped, so all users share one stored value.
     */
    val featureFlags: FeatureFlags?
        get() {
            val flagsString = getString("userFeatureFlags", "")
            return JsonHelper().deserializeOrNull<FeatureFlags?>(
                flagsString,
                FeatureFlags::class.java
            )
        }

    fun setUserFeatureFlags(flagsString: String) {
        putString("userFeatureFlags", flagsString)
    }

    /**
     * Falls back to SubscriptionResponse.default() when deserializeOrNull yields null;
     * "userSubscriptionState" is shared, not per user.
     */
    val subscriptionResponse: SubscriptionResponse
        get() {
            val subscription = getString("userSubscriptionState", "")
            return JsonHelper().deserializeOrNull<SubscriptionResponse?>(
                subscription,
                SubscriptionResponse::class.java
            ) ?: SubscriptionResponse.default()
        }

    fun setSubscriptionState(subscriptionResponseString: String) {
        putString("userSubscriptionState", subscriptionResponseString)
    }

    /**
     * Built on first read and then persisted, so later reads return the same UUID. The key is not
     * scoped, so there is one id per install, and although the type is nullable the value is never
     * null.
     */
    val mobileDeviceUniqueId: String?
        get() {
            var mobileDeviceUniqueId = getString("mobileDeviceUniqueId", "")
            if (mobileDeviceUniqueId.isEmpty()) {
                mobileDeviceUniqueId = UUID.randomUUID().toString()
                putString("mobileDeviceUniqueId", mobileDeviceUniqueId)
            }
            return mobileDeviceUniqueId
        }

    /**
     * Returns null when deserializeOrNull yields null. "userTargetedDataLogging" is shared across
     * users.
     */
    fun getTargetedDataLogging(): TargetedDataLogging? {
        val tdlString = getString("userTargetedDataLogging", "")
        return JsonHelper().deserializeOrNull<TargetedDataLogging?>(
            tdlString,
            TargetedDataLogging::class.java
        )
    }

    fun setTargetedDataLogging(tdlString: String) {
        putString("userTargetedDataLogging", tdlString)
    }

    /**
     * Unlike mobileDeviceUniqueId, nothing is generated here: "" is returned until
     * setDeviceInstallationUniqueId stores a value.
     */
    val deviceInstallationUniqueId: String
        get() = getString("deviceInstallationUniqueId", "")

    /**
     * Passing null removes the stored id, and the getter then returns "" again.
     */
    fun setDeviceInstallationUniqueId(value: String?) {
        putString("deviceInstallationUniqueId", value)
    }

    /**
     * A missing key and a stored empty string mean different things. Never saved gives
     * MetricLabels' default columns, while a saved empty list gives no columns.
     */
    val swimDetailsColumnConfig: List<String> get() {
        return if (containsKey("swimDetailsColumnConfig")) {
            val configString = getString("swimDetailsColumnConfig", "")
            if (configString.isNotEmpty()) {
                configString.split(",")
            } else {
                emptyList()
            }
        } else {
            MetricLabels.getDefaultColumnNames()
        }
    }

    /**
     * Null elements are joined as the text "null" and come back as the column name "null".
     */
    fun setSwimDetailsColumnConfig(columnConfig: List<String?>) {
        putString("swimDetailsColumnConfig", columnConfig.joinToString(separator = ","))
    }

    /**
     * "UserAppProperties" is a scoped key, so each user has their own copy; returns null when
     * deserializeOrNull yields null.
     */
    fun getUserAppProperties(): UserAppProperties? {
        val userAppPropertiesString = getString("UserAppProperties", "")
        return JsonHelper().deserializeOrNull<UserAppProperties?>(
            userAppPropertiesString,
            UserAppProperties::class.java
        )
    }

    fun setUserAppProperties(userAppProperties: String) {
        putString("UserAppProperties", userAppProperties)
    }

    /**
     * Listeners receive the stored keys, so scoped keys arrive with the user id in front.
     * SharedPreferences holds listeners weakly, so the caller must keep a strong reference.
     */
    fun registerPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterPreferenceListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Moves every unprefixed entry whose key is listed in [isUserScopedKey] to its
     * user-prefixed location and removes the unprefixed entry. Only Boolean, Int, Long and
     * String values are copied; a matching entry is removed either way.
     *
     * Runs only once: the "userSharedPrefMigrationDone" flag keeps the migration from re-running.
     */
    fun migrateLegacyKeys() {
        // The flag is read without a prefix and written through putBoolean under a key that is not
        // scoped, so the migration runs once per install, for whichever user is current at that
        // moment.
        if (sharedPreferences.getBoolean("userSharedPrefMigrationDone", false)) return

        val legacyEditor = sharedPreferences.edit()
        // Already-migrated entries such as "42firstOtaDone" do not match the list exactly, so only
        // unprefixed scoped keys are processed.
        val iterator = sharedPreferences.all.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (isUserScopedKey(key)) {
                // Each put call goes through prefixKey, so the value lands under the current
                // user's id using its own editor. Float and string-set values match no branch and
                // are dropped.
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                }
                iterator.remove()
                // The prefixed copy and this removal target different keys, because the user id in
                // front is never empty, so removing the legacy key leaves the copy intact.
                legacyEditor.remove(key)
            }
            // Keys not listed in isUserScopedKey are left in place.
        }
        legacyEditor.apply()

        // Written last, after the removals have been applied, so an interrupted run leaves the
        // flag unset and the migration runs again on the next call.
        putBoolean("userSharedPrefMigrationDone", true)
    }

}
