/*
 * Shows two e-mail notification switches, weekly summaries and new product features, on a
 * preference screen. The host activity must implement EmailNotificationSettingsFragmentInteractor,
 * which it uses for toolbar setup, back navigation and debug messages. Switch changes go to the
 * injected presenter, and the presenter sets the switches back through the view methods. Leaving
 * the screen calls save in onPause, and the presenter decides whether a request is sent.
 */
package emailnotifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.preference.SwitchPreferenceCompat
import app.base.BasePreferenceFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.resources.XmlResources
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class EmailNotificationSettingsFragment : BasePreferenceFragment(), EmailNotificationSettingsView {

    @Inject
    lateinit var mEmailNotificationPresenter: EmailNotificationSettingsPresenterApi
    /**
     * Set in onAttach to the host activity. It stays null until then, so the `?.` calls before
     * attach do nothing.
     */
    private var fragmentInteractor: EmailNotificationSettingsFragmentInteractor? = null
    private var weeklySummarySwitch: SwitchPreferenceCompat? = null
    private var productUpdatesSwitch: SwitchPreferenceCompat? = null

    interface EmailNotificationSettingsFragmentInteractor : DashboardNavigator

    /**
     * With no rootKey given, the screen opens at the e-mail notification entry of app_preferences.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The e-mail notifications screen nested in the push notifications' preferences.
        setPreferencesFromResource(XmlResources.app_preferences, rootKey ?: AppResources.getStringOf(StringResourceIds.settings_email_notification_settings))
    }

    override fun onAttach(context: Context) {
        // Injection fills mEmailNotificationPresenter here, before any lifecycle method below
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that does not implement the interface fails at attach with a RuntimeException
        // rather than later on a null.
        if (context is EmailNotificationSettingsFragmentInteractor) {
            this.fragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement EmailNotificationSettingsFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle at RESUMED, the menu is shown only while the fragment
        // is resumed and is removed when it leaves that state.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)

                // The toolbar is set each time the menu is prepared, so the title and back arrow
                // come back after another screen has changed them.
                initToolbar()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false leaves every menu item unhandled here.
                return false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops items added by others, so only
                // dashboard_settings_profile_menu is shown.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)

                tintMenuIcons(menu)
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
        return view
    }

    private fun initToolbar() {
        fragmentInteractor?.setToolBarTitle(StringResourceIds.toolbar_title_email_notification)
        fragmentInteractor?.setSelectedTab(DrawableIds.ic_leftarrow)
        fragmentInteractor?.setNavigationClickListener {onNavigateBack() }
    }

    private fun bindSwitches() {
        // findPreference gives null when no preference has this key. The `?.` calls then skip
        // binding, and that switch never reaches the presenter.
        this.weeklySummarySwitch = findPreference<SwitchPreferenceCompat>(AppResources.getStringOf(StringResourceIds.switch_emailNotificationSettings_weeklySummary))
        this.weeklySummarySwitch?.setViewId(ViewIds.toggle_emailNotifications_summaries)
        this.weeklySummarySwitch?.setOnPreferenceChangeListener{ _, isChecked ->
            mEmailNotificationPresenter.setWeeklyReminders(isChecked as Boolean)
            true
        }
        this.productUpdatesSwitch = findPreference<SwitchPreferenceCompat>(AppResources.getStringOf(StringResourceIds.switch_emailNotificationSettings_newProductFeatures))
        this.productUpdatesSwitch?.setViewId(ViewIds.toggle_emailNotifications_updates)
        this.productUpdatesSwitch?.setOnPreferenceChangeListener{ _, isChecked ->
            mEmailNotificationPresenter.setNewProductFeatures(isChecked as Boolean)
            true
        }
    }

    override fun onPause() {
        // Save runs before super.onPause. The presenter only sends it when the edited settings
        // differ from the saved ones.
        mEmailNotificationPresenter.save()

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The switches are found and given listeners before super.onViewCreated runs.
        bindSwitches()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showLoading() {
        showMessage()
    }

    override fun hideLoading() {

    }

    override fun getPresenter(): Presenter {
        return mEmailNotificationPresenter
    }

    override fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {

    }

    override fun showDebugLogMessage(debugLogMessage: String?) {
        fragmentInteractor?.showDebugMessage(debugLogMessage)
    }

    override fun onSaveSuccess() {

    }

    override fun onSaveError() {

    }

    override fun setWeeklySummaryNotifications(weeklySummaryNotifications: Boolean) {
        // If the switch was never bound, the value is dropped.
        weeklySummarySwitch?.setChecked(weeklySummaryNotifications)
    }

    override fun setNewProductReleaseNotifications(newProductReleaseNotifications: Boolean) {
        productUpdatesSwitch?.setChecked(newProductReleaseNotifications)
    }

    companion object {
        private val TAG = EmailNotificationSettingsFragment::class.java.simpleName


    }

    fun onNavigateBack() {
        dispatchBackPressed()
    }

}
