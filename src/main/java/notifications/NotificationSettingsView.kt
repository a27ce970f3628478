/*
 * Only callbacks flow through this contract: the presenter pushes one Boolean to each switch
 * setter, messages to logDebug and a bare signal to onSettingsCleared, and the view returns
 * nothing.
 */
package notifications

/**
 * View contract of the notification settings screen, as NotificationSettingsPresenter drives it:
 * one switch per notification type, set from the saved settings.
 */
interface NotificationSettingsView {
    /**
     * The message is nullable, so implementations must accept null.
     */
    fun logDebug(debugLogMessage: String?)

    /**
     * The setters take a non-null Boolean, so a missing stored value has to be resolved to true or
     * false before the call.
     */
    fun setNewFollowerNotifications(receiveNewFollowerNotifications: Boolean)
    fun setFollowRequestNotifications(receiveFollowRequestNotifications: Boolean)
    fun setFollowRequestAcceptedNotifications(receiveFollowRequestAcceptedNotifications: Boolean)
    fun setLikesNotifications(receiveLikesNotifications: Boolean)
    fun setCommentsNotifications(receiveCommentsNotifications: Boolean)
    fun setCommentsMentionNotifications(receiveCommentsMentionNotifications: Boolean)
    fun setBioMentionNotifications(receiveBioMentionNotifications: Boolean)
    fun setPlanRemindersNotifications(receivePlanRemindersNotifications: Boolean)
    fun setPlanCompletionNotifications(receivePlanCompletionNotifications: Boolean)
    fun setMentionsNotifications(receiveMentionsNotifications: Boolean)
    fun setTeamInviteNotifications(receiveTeamInviteNotifications: Boolean)
    fun setTeamInviteAcceptedNotifications(receiveTeamInviteAcceptedNotifications: Boolean)
    fun setCoachNotesNotifications(receiveCoachNotesNotifications: Boolean)
    fun setActivitySyncedNotifications(receivedDeviceAcvtivitySyncedNotifications: Boolean)
    fun setGoalMetNotifications(receiveGoalMetNotifications: Boolean)
    fun setLowBatteryNotifications(receiveLowBatteryNotifications: Boolean)

    /**
     * Carries no values, unlike the setters, so the switch states that follow come from later
     * setter calls or from the view itself.
     */
    fun onSettingsCleared()
}
