/*
 * Shows the settings of the paired goggles: firmware, serial number and name, display orientation,
 * brightness and auto sync, with actions to update firmware, unlink or replace the goggles. The
 * host activity must implement the nested interactor, which receives every navigation, loading and
 * connection request. onCreateView must run before anything else touches the view bindings.
 * onViewCreated then wires the listeners and asks the presenter to load the settings, and
 * bindGogglesSettings fills the screen and seeds the state that later edits are compared against.
 * Each orientation or brightness edit is stored locally, sent to the presenter with its own
 * SettingKey, and marks the screen as changed. A back press then pushes SettingKey.ALL and reports
 * which values moved.
 */
package goggles

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.base.BaseFragment
import app.base.Presenter
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.binding.AutoSyncBinding
import app.ui.binding.GogglesBrightnessBinding
import app.bluetooth2.BleDeviceManager
import app.ui.binding.GogglesSettingBinding
import app.ui.binding.GogglesSettingsBinding
import com.lorvitia.formandroid.model.widget.FormVerticalOption
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import dorvonex.DorvoNexCallbacks
import dravania.DravaNiaFragment

/**
 * Implements GogglesSettingsView so the presenter can call back into it, and BackPressListener so
 * consumeBackPress runs when the user goes back.
 */
class GogglesSettingsFragment : BaseFragment(),
    GogglesSettingsView,
        BaseFragment.BackPressListener {

    /**
     * Contract the host activity has to fulfil. onAttach throws if it does not. Every call that
     * leaves this screen (navigation, loading state, connection requests, tutorial, dismiss) goes
     * through it.
     */
    interface GogglesSettingsFragmentInteractor : DashboardNavigator, DorvoNexCallbacks {
        fun requestConnection(requestedExternally: Boolean)
        fun onAutoSyncToggle()
        fun showObmeNix()
        fun setDeviceState(state: GogglesState)
        override fun setLoading(loading: Boolean)
        fun onTutorialRequested()
        fun onSettingsShown()
        fun onDismiss()
    }

    companion object {
        val simpleName = GogglesSettingsFragment::class.java.simpleName

        val TAG: String = simpleName

        /**
         * The flag is stored under "isOwsTutorial" and read back in onCreate, where a missing
         * value counts as false. onViewCreated uses it to decide whether this screen shows its own
         * toolbar group.
         */
        fun newInstance(isOwsTutorial: Boolean) : Fragment {
            val fragment = GogglesSettingsFragment()
            val bundle = Bundle()
            bundle.putBoolean("isOwsTutorial", isOwsTutorial)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set in createPresenter. The interactor is set in onAttach, and reading either property
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var gogglesSettingsPresenter: GogglesSettingsPresenterContract
    private lateinit var gogglesSettingsFragmentInteractor: GogglesSettingsFragmentInteractor

    /**
     * Becomes true after any orientation or brightness edit is sent to the presenter.
     * consumeBackPress then pushes SettingKey.ALL.
     */
    private var changed = false

    private lateinit var brightnessBinding: GogglesBrightnessBinding
    private lateinit var autoSyncBinding: AutoSyncBinding
    private lateinit var binding: GogglesSettingsBinding
    private lateinit var displayOrientationBinding: GogglesSettingBinding
    private var isOwsTutorial = false
    /**
     * Recomputed from the sync state each time the more-options dialog is built.
     * updateFirmwareButton reads it to decide whether an open dialog may be closed once OTA
     * starts.
     */
    private var unlinkEnabled = true
    /**
     * The most recent more-options dialog. It is dismissed before a new one is built and again in
     * onDestroy.
     */
    private var dialog: AlertDialog? = null
    /**
     * Gates auto sync row clicks. It changes only through enableAutoSyncUi and disableAutoSyncUi.
     */
    private var autoSyncEnabled = true
    /**
     * Until this is true, orientation and brightness taps are ignored and their controls are drawn
     * at 0.4 alpha.
     */
    private var oobeDone = false
    /**
     * -1 means no value has been bound yet. setBrightness never pushes -1 to the presenter.
     * initialBrightness keeps the loaded value for the comparison in consumeBackPress.
     */
    private var brightness = -1
    private var initialBrightness = -1
    /**
     * The orientation as loaded, with "right" as the default. consumeBackPress compares it with
     * the eye that is currently selected.
     */
    private var orientation = "right"

    /**
     * Fills the screen from loaded device data. brightness is assigned initialBrightness before
     * setBrightness(initialBrightness) runs. setBrightness therefore takes its value == brightness
     * early return, so the icon and battery warning are refreshed but nothing is marked changed or
     * sent back to the presenter.
     */
    override fun bindGogglesSettings(
        firmwareUpdate: String?,
        firmwareVersion: String?,
        serialNumber: String?,
        deviceName: String?,
        orientation: String?,
        brightness: Int?,
        isOobeDone: Boolean,
        isAutoSyncEnabled: Boolean?
    ) {
        // Any null text field is shown with this placeholder string in place of the value.
        val noData = getString(StringResourceIds.text_goggles_settings_unknown_firmware)
        binding.softwareVersion.text = getString(
            StringResourceIds.text_goggles_settings_option_firmware,
            firmwareVersion ?: noData
        )
        binding.serialNumber.text = getString(
            StringResourceIds.text_goggles_settings_option_serial_number,
            serialNumber ?: noData
        )
        binding.deviceName.text = getString(
            StringResourceIds.text_goggles_settings_option_device_name,
            deviceName ?: noData
        )

        // A null orientation falls back to "right" and a null brightness to 0.
        this.orientation = orientation ?: "right"
        this.initialBrightness = brightness ?: 0
        this.brightness = initialBrightness
        this.oobeDone = isOobeDone

        // Must come after oobeDone is assigned, because it reads that field to pick the alpha and
        // the auto sync gate.
        updateControlsAlpha()

        // The update text is built only for a non-null version. showFirmwareUpdate returns early
        // on null, so the update button keeps its earlier text and listener.
        var updateMessage: String? = null
        if (firmwareUpdate != null) {
            updateMessage = getString(StringResourceIds.text_goggles_settings_update_to, firmwareUpdate)
        }
        showFirmwareUpdate(updateMessage)

        // applyOrientation only sets the selection, image and toggle position, so loading does not
        // count as a change.
        applyOrientation(this.orientation)
        setBrightness(initialBrightness)

        // The advanced settings row shows only when isDoryGoggles returns true. A null manager
        // hides it.
        val visibility = if (BleDeviceManager.getInstance()
                ?.isDoryGoggles() == true
        ) View.VISIBLE else View.GONE
        binding.advancedSettings.root.visibility = visibility

        // Replacing is offered only when a device name is known.
        binding.replaceButton.visibility = if (deviceName != null) View.VISIBLE else View.GONE

        // The battery level defaults to 100 when no value is stored. A level of 20 counts as low,
        // 21 does not.
        val battery =
            UserPreferences.getInstance().getInt("lastSyncedDeviceBattery", 100)
        val isLowBattery: Boolean = battery <= 20

        // Low battery turns off the auto sync controls even after setup is done. Otherwise they
        // are turned on only when isOobeDone is true. When it is false, updateControlsAlpha has
        // already turned them off.
        if (isLowBattery) {
            disableAutoSyncUi()
            showView(binding.textGogglesSettingLowBatteryMessage)
            AnalyticsTracker.trackBannerScreenView("bk_low_battery_auto_sync", getScreenName())
        } else {
            if (isOobeDone) {
                enableAutoSyncUi()
            }
            hideView(binding.textGogglesSettingLowBatteryMessage)
        }

        // The auto sync subtitle is shown only while the device firmware is older than 2.0.250.
        if (!VersionChecker.isDeviceFirmwareAtLeast("2.0.250")) {
            showView(autoSyncBinding.textGogglesSettingAutoSyncSubTitle)
        } else {
            hideView(autoSyncBinding.textGogglesSettingAutoSyncSubTitle)
        }

        // The state reads paused only when auto sync is on, setup is done and the battery is low.
        // It reads on under the same conditions with a battery above 20. Every other case reads
        // off, including a null isAutoSyncEnabled.
        val autoSyncState: Int = if ((isAutoSyncEnabled == true) && isOobeDone) {
            if (isLowBattery) {
                StringResourceIds.autoSyncSetting_state_paused
            } else {
                StringResourceIds.settings_toggle_value_on
            }
        } else {
            StringResourceIds.settings_toggle_value_off
        }
        autoSyncBinding.stateText.text = AppResources.getString(autoSyncState)
    }

    /**
     * The presenter receives this fragment as its view. getLifecycleHelper then hands the same
     * instance to the base fragment.
     */
    override fun createPresenter() {
        gogglesSettingsPresenter = GogglesSettingsPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter {
        return gogglesSettingsPresenter
    }

    override fun logDebug(debugLogMessage: String) {
        gogglesSettingsFragmentInteractor.logDebugMessage(debugLogMessage)
    }

    /**
     * Clears the device state, leaves this screen and then shows ObmeNix. onGogglesReplaced
     * follows the same order but requests a new connection, passing false for requestedExternally.
     */
    override fun onGogglesUnpaired() {
        gogglesSettingsFragmentInteractor.setDeviceState(GogglesState.NO_GOGGLES)
        goBack()
        gogglesSettingsFragmentInteractor.showObmeNix()
    }

    override fun onGogglesReplaced() {
        gogglesSettingsFragmentInteractor.setDeviceState(GogglesState.NO_GOGGLES)
        goBack()
        gogglesSettingsFragmentInteractor.requestConnection(false)
    }

    override fun onSettingsShown() {
        gogglesSettingsFragmentInteractor.onSettingsShown()
    }

    /**
     * Pushes every setting once if anything was edited, then reports brightness and orientation
     * only when they differ from the loaded values. The selected orientation is "left" only when
     * the left eye is selected, otherwise it is "right". The method always returns true.
     */
    override fun consumeBackPress() : Boolean {
        if (changed) {
            gogglesSettingsPresenter.startDorvoNex(SettingKey.ALL)
        }

        if (initialBrightness != brightness) {
            AnalyticsTracker.trackBrightnessUpdate(brightness, initialBrightness)
        }

        val selectedOrientation = if (displayOrientationBinding.leftEye.isSelected) {
            "left"
        } else {
            "right"
        }
        if (orientation != selectedOrientation) {
            AnalyticsTracker.trackOrientationUpdate(selectedOrientation, orientation)
        }

        return true
    }

    override fun onDismiss() {
        gogglesSettingsFragmentInteractor.onDismiss()
    }

    /**
     * A host that does not implement the interactor makes attachment fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is GogglesSettingsFragmentInteractor) {
            this.gogglesSettingsFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement GogglesSettingsFragmentInteractor")
        }
    }

    /**
     * Registers the menu provider with this fragment as lifecycle owner at RESUMED. The androidx
     * menu host adds the items while the fragment is resumed and removes them when it drops below
     * that state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        this.isOwsTutorial = arguments?.getBoolean("isOwsTutorial") ?: false

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first leaves only this screen's items in the menu.
                menu.clear()
                menuInflater.inflate(MenuIds.dashboard_goggles_settings, menu)
                tintMenuIcons(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Any previous dialog is dismissed first, so that `dialog` tracks just one
                    // window.
                    ViewIds.menu_goggles_settings_more_option -> {
                        dialog?.dismiss()
                        // Tapping unlink closes the options dialog and walks manager → device →
                        // deviceInfo → id. If any link is null it pops back, otherwise it opens
                        // the unlink confirmation for that id.
                        val clickListener = View.OnClickListener { _ ->
                            dialog?.dismiss()

                            val oobe = BleDeviceManager.getInstance()
                            val goggles = oobe?.device
                            val oobeDevice = goggles?.deviceInfo
                            val mac = oobeDevice?.id

                            if (oobe == null || goggles == null || oobeDevice == null || mac == null) {
                                popBackStackIfNeeded(false)
                            } else {
                                requestUnlink(mac)
                            }
                        }

                        // Unlinking is not offered while a sync is running
                        unlinkEnabled = !BleDeviceManager.isSyncInProgress()

                        // The unlink option is shown disabled while a sync runs. Cancel only
                        // dismisses the dialog.
                        val unlinkString = StringResourceIds.text_goggles_settings_unlink
                        val optionsList = listOf(
                            FormVerticalOption(
                                unlinkString,
                                clickListener,
                                ViewIds.text_standardTextDialog_message,
                                isEnabled = unlinkEnabled
                            ),
                            FormVerticalOption(
                                StringResourceIds.generic_cancel,
                                { _ -> dialog?.dismiss() }
                            )
                        )
                        // Kept so updateFirmwareButton and onDestroy can dismiss it later.
                        dialog = createVerticalOptionsDialog(
                            StringResourceIds.text_goggles_settings_more_options,
                            optionsList
                        )
                        true
                    }

                    else -> false
                }
            }

            // Sets the toolbar title and back icon. The navigation click is sent to the activity's
            // back dispatcher, the same path a system back takes.
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                gogglesSettingsFragmentInteractor.hideKeyboard()
                gogglesSettingsFragmentInteractor.setToolBarTitle(StringResourceIds.toolbar_title_goggles_settings)
                gogglesSettingsFragmentInteractor.setSelectedTab(DrawableIds.ic_leftarrow)
                gogglesSettingsFragmentInteractor.setNavigationClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }

        }, this, Lifecycle.State.RESUMED)
    }

    /**
     * The three child bindings come from included layouts. bindClickListeners and
     * bindGogglesSettings both read them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GogglesSettingsBinding.inflate(inflater, container, false)
        autoSyncBinding = binding.layoutGogglesSettingAutoSync
        displayOrientationBinding = binding.layoutGogglesSettingDisplayOrientation
        brightnessBinding = binding.layoutGogglesSettingBrightness

        return binding.root
    }

    /**
     * Dismisses any open options dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Listeners are attached before the settings load. The tutorial toolbar height is set from the
     * app bar dimension together with the status bar height.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        gogglesSettingsPresenter.loadDeviceSettings()

        if (isOwsTutorial) {
            val toolbar = binding.viewGogglesSettingToolbar
            val toolbarHeight = resources.getDimension(DimenIds.formAppBarHeight)
            setViewHeightWithStatusBar(toolbar, toolbarHeight, statusBarHeight)
            showView(binding.groupGogglesSettingToolbar)
        } else {
            hideView(binding.groupGogglesSettingToolbar)
        }

        // A null screen name is reported as an empty string.
        AnalyticsTracker.trackGeneralEvent(
            "events_my_goggles",
            getScreenName() ?: "",
            "screen_view"
        )
    }

    override fun showLoadingIndicator() {
        gogglesSettingsFragmentInteractor.setLoading(true)
    }

    override fun dismissProgress() {
        gogglesSettingsFragmentInteractor.setLoading(false)
    }

    /**
     * The view work runs inside postToInteractor. The button text is replaced only for a non-empty
     * version, so an earlier text survives a null or empty one. The button is visible only when
     * requested and its text is non-empty. While OTA runs, both the update and replace buttons are
     * disabled.
     */
    override fun updateFirmwareButton(
        enableUpdateButton: Boolean,
        displayUpdateButton: Boolean,
        otaInProgress: Boolean,
        firmwareUpdate: String?
    ) {
        postToInteractor {
            val updateButton = binding.updateButton
            if (!firmwareUpdate.isNullOrEmpty()) {
                updateButton.text =
                    AppResources.getFormattedString(
                        StringResourceIds.text_goggles_settings_update_to,
                        firmwareUpdate
                    )
            }
            updateButton.visibility = if (displayUpdateButton && updateButton.text.isNotEmpty()) View.VISIBLE else View.GONE
            updateButton.isEnabled = enableUpdateButton && !otaInProgress
            binding.replaceButton.isEnabled = !otaInProgress
        }

        // Closes the options dialog when an OTA is in progress, but only if it is showing and
        // unlink was enabled when the dialog was built. Example: a dialog opened with no sync
        // running, then otaInProgress true, leads to a dismiss.
        if (dialog != null) {
            if (dialog!!.isShowing && unlinkEnabled) {
                if (otaInProgress) {
                    dialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Each control maps to one handler. Gating on setup state happens inside the handlers, not
     * here.
     */
    private fun bindClickListeners() {
        val dismissImage = binding.dismissImage
        dismissImage.setOnClickListener {
            goBackToParent()
        }

        val replaceButton = binding.replaceButton
        replaceButton.setOnClickListener {
            onPairNewGogglesClick()
        }

        val autoSyncRow = autoSyncBinding.root
        autoSyncRow.setOnClickListener {
            onAutoSyncClick()
        }

        val leftEyeButton = displayOrientationBinding.leftEye
        leftEyeButton.setOnClickListener {
            onLeftEyeSelected()
        }

        val rightEyeButton = displayOrientationBinding.rightEye
        rightEyeButton.setOnClickListener { onRightEyeSelected() }

        val brightnessDownButton = brightnessBinding.brightnessMinusIcon
        brightnessDownButton.setOnClickListener {
            decreaseBrightness()
        }

        val brightnessUpButton = brightnessBinding.brightnessPlusIcon
        brightnessUpButton.setOnClickListener{
            increaseBrightness()
        }

        val infoButton = binding.advancedSettings.root
        infoButton.setOnClickListener {
            onInfoRequested()
        }
    }

    /**
     * Alpha is only visual. Taps are blocked by the oobeDone checks in the handlers and by
     * autoSyncEnabled.
     */
    private fun updateControlsAlpha() {
        if (oobeDone) {
            enableAutoSyncUi()
        } else {
            disableAutoSyncUi()
        }

        val alpha = if (oobeDone) 1f else 0.4f
        displayOrientationBinding.displayOrientation.alpha = alpha
        displayOrientationBinding.orientationToggleContainer.alpha = alpha
        displayOrientationBinding.leftEye.alpha = alpha
        displayOrientationBinding.rightEye.alpha = alpha
        brightnessBinding.brightnessText.alpha = alpha
        brightnessBinding.batteryWarningText.alpha = alpha
        brightnessBinding.brightnessPlusIcon.alpha = alpha
        brightnessBinding.brightnessMinusIcon.alpha = alpha
        brightnessBinding.brightnessIcon.alpha = alpha
    }

    /**
     * Also clears autoSyncEnabled, so onAutoSyncClick ignores taps until enableAutoSyncUi runs.
     */
    private fun disableAutoSyncUi() {
        autoSyncEnabled = false
        autoSyncBinding.title.alpha = 0.4f
        autoSyncBinding.textGogglesSettingAutoSyncSubTitle.alpha = 0.4f
        autoSyncBinding.stateText.alpha = 0.4f
        autoSyncBinding.icon.alpha = 0.4f
    }

    private fun enableAutoSyncUi() {
        autoSyncEnabled = true
        autoSyncBinding.title.alpha = 1f
        autoSyncBinding.textGogglesSettingAutoSyncSubTitle.alpha = 1f
        autoSyncBinding.stateText.alpha = 1f
        autoSyncBinding.icon.alpha = 1f
    }

    /**
     * Moves up in steps of 25. For example, 75 becomes 100, and at 100 nothing happens.
     * decreaseBrightness mirrors this down to 0.
     */
    private fun increaseBrightness() {
        if (!oobeDone) {
            return
        }

        if (brightness != 100) {
            setBrightness(brightness + 25)
        }
    }

    private fun decreaseBrightness() {
        if (!oobeDone) {
            return
        }

        if (brightness != 0) {
            setBrightness(brightness - 25)
        }
    }

    /**
     * Opens a confirmation dialog. The positive button goes to onUnlinkConfirmed with the same
     * MAC, and the negative button only dismisses.
     */
    private fun requestUnlink(macAddress: String) {
        val title = StringResourceIds.unlink_goggles_title

        val message = StringResourceIds.unlink_goggles_message

        val positiveButton = StringResourceIds.unlink_goggles_positive

        val negativeButton = StringResourceIds.generic_cancel

        createDefaultFormDialog(title, message, positiveButton, negativeButton, { dialog, _ ->
            onUnlinkConfirmed(macAddress, dialog)
        }, { dialog, _ ->
            onUnlinkCancelled(dialog)
        }, true)
    }

    private fun onInfoRequested() {
        gogglesSettingsFragmentInteractor.onTutorialRequested()
    }

    private fun onAutoSyncClick() {
        if (!autoSyncEnabled) {
            return
        }

        gogglesSettingsFragmentInteractor.onAutoSyncToggle()
    }

    private fun goBackToParent() {
        // Does nothing unless the parent is a DravaNiaFragment.
        val fragment = parentFragment as? DravaNiaFragment
        fragment?.consumeBackPress()
    }

    /**
     * The tap is reported first. Nothing further happens without a MAC. Until the dialog has been
     * confirmed once, the preference defaults to true and the multiple-pairing dialog is shown.
     * After that the goggles are replaced directly, unless a sync is running, in which case the
     * screen pops back.
     */
    private fun onPairNewGogglesClick() {
        AnalyticsTracker.trackGeneralEvent(
            "events_my_goggles",
            getScreenName() ?: "",
            "primary_cta_clicked",
            "Pair New Goggles"
        )

        val oobe = BleDeviceManager.getInstance()
        val goggles = oobe?.device
        val oobeDevice = goggles?.deviceInfo
        val mac = oobeDevice?.id
        if(mac != null){
            val shouldShowDialog = UserPreferences.getInstance().getBoolean(
                "shouldShowMultiplePairingDialog", true
            )

            if (shouldShowDialog) {
                showMultiplePairingDialog(mac)
            } else if (BleDeviceManager.isSyncInProgress()) {
                popBackStackIfNeeded(false)
            } else {
                gogglesSettingsPresenter.replaceGoggles(mac)
            }
        }
    }

    /**
     * The sync check is repeated here because a sync may start while the dialog is open. The
     * unlink event is tracked only when the unlink is actually requested.
     */
    private fun onUnlinkConfirmed(
        macAddress: String,
        dialog: DialogInterface?
    ) {
        dialog?.dismiss()

        if (BleDeviceManager.isSyncInProgress()) {
            popBackStackIfNeeded(false)
        } else {
            gogglesSettingsPresenter.unlinkGoggles(macAddress)
            val eventName = "device_unlink"
            AnalyticsTracker.trackEvent(eventName)
        }
    }

    private fun onUnlinkCancelled(dialog: DialogInterface?) {
        dialog?.dismiss()
    }

    /**
     * Ignored before setup is done, or when left is already selected, so repeated taps send
     * nothing. The UI updates first, then the change is marked and sent as SettingKey.ORIENTATION.
     * onRightEyeSelected mirrors this for the right eye.
     */
    private fun onLeftEyeSelected() {
        if (!oobeDone || displayOrientationBinding.leftEye.isSelected) return

        displayOrientationBinding.leftEye.isSelected = true
        displayOrientationBinding.rightEye.isSelected = false

        animateOrientationToggle("left")
        updateGogglesImage(true)

        changed = true
        gogglesSettingsPresenter.setOrientation("left")
        gogglesSettingsPresenter.startDorvoNex(SettingKey.ORIENTATION)
    }

    private fun onRightEyeSelected() {
        if(!oobeDone || displayOrientationBinding.rightEye.isSelected) return;
        displayOrientationBinding.rightEye.isSelected = true
        displayOrientationBinding.leftEye.isSelected = false

        animateOrientationToggle("right")
        updateGogglesImage(false)

        changed = true
        gogglesSettingsPresenter.setOrientation("right")
        gogglesSettingsPresenter.startDorvoNex(SettingKey.ORIENTATION)
    }

    /**
     * When isNemo is true, one front image is used, mirrored by scaleX -1 for the left eye, with
     * vertical bias 0.87. Other devices get a separate left or right image with bias 1.0. The
     * constraint set is cloned from the current layout so only the image bias changes.
     */
    private fun updateGogglesImage(isLeft: Boolean) {
        val oobe: BleDeviceManager? = BleDeviceManager.getInstance()
        if (oobe?.isNemo() == true) {
            binding.gogglesImage.setImageResource(DrawableIds.goggles_front)
            binding.gogglesImage.scaleX = if (isLeft) -1f else 1f
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layout)
            constraintSet.setVerticalBias(ViewIds.image_gogglesSetting_goggles, 0.87f)
            constraintSet.applyTo(binding.layout)
        } else {
            if (isLeft) {
                binding.gogglesImage.setImageResource(DrawableIds.goggles_left_display)
            } else {
                binding.gogglesImage.setImageResource(DrawableIds.goggles_right_display)
            }
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layout)
            constraintSet.setVerticalBias(ViewIds.image_gogglesSetting_goggles, 1.0f)
            constraintSet.applyTo(binding.layout)

        }
    }

    /**
     * Moves the toggle background, then starts a 100 ms AutoTransition on the orientation row.
     */
    private fun animateOrientationToggle(position: String) {
        updateOrientationToggle(position)

        val layout = displayOrientationBinding.root
        val transition = AutoTransition()
        transition.setDuration(100)
        TransitionManager.beginDelayedTransition(layout, transition)
    }

    /**
     * Bias 0 puts the toggle background at the left edge and bias 1 at the right. Any string other
     * than "left" counts as right.
     */
    private fun updateOrientationToggle(position: String) {
        val bias = if (position == "left") 0.0f else 1.0f
        val constraintSet = ConstraintSet()
        constraintSet.clone(displayOrientationBinding.root)
        constraintSet.setHorizontalBias(ViewIds.view_gogglesSetting_orientationToggleBackground, bias)
        constraintSet.applyTo(displayOrientationBinding.root)
    }

    /**
     * Used when binding loaded data. There is no animation, no changed flag and no presenter call.
     */
    private fun applyOrientation(position: String) {
        val isLeft = position == "left"
        if (isLeft) {
            displayOrientationBinding.leftEye.isSelected = true
            displayOrientationBinding.rightEye.isSelected = false
            updateGogglesImage(true)
        } else {
            displayOrientationBinding.rightEye.isSelected = true
            displayOrientationBinding.leftEye.isSelected = false
            updateGogglesImage(false)
        }
        updateOrientationToggle(position)
    }

    /**
     * The icon is matched exactly against 0, 25, 50 and 75, and any other value shows the 100 icon
     * (for example -1 or 60). The battery warning appears only at exactly 100. Example: 50 to 75
     * shows the 75 icon, hides the warning, stores 75, marks changed and sends setBrightness(75)
     * with SettingKey.BRIGHTNESS.
     */
    private fun setBrightness(value: Int) {
        val drawableIds = when (value) {
            0 -> DrawableIds.ic_brightness_0
            25 -> DrawableIds.ic_brightness_25
            50 -> DrawableIds.ic_brightness_50
            75 -> DrawableIds.ic_brightness_75
            else -> DrawableIds.ic_brightness_100
        }

        brightnessBinding.brightnessIcon.setImageResource(drawableIds)

        brightnessBinding.batteryWarningText.visibility = if (value == 100) View.VISIBLE else View.GONE

        // Icon and warning are refreshed even when the value is unchanged. Only a real change
        // reaches the presenter.
        if (value == brightness) return

        brightness = value

        if (brightness != -1) {
            changed = true

            gogglesSettingsPresenter.setBrightness(brightness)
            gogglesSettingsPresenter.startDorvoNex(SettingKey.BRIGHTNESS)
        }
    }

    /**
     * A null message leaves the button's text and listener untouched.
     */
    private fun showFirmwareUpdate(firmwareUpdate: String?) {
        if (firmwareUpdate == null) return

        binding.updateButton.apply{
            text = firmwareUpdate
            setOnClickListener { onFirmwareUpdateClick(it) }
        }
    }

    /**
     * The local oobeDone reads the manager, not the field. Before setup the tap requests a
     * connection, passing true for requestedExternally. After setup it is ignored while OTA runs.
     * Otherwise it opens the update popup with the manager's manualFirmwareUpdate.
     */
    private fun onFirmwareUpdateClick(view: View) {
        val oobeDone = BleDeviceManager.isOobeDone()
        if (!oobeDone) {
            gogglesSettingsFragmentInteractor.requestConnection(true)
        } else {
            val syncInProgress = BleDeviceManager.isOtaInProgress()
            if (syncInProgress) return

            val oobe = BleDeviceManager.getInstance()
            gogglesSettingsFragmentInteractor.showSoftwareUpdatePopup(
                oobe?.manualFirmwareUpdate,
                true, true, false
            )
        }
    }

    /**
     * The image depends on isNemo. Only the confirm action has a handler, which passes the MAC on.
     */
    private fun showMultiplePairingDialog(macAddress: String) {
        val manager = BleDeviceManager.getInstance()
        val drawableId = (if (manager?.isNemo() == true) DrawableIds.ota_goggles else DrawableIds.ota_goggles_dory)
        createStandardBottomSheetDialog(
            StringResourceIds.multi_goggles_pairing_title,
            StringResourceIds.multi_goggles_pairing_desc,
            StringResourceIds.multi_goggles_pairing_replace,
            StringResourceIds.generic_cancel,
            { v -> onReplacePairingConfirmed(macAddress, v) },
            null,
            false,
            false,
            false,
            drawableId,
            null,
        )
    }

    /**
     * During a sync this pops back and leaves the preference true, so the dialog appears again on
     * the next tap. Otherwise the goggles are replaced and the preference is cleared, so later
     * taps skip the dialog.
     */
    private fun onReplacePairingConfirmed(macAddress: String, view: View) {
        if (BleDeviceManager.isSyncInProgress()) {
            popBackStackIfNeeded(false)
        } else {
            gogglesSettingsPresenter.replaceGoggles(macAddress)

            UserPreferences
                .getInstance()
                .putBoolean("shouldShowMultiplePairingDialog", false)
        }
    }
}
