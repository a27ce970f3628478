/*
 * Loads notification settings when started, shows them in the view, collects switch changes in
 * editedSettings and sends them to the server only when they differ from what was loaded. onStart
 * fills savedSettings from NotificationSettingsManager and builds editedSettings from it with
 * JsonHelper.convertObject, and only editedSettings is ever written by the setters. hasChanges
 * compares the two with ==. saveSettings hands editedSettings to NotificationSettingsModel, and a
 * successful reply becomes both the stored settings and savedSettings. Until onStart has set
 * editedSettings, every setter does nothing.
 */
package notifications

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.NotificationSettingsManager
import com.lorvitia.formandroid.util.repository.network.JsonHelper

class NotificationSettingsPresenter(notificationSettingsView: NotificationSettingsView) :
    BasePresenter(NotificationSettingsModel()), NotificationSettingsActions {

    private val view: NotificationSettingsView = notificationSettingsView
    private val interactor: NotificationSettingsModel = getInteractor() as NotificationSettingsModel
    /**
     * Last settings loaded or saved successfully; null before onStart.
     */
    private var savedSettings: NotificationsSettings? = null
    /**
     * Target of every setter below and the value sent by saveSettings; null before onStart.
     */
    private var editedSettings: NotificationsSettings? = null

    /**
     * Does nothing when savedSettings is null.
     */
    private fun bindSettings() {
        val settings = savedSettings
        if (settings != null) {
            this.view.setNewFollowerNotifications(settings.newFollower)
            this.view.setFollowRequestNotifications(settings.followRequest)
            this.view.setFollowRequestAcceptedNotifications(settings.followRequestAccepted)
            this.view.setLikesNotifications(settings.activityLike)
            this.view.setCommentsNotifications(settings.activityComment)
            this.view.setCommentsMentionNotifications(settings.activityCommentMention)
            this.view.setBioMentionNotifications(settings.userProfileBioMention)
            // Three fields share one switch, which shows on if any of them is on: syncPlan false
            // with syncPlanSuccess true shows on.
            this.view.setPlanRemindersNotifications(settings.syncPlan || settings.syncPlanSuccess || settings.planMedalAchieved)
            this.view.setPlanCompletionNotifications(settings.planCompleted)
            this.view.setMentionsNotifications(settings.activityMention)
            this.view.setTeamInviteNotifications(settings.teamInvite)
            this.view.setTeamInviteAcceptedNotifications(settings.teamInviteAccepted)
            this.view.setCoachNotesNotifications(settings.coachNote)
            this.view.setActivitySyncedNotifications(settings.activityUpload)
            this.view.setGoalMetNotifications(settings.goalAchievement)
            this.view.setLowBatteryNotifications(settings.lowBattery)
        }
    }

    fun hasChanges(): Boolean {
        // Kotlin == calls NotificationsSettings.equals and is null-aware: with both fields null it
        // returns true, so this reports no changes.
        return !(savedSettings == editedSettings)
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        try {
            savedSettings = NotificationSettingsManager.getInstance().getSettings()
            // Defaults are used when the manager has nothing, but the view is not bound on this
            // path.
            if (savedSettings == null) {
                AppLogger.logVerbose(LOG_TAG, "onStart: onResume that called notificationSettingsCheck() did not get notifications from shared preferences or something is wrong with NotificationSettingsManager")
                savedSettings = NotificationsSettings()
            } else {
                bindSettings()
            }
            // Runs on both branches, so editedSettings also exists when savedSettings came from
            // defaults. If a ManagerException is thrown, both fields keep their earlier values; on
            // a first start both stay null, hasChanges is false and saveSettings sends nothing.
            editedSettings = JsonHelper().convertObject(savedSettings, NotificationsSettings::class.java) as NotificationsSettings?
        } catch (e: ManagerException) {
            AppLogger.logDebug(LOG_TAG, e.message)
        }
    }

    override fun saveSettings() {
        // No request is made when nothing differs from savedSettings.
        if (hasChanges()) {
            val notificationSettingsCallback = object : DisposableSingleObserver<NotificationsSettings>() {

                override fun onSuccess(notificationsSettings: NotificationsSettings) {
                    try {
                        // The persisted settings and savedSettings in this presenter are both
                        // updated, so hasChanges is false after a successful save.
                        NotificationSettingsManager.getInstance().setSettings(notificationsSettings)
                        savedSettings = notificationsSettings
                        AppLogger.logVerbose(LOG_TAG, "User successfully logged in")
                    } catch (e: Exception) {
                        // If setSettings throws, savedSettings keeps its old value, so hasChanges
                        // stays true and a later saveSettings sends the same edits again.
                        onError(e)
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(LOG_TAG, "onError in saveNotificationSettings(): ", e)
                    // Only auth errors reach the view; other errors are only logged.
                    if (e is AuthErrorException) {
                        view.logDebug(e.message)
                    }
                }
            }
            val settings = editedSettings
            // Null when onStart did not set it; then nothing is sent.
            if (settings != null) {
                interactor.updateSettings(settings, notificationSettingsCallback)
            }
        }
    }

    override fun setNewFollower(enabled: Boolean) {
        // Like every setter here, this writes only to editedSettings and is ignored while it is
        // null.
        editedSettings?.newFollower = enabled
    }

    override fun setFollowRequest(enabled: Boolean) {
        editedSettings?.followRequest = enabled
    }

    override fun setFollowRequestAccepted(enabled: Boolean) {
        editedSettings?.followRequestAccepted = enabled
    }

    override fun setActivityLike(enabled: Boolean) {
        editedSettings?.activityLike = enabled
    }

    override fun setActivityComment(enabled: Boolean) {
        editedSettings?.activityComment = enabled
    }

    override fun setActivityCommentMention(enabled: Boolean) {
        editedSettings?.activityCommentMention = enabled
    }

    override fun setUserProfileBioMention(enabled: Boolean) {
        editedSettings?.userProfileBioMention = enabled
    }

    /**
     * One switch sets all three plan fields together, matching the single value bindSettings shows
     * for them.
     */
    override fun setSyncPlanEnabled(enabled: Boolean) {
        editedSettings?.syncPlan = enabled
        editedSettings?.syncPlanSuccess = enabled
        editedSettings?.planMedalAchieved = enabled
    }

    override fun setPlanCompleted(enabled: Boolean) {
        editedSettings?.planCompleted = enabled
    }

    override fun setActivityMention(enabled: Boolean) {
        editedSettings?.activityMention = enabled
    }

    override fun setTeamInvite(enabled: Boolean) {
        editedSettings?.teamInvite = enabled
    }

    override fun setTeamInviteAccepted(enabled: Boolean) {
        editedSettings?.teamInviteAccepted = enabled
    }

    override fun setCoachNote(enabled: Boolean) {
        editedSettings?.coachNote = enabled
    }

    override fun setActivityUpload(enabled: Boolean) {
        editedSettings?.activityUpload = enabled
    }

    override fun setGoalAchievement(enabled: Boolean) {
        editedSettings?.goalAchievement = enabled
    }

    override fun setLowBattery(enabled: Boolean) {
        editedSettings?.lowBattery = enabled
    }

    companion object {
        private val LOG_TAG = NotificationSettingsPresenter::class.java.simpleName
    }
}
