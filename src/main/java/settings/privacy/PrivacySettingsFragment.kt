/*
 * Shows the privacy settings screen from a preference XML resource, with a private-account switch
 * and rows for blocked users and account deletion, inside a host activity that must implement
 * PrivacySettingsFragmentInteractor. Moving the switch does not change it right away: the change
 * listener asks the host for a confirmation dialog and rejects the change. If the user confirms,
 * the presenter records the new value, the switch is set and the settings are saved at once. The
 * presenter also saves on every pause and sets the switch from the cached user. While the fragment
 * is resumed, a menu provider inflates the toolbar menu and sets the title and back navigation.
 */
package settings.privacy

import android.content.Context
import android.content.DialogInterface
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
import app.base.BaseFragment
import app.base.BasePreferenceFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.resources.XmlResources
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class PrivacySettingsFragment : BasePreferenceFragment(), PrivacySettingsView {
    companion object {
        /**
         * Log tag for the back-navigation message written in setupToolbar.
         */
        val TAG: String = PrivacySettingsFragment::class.java.simpleName
        fun newInstance(): Fragment {
            return PrivacySettingsFragment()
        }
    }

    /**
     * Assigned in createPresenter; onPause and getPresenter read it and would throw if it were
     * still unset.
     */
    lateinit var privacyPresenter: PrivacyPresenter

    /**
     * Nullable because findPreference returns null when the key is missing from the inflated
     * hierarchy; every use is a safe call.
     */
    private var privateAccountPreference: SwitchPreferenceCompat? = null
    /**
     * Set in onAttach; all host calls go through safe calls, so they do nothing while it is null.
     */
    private var listener: PrivacySettingsFragmentInteractor? = null
    private var blockedUsersPreference: Preference? = null

    override fun createPresenter() {
        privacyPresenter = PrivacySettingsPresenter(this)
    }

    override fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {

    }

    override fun logDebugMessage(debugLogMessage: String?) {
        listener?.showDebugLog(debugLogMessage)
    }

    /**
     * Without a rootKey, the privacy settings string serves as the key of the nested screen to
     * open inside app_preferences.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The privacy screen nested in the settings' preferences.
        setPreferencesFromResource(XmlResources.app_preferences, rootKey ?: AppResources.getStringOf(StringResourceIds.bttn_settings_privacySettings))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interactor fails at attach time with a
        // RuntimeException, not later at the first callback.
        if (context is PrivacySettingsFragmentInteractor) {
            listener = context
        } else {
            throw RuntimeException("Activity does not implement PrivacySettingsFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle at RESUMED, so the provider is added on resume and
        // removed once the fragment drops below that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Removes items contributed by the activity or other providers before this
                // screen's menu is inflated.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves every item click for other handlers; this screen consumes
                // none.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // The toolbar is reconfigured each time the menu is prepared, so it is set again
                // after another screen has changed it.
                setupToolbar()
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
        return root
    }

    /**
     * Saves before the base pause runs; the presenter returns early when nothing differs from the
     * cached user.
     */
    override fun onPause() {
        privacyPresenter.savePrivacySettings()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A resumed fragment can still be hidden, so the screen view is only tracked when it is
        // actually visible.
        if (isVisible) {
            AnalyticsTracker.trackScreenView(activity, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences already exist here because onCreatePreferences runs during onCreate, and
        // listView exists once super.onCreateView has run.
        bindPreferences()
        listView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        listView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun getPresenter(): Presenter {
        return privacyPresenter
    }

    /**
     * Keys come from string resources; a key missing from the XML leaves the field null and skips
     * its view id and listener.
     */
    private fun bindPreferences() {
        privateAccountPreference =
            findPreference(AppResources.getStringOf(StringResourceIds.switch_settings_privateAccount))
        privateAccountPreference?.setViewId(ViewIds.toggle_privateAcct)
        privateAccountPreference?.setOnPreferenceChangeListener { preference: Preference, newValue: Any? ->
            onPrivateAccountChanged(preference, newValue)
        }

        blockedUsersPreference =
            findPreference(AppResources.getStringOf(StringResourceIds.bttn_settings_blockedUsers))
        blockedUsersPreference?.setViewId(ViewIds.select_blockedUsers)
        blockedUsersPreference?.setOnPreferenceClickListener { preference: Preference ->
            onBlockedUsersClicked(preference)
        }

        findPreference<Preference>(AppResources.getStringOf(StringResourceIds.bttn_settings_deleteAccount))?.run {
            setViewId(ViewIds.select_deleteAccount)
            setOnPreferenceClickListener { preference: Preference ->
                onDeleteAccountClicked(preference)
            }
        }
    }

    /**
     * setChecked changes the state directly without calling the change listener, so
     * onPrivateAccountChanged is not entered again; the presenter and both confirm handlers rely
     * on this.
     */
    override fun setPrivateAccountChecked(isPrivate: Boolean) {
        privateAccountPreference?.setChecked(isPrivate)
    }

    /**
     * newValue is the state the switch would take. For example, a switch that is on and gets
     * tapped gives newValue false, which shows the public-profile dialog. Returning false rejects
     * the change, so cancelling or having no listener leaves the switch and presenter untouched.
     */
    private fun onPrivateAccountChanged(preference: Preference, newValue: Any?): Boolean {

        if (newValue == false) {
            // here we want to make the user profile public
            listener?.let {
                it.createHeaderImageDialog(
                    getString(StringResourceIds.settings_changeToPublicUser_title),
                    getString(StringResourceIds.settings_changeToPublicUser_des),
                    getString(StringResourceIds.settings_changeToPublicUser_posButton),
                    getString(StringResourceIds.generic_cancel),
                    { dialog, which ->
                        onPublicAccountConfirmed(newValue, dialog, which)
                    }
                )
            }
        } else {
            // here we want to make the user profile private
            listener?.let {
                it.createHeaderImageDialog(
                    getString(StringResourceIds.settings_changeToPrivateUser_title),
                    getString(StringResourceIds.settings_changeToPrivateUser_des),
                    getString(StringResourceIds.settings_changeToPrivateUser_posButton),
                    getString(StringResourceIds.generic_cancel),
                    { dialog, which ->
                        onPrivateAccountConfirmed(newValue, dialog, which)
                    }
                )
            }
        }
        // the switch is only updated once the dialog is confirmed
        return false
    }

    /**
     * The order matters: the presenter gets the value before savePrivacySettings, which compares
     * the edit request with the cached user and sends nothing if they still match. The dialog and
     * which arguments are not read.
     */
    private fun onPublicAccountConfirmed(newValue: Any?, dialog: DialogInterface, which: Int) {
        privacyPresenter.setPrivateProfile(newValue as Boolean)
        setPrivateAccountChecked(false)
        privacyPresenter.savePrivacySettings()
        AnalyticsTracker.logEvent("account_private_disable")
    }

    /**
     * Mirror of onPublicAccountConfirmed for newValue true: the presenter gets the value, the
     * switch is checked, the settings are saved, and the enable event is logged.
     */
    private fun onPrivateAccountConfirmed(newValue: Any?, dialog: DialogInterface, which: Int) {
        privacyPresenter.setPrivateProfile(newValue as Boolean)
        setPrivateAccountChecked(true)
        privacyPresenter.savePrivacySettings()
        AnalyticsTracker.logEvent("account_private_enable")
    }

    private fun onBlockedUsersClicked(it: Preference): Boolean {
        openBlockedUsers()
        // True marks the click as handled, so the preference does no further default handling.
        return true
    }
    private fun onDeleteAccountClicked(it: Preference): Boolean {
        openDeleteAccount()
        return true
    }

    /**
     * Runs from onPrepareMenu; the back arrow's click goes through navigateBack.
     */
    private fun setupToolbar() {
        listener?.run {
            setToolBarTitle(StringResourceIds.toolbar_title_privacy_settings)
            setSelectedTab(DrawableIds.ic_leftarrow)
            setNavigationClickListener {
                AppLogger.logVerbose(TAG, "Back to SettingsProfileFragment")
                navigateBack()
            }
        }
    }

    private fun openBlockedUsers() {
        listener?.openBlockedUsers()
    }
    private fun openDeleteAccount() {
        listener?.openDeleteAccount()
    }

    fun navigateBack() {
        dispatchBackPressed()
    }

    /**
     * The host contract. showDebugLog, the toolbar setters, setNavigationClickListener and
     * createAlertDialog, which this fragment also calls, must come from the two extended
     * interfaces, since this interface declares only the members below.
     */
    interface PrivacySettingsFragmentInteractor : DashboardNavigator, BaseFragment.BasicFragmentInteractor {
        fun openBlockedUsers()
        fun openDeleteAccount()

        /** The confirmation asked before the account's privacy changes: title, text, confirm and cancel. */
        fun createHeaderImageDialog(title: String, description: String, positiveText: String, negativeText: String,
                                    positiveListener: DialogInterface.OnClickListener?) =
            createAlertDialog(title, description, positiveText, negativeText, positiveListener)
    }
}
