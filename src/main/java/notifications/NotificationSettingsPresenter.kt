package notifications

import app.base.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.request.NotificationsSettings
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.NotificationSettingsManager
import com.lorvitia.formandroid.util.repository.network.JsonHelper

/**
 * Holds two copies of the settings. savedSettings is what was loaded at start, and editedSettings
 * is what the switches change. saveSettings sends editedSettings only when the two differ.
 */
class NotificationSettingsPresenter(notificationSettingsView: NotificationSettingsView) :
    BasePresenter(NotificationSettingsModel()), NotificationSettingsActions {

    private val view: NotificationSettingsView = notificationSettingsView
    private val interactor: NotificationSettingsModel = getInteractor() as NotificationSettingsModel
    private var savedSettings: NotificationsSettings? = null
    private var editedSettings: NotificationsSettings? = null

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
            // One switch stands for three flags. It shows as checked if any of them is set, and
            // setSyncPlanEnabled always writes all three together.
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
        // Uses NotificationsSettings equality. If both are null (the load in onStart threw), this
        // reports no changes.
        return !(savedSettings == editedSettings)
    }

    override fun onStart() {
        super<BasePresenter>.onStart()
        try {
            // If this throws ManagerException, both fields keep their earlier values (null on
            // first start). The setters then do nothing and saveSettings sends nothing.
            savedSettings = NotificationSettingsManager.getInstance().getSettings()
            if (savedSettings == null) {
                AppLogger.logVerbose(LOG_TAG, "onStart: onResume that called notificationSettingsCheck() did not get notifications from shared preferences or something is wrong with NotificationSettingsManager")
                // In this branch the defaults are not bound, so the switches keep whatever state
                // the view already has.
                savedSettings = NotificationsSettings()
            } else {
                bindSettings()
            }
            // editedSettings must be a separate instance from savedSettings. Otherwise every
            // toggle would also change savedSettings, and hasChanges would stay false.
            editedSettings = JsonHelper().convertObject(savedSettings, NotificationsSettings::class.java) as NotificationsSettings?
        } catch (e: ManagerException) {
            AppLogger.logDebug(LOG_TAG, e.message)
        }
    }

    override fun saveSettings() {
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
                        // A failure to persist goes through the same handler as a network failure.
                        onError(e)
                    }
                }

                override fun onError(e: Throwable) {
                    AppLogger.logWtf(LOG_TAG, "onError in saveNotificationSettings(): ", e)
                    // Only an auth error reaches the view. Every other error is only logged.
                    if (e is AuthErrorException) {
                        view.logDebug(e.message)
                    }
                }
            }
            val settings = editedSettings
            // editedSettings is null only when the load in onStart failed, so nothing is sent
            // then.
            if (settings != null) {
                interactor.updateSettings(settings, notificationSettingsCallback)
            }
        }
    }

    override fun setNewFollower(z: Boolean) {
        // Like every setter below, this does nothing until onStart has set editedSettings.
        editedSettings?.newFollower = z
    }

    override fun setFollowRequest(z: Boolean) {
        editedSettings?.followRequest = z
    }

    override fun setFollowRequestAccepted(z: Boolean) {
        editedSettings?.followRequestAccepted = z
    }

    override fun setActivityLike(z: Boolean) {
        editedSettings?.activityLike = z
    }

    override fun setActivityComment(z: Boolean) {
        editedSettings?.activityComment = z
    }

    override fun setActivityCommentMention(z: Boolean) {
        editedSettings?.activityCommentMention = z
    }

    override fun setUserProfileBioMention(z: Boolean) {
        editedSettings?.userProfileBioMention = z
    }

    /**
     * One switch controls three flags, matching the combined check in bindSettings.
     */
    override fun setSyncPlanEnabled(z: Boolean) {
        editedSettings?.syncPlan = z
        editedSettings?.syncPlanSuccess = z
        editedSettings?.planMedalAchieved = z
    }

    override fun setPlanCompleted(z: Boolean) {
        editedSettings?.planCompleted = z
    }

    override fun setActivityMention(z: Boolean) {
        editedSettings?.activityMention = z
    }

    override fun setTeamInvite(z: Boolean) {
        editedSettings?.teamInvite = z
    }

    override fun setTeamInviteAccepted(z: Boolean) {
        editedSettings?.teamInviteAccepted = z
    }

    override fun setCoachNote(z: Boolean) {
        editedSettings?.coachNote = z
    }

    override fun setActivityUpload(z: Boolean) {
        editedSettings?.activityUpload = z
    }

    override fun setGoalAchievement(z: Boolean) {
        editedSettings?.goalAchievement = z
    }

    override fun setLowBattery(z: Boolean) {
        editedSettings?.lowBattery = z
    }

    companion object {
        private val LOG_TAG = NotificationSettingsPresenter::class.java.simpleName
    }
}
