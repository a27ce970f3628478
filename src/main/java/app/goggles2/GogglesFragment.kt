/*
 * Shows the paired goggles' sync state, battery level and a three-row options list, and updates
 * them as presenter callbacks (the GogglesView methods) and user input arrive. The presenter made
 * in initPresenter reports sync progress through the onSync* methods; the fragment applies view
 * changes through post and sends actions to the host activity through GogglesFragmentInteractor,
 * which onAttach requires. The awaitingSync, syncPending and updatePending flags are shared by the
 * user refresh, presenter callbacks and the GogglesSyncViews animations. Row labels and badges
 * come from UserPreferences keys and BleDeviceManager state, and tapping a row clears its keys.
 * Views are bound in onCreateView, then onViewCreated builds the list and adapter.
 */
package app.goggles2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.GogglesOptionsAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth.BluetoothCallbacks
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleScanManager
import ui.UiHandler
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.resources.R
import app.ui.binding.DashboardGogglesBinding
import app.ui.binding.GogglesBinding
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.BluetoothPermissions
import com.lorvitia.formandroid.util.DateUtils
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Receives row taps from GogglesOptionsAdapter and sync, battery and dialog callbacks from the
 * presenter as a GogglesView.
 */
class GogglesFragment : BaseFragment(), GogglesOptionsAdapter.GogglesOptionListener, GogglesView {

    companion object Factory {

        /**
         * Used as the log tag for the AppLogger calls below.
         */
        val TAG: String = GogglesFragment::class.java.simpleName

        /**
         * The arguments Bundle is empty, and nothing in this class reads it.
         */
        fun newInstance(): Fragment = GogglesFragment()
            .apply { arguments = Bundle() }

    }

    /**
     * Set in onAttach from the host context, which throws if the host does not implement the
     * interface, so later uses can rely on it.
     */
    private lateinit var interactor: GogglesFragmentInteractor
    /**
     * Created in initPresenter; every call goes through ?. so it does nothing while this is null.
     */
    private var presenter: GogglesContract? = null
    /**
     * This and the view fields below are bound in onCreateView; reading them earlier throws, which
     * is why onSyncResult and syncIfPending check isInitialized first.
     */
    private lateinit var binding: DashboardGogglesBinding
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var gogglesImageView: ImageView
    private lateinit var gogglesSyncStateText: TextView
    private lateinit var pendingSyncBadge: ImageView
    private lateinit var gogglesSyncView: View
    private lateinit var gogglesSyncLayout: GogglesSyncViews
    private lateinit var gogglesOptionsDivider: View
    private lateinit var gogglesOptionsRecyclerView: RecyclerView
    private lateinit var lowBatteryMessageView: View
    /**
     * Created in setupOptionsList from onViewCreated, so presenter callbacks that touch it need
     * the view to exist.
     */
    private lateinit var gogglesOptionsAdapter: GogglesOptionsAdapter

    /* The user submitted a sync request.  Will be false is sync is requested automatically */
    private var awaitingSync: Boolean = false

    /* Keep track if a sync request will wait for the device to connect */
    private var syncPending: Boolean = false

    /* Keep track of a user-started refresh that is still running */
    private var updatePending: Boolean = false

    /* Dialog to warn user to complete their swim */
    private var incompleteSwimDialog: AlertDialog? = null

    /* Dialog to confirm update */
    private var updateDialog: AlertDialog? = null

    /**
     * Used only for the 300 ms delay in GogglesSyncViews.animateSyncComplete and cleared by
     * stopSyncingAnimation while a sync is pending.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the 20 second refresh timeout posted by startSync; startSync and onSyncReset cancel it
     * with removeCallbacksAndMessages(null).
     */
    private val delayHandler = UiHandler()

    /**
     * Index 0 is dashboards, 1 accessories and 2 settings, matching the positions used by the
     * label, badge and selection code; entries are changed in place and the row is re-bound with
     * notifyItemChanged.
     */
    private var optionsList: List<GogglesOptionsAdapter.GogglesOption> = listOf()

    /**
     * Starts true; setupOptionsList sets it from the firmware version check and
     * onGogglesStateUpdated replaces it with the presenter's value. It gates the new-metrics label
     * and what a dashboards tap does.
     */
    private var oobeDone = true

