/*
 * Runs the screen that searches for goggles over Bluetooth and pairs one, using a PairState
 * machine in which every screen change goes through setPairState, which swaps the visible views,
 * texts and animation. The presenter (mSearchPresenter) does the scanning and bonding and reports
 * back through SearchDeviceView methods such as onDeviceFound, completeFirstSearch and
 * showTimeoutDialog. The attached Context must implement SearchInteractorListener, which handles
 * navigation and Bluetooth observers. Before a scan starts, checkPermissions makes sure Bluetooth
 * is on and the runtime permissions are granted, and asks through permissionLauncher when they are
 * not. Found devices gather in discoveredDevices, strongest signal first, and tapping one moves to
 * CONFIRM_PAIRING; once EXIT is reached the state never changes again.
 */
package app.bluetooth.search

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeviceAdapter
import app.base.BaseFragment
import app.base.Presenter
import app.connections.HomeViewModel
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.ui.binding.FragmentSearchDeviceBinding
import app.bluetooth.BluetoothActivity.BondState
import app.bluetooth.BluetoothContract
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleScanManager
import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.BluetoothPermissions
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceView
import ui.UiHandler
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import java.util.ArrayList

/**
 * Implements SearchDeviceView so the presenter can drive the screen, and
 * DeviceAdapter.DeviceListener so taps on the list reach onDeviceClicked.
 */
