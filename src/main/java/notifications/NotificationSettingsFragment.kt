/*
 * Shows the push-notification switches as a nested preference screen. Each user toggle goes to the
 * injected presenter, and the presenter pushes stored values back through the view setters. The
 * lifecycle order matters: onAttach injects and checks the host activity, and onCreate registers a
 * toolbar menu provider. onViewCreated then binds the switches and hides three of them, and
 * onPause asks the presenter to save. The switch fields are state shared by binding, hiding and
 * the setters, so a setter call made before onViewCreated does nothing. Toolbar, navigation and
 * logging calls go to the host activity through the interactor.
 */
package notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.resources.XmlResources
import dagger.android.support.AndroidSupportInjection
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import javax.inject.Inject
import app.base.BasePreferenceFragment
import app.base.Presenter

/**
 * Implements NotificationSettingsView so the presenter can drive the switch states, and
 * getPresenter hands the base class that same injected instance.
 */
class NotificationSettingsFragment : BasePreferenceFragment(), NotificationSettingsView {

    /**
     * Only openEmailNotificationSettings is declared here, so the toolbar title, tab,
     * navigation-click and logDebug calls made on the interactor come from DashboardNavigator.
     */
    interface NotificationSettingsInteractor: DashboardNavigator {
        fun openEmailNotificationSettings()
    }
    /**
     * Holds the host activity after onAttach has checked its type; it is null before that, so
     * every use goes through a null-safe call.
     */
    private var interactor: NotificationSettingsFragment.NotificationSettingsInteractor? = null

    /**
     * Filled by doInject in onAttach, so it must not be touched before attach; onPause,
     * getPresenter and every switch listener depend on it.
     */
    @Inject
    lateinit var mNotificationPresenter: NotificationSettingsActions