    /**
     * Determines whether the 'new' badge is displayed over the options menu
     * @param pos Position in the options menu
     * @return 'true' if the badge should be displayed, 'false' if not
     */
    private fun isBadgeVisible(pos: Int): Boolean {
        // A key that was never stored reads as false, so a row shows no badge unless a flag was
        // set.
        val prefs = UserPreferences.getInstance()
        return when (pos) {
            // Row 0 shows a badge if either the dashboards flag or the pool-swim flag is set; rows
            // 1 and 2 have one flag each, and any other position is false.
            0 -> prefs.getBoolean("shouldShowMyGogglesDashboardsBadge", false)
                    || prefs.getBoolean("shouldShowPoolSwimRedBadge", false)
            1 -> prefs.getBoolean("shouldShowMyGogglesAccessoriesBadge", false)
            2 -> prefs.getBoolean("shouldShowMyGogglesSettingsBadge", false)
            else -> false
        }
    }

    /**
     * Determines whether the 'new metrics' label is displayed over the Dashboards Menu item
     * @return A string to display, if any
     */
    private fun getDashboardsSubtitle(): String? {
        val prefs = UserPreferences.getInstance()
        // The plain 'new' label wins; the four new-metrics flags are read only when it is null.
        // Example: dashboards 'new' flag false, oobeDone true, open-water flag true gives the
        // new-metrics string; the same flags with oobeDone false give null.
        return getNewLabel(0) ?: let {
            if (oobeDone && (prefs.getBoolean("shouldShowPoolSwimNewMetricsLabel", false)
                            || prefs.getBoolean("shouldShowOpenWaterNewMetricsLabel", false)
                            || prefs.getBoolean("shouldShowOpenWaterGpsNewMetricsLabel", false)
                            || prefs.getBoolean("shouldShowTalreVexNewMetricsLabel", false))) {
                return getString(R.string.goggles_label_newMetrics)
            } else {
                return null
            }
        }
    }

    /**
     * Determines what 'update' label is displayed over the Settings Menu item
     * @return A string to display, if applicable
     */
    private fun getUpdateLabel(): String? {
        // While the device-manager OOBE step is not done the label is update-required whatever the
        // firmware; otherwise it is update-available only when a manager instance exists and
        // reports outdated firmware, and null when there is no instance.
        return if (!BleDeviceManager.isOobeDone()) {
            getString(R.string.goggles_label_updateRequired)
        } else {
            BleDeviceManager.getInstance()?.let {
                if (it.isFirmwareOutdated()) {
                    getString(R.string.goggles_label_updateAvailable)
                } else {
                    null
                }
            }
        }
    }

    /**
     *  Updates the visibility of the low battery indicator
     * @param batteryPercentage An integer indicating the current battery percentage of the goggles
     */
    private fun updateLowBatteryMessage(batteryPercentage : Int) {
        // The limit is inclusive: 25 percent shows the message, 26 hides it.
        lowBatteryMessageView.visibility =
            if (batteryPercentage <= 25) View.VISIBLE else View.GONE
    }

    /**
     * Determines whether the 'new' label is displayed over the options menu
     * @param pos Position in the options menu
     * @return 'true' if the label should be displayed, 'false' if not
     */
    private fun getNewLabel(pos: Int): String? {
        // Each position has its own preference flag and all share the same 'new' text; position 2
        // has none here because getTabLabel gives the settings row the update label instead.
        val prefs = UserPreferences.getInstance()
        return when (pos) {
            0 -> if (prefs.getBoolean("shouldShowGogglesDashboardsNewLabel", false))
                getString(R.string.goggles_label_new) else null
            1 -> if (prefs.getBoolean("shouldShowGogglesAccessoriesNewLabel", false))
                getString(R.string.goggles_label_new) else null
            3 -> if (prefs.getBoolean("shouldShowGogglesUserGuideNewLabel", false))
                getString(R.string.goggles_label_new) else null
            else -> null
        }
    }

    /**
     * Determines an entire tab label based on the position in the options menu
     * @param pos Position in the options menu
     * @return String to display, if any
     */
    private fun getTabLabel(pos: Int): String? {
        // Dashboards get the new-metrics subtitle, settings get the firmware/OOBE update label,
        // and any other row gets the plain 'new' label.
        return when (pos) {
            0 -> getDashboardsSubtitle()
            2 -> getUpdateLabel()
            else -> getNewLabel(pos)
        }
    }