class PairDeviceSearchFragment :
    BaseFragment(),
    SearchDeviceView,
    DeviceAdapter.DeviceListener {
    /**
     * One scan hit: the name is what gets sent to the presenter when the user selects it, and rssi
     * is used only for sorting. Each report adds a new entry, even if the name is already in the
     * list.
     */
    class DiscoveredDevice(val deviceName: String, val rssi: Int)

    /**
     * INITIAL shows the no-goggles text with the pair button. SCANNING shows the same text with
     * progress. GOGGLES_FOUND shows the device list, and CONFIRM_PAIRING shows the confirm step.
     * EXIT draws nothing and is final.
     */
    enum class PairState { INITIAL, SCANNING, GOGGLES_FOUND, CONFIRM_PAIRING, EXIT }

    /**
     * As with any lateinit property, reading it before it is set throws; onAttach runs
     * FragmentInjector.inject before anything else.
     */
    lateinit var mSearchPresenter: SearchDeviceContract
    /**
     * Set in onCreateView; every show and state method reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var searchDeviceBinding: FragmentSearchDeviceBinding

    /**
     * Created once in setupList over discoveredDevices and reused when the view is recreated; it
     * is refreshed with notifyDataSetChanged after that list changes.
     */
    private var deviceListAdapter: DeviceAdapter? = null
    /**
     * Read from arguments in onCreate. It picks the first state (INITIAL or SCANNING), whether the
     * arrow or the skip icon shows, and what onSkipOrBack does.
     */
    private var isFromOnboarding = false
    /**
     * Holds only the timeout dialog, so a repeated timeout can dismiss the one still showing
     * before creating another.
     */
    private var activeDialog: AlertDialog? = null
    /**
     * Set in onDeviceClicked and read by confirmSelectedDevice, including on the timeout dialog's
     * retry, which resends the last chosen name. It stays empty until a device is tapped.
     */
    private var selectedDeviceName = ""

    /**
     * Scoped to the activity. Only its tutorial content is read here, and only to pass a validity
     * flag to analytics; a null value counts as not valid.
     */
    private val checkListViewModel: HomeViewModel by activityViewModels()

    /**
     * Enabled from the start and added with this fragment as owner, so it catches back presses
     * while the fragment is started. The current state decides what a back press does.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val user = UserManager.getInstance().currentUser
                when (pairState) {
                    PairState.INITIAL -> {
                        // From INITIAL a first-time user leaves through goBack. Anyone else goes
                        // through exitPairing, which sets EXIT, stops the scan and tells the
                        // listener.
                        if (user.hasNeverPairedGogglesBefore) {
                            // Turned off before leaving so that later back presses are no longer
                            // caught by this screen.
                            isEnabled = false
                            // a user who never paired goggles may leave without pairing
                            goBack()
                        } else {
                            isEnabled = false
                            exitPairing()
                        }
                    }
                    // Returns from the confirm step to the device list; the found devices are
                    // kept.
                    PairState.CONFIRM_PAIRING -> {
                        // exit confirm step and return to prev step
                        setPairState(PairState.GOGGLES_FOUND)
                    }
                    else -> {
                        // Covers SCANNING, GOGGLES_FOUND, EXIT and a state that is still null.
                        // resetPairing always clears the search, but the state becomes INITIAL
                        // only when it is not EXIT.
                        resetPairing()
                    }
                }
            }
        }

    /**
     * The attached Context, seen as the listener; every navigation and Bluetooth-observer request
     * goes through it.
     */
    private lateinit var mSearchInteractor: SearchInteractorListener
    /**
     * Injection runs before super.onAttach. A Context that does not implement
     * SearchInteractorListener makes attach fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        if (context is SearchInteractorListener) {
            mSearchInteractor = context
        } else {
            throw RuntimeException("Fragment does not implement SearchFragmentInteractorListner")
        }
    }

    override fun getLifecycleHelper(): Presenter? = mSearchPresenter

    // ----------------------------------- FRAGMENT LIFECYCLE -----------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key both give false, which is the non-onboarding path.
        isFromOnboarding = arguments?.getBoolean("isFromOnboarding") ?: false
        AnalyticsTracker.trackPairingBegin(isFromOnboarding, getScreenProperties())

        // Added with this fragment as its lifecycle owner, so it goes with this screen; in the
        // INITIAL branch it is also turned off before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Click handlers are bound here, before onViewCreated sets the first state, so every
        // button is wired before any state shows it.
        searchDeviceBinding = FragmentSearchDeviceBinding.inflate(layoutInflater)

        searchDeviceBinding.imageFirstPairSkip.setOnClickListener(::onSkipClick)
        searchDeviceBinding.imageFirstPairArrow.setOnClickListener(::onBackClick)
        searchDeviceBinding.textFirstPairCustomerSupport.setOnClickListener(::onSupportClick)
        searchDeviceBinding.bttnFirstPairButton.setOnClickListener(::onPairClick)

        var tutorialContent = checkListViewModel.getTutorialContent().value
        AnalyticsTracker.trackOnboardingScreenView(tutorialContent?.isValid() ?: false, "pair_goggles")

        return searchDeviceBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        // Onboarding starts at INITIAL and waits for the pair button. Otherwise the screen goes
        // straight to SCANNING and runs the permission check, which starts the scan once
        // everything is granted.
        setPairState(if (isFromOnboarding) PairState.INITIAL else PairState.SCANNING)

        if (!isFromOnboarding) {
            checkPermissions()
        }
    }

    override fun onStartScan() {}

    /**
     * The presenter's scan is stopped in every state, but the listener, which restarts the search,
     * is told only outside EXIT and INITIAL. A null state counts as outside.
     */
    override fun onStopScan() {
        mSearchPresenter.stopScan()

        if (pairState != PairState.EXIT && pairState != PairState.INITIAL) {
            mSearchInteractor.onSearchStopped()
        }
    }

    /**
     * Bond-state events come from the listener; this fragment only passes the observer on.
     */
    override fun addObserver(observer: ActionDisposableObserver<BondState>) {
        mSearchInteractor.addBondStateObserver(observer)
    }

    /**
     * Disposing the observer is how its events stop; the listener is not called.
     */
    override fun removeObserver(observer: ActionDisposableObserver<BondState>) {
        observer.dispose()
    }

    /**
     * The listener subscribes the observer to Bluetooth adapter events; this fragment only passes
     * it on.
     */
    override fun requestEnableBluetooth(observer: ActionDisposableObserver<Int>) {
        mSearchInteractor.addAdapterObserver(observer)
    }

    /**
     * Once Bluetooth is on, the whole permission check runs again and starts the scan if nothing
     * is missing.
     */
    override fun onBluetoothEnabled() {
        checkPermissions()
    }

    /**
     * Analytics is recorded at once, and the dialog is built inside postToInteractor. Retry calls
     * confirmSelectedDevice with the last selected name, which goes back to CONFIRM_PAIRING.
     * Cancel and cancelling the dialog both go through onSkipOrBack.
     */
    override fun showTimeoutDialog() {
        AnalyticsTracker.trackPairedFailure("timeout")
        postToInteractor {
            if (activeDialog?.isShowing == true) {
                activeDialog?.dismiss()
            }
            // createDefaultFormDialogWithText may return null; then no cancel listener is set and
            // activeDialog becomes null.
            activeDialog = createDefaultFormDialogWithText(
                title = StringResourceIds.dialog_update_bond_timeout_title,
                message = StringResourceIds.dialog_update_bond_timeout_message,
                positiveText = StringResourceIds.dialog_button_retry,
                negativeText = StringResourceIds.generic_cancel,
                negativeListener = { _, _ -> onSkipOrBack() },
                positiveListener = { _, _ ->
                    confirmSelectedDevice()
                },
            )?.apply {
                setOnCancelListener { onSkipOrBack() }
            }
        }
    }

    /**
     * Checks in order: scanner present and Bluetooth on, then Context available, then runtime
     * permissions. The first check that fails asks the user or returns. Only when all pass is the
     * counter reset and the scan started. A missing BleScanManager counts as Bluetooth being off.
     */
    override fun checkPermissions() {
        val bleScanManager = BleScanManager.getInstance()
        if (bleScanManager == null || !bleScanManager.isBluetoothEnabled()) {
            // inform the user they must enable bluetooth
            showBluetoothDialog()
            return
        }

        // Without a Context nothing can be checked, so this returns with no dialog and no scan.
        if (!isContextInitialized()) {
            return
        }

        // All six permissions are read on every version, but below Android 12 the scan and connect
        // results are never used.
        var okFineLocation = ContextCompat.checkSelfPermission(
            initializedContext,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        var okCoarseLocation = ContextCompat.checkSelfPermission(
            initializedContext,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        var okBlue = ContextCompat.checkSelfPermission(
            initializedContext,
            Manifest.permission.BLUETOOTH,
        ) == PackageManager.PERMISSION_GRANTED

        var okBlueAdmin = ContextCompat.checkSelfPermission(
            initializedContext,
            Manifest.permission.BLUETOOTH_ADMIN,
        ) == PackageManager.PERMISSION_GRANTED

        val okBlueScan =
            ContextCompat.checkSelfPermission(
                initializedContext,
                Manifest.permission.BLUETOOTH_SCAN,
            ) == PackageManager.PERMISSION_GRANTED

        val okBlueConnect =
            ContextCompat.checkSelfPermission(
                initializedContext,
                Manifest.permission.BLUETOOTH_CONNECT,
            ) == PackageManager.PERMISSION_GRANTED

        // On Android 12 (API 31) and later, a missing scan or connect permission requests all six
        // together. When those two are granted, the four legacy permissions are still checked
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!okBlueScan || !okBlueConnect) {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                )
                return
            }
        }

        // For example, with scan and connect granted on API 31 but fine location denied, this
        // branch requests the four legacy permissions, and the result callback decides what comes
        // next.
        if (!okBlue || !okBlueAdmin || !okFineLocation || !okCoarseLocation) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
            )
            return
        }

        // Reset so that the next permission result counts from zero.
        deniedPermissionCount = 0

        // Reached only with Bluetooth on and every checked permission granted.
        mSearchPresenter.startScan()
    }

    /**
     * The presenter's search timeout is cancelled at once. Then, inside postToInteractor, either
     * sync opens or the screen falls back to INITIAL. If the fragment is no longer visible by
     * then, nothing happens, so a hidden screen never navigates.
     */
    override fun completeFirstSearch(navigateToSync: Boolean) {
        mSearchPresenter.cancelSearchTimeout()
        postToInteractor {
            if (!this.isVisible) {
                return@postToInteractor
            } else if (navigateToSync) {
                AppLogger.logInfo(TAG, "completeFirstSearchActions -> navigateToSyncDevice")
                mSearchInteractor.navigateToSyncDevice()
            } else {
                AppLogger.logInfo(TAG, "completeFirstSearchActions -> initialPairing")
                setPairState(PairState.INITIAL)
            }
        }
    }

    /**
     * Every report adds an entry. Once the list holds two or more, it is re-sorted strongest
     * first; for example, RSSI -70 then -50 ends as [-50, -70]. The adapter is then refreshed.
     */
    override fun onDeviceFound(
        name: String,
        rssi: Int,
    ) {
        discoveredDevices.add(DiscoveredDevice(name, rssi))
        if (discoveredDevices.size > 1) {
            discoveredDevices.sortWith(DeviceRssiComparator())
        }

        deviceListAdapter?.notifyDataSetChanged()

        // INITIAL is kept, so devices found before the pair button is pressed fill the list
        // without switching screens. startSearch later goes straight to GOGGLES_FOUND because the
        // list is not empty.
        if (pairState != PairState.INITIAL) {
            setPairState(PairState.GOGGLES_FOUND)
        }
    }

    /**
     * Forwards to the listener's openTroubleshooting, which by default calls its
     * onTroubleshootClicked.
     */
    override fun onTroubleshootClicked() {
        mSearchInteractor.openTroubleshooting()
    }

    /**
     * position indexes discoveredDevices directly, so it must match the order the adapter shows.
     * The search timeout is cancelled before the name is stored and confirmation starts.
     */
    override fun onDeviceClicked(position: Int) {
        mSearchPresenter.cancelSearchTimeout()
        selectedDeviceName = discoveredDevices[position].deviceName

        var tutorialContent = checkListViewModel.getTutorialContent().value
        AnalyticsTracker.trackButtonClickOnboarding(tutorialContent?.isValid() ?: false, "select_goggles", "selected_goggles")

        confirmSelectedDevice()
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions: Map<String, Boolean> ->
            // One entry per name checkPermissions requested: six, or four when only the legacy
            // permissions were asked for.
            val total = permissions.size

            // Cleared first so the count covers only this result.
            deniedPermissionCount = 0
            // An empty result, as the contract returns when the request is cancelled, runs no
            // branch, so neither a retry nor a new check follows.
            for (permission in permissions) {
                when (permission.key) {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    -> {
                        // The counter goes up for every returned entry, granted or not. Any denial
                        // stops the loop, and so does reaching total. For example, with all
                        // six granted, the sixth entry reaches 6 and calls checkPermissions once,
                        // which starts the scan.
                        deniedPermissionCount++
                        if (!permission.value) {
                            // A denial is logged, then retryScan is posted with a delay of 365 and
                            // the remaining entries are skipped. retryScan asks the listener to
                            // restart the search.
                            AppLogger.logInfo(TAG, "Bluetooth Permissions denied")
                            UiHandler().postDelayed(
                                {
                                    retryScan()
                                },
                                365,
                            )
                            return@registerForActivityResult
                        } else if (deniedPermissionCount >= total) {
                            checkPermissions()
                        }
                    }
                    // Handled the same way as the location and legacy entries; the three branches
                    // differ only in the keys they match.
                    Manifest.permission.BLUETOOTH_CONNECT -> {
                        deniedPermissionCount++
                        if (!permission.value) {
                            AppLogger.logInfo(TAG, "Bluetooth Permissions denied")
                            UiHandler().postDelayed(
                                {
                                    retryScan()
                                },
                                365,
                            )
                            return@registerForActivityResult
                        } else if (deniedPermissionCount >= total) {
                            checkPermissions()
                        }
                    }
                    Manifest.permission.BLUETOOTH_SCAN -> {
                        deniedPermissionCount++
                        if (!permission.value) {
                            AppLogger.logInfo(TAG, "Bluetooth Permissions denied")
                            UiHandler().postDelayed(
                                {
                                    retryScan()
                                },
                                365,
                            )
                            return@registerForActivityResult
                        } else if (deniedPermissionCount >= total) {
                            checkPermissions()
                        }
                    }
                }
            }
        }

    /**
     * Enable goes to onEnableBluetooth. Cancel and cancelling the sheet both set INITIAL. A null
     * dialog gets no cancel listener.
     */
    override fun showBluetoothDialog() {
        createStandardBottomSheetDialog(
            StringResourceIds.dialog_enable_bluetooth_title,
            StringResourceIds.dialog_enable_bluetooth_message,
            StringResourceIds.dialog_button_enable,
            StringResourceIds.generic_cancel,
            ::onEnableBluetooth,
            ::onBluetoothCancel,
            iconHeaderImageResId = DrawableIds.ic_bluetooth_large,
        )?.apply {
            setOnCancelListener {
                onBluetoothDismiss(it)
            }
        }
    }

    // ------------------------------------ PRIVATE ---------------------------------------------

    private val discoveredDevices: MutableList<DiscoveredDevice> = ArrayList()
    /**
     * Null until onViewCreated sets the first state; it is written only in setPairState.
     */
    private var pairState: PairState? = null
    /**
     * Shared by checkPermissions and the permission result callback, and both reset it.
     */
    private var deniedPermissionCount = 0

    /**
     * A retry is a request to the listener to restart; nothing is scanned here.
     */
    private fun retryScan() {
        mSearchInteractor.onSearchStopped()
    }

    private fun exitScreen() {
        goBack()
    }

    /**
     * Leaves the screen, then logs the click. The arrow is visible only on the onboarding path
     * (see showViews).
     */
    private fun onBackClick(v: View) {
        // back clicked
        exitScreen()

        var tutorialContent = checkListViewModel.getTutorialContent().value
        AnalyticsTracker.trackBackClick(tutorialContent?.isValid() ?: false, "pair_goggles")
    }

    private fun onSupportClick(v: View) {
        openSupportPage()

        // customer support clicked
        var tutorialContent = checkListViewModel.getTutorialContent().value
        // Sends the support link's text as it is currently shown.
        AnalyticsTracker.trackSecondaryCtaClicked(tutorialContent?.isValid() ?: false, "pair_goggles", searchDeviceBinding.textFirstPairCustomerSupport.text.toString())
    }

    private fun onPairClick(v: View) {
        startSearch()

        var tutorialContent = checkListViewModel.getTutorialContent().value
        // Sends the pair button's label as it is currently shown.
        AnalyticsTracker.trackPrimaryCtaClicked(tutorialContent?.isValid() ?: false, "pair_goggles", searchDeviceBinding.bttnFirstPairButton.text.toString())
    }

    private fun startSearch() {
        // only ask again when nothing is running and nothing was found yet
        if (!mSearchPresenter.isScanning() && discoveredDevices.isEmpty()) {
            checkPermissions()
        }
        // The new state follows the list, not the scan. With devices already found it jumps to
        // GOGGLES_FOUND. Otherwise SCANNING shows progress, and checkPermissions may still be
        // waiting on the user.
        setPairState(if (discoveredDevices.isEmpty()) PairState.SCANNING else PairState.GOGGLES_FOUND)
    }

    /**
     * The skip icon shows only off the onboarding path and leaves pairing altogether.
     */
    private fun onSkipClick(v: View) {
        skipPairing()
    }

    /**
     * With permissions, the presenter is asked to enable Bluetooth and told it is not ready yet,
     * and the screen shows SCANNING. Without them the screen falls back to INITIAL and only a log
     * line is written.
     */
    private fun onEnableBluetooth(v: View) {
        if (BluetoothPermissions.hasPermissions()) {
            mSearchPresenter.enableBluetooth()
            mSearchPresenter.onBluetoothNotReady()
            setPairState(PairState.SCANNING)
        } else {
            setPairState(PairState.INITIAL)
            AppLogger.logInfo(TAG, "bluetooth permission is not granted!")
        }
    }

    private fun onBluetoothCancel(v: View) {
        setPairState(PairState.INITIAL)
    }

    private fun onBluetoothDismiss(di: DialogInterface) {
        setPairState(PairState.INITIAL)
    }

    /**
     * Opens a fixed support article through openUri.
     */
    private fun openSupportPage() {
        openUri(Uri.parse("https://support.example/hc/en-us/articles/360023077533"))
    }

    /**
     * Compares p1 against p0, so rssi sorts in descending order: -40 comes before -80. A null
     * entry throws, so the list must hold no nulls.
     */
    class DeviceRssiComparator : Comparator<DiscoveredDevice?> {
        override fun compare(
            p0: DiscoveredDevice?,
            p1: DiscoveredDevice?,
        ): Int {
            return p1!!.rssi.compareTo(p0!!.rssi)
        }
    }

    /**
     * Without permissions it logs and returns, and the state stays as it was. The comment below
     * explains why the state is set before the presenter call.
     */
    private fun confirmSelectedDevice() {
        if (!BluetoothPermissions.hasPermissions()) {
            AppLogger.logVerbose(
                TAG,
                "bluetooth permission BLUETOOTH_SCAN and BLUETOOTH_CONNECT is not granted!",
            )
            return
        }
        // CONFIRM_PAIRING is set before onDeviceSelected, so a quick result from the presenter sees the
        // confirm state.
        setPairState(PairState.CONFIRM_PAIRING)
        mSearchPresenter.onDeviceSelected(selectedDeviceName)
    }

    /**
     * EXIT is set before the scan stops. Any later onStopScan then sees EXIT and skips
     * onSearchStopped, and every later setPairState is ignored.
     */
    private fun exitPairing() {
        setPairState(PairState.EXIT)
        mSearchPresenter.stopScan()
        mSearchInteractor.exitPairingFlow()
    }

    /**
     * The search is cleared before the state changes, so INITIAL starts with an empty list. In
     * EXIT only the clearing takes effect.
     */
    private fun resetPairing() {
        clearSearch()
        setPairState(PairState.INITIAL)
    }

    /**
     * Resets the presenter, empties the device list and disconnects any BLE device. A missing
     * BleDeviceManager skips the disconnect.
     */
    private fun clearSearch() {
        mSearchPresenter.resetSearch()
        discoveredDevices.clear()

        val bleManager = BleDeviceManager.getInstance()
        bleManager?.disconnectAndReset()
    }

    /**
     * Leaves pairing before the skip is logged.
     */
    private fun skipPairing() {
        exitPairing()
        AnalyticsTracker.trackPairedSkipped(isFromOnboarding)
    }

    /**
     * On onboarding the user stays here at INITIAL with the search cleared. Otherwise the search
     * is cleared and the listener's closePairing, which by default calls onRescan, is invoked.
     */
    private fun onSkipOrBack() {
        if (isFromOnboarding) {
            resetPairing()
        } else {
            clearSearch()
            mSearchInteractor.closePairing()
        }
    }

    /**
     * Asking for the current state redraws nothing. Once in EXIT, every call is ignored, which
     * makes EXIT final. Otherwise the state is stored before the views change, and EXIT or null is
     * stored without drawing. For example, GOGGLES_FOUND then CONFIRM_PAIRING redraws, but a
     * second CONFIRM_PAIRING does nothing.
     */
    private fun setPairState(newState: PairState?) {
        AppLogger.logInfo(TAG, "setPairScreenState $newState $pairState")

        if (newState == pairState) {
            return
        } else if (pairState == PairState.EXIT) {
            return
        } else {
            pairState = newState
        }

        // Each branch shows its own subset of views, sets its own text and sets whether support is
        // enabled.
        when (newState) {
            PairState.INITIAL -> showObmeNix()
            PairState.SCANNING -> showObmeNixDisabled()
            PairState.GOGGLES_FOUND -> showGogglesFound()
            PairState.CONFIRM_PAIRING -> showConfirmPin()
            else -> {}
        }
    }

    /**
     * Shows the animation, the list and an enabled support link. It reports the current device
     * count to analytics each time this state is entered, and then plays the found animation.
     */
    private fun showGogglesFound() {
        showViews(this.foundViews)

        val binding = searchDeviceBinding

        binding.title.setText(StringResourceIds.firstSearch_deviceFound_title)

        // Both spans cover the whole string from 0 to its length and are exclusive at both ends,
        // so the bold white style stays on this part only.
        val boldGoggles = SpannableString(AppResources.getString(StringResourceIds.firstSearch_deviceFound_desc_bold))
        boldGoggles.setSpan(StyleSpan(Typeface.BOLD), 0, boldGoggles.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        boldGoggles.setSpan(ForegroundColorSpan(AppResources.getColor(ColorIds.whiteText)), 0, boldGoggles.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val fullDescription =
            SpannableStringBuilder()
                .append(AppResources.getString(StringResourceIds.firstSearch_deviceFound_desc))
                .append(boldGoggles)

        binding.description.setText(fullDescription)

        var tutorialContent = checkListViewModel.getTutorialContent().value
        AnalyticsTracker.trackDevicesFoundScreenView(tutorialContent?.isValid() ?: false, "pair_goggles", discoveredDevices.size)

        setSupportEnabled(true)

        val anim = binding.imageFirstPair
        anim.setAnimation(RawIds.goggles_found)
        anim.playAnimation()
    }

    /**
     * The description alternates plain and bold parts: desc_1, bold_1, desc_2, bold_2, desc_3.
     * Progress replaces the list, and support is disabled while confirming.
     */
    private fun showConfirmPin() {
        showViews(this.confirmViews)

        val binding = searchDeviceBinding

        binding.title.setText(StringResourceIds.firstSearch_confirmDevice_title)

        // Create bolded spans
        val boldWord1 =
            SpannableString(
                AppResources.getString(StringResourceIds.firstSearch_confirmDevice_desc_bold_1),
            ).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(AppResources.getColor(ColorIds.whiteText)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        val boldWord2 =
            SpannableString(
                AppResources.getString(StringResourceIds.firstSearch_confirmDevice_desc_bold_2),
            ).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(AppResources.getColor(ColorIds.whiteText)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

        // Combine all parts
        val fullDesc =
            SpannableStringBuilder()
                .append(AppResources.getString(StringResourceIds.firstSearch_confirmDevice_desc_1))
                .append(boldWord1)
                .append(AppResources.getString(StringResourceIds.firstSearch_confirmDevice_desc_2))
                .append(boldWord2)
                .append(AppResources.getString(StringResourceIds.firstSearch_confirmDevice_desc_3))

        binding.description.setText(fullDesc)

        var tutorialContent = checkListViewModel.getTutorialContent().value
        AnalyticsTracker.trackOnboardingScreenView(tutorialContent?.isValid() ?: false, "confirm_pin")

        setSupportEnabled(false)

        val anim = binding.imageFirstPair
        anim.setAnimation(RawIds.goggles_confirm_pin)
        anim.playAnimation()
    }

    /**
     * The INITIAL view shows the pair button and an enabled support link, with the same title and
     * text as SCANNING.
     */
    private fun showObmeNix() {
        showViews(this.obmeNixViews)

        val binding = searchDeviceBinding

        binding.title.setText(StringResourceIds.text_no_goggles_title)

        val boldPart =
            SpannableString(
                AppResources.getString(StringResourceIds.text_no_goggles_text_begin_bold),
            ).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(AppResources.getColor(ColorIds.whiteText)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

        val obmeNixText =
            SpannableStringBuilder()
                .append(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_1))
                .append(boldPart)
                .append(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_2))

        binding.description.setText(obmeNixText)

        setSupportEnabled(true)
    }

    /**
     * The SCANNING view has the same title and text as INITIAL, but progress replaces the pair
     * button and support is disabled.
     */
    private fun showObmeNixDisabled() {
        showViews(this.obmeNixViewsAlt)

        val binding = searchDeviceBinding

        binding.title.setText(StringResourceIds.text_no_goggles_title)

        val boldPart =
            SpannableString(
                AppResources.getString(StringResourceIds.text_no_goggles_text_begin_bold),
            ).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(AppResources.getColor(ColorIds.whiteText)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

        val obmeNixText =
            SpannableStringBuilder()
                .append(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_1))
                .append(boldPart)
                .append(AppResources.getString(StringResourceIds.text_no_goggles_text_begin_2))

        binding.description.setText(obmeNixText)

        setSupportEnabled(false)
    }

    /**
     * Support is enabled in INITIAL and GOGGLES_FOUND and disabled in SCANNING and
     * CONFIRM_PAIRING; its color changes along with it.
     */
    private fun setSupportEnabled(enable: Boolean) {
        val item = searchDeviceBinding.textFirstPairCustomerSupport

        item.setEnabled(enable)
        item.setTextColor(AppResources.getColor(if (enable) ColorIds.chartreuse500 else ColorIds.chartreuse900))
    }

    /**
     * Every view that showViews manages; a view not listed here is never shown or hidden by a
     * state change. The list is built fresh on each read.
     */
    private val firstPairViews: ArrayList<View>
        get() {
            val binding = searchDeviceBinding

            return arrayListOf(
                binding.imageFirstPair,
                binding.imageFirstPairFound,
                binding.progressFirstPairSearching,
                binding.recyclerFirstPairDeviceList,
                binding.bttnFirstPairButton,
                binding.imageFirstPairArrow,
                binding.textFirstPairCustomerSupport,
            )
        }

    /**
     * Each state list is a subset of firstPairViews naming what shows in that state; every other
     * view in firstPairViews is hidden.
     */
    private val foundViews: ArrayList<View>
        get() {
            val binding = searchDeviceBinding

            return arrayListOf(
                binding.imageFirstPair,
                binding.recyclerFirstPairDeviceList,
                binding.textFirstPairCustomerSupport,
            )
        }

    private val confirmViews: ArrayList<View>
        get() {
            val binding = searchDeviceBinding

            return arrayListOf(
                binding.imageFirstPair,
                binding.progressFirstPairSearching,
                binding.textFirstPairCustomerSupport,
            )
        }

    private val obmeNixViews: ArrayList<View>
        get() {
            val binding = searchDeviceBinding

            return arrayListOf(
                binding.imageFirstPairFound,
                binding.bttnFirstPairButton,
                binding.imageFirstPairArrow,
                binding.textFirstPairCustomerSupport,
            )
        }

    private val obmeNixViewsAlt: ArrayList<View>
        get() {
            val binding = searchDeviceBinding

            return arrayListOf(
                binding.imageFirstPairFound,
                binding.progressFirstPairSearching,
                binding.textFirstPairCustomerSupport,
            )
        }

    /**
     * Hides each managed view not in displayViews, then sets the arrow and skip icons by path.
     * Onboarding shows the arrow and hides skip; otherwise the arrow is made invisible and skip
     * shows. So the arrow in obmeNixViews appears only on onboarding.
     */
    private fun showViews(displayViews: ArrayList<View>) {
        val goneViews = firstPairViews

        for (view in goneViews) {
            if (displayViews.contains(view)) {
                showView(view)
            } else {
                hideView(view)
            }
        }

        val binding = searchDeviceBinding

        if (isFromOnboarding) {
            showView(binding.imageFirstPairArrow)
            hideView(binding.imageFirstPairSkip)
        } else {
            makeInvisible(binding.imageFirstPairArrow)
            showView(binding.imageFirstPairSkip)
        }
    }

    /**
     * Keeps the existing adapter when the view is recreated, but gives the RecyclerView a new
     * layout manager each time.
     */
    private fun setupList() {
        if (deviceListAdapter == null) {
            deviceListAdapter = DeviceAdapter(this, discoveredDevices)
        }

        searchDeviceBinding.recyclerFirstPairDeviceList.setLayoutManager(
            LinearLayoutManager(
                this.initializedContext,
            ),
        )
        searchDeviceBinding.recyclerFirstPairDeviceList.setAdapter(deviceListAdapter)
    }

    /**
     * Three members have default bodies that forward to abstract ones: openTroubleshooting to
     * onTroubleshootClicked, onSearchStopped to onSearchRestart, and closePairing to onRescan. An
     * implementer must supply the abstract ones.
     */
    interface SearchInteractorListener :
        BluetoothContract,
        PairingDeviceView {
        /**
         * Called from completeFirstSearch when the presenter asks for sync and the fragment is
         * still visible.
         */
        fun navigateToSyncDevice()

        fun openTroubleshooting() = onTroubleshootClicked()

        fun onSearchStopped() = onSearchRestart()

        /**
         * Called by exitPairing after EXIT is set and the scan has stopped.
         */
        fun exitPairingFlow()

        fun closePairing() = onRescan()

        /** Opens the troubleshooting article. */
        fun onTroubleshootClicked()

        /** The scan stopped without a paired device: the search starts over from the "no goggles found" screen. */
        fun onSearchRestart()

        /** Leaves pairing. */
        fun onRescan()
    }

    companion object {
        val TAG: String = PairDeviceSearchFragment::class.java.simpleName

        /**
         * Stores the flag under the isFromOnboarding key that onCreate reads; true selects the
         * onboarding path.
         */
        fun newInstance(isFromSignup: Boolean): Fragment {
            val args = Bundle().apply { putBoolean("isFromOnboarding", isFromSignup) }
            val fragment = PairDeviceSearchFragment().apply { arguments = args }
            return fragment
        }
    }
}
