package app.quavoro

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.ChecklistAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth2.BleDeviceManager
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.GenericRecyclerViewBinding
import app.ui.binding.WatchDialogBinding

import io.noties.markwon.Markwon

import com.lorvitia.formandroid.model.accessories.UserAccessory
import com.lorvitia.formandroid.model.device.dashboards.DeviceDashboardResponse
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.MovementState
import com.lorvitia.formandroid.util.SwimEnvironment
import com.lorvitia.formandroid.util.QuavoRo
import com.lorvitia.formandroid.util.QuavoRo.ChecklistItem
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class QuavoRoFragment : BaseFragment(), BaseFragment.BackPressListener, QuavoRoView, ChecklistAdapter.ChecklistListener {
    private lateinit var binding: GenericRecyclerViewBinding
    private lateinit var quavoRoFragmentInteractor: QuavoRoFragmentInteractor
    private lateinit var checklistRecyclerView: RecyclerView
    private var checklistAdapter: ChecklistAdapter? = null
    private lateinit var quavoRoPresenter: QuavoRoPresenter
    private var skipMenuItem: MenuItem? = null
    /**
     * Read from QuavoRo on every access rather than stored.
     */
    private val checklistItems: List<ChecklistItem> get() {
        return QuavoRo.getChecklistItems()
    }
    private var connectionDialog: AlertDialog? = null
    private var lowBatteryDialog: AlertDialog? = null
    /** Quick access to watch dialog views. */
    private var dialogViews: WatchDialogViews? = null
    private var lastConnected: Boolean? = null
    /**
     * The first step the user acted on; once set, it is never replaced.
     */
    private var stepOverride: Int? = null
    /** Latest BLE operation reported by the device manager. */
    private var bleOperation: BleDeviceManager.BleOperation? = null
    /**
     * Whether the firmware check waits for the current BLE operation to finish.
     * Will wait instead of proceeding with Firmware Update, if true.
     */
    private var awaitingBleOperation: Boolean = false
    /** Whether or not the watch is installed. */
    private var isInstalled: Boolean = false
    /** Whether the presenter is busy with a task. */
    private var presenterBusy: Boolean = false
    /** Whether an accessory has been added to the user's device list via [QuavoRoPresenter.pairSelectedDevice]. */
    private var accessoryReady: Boolean = false
    /** Flag passed along with the accessory step; set when back is pressed on the last step. */
    private var accessoryFlag: Boolean = false

    /**
     * Starts at 0 and only moves forward, by one, on a successful completion of the current step.
     */
    private var currentStep: Int = 0

    /** Whether the user has elected to skip the watch setup. */
    private var skipRequested: Boolean = false
    /** Whether the user is currently connected to the internet. */
    private var isConnected: Boolean = true
    /** Whether all steps succeeded so far. */
    private var allStepsSucceeded: Boolean = true

    /** Creates connection dialog, if needed.*/
    private fun createConnectionDialog(): AlertDialog {
        val binding = WatchDialogBinding.inflate(layoutInflater, null, false)

        Markwon.create(initializedContext).let { markdownRenderer ->
            binding.textWatchDialogContent.let { contentText ->
                markdownRenderer.setMarkdown(
                    contentText,
                    getString(
                        StringResourceIds.quavoRo_watchConnectionDialog_content,
                        "https://support.example/hc/en-us/articles/360023077533"
                    )
                )
            }
        }
        val watchDialogViews = WatchDialogViews(binding)

        with(watchDialogViews) {
            nextButton.setOnClickListener { view ->
                onWatchDialogClose(view)
            }

            skipButton.setOnClickListener { view -> onWatchDialogConfirm(view) }
        }
        dialogViews = watchDialogViews
        val builder = AlertDialog.Builder(initializedContext).create()
        builder.setView(binding.root)
        builder.setCancelable(false)
        return builder
    }

    /** Listener for watch dialog close. */
    private fun onWatchDialogClose(view: View) {
        lowBatteryDialog?.dismiss()
    }

    /** Listener for watch dialog confirm. Treats go back as skip event. */
    private fun onWatchDialogConfirm(view: View) {
        // Marks the skip before goBack so consumeBackPress does not treat the back at step 6 as an
        // advance.
        skipRequested = true
        lowBatteryDialog?.dismiss()
        goBack()
    }

    /** Pairs the selected device, or continues to the accessory step once the accessory is ready. */
    private fun advanceStep() {
        // Once an accessory has been added, this only moves on. Example: stepOverride 2 gives step
        // 3; with no override and currentStep 6, step 7.
        if (accessoryReady) {
            val nextStep = (stepOverride ?: currentStep) + 1
            quavoRoFragmentInteractor.showAccessoryStep(accessoryFlag, nextStep)
        } else {
            // presenterBusy stays set until onAccessoryResult, so repeated taps or back presses
            // start only one pairing request.
            if(presenterBusy){
                // Do nothing. Already working..
            } else {
                presenterBusy = true
                showProgress()
                quavoRoPresenter.pairSelectedDevice()
            }
        }
    }

    /** Skips the watch setup after the low battery warning. */
    private fun onLowBatteryContinue(di: DialogInterface, i: Int) {
        // Set before goBack for the same reason as the watch dialog's skip button.
        this.skipRequested = true
        goBack()
    }

    /** Attempts to show OWS fw update, otherwise fails step. */

    private fun checkFirmwareUpdate() {
        postToInteractor {
            // A null manager is treated the same as having no update and fails the step.
            val manager = BleDeviceManager.getInstance()
            val updateAvailable = manager?.getManualFirmwareUpdate()
            if (updateAvailable != null) {
                quavoRoFragmentInteractor
                    .showSoftwareUpdatePopup(
                        updateAvailable,
                        true,
                        true, false
                    )
            } else {
                // fail step
                reportFailure()
                AppLogger.logDebug(TAG, "ows not supported and no available update")
            }
        }
    }

    /** Displays the low battery warning. */
    private fun showLowBatteryDialog() {
        val dialogTitle = getString(StringResourceIds.dialog_low_battery_title)
        val dialog = showAlertDialog(
            titleText = dialogTitle,
            contentText = getString(StringResourceIds.quavoRo_lowBatteryDialog_content),
            positiveText = getString(StringResourceIds.quavoRo_lowBatteryDialog_cancelPairing),
            positiveClick = { dialog, which -> onLowBatteryContinue(dialog, which) }
        )
        // Not cancelable, so the positive button, which skips the setup, is the only way to close
        // it.
        dialog?.setCancelable(false)
        AnalyticsTracker.trackEvent("garmin_checklist_low_battery")
    }

    /** Handle the steps to produce failure behavior. */
    private fun reportFailure() {
        popBackStackIfNeeded(false)
    }

    // region Dialog Interface
    override fun onNextClicked() {
        // Records the current step before leaving the app, unless an earlier step was already
        // recorded.
        stepOverride = stepOverride ?: currentStep

        openUriWithCallback(Uri.parse("market://details?id=com.garmin.android.apps.connectmobile&hl=en_CA"))
    }
    // endregion

    // region Interface
    /** Handles updates to internet connectivity. */
    override fun setNetworkAvailable(isConnected: Boolean) {
        this.isConnected = isConnected

        // The dialog is built only when the fragment is visible, offline and has none yet; after
        // that it is reused, shown on each disconnect and dismissed on reconnect.
        if(isHidden.not() && isConnected.not() && connectionDialog == null){
            postToInteractor {
                connectionDialog = showAlertDialog(
                    titleText = getString(StringResourceIds.quavoRo_networkConnectionDialog_title),
                    contentText = getString(StringResourceIds.quavoRo_networkConnectionDialog_content),
                    positiveText = getString(StringResourceIds.generic_okay)
                )
            }
        }

        if(isConnected.not()){
            connectionDialog?.show()
        } else {
            connectionDialog?.dismiss()
        }
    }

    override fun createPresenter() {
        this.quavoRoPresenter = QuavoRoPresenterImpl(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return quavoRoPresenter
    }
    // endregion

    // region BackPressListener
    /** Handles system back and Android back. Returns false if the event handled, or true to bubble. */
    override fun consumeBackPress(): Boolean {
        // At step 6 without a skip request, back is consumed and used to advance with
        // accessoryFlag set.
        return if(currentStep == 6 && skipRequested.not()){
            accessoryFlag = true
            advanceStep()
            false
        } else {
            // Steps are reported one-based. Example: stepOverride 2 and currentStep 4 give source
            // 3 and destination 5.
            AnalyticsTracker.trackBackPressed(
                source = (stepOverride ?: currentStep) + 1,
                destination = currentStep+1)
            true
        }
    }
    // endregion

    // region Events
    /** Handles presenter result for adding an accessory. */
    override fun setLoading(isSuccess: Boolean, watchAccessory: UserAccessory?) {
        // Cleared on both success and failure so a later tap can retry pairing.
        presenterBusy = false
        clearInteractorState()
        if(isSuccess) {
            accessoryReady = true
            // Cleared first, then the new accessory is added at index 0.
            quavoRoFragmentInteractor.clearAccessory()
            quavoRoFragmentInteractor.addAccessory(0, watchAccessory!!)
            val nextStep = (stepOverride ?: currentStep) + 1
            quavoRoFragmentInteractor.showAccessoryStep(accessoryFlag, nextStep)
        } else {
            reportFailure()
        }
    }

    /** Continues the firmware check once the awaited BLE operation has changed. */
    override fun showBleOperation(bleOp: BleDeviceManager.BleOperation) {
        this.bleOperation = bleOp
        // The flag is cleared before the check runs, so later updates while not waiting never
        // trigger a second firmware check.
        if (awaitingBleOperation && bleOp.type != 1) {
            awaitingBleOperation = false
            clearInteractorState()
            checkFirmwareUpdate()
        }
    }
    // endregion

    // region Overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host activity cannot act as the interactor, since every step relies on
        // it.
        quavoRoFragmentInteractor =
            if (context is QuavoRoFragmentInteractor) {
                context
            } else {
                throw RuntimeException("Activity does not implement QuavoRoFragmentInteractor")
            }
    }

    /** Uses MenuProvider to override the fragment's default function of onCreateOptionsMenu etc. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to RESUMED, so the menu items and toolbar setup apply only while this fragment is
        // resumed.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Replaces any items the host activity added.
                menu.clear()
                menuInflater.inflate(MenuIds.goggles_watch_checklist_menu, menu)
                tintMenuIcons(menu)
                skipMenuItem = menu.findItem(ViewIds.bttn_quavoRo_skip)
                // The skip item is visible only at step 6.
                skipMenuItem?.isVisible = (currentStep == 6)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                quavoRoFragmentInteractor.setToolBarTitle(StringResourceIds.quavoRo_title)
                quavoRoFragmentInteractor.setRefreshing(false)

                if (currentStep == 6) {
                    quavoRoFragmentInteractor.hideKeyboard()
                } else {
                    quavoRoFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                }

                quavoRoFragmentInteractor.setNavigationClickListener { goBack() }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when(menuItem.itemId) {
                    ViewIds.bttn_quavoRo_skip -> {
                        skipRequested = true
                        goBack()
                        true
                    } else -> {
                        false
                    }
                }
            }

        }, this, Lifecycle.State.RESUMED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenericRecyclerViewBinding.inflate(inflater, container, false)
        checklistRecyclerView = binding.recyclerView
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        quavoRoPresenter.unregisterEvents()
        connectionDialog?.dismiss()
        lowBatteryDialog?.dismiss()
        dialogViews = null
        lowBatteryDialog = null
    }

    /** @see [BaseFragment.onHiddenChanged] */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Re-sends the current step when the fragment becomes visible again so the presenter
            // matches the list.
            quavoRoPresenter.onStepChanged(currentStep)
        }
    }

    override fun onStart() {
        super.onStart()
        quavoRoPresenter.onStepChanged(currentStep)
        // Pairing is observed here only until the watch is reported installed.
        if (!isInstalled) {
            quavoRoPresenter.observePairingEnabled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter takes isInstalled as it is now; later changes reach it through
        // setShowContent.
        checklistAdapter = ChecklistAdapter(this, checklistItems, isInstalled)
        checklistRecyclerView.layoutManager = LinearLayoutManager(initializedContext)
        checklistRecyclerView.adapter = checklistAdapter
        checklistRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // A needed firmware update is reported to the user as a low battery warning.
        if (quavoRoPresenter.needsFirmwareUpdate()) {
            showLowBatteryDialog()
        }

        quavoRoPresenter.observePairingEnabled()
    }

    companion object {
        private val TAG = QuavoRoFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        fun createInstance(): Fragment {
            return QuavoRoFragment()
        }
    }
    // endregion


    // region - Behaviors in response to events

    /**
     * Handles a step from the checklist item that completed with given success state.
     * This function handles progression and failure paths on the checklist.
     * It will also trigger update of UI (highlighted step and/or hidden ).
     * @param stepIndex the step that completed (should equal current step)
     * @param success true for success, false to indicate step failure
     */
    override fun setStepStatus(stepIndex: Int, success: Boolean) {
        // Completions for any step other than the current one are ignored, so a stale or repeated
        // callback cannot advance the checklist twice.
        if (stepIndex != currentStep) return
        // While offline, a completion is dropped entirely rather than queued; the step has to be
        // completed again after reconnecting.
        if (!isConnected) return

        if(success) {
            // update step and notify presenter
            currentStep++
            quavoRoPresenter.onStepChanged(currentStep)
        }

        // Once any step fails, this stays false for the rest of the fragment's life, and from then
        // on the adapter's highlighted step follows currentStep.
        allStepsSucceeded = allStepsSucceeded && success

        if(allStepsSucceeded.not()){
            checklistAdapter?.setCurrentStep(currentStep)
        }

        // hide keyboard to prevent popup, and show option in menu to skip step
        if (currentStep == 6) {
            quavoRoFragmentInteractor.hideKeyboard()
            skipMenuItem?.isVisible = true
        }
    }

    /**
     * Selects the device at the given index.
     */
    fun selectStep(index: Int) {
        quavoRoPresenter.selectDevice(index)
    }
    // endregion

    // region QuavoRoView


    /**
     * Sets views to reflect watch installed state.
     * @param installed whether the watch is installed.
     */
    override fun setPairingEnabled(installed: Boolean) {
        isInstalled = installed
        checklistAdapter?.setShowContent(installed)
    }
    // endregion

    // region ChecklistListener

    /**
     * Handles on-click events from the checklist item that was clicked.
     * Initiates action from each step that may result in a success by calling [onStepCompleted].
     * @param stepIndex The step that was clicked.
     * @see [onStepCompleted]
     * @see [quavoRoFragmentInteractor]
     * @see [quavoRoPresenter]
     * @see [checkFirmwareUpdate]
     */
    override fun onStepClicked(stepIndex: Int) {
        // Keeps the first step the user clicked, even if offline; later clicks do not replace it.
        // Example: clicking step 2 and then step 4 leaves stepOverride at 2.
        stepOverride = stepOverride ?: stepIndex

        if (!isConnected) return

        when (stepIndex) {
            0 -> {
                // Check firmware update before continuing to step

                bleOperation?.let{ bleOp ->
                    if (bleOp.type == 1) {
                        awaitingBleOperation = true
                        showProgress()
                        return
                    }
                }

                checkFirmwareUpdate()
            }
            1 -> quavoRoFragmentInteractor.showStep(5)
            2 -> {
                val playStoreLink =
                    "https://apps.garmin.com/en-US/apps/00000000-0000-0000-0000-000000000000"
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreLink)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            3 -> {
                setStepStatus(stepIndex)
            }

            4 -> {
                val names = quavoRoPresenter.getDeviceNames()
                // Exactly one name auto-selects index 0 and completes the step; zero or several
                // names go to requestPermissions instead.
                if (names.size == 1) {
                    quavoRoPresenter.selectDevice(0)
                    setStepStatus(stepIndex)
                } else {
                    quavoRoFragmentInteractor.requestPermissions(names.toTypedArray<String>())
                }
            }

            5 -> {
                val dashboardSettings = BleDeviceManager.getInstance()?.device?.deviceDashboardSettings
                // Find the open water GPS dashboard
                val dashboard = dashboardSettings?.getDashboardListByCategory(SwimEnvironment.OPEN_WATER_GPS.value)?.firstOrNull()
                if (dashboard != null) {
                    quavoRoFragmentInteractor.saveDashboard(
                        SwimEnvironment.OPEN_WATER_GPS.value,
                        MovementState.MOVING.value,
                        dashboard
                    )
                    setStepStatus(stepIndex)
                } else {
                    reportFailure()
                }

            }

            6 -> {
                advanceStep()
            }
        }
    }

    /**
     * Handles goggle connection updates and shows the watch connection dialog while disconnected.
     * @param isConnected whether the goggles are connected
     * @see [lowBatteryDialog]
     */
    override fun setDeviceConnected(isConnected: Boolean) {
        postToInteractor {
            // The dialog is only shown while the fragment is attached and visible.
            if(isConnected.not() && this.isAdded && this.isHidden.not()){
                if(lowBatteryDialog == null){
                    // The connection dialog is held in lowBatteryDialog, which is why both of its
                    // button listeners dismiss that field.
                    lowBatteryDialog = createConnectionDialog()
                }

                lowBatteryDialog?.show()

                // Tracks only a connected-to-disconnected transition, not the first report (null)
                // or repeated disconnects.
                if(lastConnected == true){
                    AnalyticsTracker.trackEvent("garmin_checklist_goggle_disconnected")
                }
            }

            // Runs on connect as well, so the open dialog re-enables its next button when the
            // goggles return.
            if(lowBatteryDialog != null && lowBatteryDialog!!.isShowing){
                dialogViews?.bindState(isConnected)
            }

            lastConnected = isConnected
        }
    }
    // endregion

    /** Holds the watch dialog views. */
    class WatchDialogViews(binding: WatchDialogBinding){
        /** Image view for watch status indicator. */
        private val statusImage: ImageView = binding.imageWatchDialogStatus

        /** Text view for watch status. */
        private val statusText: TextView = binding.textWatchDialogStatus

        /** Button that closes the dialog. */
        val nextButton: FormButtonPrimary = binding.bttnWatchDialogPositive

        /** Button that skips the watch setup. */
        val skipButton: FormButtonPrimary = binding.bttnWatchDialogNegative

        /** Binds watch dialog view to the current state. */
        fun bindState(connected: Boolean) {
            if(connected) {
                statusImage.setImageResource(DrawableIds.ic_check)
                statusImage.setColorFilter(AppResources.getColor(ColorIds.seaGreen))
                statusText.setText(StringResourceIds.quavoRo_watchConnectionDialog_statusConnected)
                // The next button is usable only while connected; while searching, skip is the
                // only way out of the non-cancelable dialog.
                nextButton.setEnabled(true)
            } else {
                statusImage.setImageResource(DrawableIds.ic_x_small)
                statusImage.setColorFilter(AppResources.getColor(ColorIds.errorRed))
                statusText.setText((StringResourceIds.quavoRo_watchConnectionDialog_statusSearching))
                nextButton.setEnabled(false)
            }
        }
    }

    interface QuavoRoFragmentInteractor : DashboardNavigator {
        fun showStep(step: Int)

        fun saveDashboard(
            environment: String,
            movementState: String,
            dashboard: DeviceDashboardResponse
        )

        fun showAccessoryStep(flag:Boolean, step: Int)

        /**
         * Adds accessory for given index.
         */
        fun addAccessory(index: Int, accessory: UserAccessory)
        fun requestPermissions(locationPermissions: Array<String>)

        fun clearAccessory()
    }
}