    /**
     * Acts only while updateDialog is showing; onSyncReset enables the positive button and
     * onSyncDisconnected disables it and greys its text.
     */
    private fun setUpdateButtonEnabledState(enableUpdate: Boolean) {
        if (updateDialog?.isShowing == true) {
            val color = if (enableUpdate) R.color.chartreuse500 else R.color.textDisabled
            updateDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
                it.isEnabled = enableUpdate
                it.setTextColor(AppResources.getColor(color))
            }
        }
    }

    /**
     * Marks a user refresh, updates the presenter, shows the spinner and starts the sync, then
     * restarts the 20 second timeout, so refreshing again resets the timer.
     */
    private fun startSync() {
        updatePending = true
        stopPresenter()
        setRefreshing(true)
        syncGoggles()

        // Removes all callbacks and pass null to remove all Runnables and Messages
        delayHandler.removeCallbacksAndMessages(null)
        // Allow a long delay before stopping the refresh
        delayHandler.postDelayed({ setRefreshing(false).also { updatePending = false } }, 20000L)
    }

    /**
     * Goes through post like the other view changes, so presenter callbacks and handler runnables
     * update the spinner the same way.
     */
    private fun setRefreshing(refresh: Boolean) = post { refreshLayout.setRefreshing(refresh) }

    /**
     * The rows are built in a fixed order because their positions (0 dashboards, 1 accessories, 2
     * settings) are hard-coded in isBadgeVisible, getNewLabel, getTabLabel, updateUpdateLabel and
     * onOptionSelected.
     */
    private fun setupOptionsList() {
        val dashboardsTitle = getString(R.string.text_goggles_dashboardsTitle)
        val dashboardsSelected = R.drawable.ic_dashboards
        val dashboardsNewMetricsVisible = isBadgeVisible(0)
        // getTabLabel(0) reads oobeDone before the firmware check below reassigns it, so it uses
        // the value already held: true at first, or what onGogglesStateUpdated last stored.
        val dashboardsNewMetricsLabel = getTabLabel(0)
        val dashboardsFragment = R.id.tab_goggles_dashboard
        val dashboardsOption = GogglesOptionsAdapter.GogglesOption(
                dashboardsTitle,
                dashboardsSelected,
                dashboardsNewMetricsVisible,
                dashboardsNewMetricsLabel,
                dashboardsFragment
        )
        val accessoriesTitle = getString(R.string.text_goggles_accessoriesTitle)
        val accessoriesSelected = R.drawable.ic_connected_devices
        val accessoriesNewMetricsVisible = isBadgeVisible(1)
        val accessoriesNewMetricsLabel = getTabLabel(1)
        val accessoriesFragment = R.id.tab_goggles_accessories
        val accessoriesOption = GogglesOptionsAdapter.GogglesOption(
                accessoriesTitle,
                accessoriesSelected,
                accessoriesNewMetricsVisible,
                accessoriesNewMetricsLabel,
                accessoriesFragment
        )
        val settingsTitle = getString(R.string.toolbar_title_goggles_settings)
        val settingsSelected = R.drawable.ic_setting
        val settingsNewMetricsVisible = isBadgeVisible(2)
        val settingsNewMetricsLabel = getTabLabel(2)
        val settingsFragment = R.id.tab_goggles_gogglesSettings
        val settingsOption = GogglesOptionsAdapter.GogglesOption(
                settingsTitle,
                settingsSelected,
                settingsNewMetricsVisible,
                settingsNewMetricsLabel,
                settingsFragment
        )

        optionsList = listOf(dashboardsOption, accessoriesOption, settingsOption)
        // True only when the device firmware version is at least the one given.
        oobeDone = VersionChecker.isDeviceFirmwareAtLeast("1.4.0")

        // The adapter receives the device-manager OOBE flag and the firmware-based oobeDone as two
        // separate flags.
        gogglesOptionsAdapter = GogglesOptionsAdapter(
                this,
                BleDeviceManager.isOobeDone(),
                oobeDone,
                optionsList
        )

        gogglesOptionsRecyclerView.apply {
            setHasFixedSize(true)
            // With no item animator, the notifyItemChanged calls used for labels and badges
            // re-bind rows without a change animation.
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(initializedContext)
            adapter = gogglesOptionsAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun showEnableBluetoothDialog() {
        // The positive action asks BleScanManager to turn Bluetooth on and does nothing if there
        // is no scan manager instance.
        post {
            createStandardBottomSheetDialog(
                    R.string.dialog_enable_bluetooth_title,
                    R.string.dialog_enable_bluetooth_message,
                    R.string.dialog_button_enable,
                    R.string.generic_cancel,
                    { BleScanManager.getInstance()?.enableBluetooth(true) },
                    iconHeaderImageResId = R.drawable.ic_bluetooth_large
            )
        }
    }

    private fun showNewDashboardDialog() {
        // When connected, the choice dialog is stored in updateDialog, so
        // setUpdateButtonEnabledState turns its confirm button on and off as the connection
        // changes; confirming calls onNewDashboardAccepted(true). When disconnected, only an info
        // dialog is shown.
        if (BleDeviceManager.getInstance()?.isConnected() == true) {
            updateDialog = showChoiceDialog(
                    R.string.gogglesDashboard_newDashboardDialog_title,
                    R.string.gogglesDashboard_newDashboardDialog_deviceConnected,
                    R.string.text_goggles_settings_update,
                    R.string.generic_cancel,
                    { _, _ -> interactor.onNewDashboardAccepted(true) }
            )
        } else {
            showInfoDialog(
                    R.string.gogglesDashboard_newDashboardDialog_title,
                    R.string.gogglesDashboard_newDashboardDialog_deviceDisconnected,
                    R.string.generic_okay
            )
        }
    }

    // Show the user a message that the sync failed
    private fun showSyncFailDialog() {
        // Try again calls syncGoggles directly rather than startSync, so no new 20 second timeout
        // is posted and updatePending is left as it is.
        post {
            createStandardBottomSheetDialog(
                    R.string.dialog_sync_fail_title,
                    R.string.dialog_sync_fail_message,
                    R.string.dialog_button_tryAgain,
                    R.string.generic_cancel,
                    { syncGoggles() },
                    iconHeaderImageResId = R.drawable.ic_alert_orange
            )
        }
    }

    /**
     * A refresh triggered from outside this fragment is passed on to the host as a cancelled sync.
     */
    override fun onRefreshTriggered() = post { interactor.onSyncCancelled() }

    override fun initPresenter() {
        presenter = GogglesPresenter(this)
    }

    /**
     * oobeDone is stored at once so later taps use it; the view work is posted and skipped once
     * the fragment is detached. When disconnected, the settings row label is set to
     * update-required before updateFlags receives the new flags.
     */
    override fun onGogglesStateUpdated(connected: Boolean, oobeDone: Boolean) {
        this.oobeDone = oobeDone
        post {
            if (isAdded) {
                if (!connected) {
                    optionsList[2].blueLabel = AppResources.getString(R.string.goggles_label_updateRequired)
                }
                gogglesOptionsAdapter.updateFlags(connected, oobeDone)
            }
        }
    }

    /**
     * Returns null until initPresenter has run.
     */
    override fun getLifecycleHelper(): Presenter? = presenter

    /*
        Called with the result of a sync. Shows the failure dialog if a user-requested sync failed
        and stops the refresh indicator.
     */
    override fun onSyncResult(syncSuccess: Boolean) {
        // A result can arrive before onCreateView has bound the views; it is then only logged.
        if(this::refreshLayout.isInitialized) {
            // The failure dialog is shown only when the user asked for the sync. Example: a
            // background sync fails while awaitingSync is false, so only the spinner stops; in
            // both cases the flag is cleared for the next sync.
            if (!syncSuccess && awaitingSync) {
                showSyncFailDialog()
            }

            awaitingSync = false
            setRefreshing(false)
        } else {
            AppLogger.logInfo(TAG, "mGoggleRefreshLayout is not initialized")
        }
    }

    /**
     * State 1 hides the status icon and plays the full sync animation, and the host dims the
     * goggles tab.
     */
    override fun onSyncStarted() {
        post {
            gogglesSyncLayout.showSyncState(1)
            interactor.setGogglesTabState(true)
        }
    }

    /**
     * Only records the flag; the completion animation plays later from onSyncReset, syncIfPending,
     * resumeSync or onResume.
     */
    override fun onSyncPending() {
        syncPending = true
    }

    override fun onSyncReset() {
        post {
            // A pending sync gets the completion animation, which shows state 0 when it ends;
            // otherwise the connected state is shown at once.
            if(syncPending) {
                gogglesSyncLayout.animateSyncComplete(0)
            } else {
                gogglesSyncLayout.showSyncState(0)
            }

            // Also undims the tab, stops the spinner, clears updatePending, cancels the 20 second
            // timeout, enables the update button and rechecks the settings badge.
            interactor.setGogglesTabState(false)
            setRefreshing(false)
            updatePending = false
            delayHandler.removeCallbacksAndMessages(null)
            setUpdateButtonEnabledState(true)
            refreshTabBadge(2)
        }
    }

    override fun showIncompleteSwimDialog() {
        // Returns early while the dialog is already on screen.
        if (incompleteSwimDialog?.isShowing == true) {
            return
        }

        post {
            // Add link to incomplete swim article to message body
            val clickText = SpannableString(getString(R.string.dialog_incompleteSwim_learnMore))
            clickText.setSpan(URLSpan("https://support.example/hc/en-us/articles/360038494294#pause-end-anchor"),
                    0,clickText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val messageText = SpannableStringBuilder()
                    .append(getString(R.string.dialog_incompleteSwim_message))
                    .append("\n\n")
                    .append(clickText)

            val title = getString(R.string.dialog_incompleteSwim_title)

            incompleteSwimDialog = showMessageDialog(
                    title,
                    messageText,
                    getString(R.string.generic_okay)
            )
        }
    }

    override fun syncIfPending() {
        // Plays the completion animation with no follow-up state; does nothing until onCreateView
        // has built the sync views.
        if(syncPending) {
            if(this::gogglesSyncLayout.isInitialized) {
                gogglesSyncLayout.animateSyncComplete()
            }
        }
    }

    /**
     * Shown once, after the first heart-rate strap is paired: the heart-rate tip.
     */
    override fun showHrPairedPopup() {
        // The preference key is removed before the dialog is posted.
        UserPreferences.getInstance().remove("shouldShowHrPairedPopup")
        post {
            showInfoDialog(
                    R.string.heartRateTip_title,
                    R.string.heartRateTip_fitGuide_desc,
                    R.string.generic_okay
            )
        }
    }

    /**
     * Shows state 2 (orange cross) and undims the tab; during a user refresh the spinner stays
     * until onSyncReset or the 20 second timeout, and the update dialog's confirm button is
     * disabled.
     */
    override fun onSyncDisconnected() {
        post {
            gogglesSyncLayout.showSyncState(2)
            interactor.setGogglesTabState(false)

            if(!updatePending) {
                setRefreshing(false)
            }

            setUpdateButtonEnabledState(false)
        }
    }

    /**
     * startSync calls this before starting a new sync.
     */
    fun stopPresenter() {
        presenter?.updateView()
    }

    override fun showSyncStatus(@StringRes stringRes: Int?) {
        post {
            // null hides the status text and pending badge; the pending string shows both; any
            // other string shows the text and hides the badge.
            when(stringRes) {
                null -> {
                    gogglesSyncStateText.hideView()
                    pendingSyncBadge.hideView()
                }

                R.string.text_goggles_syncingState_pending -> {
                    gogglesSyncStateText.setText(stringRes)
                    gogglesSyncStateText.showView()
                    pendingSyncBadge.showView()
                }

                else -> {
                    gogglesSyncStateText.setText(stringRes)
                    gogglesSyncStateText.showView()
                    pendingSyncBadge.hideView()
                }
            }

            // Example: with no status (null) the sync view, divider and list move up by -margin
            // and the list gets 0 bottom padding; with a status the translation is 0 and the
            // bottom padding is margin as an int.
            val margin = AppResources.getDimension(R.dimen.formLayoutMediumTripleMargin)

            // Shift the views up by the height of the status text when there is no status text
            val translation = (if (stringRes == null) -margin else 0f).also {
                gogglesSyncView.translationY = it
                gogglesOptionsDivider.translationY = it
                gogglesOptionsRecyclerView.translationY = it
            }

            // Set zero padding if there is no status text
            val padding = if (stringRes == null) 0 else margin.toInt()
            gogglesOptionsRecyclerView.setPadding(0, 0, 0, padding)
        }
    }

    /**
     * Sets the label of the settings tab from the firmware and OOBE state.
     * @param isFirmwareAvailable True if a firmware update is available. False if not
     * @param isOobeDone False if the OOBE update is still required
     */
    override fun updateUpdateLabel(isFirmwareAvailable: Boolean, isOobeDone: Boolean) {
        // A pending OOBE step outranks a firmware update. Example: (isFirmwareAvailable true,
        // isOobeDone false) gives update-required; (true, true) gives update-available; (false,
        // true) clears the label.
        optionsList[2].blueLabel = when {
            !isOobeDone -> getString(R.string.goggles_label_updateRequired)
            isFirmwareAvailable -> getString(R.string.goggles_label_updateAvailable)
            else -> null
        }

        gogglesOptionsAdapter.notifyItemChanged(2)
    }

    /**
     * Updates the blue label for the tab
     * @param position Position on list of the option menu item
     */
    fun refreshTabLabel(position: Int) {
        // A position past the end of the list is logged and ignored, which includes every position
        // before setupOptionsList has filled it.
        if (position > optionsList.lastIndex) {
            AppLogger.logDebug(TAG, "gogglesOptionsList is empty")
            return
        }

        val gogglesOption = optionsList[position]
        val tabLabel = getTabLabel(position)
        // The row is re-bound only when the label actually changed.
        if (tabLabel != gogglesOption.blueLabel) {
            gogglesOption.blueLabel = tabLabel
            gogglesOptionsAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Updates the badge for the tab
     * @param position Position on list of the option menu item
     */
    fun refreshTabBadge(position: Int) {
        // Compares the preference-based badge with the stored value and re-binds the row only when
        // they differ.
        val gogglesOption = optionsList[position]
        val badgeVisibility = isBadgeVisible(position)
        if (badgeVisibility != gogglesOption.newLabelVisible) {
            gogglesOption.newLabelVisible = badgeVisibility
            gogglesOptionsAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The animation plays now only if the fragment is visible; otherwise onResume plays it while
     * syncPending is still set.
     */
    fun resumeSync() {
        syncPending = true

        if(isVisible) {
            gogglesSyncLayout.animateSyncComplete()
        }
    }

    /**
     * Each row first triggers its own host action; if the new-dashboard dialog is shown, the
     * method returns before the label and badge flags below are cleared, so they remain.
     */
    override fun onOptionSelected(position: Int) {
        when(position) {
            0 -> {
                if(!oobeDone) {
                    showNewDashboardDialog()
                    return
                } else {
                    interactor.onSyncRequested()
                }
            }
            1 -> interactor.setSyncing(false)
            2 -> interactor.onSyncStarted()
        }

        // Check blue label visibility
        if (optionsList[position].blueLabel != null) {
            // Get key
            val key = when (position) {
                0 -> "shouldShowGogglesDashboardsNewLabel"
                1 -> "shouldShowGogglesAccessoriesNewLabel"
                3 -> "shouldShowGogglesUserGuideNewLabel"
                else -> null
            }
            // Change true to false in UserPrefs
            if (key != null && UserPreferences.getInstance().getBoolean(key, false)) {
                UserPreferences.getInstance().putBoolean(key, false)
                refreshTabLabel(position)
            }
        }

        // Check badge visibility
        if (optionsList[position].newLabelVisible) {
            val key = when (position) {
                0 -> "shouldShowMyGogglesDashboardsBadge"
                1 -> "shouldShowMyGogglesAccessoriesBadge"
                2 -> "shouldShowMyGogglesSettingsBadge"
                else -> null
            }

            if (key != null) {
                UserPreferences.getInstance().putBoolean(key, false)
                refreshTabBadge(position)
            }
        }
    }

    /**
     * Three outcomes: no Bluetooth permission reports a failed sync to the host; Bluetooth on
     * marks the sync as user-requested and hands it to the presenter through onViewVisible;
     * Bluetooth off prompts to enable it and stops the spinner.
     */
    fun syncGoggles() {
        // If there are no permission, things get ugly.  Just cancel the refresh
        if(!BluetoothPermissions.hasPermissions()) {
            interactor.onSyncFailed()
            return
        }

        if (BleScanManager.getInstance()?.isBluetoothEnabled() == true) {
            // Flag the sync as requested by the user and start it
            awaitingSync = true
            presenter?.onViewVisible()
        } else {
            // Prompt the user to enable Bluetooth
            showEnableBluetoothDialog()
            // Cancel the refresh since the sync was cancelled
            setRefreshing(false)
        }
    }

    /**
     * Shows the battery level of the goggles.
     * @param value Battery percentage of the goggles, or -1 if unknown
     */
    override fun onSyncProgress(value: Int) = post {
        if(!isAdded) {
            return@post
        }

        if (value == -1) {
            // Show an unknown battery icon
            gogglesSyncLayout.showUnknownBattery()
        } else {
            // Update the battery percentage
            val batteryPercentage = minOf(100, value)
            gogglesSyncLayout.showBatteryLevel(batteryPercentage)
            interactor.onSyncProgressUpdate()
            updateLowBatteryMessage(batteryPercentage)
        }
    }

    /**
     * Injection runs before super.onAttach, and a host that is not a GogglesFragmentInteractor
     * fails at once instead of at the first interactor call.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)

        if (context is GogglesFragmentInteractor) {
            interactor = context

        } else {
            throw RuntimeException("Activity does not implement GogglesFragmentInteractor")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is tied to this fragment at RESUMED, so the refresh item exists only while
        // it is resumed and runs startSync, as a swipe does.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)

                    interactor.setToolBarTitle(R.string.toolbar_title_goggles)
                    interactor.setRefreshing(false)
                    interactor.setLoading(false)
                    interactor.hideKeyboard()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.menu_goggles_refresh -> {
                            startSync()
                            true
                        }

                        else -> false
                    }
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Clears whatever the menu already holds, then inflates this menu and tints
                    // its icons.
                    menu.clear()
                    menuInflater.inflate(R.menu.dashboard_goggles_menu, menu)
                    tintMenuIcons(menu)
                }
            }, this, Lifecycle.State.RESUMED
        )
    }

    /**
     * Binds every lateinit view field and wraps the included sync layout in GogglesSyncViews; all
     * later view code relies on this running first.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = DashboardGogglesBinding.inflate(inflater, container, false)
        refreshLayout = binding.refresh
        gogglesImageView = binding.imageGogglesImage
        gogglesSyncStateText = binding.textGogglesSyncState
        pendingSyncBadge = binding.imageGogglesPendingSync
        gogglesSyncView = binding.layoutGogglesSync.root
        gogglesOptionsDivider = binding.dividerGogglesOptions
        gogglesOptionsRecyclerView = binding.recyclerGogglesOptions
        lowBatteryMessageView = binding.textGogglesLowBatteryMessage

        gogglesSyncLayout = GogglesSyncViews(binding.layoutGogglesSync)
        return binding.root
    }

    /**
     * After super.onDestroy the host is asked to navigate back.
     */
    override fun onDestroy() = super.onDestroy().also {
        interactor.navigateBack()
    }

    /**
     * Does nothing unless visible; when there is no parent base fragment, the hidden check counts
     * as not hidden, so a pending completion animation plays.
     */
    override fun onResume() = super.onResume().also {
        if (!isVisible) {
            return@also
        }

        presenter?.isDeviceConnected()

        if(getParentBaseFragment()?.isHidden != true && syncPending) {
            gogglesSyncLayout.animateSyncComplete()
        }

        // A low-battery banner that is already visible is reported to analytics as a screen view.
        if(lowBatteryMessageView.isViewVisible()) {
            AnalyticsTracker.trackBannerScreenView("bk_low_battery", getScreenName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isNemo true selects ota_goggles; false or no manager instance selects ota_goggles_dory.
        val imageId = BleDeviceManager.getInstance()?.takeIf { it.isNemo() }
                ?.let { R.drawable.ota_goggles } ?: R.drawable.ota_goggles_dory

        gogglesImageView.setImageResource(imageId)

        refreshLayout.setOnRefreshListener { startSync() }
        // Passes this version string to the presenter before the options list is built.
        presenter?.showNewFeatureLabels("3.8.4")
        setupOptionsList()
    }

    /**
     * Passes the update to the host with fixed flag values.
     */
    override fun showFirmwareUpdateDialog(firmwareUpdate: FirmwareUpdate?) = post {
        interactor.showSoftwareUpdatePopup(firmwareUpdate, false, true, false)
    }

    override fun setLastSyncTime(time: Instant?) = post { gogglesSyncLayout.showLastSyncTime(time) }

    /**
     * The host contract; setGogglesTabState dims the tab, and disable defaults to false.
     */
    interface GogglesFragmentInteractor : ToolbarHost, BluetoothCallbacks {

        fun onSyncProgressUpdate()
        fun setSyncing(isSyncing: Boolean)
        fun onSyncStarted()
        fun onSyncRequested()
        fun onSyncCancelled()
        fun onSyncFailed()
        fun setGogglesTabState(dim: Boolean, disable: Boolean = false)
        fun onNewDashboardAccepted(save: Boolean)

    }

    /**
     * Class that handles all functionality related to displaying the
     * status (a.k.a. last sync) and battery level
     * of the goggles in the app.
     */
    inner class GogglesSyncViews(binding : GogglesBinding) {
        private val batteryIcon = binding.imageGogglesBatteryIcon
        private val batteryPercentage = binding.textGogglesBatteryPercentage
        val syncStatusIcon = binding.imageGogglesSyncStatus
        private val fullSyncAnimation = binding.lottieGogglesFullSync
        val dorvoNexAnimation = binding.lottieGogglesDorvoNexComplete
        private val syncTimeText = binding.textGogglesSyncTime

        private fun showConnectedState() {
            // Stop and hide the full sync animation
            fullSyncAnimation.cancelAnimation()
            fullSyncAnimation.makeInvisible()
        }

        /**
         * With a sync pending, delayed completion runnables on mainHandler are dropped; otherwise
         * a running completion animation is cancelled, and its cancel listener hides it and shows
         * the status icon again.
         */
        private fun stopSyncingAnimation() {
            if (syncPending) {
                mainHandler.removeCallbacksAndMessages(null)
            } else if (dorvoNexAnimation.isAnimating) {
                dorvoNexAnimation.cancelAnimation()
            }
        }

        private fun startSyncingAnimation() {
            // Start the syncing state
            fullSyncAnimation.showView()
            fullSyncAnimation.playAnimation()
        }

        /**
         * @param statusText Sync state to show once the animation ends, if any
         */
        fun animateSyncComplete(statusText : Int? = null) {
            // The 300 ms delay runs before the post; syncPending is cleared only when the runnable
            // runs, so stopSyncingAnimation in that window removes it and the flag stays set.
            mainHandler.postDelayed({
                post {
                    syncPending = false
                    showConnectedState()

                    // Show small animation once sync is complete
                    dorvoNexAnimation.showView()
                    // A new listener is added each time and removes itself on end or cancel, so
                    // listeners do not pile up.
                    dorvoNexAnimation.addAnimatorListener(object  : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            dorvoNexAnimation.removeAnimatorListener(this)
                            dorvoNexAnimation.makeInvisible()
                            syncStatusIcon.showView()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            dorvoNexAnimation.removeAnimatorListener(this)
                            dorvoNexAnimation.makeInvisible()
                            syncStatusIcon.showView()
                            // onSyncReset passes 0, so a pending sync ends on the connected check
                            // mark once the animation finishes.
                            if (statusText != null) {
                                showSyncState(statusText)
                            }
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            syncStatusIcon.makeInvisible()
                        }
                    })

                    dorvoNexAnimation.playAnimation()
                }
            }, 300)
        }

        /**
         * Also hides the sync time text and the low-battery message, which a known level might
         * have shown.
         */
        fun showUnknownBattery() {
            syncTimeText.hideView()
            // Add correct icon
            batteryIcon.setImageResource(R.drawable.ic_batterylife_unknown)
            // Add "unknown battery" string to battery percentage
            batteryPercentage.setText(getString(R.string.text_goggles_battery_unknown))
            // Hide low battery message view
            lowBatteryMessageView.visibility = View.GONE
        }

        fun showBatteryLevel(batteryPercentage: Int) {
            syncTimeText.showView()
            this.batteryPercentage.text = "${batteryPercentage}%"

            // Every test is strictly greater-than. Example: 61 picks the 80 icon, 60 the 60 icon,
            // 4 the 10 icon, and 3 or below the 3 icon.
            if (batteryPercentage > 80) {
                batteryIcon.setImageResource(R.drawable.ic_batterylife100)
            } else if (batteryPercentage > 60) {
                batteryIcon.setImageResource(R.drawable.ic_batterylife80)
            } else if (batteryPercentage > 40) {
                batteryIcon.setImageResource(R.drawable.ic_batterylife60)
            } else if (batteryPercentage > 20) {
                batteryIcon.setImageResource(R.drawable.ic_batterylife40)
            } else if (batteryPercentage > 10) {
                batteryIcon.setImageResource(R.drawable.ic_batterylife20)
            } else if (batteryPercentage > 3) {
                batteryIcon.setImageResource(R.drawable.ic_batterylife10)
            } else {
                batteryIcon.setImageResource(R.drawable.ic_batterylife3)
            }
        }

        /**
         * @param state 0 for connected, 1 for syncing, 2 for disconnected
         */
        fun showSyncState(state: Int) {
            when (state) {
                0 -> {
                    // Show the synced icon
                    syncStatusIcon.setImageResource(R.drawable.ic_check)
                    syncStatusIcon.setColorFilter(AppResources.getColor(R.color.labelBackgroundGreen))
                    syncStatusIcon.visibility = View.VISIBLE

                    showConnectedState()
                    // Tag the view with the current state
                    syncStatusIcon.tag = AppResources.getStringById(R.string.tag_view_gogglesState_connected)
                }

                1 -> {
                    // Hides the status icon, stops any earlier completion animation or queued
                    // runnable, then starts the full sync animation.
                    syncStatusIcon.visibility = View.INVISIBLE
                    stopSyncingAnimation()
                    startSyncingAnimation()
                    // Tag the view with the current state
                    syncStatusIcon.tag = AppResources.getStringById(R.string.tag_view_gogglesState_syncing)
                }

                2 -> {
                    syncStatusIcon.setImageResource(R.drawable.ic_x_small)
                    syncStatusIcon.setColorFilter(AppResources.getColor(R.color.alertOrange))
                    syncStatusIcon.visibility = View.VISIBLE

                    showConnectedState()
                    // Tag the view with the current state
                    syncStatusIcon.tag = AppResources.getStringById(R.string.tag_view_gogglesState_disconnected)
                }
            }
        }

        /**
         * @param lastSyncTime An Instant indicating the last sync time
         */
        fun showLastSyncTime(lastSyncTime: Instant?) {
            // null leaves the current text and style as they are.
            if (lastSyncTime == null) {
                return
            }

            // Use alert orange if sync occurred over a day ago
            val oneDayAgo = Instant.now().minus(1, ChronoUnit.DAYS)
            // Example: a sync 25 hours ago is before now minus one day, so the text is bold
            // orange; one 23 hours ago uses the white style.
            if (lastSyncTime.isBefore(oneDayAgo)) {
                syncTimeText.setTextAppearance(R.style.OpenSans_MediumV2_Bold)
                syncTimeText.setTextColor(AppResources.getColor(R.color.alertOrange))
            } else {
                syncTimeText.setTextAppearance(R.style.OpenSans_MediumV2_White)
            }
            syncTimeText.text = DateUtils.formatSyncTimeAgo(lastSyncTime)
        }
    }
}