    /**
     * All sixteen switch fields are assigned only in bindPreferences, and each stays null if its
     * key is missing; the setters and hideDisabledPreferences then skip it.
     */
    private var likesSwitch: SwitchPreferenceCompat? = null
    private var newFollowerSwitch: SwitchPreferenceCompat? = null
    private var followRequestSwitch: SwitchPreferenceCompat? = null
    private var followRequestAcceptedSwitch: SwitchPreferenceCompat? = null
    private var commentsSwitch: SwitchPreferenceCompat? = null
    private var mentionsSwitch: SwitchPreferenceCompat? = null
    private var commentMentionSwitch: SwitchPreferenceCompat? = null
    private var bioMentionSwitch: SwitchPreferenceCompat? = null
    private var planRemindersSwitch: SwitchPreferenceCompat? = null
    private var planCompletionSwitch: SwitchPreferenceCompat? = null
    private var teamInviteSwitch: SwitchPreferenceCompat? = null
    private var teamInviteAcceptedSwitch: SwitchPreferenceCompat? = null
    private var coachNotesSwitch: SwitchPreferenceCompat? = null
    private var goalMetSwitch: SwitchPreferenceCompat? = null
    private var lowBatterySwitch: SwitchPreferenceCompat? = null
    private var activitySyncedSwitch: SwitchPreferenceCompat? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so mNotificationPresenter is already set by the
        // time the base class attaches.
        doInject()
        super.onAttach(context)
        // A host that does not implement the interactor makes attach throw at once. The
        // alternative would be every toolbar, navigation and logging call being dropped silently
        // through the null-safe interactor.
        if (context !is NotificationSettingsFragment.NotificationSettingsInteractor) {
            throw RuntimeException("Activity does not implement NotificationSettingsFragmentInteractor")
        }
        // The smart cast from the check above lets the Context be stored as the interactor.
        interactor = context
    }

    /**
     * When rootKey is null, as for a fragment from newInstance with its empty arguments, the
     * string-resource key picks the nested screen inside app_preferences instead of showing the
     * whole file.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The push notifications screen nested in the settings' preferences.
        setPreferencesFromResource(XmlResources.app_preferences, rootKey ?: AppResources.getString(StringResourceIds.bttn_settings_notificationSettings))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreatePreferences has built the hierarchy, so findPreference can resolve
        // the keys; it must come before hideDisabledPreferences, which reads the fields it
        // assigns.
        bindPreferences()
        hideDisabledPreferences()
        super.onViewCreated(view, savedInstanceState)

        // listView is the preference list's RecyclerView; this adds a vertical divider between
        // rows and turns off the overscroll effect.
        listView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is tied to this fragment's lifecycle at RESUMED, so the menu is added only
        // while the fragment is resumed and removed when it drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first removes items that the activity or other providers already added,
                // so only this screen's menu is shown.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false reports that no item was handled here, so selection falls
                // through to other handlers.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Setting up the toolbar in onPrepareMenu reapplies the title, icon and back
                // handler each time the menu is prepared, for example after returning to this
                // screen.
                setupToolbar()
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the root view returned by the base class with the elevation0 colour.
        view.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
        return view
    }

    override fun onPause() {
        // Saving before super.onPause means any way of leaving the screen, whether back navigation
        // or the app going to the background, persists the toggles gathered through the change
        // listeners.
        mNotificationPresenter.saveSettings()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // isVisible is true only when the fragment is added, not hidden and its view is shown, so
        // a resumed but hidden fragment is not tracked.
        if (isVisible) {
            AnalyticsTracker.trackFragment(activity, this)
        }
    }

    override fun logDebug(debugLogMessage: String?) {
        // Debug messages from the presenter are logged by the host activity and are dropped if the
        // fragment is not attached.
        interactor?.logDebug(debugLogMessage)
    }

    override fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {
    }
    override fun getPresenter(): Presenter {
        return mNotificationPresenter
    }

    /**
     * In androidx preferences, setChecked does not call the change listener, so values pushed by
     * the presenter do not loop back into it; a null field makes the call a no-op.
     */
    override fun setBioMentionNotifications(receiveBioMentionNotifications: Boolean) {
        bioMentionSwitch?.setChecked(receiveBioMentionNotifications)
    }

    override fun setCommentsMentionNotifications(receiveCommentsMentionNotifications: Boolean) {
        commentMentionSwitch?.setChecked(receiveCommentsMentionNotifications)
    }

    override fun setMentionsNotifications(receiveMentionsNotifications: Boolean) {
        mentionsSwitch?.setChecked(receiveMentionsNotifications)
    }

    override fun setFollowRequestNotifications(receiveFollowRequestNotifications: Boolean) {
        followRequestSwitch?.setChecked(receiveFollowRequestNotifications)
    }

    override fun setFollowRequestAcceptedNotifications(receiveFollowRequestAcceptedNotifications: Boolean) {
        followRequestAcceptedSwitch?.setChecked(receiveFollowRequestAcceptedNotifications)
    }

    override fun setNewFollowerNotifications(receiveNewFollowerNotifications: Boolean) {
        newFollowerSwitch?.setChecked(receiveNewFollowerNotifications)
    }

    override fun setCommentsNotifications(receiveCommentsNotifications: Boolean) {
        commentsSwitch?.setChecked(receiveCommentsNotifications)
    }

    override fun setLikesNotifications(receiveLikesNotifications: Boolean) {
        likesSwitch?.setChecked(receiveLikesNotifications)
    }

    override fun setPlanRemindersNotifications(receivePlanRemindersNotifications: Boolean) {
        planRemindersSwitch?.setChecked(receivePlanRemindersNotifications)
    }

    override fun setPlanCompletionNotifications(receivePlanCompletionNotifications: Boolean) {
        planCompletionSwitch?.setChecked(receivePlanCompletionNotifications)
    }

    override fun setTeamInviteNotifications(receiveTeamInviteNotifications: Boolean) {
        teamInviteSwitch?.setChecked(receiveTeamInviteNotifications)
    }

    override fun setTeamInviteAcceptedNotifications(receiveTeamInviteAcceptedNotifications: Boolean) {
        teamInviteAcceptedSwitch?.setChecked(receiveTeamInviteAcceptedNotifications)
    }

    override fun setCoachNotesNotifications(receiveCoachNotesNotifications: Boolean) {
        coachNotesSwitch?.setChecked(receiveCoachNotesNotifications)
    }

    override fun setGoalMetNotifications(receiveGoalMetNotifications: Boolean) {
        goalMetSwitch?.setChecked(receiveGoalMetNotifications)
    }

    override fun setLowBatteryNotifications(receiveLowBatteryNotifications: Boolean) {
        lowBatterySwitch?.setChecked(receiveLowBatteryNotifications)
    }

    /**
     * Drives the switch whose listener in bindPreferences calls setActivityUpload.
     */
    override fun setActivitySyncedNotifications(receivedDeviceAcvtivitySyncedNotifications: Boolean) {
        activitySyncedSwitch?.setChecked(receivedDeviceAcvtivitySyncedNotifications)
    }

    /* Private Helper Methods
     */

    private fun bindPreferences() {
        // Each preference is looked up by a key read from string resources. A key missing from
        // app_preferences leaves that switch null, and every later use skips it. Each listener
        // casts newValue to Boolean, which SwitchPreferenceCompat supplies. It returns true so the
        // toggle keeps its new state and the presenter is told once per user change.
        // The e-mail notifications row opens their own screen.
        findPreference<Preference>(AppResources.getString(StringResourceIds.settings_email_notification_settings))?.setOnPreferenceClickListener {
            // Returning true marks the click as handled, so the row does no default action.
            interactor?.openEmailNotificationSettings()
            true
        }
        likesSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_likes))
        // Gives the switch's row view a fixed view id; every switch below gets its own id the same
        // way.
        likesSwitch?.setViewId(ViewIds.toggle_notifications_activityLike)
        likesSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setActivityLike(newValue as Boolean)
            true
        }


        commentsSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_comments))
        commentsSwitch?.setViewId(ViewIds.toggle_notifications_activityComment)
        commentsSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setActivityComment(newValue as Boolean)
            true
        }

        newFollowerSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_newFollower))
        newFollowerSwitch?.setViewId(ViewIds.toggle_notifications_newFollower)
        newFollowerSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setNewFollower(newValue as Boolean)
            true
        }

        followRequestSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_newFollowerRequest))
        followRequestSwitch?.setViewId(ViewIds.toggle_notifications_followRequest)
        followRequestSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setFollowRequest(newValue as Boolean)
            true
        }

        followRequestAcceptedSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_followRequestsAccepted))
        followRequestAcceptedSwitch?.setViewId(ViewIds.toggle_notifications_followRequestAccepted)
        followRequestAcceptedSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setFollowRequestAccepted(newValue as Boolean)
            true
        }

        mentionsSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_mentions))
        mentionsSwitch?.setViewId(ViewIds.toggle_notifications_activityMention)
        mentionsSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setActivityMention(newValue as Boolean)
            true
        }

        commentMentionSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_comments_mentions))
        commentMentionSwitch?.setViewId(ViewIds.toggle_notifications_activityCommentMention)
        commentMentionSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setActivityCommentMention(newValue as Boolean)
            true
        }

        bioMentionSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_bio_mentions))
        bioMentionSwitch?.setViewId(ViewIds.toggle_notifications_bioMention)
        bioMentionSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setUserProfileBioMention(newValue as Boolean)
            true
        }

        planRemindersSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_plan_reminders))
        planRemindersSwitch?.setViewId(ViewIds.toggle_notifications_planReminders)
        planRemindersSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setSyncPlanEnabled(newValue as Boolean)
            true
        }

        planCompletionSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_plan_completion))
        planCompletionSwitch?.setViewId(ViewIds.toggle_notifications_planCompletion)
        planCompletionSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setPlanCompleted(newValue as Boolean)
            true
        }

        teamInviteSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_teamInvite))
        teamInviteSwitch?.setViewId(ViewIds.toggle_notifications_teamInvite)
        teamInviteSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setTeamInvite(newValue as Boolean)
            true
        }

        teamInviteAcceptedSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_teamInviteAccepted))
        teamInviteAcceptedSwitch?.setViewId(ViewIds.toggle_notifications_teamInviteAccepted)
        teamInviteAcceptedSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setTeamInviteAccepted(newValue as Boolean)
            true
        }

        coachNotesSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_coachNotes))
        coachNotesSwitch?.setViewId(ViewIds.toggle_notifications_coachNote)
        coachNotesSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setCoachNote(newValue as Boolean)
            true
        }

        goalMetSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_goalMet))
        goalMetSwitch?.setViewId(ViewIds.toggle_notifications_goalAchievement)
        goalMetSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setGoalAchievement(newValue as Boolean)
            true
        }

        lowBatterySwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_lowBattery))
        lowBatterySwitch?.setViewId(ViewIds.toggle_notifications_lowBattery)
        lowBatterySwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setLowBattery(newValue as Boolean)
            true
        }

        activitySyncedSwitch = findPreference(AppResources.getString(StringResourceIds.switch_notificationSettings_deviceActivitySynced))
        activitySyncedSwitch?.setViewId(ViewIds.toggle_notifications_activitySynced)
        activitySyncedSwitch?.setOnPreferenceChangeListener { preference, newValue ->
            mNotificationPresenter.setActivityUpload(newValue as Boolean)
            true
        }
    }

    /**
     * The three switches are still bound, with listeners and setters, so the presenter can keep
     * setting their values; only the rows are hidden from the user. This must run after
     * bindPreferences, or the fields are still null and nothing is hidden.
     */
    private fun hideDisabledPreferences() {
        teamInviteSwitch?.setVisible(false)
        teamInviteAcceptedSwitch?.setVisible(false)
        coachNotesSwitch?.setVisible(false)
    }

    private fun setupToolbar() {
        interactor?.setToolBarTitle(StringResourceIds.toolbar_title_push_notification)
        // Passes the left-arrow drawable id to setSelectedTab, which is the value the host uses
        // for this screen.
        interactor?.setSelectedTab(DrawableIds.ic_leftarrow)
        // Tapping the toolbar navigation icon logs under this class's tag and then goes back
        // through navigateBack.
        interactor?.setNavigationClickListener {
            AppLogger.logVerbose(getLogTag(), "Back to SettingsProfileFragment")
            navigateBack()
        }
    }

    fun navigateBack() {
        // Back navigation is left to the base class's dispatchBackPressed, so the toolbar arrow
        // and the system back press take the same path.
        dispatchBackPressed()
    }

    override fun onSettingsCleared() {
    }

    /* Dependency injection
     */

    private fun doInject() = AndroidSupportInjection.inject(this)

    /* Constants
     */

    companion object {
        // The class's simple name, used as the log tag by setupToolbar.
        private val TAG = NotificationSettingsFragment::class.java.simpleName
        fun getLogTag(): String {
            return TAG
        }

        fun newInstance(): Fragment {
            // The bundle is empty, so no root key is passed and onCreatePreferences falls back to
            // the string-resource key.
            val args = Bundle()
            val fragment = NotificationSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
