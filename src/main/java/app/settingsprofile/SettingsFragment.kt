/*
 * Shows the settings and profile preference screen, sends each preference click to the host
 * activity, and passes measure-system changes and logout to a presenter. In onAttach the host
 * activity is stored twice, once as SettingsFragmentInteractor (navigation and toolbar) and once
 * as BasicFragmentInteractor (dialogs, messages, progress state). onCreatePreferences inflates the
 * preference XML. onViewCreated then runs bindPreferences, which finds each preference by its key
 * string, gives it a view id and a click listener, and asks the presenter to load the current
 * user. The presenter calls back through the SettingsProfileView overrides to update summaries,
 * enable or disable logout, show progress or show the sync error dialog.
 */
package app.settingsprofile

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BasePreferenceFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.resources.XmlResources
import com.lorvitia.formandroid.model.profileresources.MeasureSystem
import com.lorvitia.formandroid.model.widget.FormRadioButton
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import dagger.android.support.AndroidSupportInjection

/**
 * [BasePreferenceFragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : BasePreferenceFragment(), SettingsProfileView, CarouselActionListener {

    /**
     * Assigned in createPresenter and returned from getPresenter. Every load, save and
     * measure-system change in this fragment goes through it.
     */
    private lateinit var settingsPresenter: SettingsPresenter
    /**
     * Both interactors are the host activity, cast in onAttach. They are lateinit, so using them
     * before onAttach throws.
     */
    private lateinit var settingsFragmentInteractor: SettingsFragmentInteractor
    private lateinit var basicFragmentInteractor: BaseFragment.BasicFragmentInteractor

    //Preferences
    private var profileScreen: PreferenceScreen? = null
    /**
     * Each preference stays null until bindPreferences finds it, and stays null if the XML has no
     * preference with that key. That is why every use goes through a safe call.
     */
    private var gogglesSupportPreference: Preference? = null
    private var evnoTorPreference: Preference? = null
    private var unitOfMeasurePreference: Preference? = null
    private var alleNorScreen: PreferenceScreen? = null
    private var notificationsScreen: PreferenceScreen? = null
    private var privacyScreen: PreferenceScreen? = null
    private var aboutPreference: Preference? = null
    private var subscriptionPreference: Preference? = null
    private var externalServicesPreference: Preference? = null
    private var logoutPreference: Preference? = null

    //Dialogs
    private var syncErrorDialog: AlertDialog? = null
    lateinit var settingsProfilePresenter: SettingsProfilePresenter

    /**
     * Contract the host activity must implement, or onAttach throws. It extends
     * DashboardNavigator, which supplies the toolbar calls used in onPrepareMenu.
     */
    interface SettingsFragmentInteractor : DashboardNavigator {
        /**
         * Ends the session after the user logged out from the settings.
         */
        fun refreshOnResume()

        fun openNotificationSettings()
        /**
         * This fragment always passes false for editable.
         */
        fun openEvnoTor(editable: Boolean)
        fun openPrivacySettings()
        fun openAlleNorDetection()
        fun openGogglesSupport()
        fun openExternalServices()
        fun openAbout()
        fun openSubscription()
        /**
         * The export preference always calls this with saveToDownloads true and a null email.
         */
        fun exportData(
            saveToDownloads: Boolean,
            email: String?
        )
    }

    companion object {
        val TAG = SettingsFragment::class.java.simpleName

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SettingsFragment.
         */
        fun newInstance(): Fragment = SettingsFragment().apply {
            // The arguments are an empty Bundle, and this class never reads them.
            val args = Bundle()
            arguments = args
        }

        /**
         * TAG, for logging from outside this class.
         */
        val tag: String
            get() = TAG
    }

    /*
         Helper method: used to show the measure system dialog with the
         current measure system checked.
        */
    private fun showMeasureSystemDialog(setting: MeasureSystem?) {
        // Runs on Select. It reads the checked button from the dialog's RadioGroup. If the group
        // is not found, nothing is saved.
        val dialogPositiveButtonListener = DialogInterface.OnClickListener { dialog, which ->
            // Apply the chosen measure system.
            val radioGroup =
                (dialog as AlertDialog).findViewById<RadioGroup?>(ViewIds.radioGroup_radioButtonDialog)
            if (radioGroup != null) {
                // The position of the checked button among the group's children becomes the
                // choice. With metric listed first, checking it gives 0 and checking imperial
                // gives 1.
                val chosenSettingIndex =
                    radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.checkedRadioButtonId))

                // applyChosenMeasureSystem maps 0 to Metric and any other index to Imperial.
                applyChosenMeasureSystem(chosenMetricIndex = chosenSettingIndex)
            }
        }

        // dialog negative button listener
        val dialogNegativeButtonListener = DialogInterface.OnClickListener { dialog, which ->
            // Dismiss the dialog
            dialog.dismiss()
        }

        // The last argument is the preselected index. It follows the order of the two
        // FormRadioButtons, metric first and imperial second.
        basicFragmentInteractor.createRadioDialog(
            title = AppResources.getString(StringResourceIds.settings_measurement_system_dialog_title),
            message = AppResources.getString(StringResourceIds.settings_measurement_system_dialog_message),
            mutableListOf(
                FormRadioButton(
                    StringResourceIds.settings_unit_metric,
                    ViewIds.radioButton_dialog_text1
                ),
                FormRadioButton(
                    StringResourceIds.settings_unit_imperial,
                    ViewIds.radioButton_dialog_text2
                )
            ),
            AppResources.getString(StringResourceIds.generic_select),
            AppResources.getString(StringResourceIds.generic_cancel),
            dialogPositiveButtonListener,
            dialogNegativeButtonListener,
            if (setting != null && !setting.isMetric) {
                // Imperial is preselected only when a setting exists and is not metric. A null
                // setting falls back to metric at index 0.
                1
            } else {
                0
            }
        )
    }

    /**
     * Updates the summary at once, tells the presenter about the new system, and then saves
     * without logging out. For example, index 0 gives the metric summary and
     * MeasureSystem("Metric").
     */
    private fun applyChosenMeasureSystem(chosenMetricIndex: Int) {
        // Save the selected measure system.
        when (chosenMetricIndex) {
            0 -> {
                updateMeasureSummary(MeasureSystem("Metric"))
                settingsPresenter.onMeasureSystemChanged(MeasureSystem("Metric"))
            }

            else -> {
                updateMeasureSummary(MeasureSystem("Imperial"))
                settingsPresenter.onMeasureSystemChanged(MeasureSystem("Imperial"))
            }
        }
        // Save the settings.
        settingsPresenter.saveSettings()
    }

    /**
     * A null or metric setting shows the metric label. Only a non-null, non-metric setting shows
     * imperial, the same rule the dialog uses to preselect.
     */
    private fun updateMeasureSummary(setting: MeasureSystem?) {
        if (setting != null && !setting.isMetric) {
            unitOfMeasurePreference?.summary =
                AppResources.getString(StringResourceIds.settings_unit_imperial)
        } else {
            unitOfMeasurePreference?.summary = AppResources.getString(StringResourceIds.settings_unit_metric)
        }
    }

    /**
     * Every preference is found by a key string from AppResources. The found preference then gets
     * a view id and a listener that returns true, which marks the click as handled.
     */
    private fun bindPreferences() {
        // Starts loading the user before the preferences are bound. The presenter later reports
        // back through updateMeasureSystem and updateAlleNorSummary, which skip any preference
        // that is still null.
        settingsPresenter.loadCurrentUser()
        profileScreen =
            findPreference(AppResources.getStringOf(StringResourceIds.toolbar_title_settingsProfile))
        // Sets the preference divider color to black
        setDivider(ColorDrawable(Color.BLACK))
        // A divider height of 0 hides the dividers, even though a black divider is set just above.
        setDividerHeight(0)
        val gogglesSupportKey =
            AppResources.getStringOf(StringResourceIds.radio_settings_gogglesSupport)

        gogglesSupportPreference = findPreference<Preference>(gogglesSupportKey)
        gogglesSupportPreference?.apply {
            setViewId(ViewIds.select_gogglesSupport)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openGogglesSupport()
                true
            }
        }

        // Listen for heart rate zones clicks.
        val evnoTorKey =
            AppResources.getStringOf(StringResourceIds.bttn_settings_evnoTor)
        evnoTorPreference = findPreference<Preference>(evnoTorKey)
        evnoTorPreference?.apply {
            setViewId(ViewIds.select_evnoTor)
            setOnPreferenceClickListener {
                // Opened read-only, since false is passed for editable.
                settingsFragmentInteractor.openEvnoTor(false)
                true
            }
        }

        // Listen for units of measurement clicks.
        val unitOfMeasureKey =
            AppResources.getStringOf(StringResourceIds.radio_settings_unitOfMeasure)
        unitOfMeasurePreference = findPreference<Preference>(unitOfMeasureKey)
        unitOfMeasurePreference?.apply {
            setViewId(ViewIds.input_units)
            setOnPreferenceClickListener {
                // Show the measure system dialog.
                showMeasureSystemDialog(settingsPresenter.getMeasurementSystem())
                true
            }
        }

        // Listen for short rest clicks.
        val alleNorKey =
            AppResources.getStringOf(StringResourceIds.bttn_settings_alleNorDetection)
        alleNorScreen = findPreference<PreferenceScreen?>(alleNorKey)
        alleNorScreen?.apply {
            setViewId(ViewIds.select_alleNorDetection)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openAlleNorDetection()
                true
            }
        }

        // Listen for push notifications clicks.
        val pushNotificationsKey =
            AppResources.getStringOf(StringResourceIds.bttn_settings_notificationSettings)

        notificationsScreen = findPreference<PreferenceScreen?>(pushNotificationsKey)
        notificationsScreen?.apply {
            setViewId(ViewIds.select_pushNotifications)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openNotificationSettings()
                true
            }
        }

        // Listen for privacy settings clicks.
        val privacySettingsKey = AppResources.getStringOf(
            StringResourceIds.bttn_settings_privacySettings
        )
        privacyScreen = findPreference<PreferenceScreen?>(privacySettingsKey)
        privacyScreen?.apply {
            setViewId(ViewIds.select_privacySettings)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openPrivacySettings()
                true
            }
        }

        val aboutKey = AppResources.getStringOf(StringResourceIds.bttn_settings_about)
        aboutPreference = findPreference<Preference>(aboutKey)
        aboutPreference?.apply {
            setViewId(ViewIds.select_about)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openAbout()
                true
            }
        }

        val subscriptionKey = AppResources.getStringOf(StringResourceIds.bttn_settings_subscription)
        subscriptionPreference = findPreference<Preference>(subscriptionKey)
        subscriptionPreference?.apply {
            setViewId(ViewIds.select_subscription)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openSubscription()
                true
            }
        }

        // External Services
        val extrernalServicesKey =
            AppResources.getStringOf(StringResourceIds.bttn_settings_externalServices)
        externalServicesPreference = findPreference<Preference>(extrernalServicesKey)
        externalServicesPreference?.apply {
            setViewId(ViewIds.select_externalServices)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.openExternalServices()
                true
            }
        }

        // Export data when selected

        val exportKey = AppResources.getStringOf(StringResourceIds.bttn_settings_export)
        // Kept as a local because nothing else updates it after binding.
        val exportPreference = findPreference<Preference>(exportKey)
        exportPreference?.apply {
            setViewId(ViewIds.select_export)
            setOnPreferenceClickListener {
                settingsFragmentInteractor.exportData(true, null)
                true
            }
        }

        // Listen for logout clicks.
        val logoutKey = AppResources.getStringOf(StringResourceIds.bttn_settings_logout)
        logoutPreference = findPreference(logoutKey)
        logoutPreference?.apply {
            setViewId(ViewIds.bttn_logout)
            // saveSettings(true) asks the presenter to save and then log out. In SettingsModel, a
            // failed save is logged and the logout still runs.
            setOnPreferenceClickListener {
                // Save the settings, then log out.
                settingsPresenter.saveSettings(true)
                true
            }
        }
    }

// Public Methods
    override fun setLogoutEnabled(isEnabled: Boolean) {
        // Has no effect if the logout preference was not found.
        logoutPreference?.isEnabled = isEnabled
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // The list's bottom margin is set to the indicator height, so the last rows are not hidden
        // behind it.
        MarginUtils.setBottomMargin(listView, indicatorHeight)
    }

    override fun createPresenter() {
        // The presenter gets this fragment as its view.
        settingsPresenter = SettingsProfilePresenter(this)
    }

    override fun showMessage(message: Int?, isTextBold: Boolean, isVertical: Boolean) {
        basicFragmentInteractor.showInteractorMessage(message, isTextBold, isVertical)
    }

    override fun updateAlleNorSummary(isAlleNor: Boolean) {
        // true shows the "on" label and false shows the "off" label. A missing preference is
        // skipped.
        alleNorScreen?.summary = when {
            isAlleNor -> {
                AppResources.getString(StringResourceIds.settings_toggle_value_on)
            }

            else -> {
                AppResources.getString(StringResourceIds.settings_toggle_value_off)
            }
        }
    }

    fun navigateBack() {
        // The toolbar's navigation click uses this to go back to the dashboard.
        dispatchBackPressed()
    }

    override fun updateMeasureSystem(unitMeasureText: MeasureSystem?) {
        updateMeasureSummary(unitMeasureText)
    }

    override fun hideProgress() {
        // Ends progress by resetting the host's state, not by closing a dialog owned by this
        // fragment.
        basicFragmentInteractor.resetInteractorState()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey is passed through, so a nested screen can be shown as the root.
        setPreferencesFromResource(XmlResources.app_preferences, rootKey)
    }

    override fun refreshProfile() {
        // Forwards to the host's refreshOnResume.
        settingsFragmentInteractor.refreshOnResume()
    }

    override fun onAttach(context: Context) {
        // Dagger injection runs before super.onAttach, as AndroidSupportInjection expects for
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that is missing either interface fails right away with a RuntimeException, before
        // any callback can be used.
        settingsFragmentInteractor = if (context is SettingsFragmentInteractor) {
            context
        } else {
            throw RuntimeException("Activity does not implement SettingsFragmentInteractor")
        }
        basicFragmentInteractor = if (context is BaseFragment.BasicFragmentInteractor) {
            context
        } else {
            throw RuntimeException("Activity does not implement BaseFragment.BasicFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to RESUMED, so the menu is added when the fragment resumes and removed when it
        // pauses.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                //Clear the toolbar menu if any
                menu.clear()
                // The menu is cleared first, so any items left by another screen are replaced by
                // this menu.
                menuInflater.inflate(MenuIds.dashboard_settings_profile_menu, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false means no item is handled here, so selections pass on to other
                // handlers.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // Runs each time the menu is prepared. It sets the title, stops the refresh
                // indicator, shows the left-arrow icon and makes it go back.
                settingsFragmentInteractor.setToolBarTitle(
                    StringResourceIds.toolbar_title_settingsProfile
                )
                settingsFragmentInteractor.setRefreshing(false)
                settingsFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                settingsFragmentInteractor.setNavigationClickListener {
                    // Navigate back to the dashboard
                    AppLogger.logVerbose(SettingsFragment.tag, "Back to Dashboard")
                    navigateBack()
                }
            }
        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the view, and only the background colour is changed here.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
        return view
    }

    override fun onResume() {
        super.onResume()
        // Track the screen
        if (isVisible) {
            // Screen tracking is skipped when the fragment is resumed but hidden.
            AnalyticsTracker.trackScreen(getActivity(), this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the preferences before the base class handles the view. The preferences already
        // exist because onCreatePreferences ran earlier.
        bindPreferences()
        super.onViewCreated(view, savedInstanceState)
        // Configure the overscroll mode and the bottom padding of the underlying list view.
        listView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Bottom padding keeps the last rows clear of the bottom edge, and scrolling past the
            // ends shows no glow.
            setPadding(0, 0, 0, AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt())
        }

        //update snackbar position
        val activity = getActivity()
        // Only a BaseActivity host repositions its snackbar.
        if (activity is BaseActivity) {
            // Only a BaseActivity host moves its snackbar. Other hosts are left unchanged.
            activity.updateSnackbarPosition()
        }
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun getPresenter(): Presenter = settingsPresenter

    override fun showSyncErrorDialog() {
        // A sync error dialog that is still showing is dismissed first, so this fragment never
        // stacks two of them.
        if (syncErrorDialog != null && syncErrorDialog?.isShowing == true) {
            syncErrorDialog?.dismiss()
        }
        // The new dialog is stored so that the next call can dismiss it.
        syncErrorDialog = basicFragmentInteractor.createAlertDialog(
            title = AppResources.getString(
                StringResourceIds.err_profile_sync_title
            ),
            message = AppResources.getString(StringResourceIds.err_profile_sync_description),
            positiveText = AppResources.getString(StringResourceIds.generic_okay)
        )
        // The safe call skips showing if the host returned no dialog.
        syncErrorDialog?.show()
    }
}
