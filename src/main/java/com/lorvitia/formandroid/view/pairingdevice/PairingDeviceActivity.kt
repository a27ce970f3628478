/*
 * Runs goggles pairing and onboarding in one container frame, swapping screens as each hosted
 * fragment or sheet reports its outcome through an interactor callback. When setSubscriptionStatus
 * reports an available update, an update chain runs on the shared BleDeviceManager singleton and
 * records each stage in its otaState. The stages are a settings pre-sync, a battery check, the
 * firmware download, the OTA with completion taken from a PublishSubject, and a post-update micro
 * sync. The isFromOnboarding extra decides whether the flow ends by starting DashboardActivity or
 * by returning a result to the caller. The first screen is chosen only after the view model
 * delivers the home tab checklist, and firstRun keeps that routing to one pass.
 */
package com.lorvitia.formandroid.view.pairingdevice

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BasePresenter
import app.base.CarouselActionListener
import app.bluetooth2.BleDeviceManager
import ble.BluetoothHelper
import app.onboarding.carousel.CarouselFragment
import app.gifting.MafWebViewFragment
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.model.pager.Carousel
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.EmulatorDetector
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.MarginUtils
import com.lorvitia.formandroid.util.NotificationScreen
import com.lorvitia.formandroid.util.RemoteConfigUtil
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.VersionChecker
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.FirmwareDownloader
import com.lorvitia.formandroid.util.managers.IntentRelay
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed.UserActivityFeedFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.ui.binding.ActivityPairingDeviceBinding
import app.syrenix.activation.SyreNixActivationBottomSheet
import app.syrenix.activation.SyreNixErrorBottomSheet
import app.syrenix.activation.SyreNixInvalidCodeBottomSheet
import app.feed.FeedFragment
import gifting.GiftingWelcomeSheet
import app.gifting.completed.MafCompletedBottomSheetFragment
import app.goggles.GogglesOtaFragment
import goggles.GogglesSubscriptionBottomSheet
import goggles.setup.SegmentedGogglesSetupFragment
import app.connections.HomeViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import obmenix.ObmeNixFoundFragment
import onboarding.OnboardingChecklistFragment
import onboarding.FitGuideFragment
import onboarding.InGoggleTutorialFragment
import onboarding.LoadingScreenFragment
import onboarding.OnboardingFinishedFragment
import onboarding.PremiumActivationFragment
import pairing.PairingDevicePresenter
import pairing.PairingDevicePresenterImpl
import app.bluetooth.search.PairDeviceSearchFragment
import app.recharge.RechargeActivationActivity
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.RawIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.syncdevice.GogglesSyncFragment
import app.syncdevice.PairCompleteFragment
import ui.UiHandler

/**
 * Implements the interactor or listener of each fragment and sheet it hosts, so every screen hands
 * its outcome back here and the activity picks the next screen. Many of these overrides only
 * forward to one shared helper.
 */
class PairingDeviceActivity : RechargeActivationActivity(),
    PairingDeviceView,
    SegmentedGogglesSetupFragment.SegmentedGogglesSetupFragmentInteractor,
    PairDeviceSearchFragment.SearchInteractorListener,
    PairCompleteFragment.SyncDeviceListener,
    GogglesSyncFragment.SyncDeviceListener,
    GogglesOtaFragment.GogglesOtaInteractor,
    ObmeNixFoundFragment.Listener,
    CarouselFragment.CarouselFragmentInteractor,
    GiftingWelcomeSheet.GiftingWelcomeListener,
    MafWebViewFragment.MafWebViewFragmentInteractor,
    SyreNixErrorBottomSheet.SyreNixErrorListener,
    SyreNixActivationBottomSheet.SyreNixActivationInteractor,
    MafCompletedBottomSheetFragment.HostListener,
    LoadingScreenFragment.LoadingScreenFragmentInteractor,
    OnboardingChecklistFragment.ChecklistScreenFragmentInteractor,
    OnboardingFinishedFragment.OnboardingFinishedFragmentInteractor,
    FitGuideFragment.FitGuideFragmentInteractor,
    InGoggleTutorialFragment.InGoggleTutorialInteractor,
    PremiumActivationFragment.PremiumActivationInteractor,
    HasAndroidInjector,
    CarouselActionListener {

    companion object {
        /**
         * Log tag for every AppLogger call in this class.
         */
        private val TAG: String = PairingDeviceActivity::class.java.simpleName
    }

    /**
     * Owned handler for delayed work such as enableRetryDelayed. onDestroy empties its queue, so a
     * pending retry toggle does not reach the presenter after the activity is gone.
     */
    private var handler = UiHandler()
    /**
     * Given to the device manager in observeOtaProgress. Completion of this subject is what starts
     * the post-update micro sync in createOtaCallback.
     */
    private val otaSubject: PublishSubject<Double> = PublishSubject.create()
    /**
     * The single OTA subscription. Holding it lets a new OTA replace the old observer and lets
     * onDestroy dispose it.
     */
    private var otaObserver: Disposable? = null
    /**
     * Scoped to this activity by viewModels(), so it supplies the same checklist data across
     * configuration changes.
     */
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Starts as a default checklist until tutorialContent delivers one. Routing and
     * setSubscriptionStatus read its flags, so any call before that first delivery sees the
     * default values.
     */
    private var homeTabCheckList: HomeTabCheckList = HomeTabCheckList()

    /**
     * Registered in onCreate and enabled from the start, so back presses go to handleBack except
     * during the short window in which handleBack disables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * Keeps routeInitialScreen to the first tutorialContent delivery. Later deliveries, such as
     * the one after onTutorialFinished calls refresh, only update the checklist and leave the
     * visible screen alone.
     */
    private var firstRun = true
    /**
     * Taken when the activity object is built; setSubscriptionStatus reports the whole seconds
     * elapsed since then.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Read from the launch intent in onCreate. It selects onboarding screens over standalone ones
     * and decides between opening the dashboard and returning a result.
     */
    private var isFromOnboarding = false
    private lateinit var pairingDeviceBinding: ActivityPairingDeviceBinding
    /**
     * Its bottom margin follows the indicator height reported through onIndicatorHeightChanged.
     */
    lateinit var rootLayout: FrameLayout

    /**
     * Subscription to IntentRelay, set in onCreate. onDestroy disposes it and relies on onCreate
     * having assigned it first.
     */
    lateinit var disposable: Disposable

    /**
     * Built in setupPresenter and handed out as the lifecycle handler by getLifecycleHandler.
     */
    lateinit var pairingDevicePresenter: PairingDevicePresenter

    /**
     * Filled by AndroidInjection.inject in onCreate and returned from androidInjector, so hosted
     * fragments can be injected from this activity.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Opens the dashboard with no transition animation, using overrideActivityTransition on API 34
     * and later and overridePendingTransition before that. It then finishes, so back from the
     * dashboard does not return to pairing.
     */
    private fun navigateToDashboard() {
        val intent = Intent(this, DashboardActivity::class.java)
        startActivity(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
        finish()
    }

    /**
     * Second stage of the update chain, reached once a settings sync completes. A missing battery
     * value or one under 5 ends the chain as INVALID. Otherwise it picks the auto or manual
     * update, downloads it and starts the OTA. Example: at 42% with the applyAllowAutoUpdate key
     * present, autoFirmwareUpdate is downloaded. A true result plus startOta returning true then
     * leads to observeOtaProgress; any other outcome sets INVALID.
     */
    private fun checkBatteryForUpdate() {
        // This is a plain let, not ?.let, so the block also runs when any link in the chain is
        // null, and the first branch below can then mark the state INVALID.
        getDeviceManagerInstance()?.device?.basicDeviceSettings?.batteryPercentage.let {
            // An unknown battery value is logged as "null%".
            AppLogger.logInfo(TAG, "$it% device battery")

            when {
                it == null -> {
                    AppLogger.logError(TAG, "Cannot retrieved device battery")
                    getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.INVALID
                }
                // The update is not started below 5% battery; the low-battery message says so
                it < 5 -> {
                    getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.INVALID
                    onLowBattery(false)
                }

                else -> {
                    // Only the presence of this key is checked, not its stored value. A stored
                    // false still selects the auto update.
                    val firmwareUpdate: FirmwareUpdate? =
                        if (UserPreferences.getInstance().containsKey("applyAllowAutoUpdate")) {
                            BleDeviceManager.getInstance()?.autoFirmwareUpdate
                        } else {
                            BleDeviceManager.getInstance()?.manualFirmwareUpdate
                        }
                    // When no update object of the chosen kind exists, nothing is downloaded and
                    // otaState is left as it is.
                    firmwareUpdate?.let { update ->
                        FirmwareDownloader.startFirmwareDownload(update, object : DisposableSingleObserver<Boolean>() {
                            override fun onSuccess(result: Boolean) {
                                AppLogger.logInfo(TAG, "downloadFirmwareUpdate onSuccess $result")
                                // Only a true download result goes on to startOta. A false result
                                // and a refused startOta both end the chain as INVALID.
                                when (result) {
                                    true -> {
                                        if (getDeviceManagerInstance()?.startOta(
                                                update
                                            ) == true
                                        ) {
                                            // Progress is observed only after startOta has
                                            // accepted the update, so the subject is handed over
                                            // for a running OTA.
                                            observeOtaProgress()
                                        } else {
                                            getDeviceManagerInstance()?.otaState =
                                                BleDeviceManager.OtaState.INVALID
                                        }
                                    }
                                    else -> {
                                        getDeviceManagerInstance()?.otaState =
                                            BleDeviceManager.OtaState.INVALID
                                    }
                                }
                            }

                            // A failed download also ends the chain as INVALID, which keeps
                            // otaState from being left at PRE_SYNC.
                            override fun onError(e: Throwable) {
                                AppLogger.logError(TAG, "downloadFirmwareUpdate error ${e.message}")
                                getDeviceManagerInstance()?.otaState =
                                    BleDeviceManager.OtaState.INVALID
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Turns off the dashboard intro once the device firmware is at least 1.4.0. Below that version
     * the stored flag is not touched. setSubscriptionStatus calls this first on every path.
     */
    private fun resetDashboardIntroFlag() {
        if (VersionChecker.isDeviceFirmwareAtLeast("1.4.0")) {
            UserPreferences.getInstance().putBoolean("shouldShowDashboardIntro", false)
        }
    }

    /**
     * Only completion drives the flow: it starts the micro sync unless the activity is finishing.
     * Progress values are passed over here, and an error is logged without changing otaState.
     */
    private fun createOtaCallback(): DisposableObserver<Double> = object : DisposableObserver<Double>() {
        override fun onComplete() {
            AppLogger.logInfo(TAG, "OTA success")
            // A finishing activity skips the micro sync, so otaState stays where the OTA left it.
            if (!isFinishing) startPostDorvoNex()
        }

        override fun onNext(progress: Double) {
        }

        override fun onError(e: Throwable) {
            AppLogger.logError(TAG, "OTA error ${e.message}")
        }
    }

    /**
     * Reads the singleton on every call instead of caching it, so each stage sees the current
     * manager. The result can be null, which is why callers use ?. throughout.
     */
    private fun getDeviceManagerInstance(): BleDeviceManager? {
        return BleDeviceManager.getInstance()
    }

    /**
     * Observer for the micro sync, the last stage. Success resets otaState to INVALID, the same
     * value every other end of the chain sets. SyncInProgressError and BluetoothDisabledError keep
     * POST_MICRO_SYNC; any other error resets the state to INVALID.
     */
    private fun createSettingsSyncCallback(): DisposableCompletableObserver {
        return object : DisposableCompletableObserver() {
            override fun onComplete() {
                getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.INVALID
                // Disposing after success releases this one-shot observer.
                dispose()
            }

            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "sync settings error: ${e.message}")
                if (e !is FormBleSyncError.SyncInProgressError && e !is FormBleSyncError.BluetoothDisabledError) {
                    getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.INVALID
                }
            }
        }
    }

    /**
     * Observer for the pre-sync settings read. Completion moves on to checkBatteryForUpdate; any
     * error ends the chain as INVALID. Both paths dispose the one-shot observer.
     */
    private fun createSyncCallback(): DisposableCompletableObserver {
        return object : DisposableCompletableObserver() {
            override fun onComplete() {
                AppLogger.logDebug(TAG, "Sync complete")
                checkBatteryForUpdate()
                dispose()
            }

            override fun onError(e: Throwable) {
                AppLogger.logInfo(TAG, "sync error: ${e.message}")
                getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.INVALID
                dispose()
            }
        }
    }

    /**
     * Runs when the OTA subject completes. A connected device moves to POST_MICRO_SYNC and starts
     * syncMicro; a disconnected one is set INVALID. With no manager at all, nothing happens.
     */
    private fun startPostDorvoNex() {
        val deviceManager = getDeviceManagerInstance()
        if (deviceManager?.isConnected() == true) {
            deviceManager.otaState = BleDeviceManager.OtaState.POST_MICRO_SYNC
            deviceManager.syncMicro(createSettingsSyncCallback())
        } else {
            deviceManager?.otaState = BleDeviceManager.OtaState.INVALID
        }
    }

    /**
     * Standalone path when an update is available. It marks the state PENDING and replaces the
     * container with the OTA screen, which gets the subscription status.
     */
    private fun showSubscriptionFragment(subscriptionStatus: Int) {
        BleDeviceManager.getInstance()?.otaState = BleDeviceManager.OtaState.PENDING
        val gogglesOtaFragment = GogglesOtaFragment.newInstance(subscriptionStatus = subscriptionStatus)
        replaceFragment(ViewIds.frame_pairingDevice_container, gogglesOtaFragment, GogglesOtaFragment.TAG)
    }

    /**
     * Runs once, from the first tutorialContent delivery. An emulator finishes right away.
     * Onboarding with a known device picks a screen from the checklist and subscription in the
     * branch order below. Onboarding without a device shows the setup screen, and the standalone
     * path shows the search screen. Example: onboarding, device present, fit guide not reviewed,
     * subscribed: the checklist opens with "gogglesActivated".
     */
    private fun routeInitialScreen() {
        when {
            EmulatorDetector.isEmulator() -> {
                AppLogger.logDebug(TAG, "Emulator detected, no bluetooth started. Skip activity")
                // Ends with a null state, so only the navigation flag is passed on.
                finishWithGogglesState()
            }
            isFromOnboarding && getDeviceManagerInstance()?.device != null -> {
                when {
                    // Branch order matters here: a reviewed fit guide goes to the premium screen
                    // even for a subscriber.
                    homeTabCheckList.hasReviewedFitGuide -> onPrepareFinished()
                    UserManager.getInstance().subscription.isSubscribed -> showLoadingFor("gogglesActivated")
                    // The flag read here is stored by setSubscriptionStatus for status 5. The
                    // error sheet is skipped while the activation sheet is open.
                    UserPreferences.getInstance()
                        .getBoolean("shouldShowSyreNixScreen", false)
                            && supportFragmentManager.findFragmentByTag(SyreNixActivationBottomSheet.TAG) == null
                            && !UserManager.getInstance().subscription.isSubscribed ->
                        showSyreNixErrorSheet()
                    // Puts the loading screen for "goggleSync" in the container, then opens the
                    // gifting welcome sheet above it.
                    UserManager.getInstance().subscription.isGiftNotActivated -> {
                        openGiftingCheckout("goggleSync")
                        showCheckout()
                    }
                    else -> showLoadingFor("gogglesActivationFailed")
                }
            }
            isFromOnboarding -> onWantSetUp()
            else -> onSetUpNow()
        }
        // Cleared after routing, so later checklist deliveries do not move the user.
        firstRun = false
    }

    /**
     * Used when the pre-sync starts while the manager is busy. The first operation event with type
     * 0 seen in PRE_SYNC runs the battery check in place of the settings read, then the observer
     * stops. In POST_MICRO_SYNC it just stops, and in other states it keeps listening.
     */
    private fun listenForBleOperations() {
        BleDeviceManager.getInstance()?.subscribeOperation(object : DisposableObserver<BleDeviceManager.BleOperation>() {
            override fun onComplete() = Unit
            override fun onNext(value: BleDeviceManager.BleOperation) {
                if (value.type == 0) {
                    val otaState = getDeviceManagerInstance()?.otaState
                    when ((otaState)) {
                        BleDeviceManager.OtaState.PRE_SYNC -> {
                            checkBatteryForUpdate()
                            dispose()
                        }
                        BleDeviceManager.OtaState.POST_MICRO_SYNC -> {
                            dispose()
                        }
                        else -> {}
                    }
                }
            }

            // An error resets only a pending pre-sync to INVALID; a POST_MICRO_SYNC state is left
            // alone.
            override fun onError(e: Throwable) {
                AppLogger.logError(TAG, "operation stream error: ${e.message}")
                if (getDeviceManagerInstance()?.otaState == BleDeviceManager.OtaState.PRE_SYNC) {
                    getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.INVALID
                }
            }
        })
    }

    /**
     * The positive button of the sign-out dialog built in onSignOutRequested lands here and calls
     * logout.
     */
    private fun onLogoutDialogClick(view: View) {
        logout()
    }

    /**
     * Maps the current screen to a back destination. On the search screen, onboarding returns to
     * setup, and a standalone user who has never paired goes to the dashboard; users who have
     * paired before stay put. Setup goes to the "profileComplete" checklist, and the checklist
     * opens the sign-out dialog. Any other screen ignores back.
     */
    private fun handleBack() {
        // The callback is disabled while the screen-specific handling runs. This lets
        // onBackPressedDispatcher.onBackPressed() in the carousel branch reach the next handler
        // instead of re-entering this one.
        backPressedCallback.isEnabled = false
        val current = getCurrentFragment()
        when {
            current is PairDeviceSearchFragment -> {
                if (isFromOnboarding) {
                    onWantSetUp()
                } else if (UserManager.getInstance().currentUser.hasNeverPairedGogglesBefore) {
                    navigateToDashboard()
                }
            }
            current is SegmentedGogglesSetupFragment -> {
                showLoadingFor("profileComplete")
            }
            current is OnboardingChecklistFragment -> {
                onSignOutRequested()
            }
            current is CarouselFragment -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Re-enabled after the dispatch, so the next press comes back to handleBack.
        backPressedCallback.isEnabled = true
    }

    /**
     * Adds the carousel on top of the current screen instead of replacing it. A null screenView
     * falls back to "screen_view".
     */
    private fun showCarousel(
        carouselList: ArrayList<Carousel>,
        hasSkipOption: Boolean,
        hasHeaderOneTitle: Boolean,
        hasYellowBg: Boolean,
        onlyLastPageDismiss: Boolean,
        isPlanOnboarding: Boolean,
        isScrollable: Boolean,
        screenView: String?,
        ctaOnClickListener: (() -> Unit)?,
        secondCtaOnClickListener: (() -> Unit)?
    ) {
        val fragment = CarouselFragment.newInstance(
            carouselList,
            hasSkipOption,
            hasHeaderOneTitle,
            hasYellowBg,
            onlyLastPageDismiss,
            isPlanOnboarding,
            isScrollable,
            screenView ?: "screen_view"
        )
        // The click listeners are attached 500 ms later on a separate UiHandler. Both callers in
        // this class pass null listeners.
        UiHandler().postDelayed({
            if (fragment is CarouselFragment) {
                fragment.setPrimaryClickListener(ctaOnClickListener)
                fragment.setSecondaryClickListener(secondCtaOnClickListener)
            }
        }, 500)
        addFragment(ViewIds.frame_pairingDevice_container, fragment, CarouselFragment.TAG)
    }

    /**
     * Hands the subject to the manager first, then disposes any earlier subscription before
     * subscribing, so one OTA observer exists at a time.
     */
    private fun observeOtaProgress() {
        getDeviceManagerInstance()?.setOtaProgressSubject(otaSubject)
        otaObserver?.dispose()
        otaObserver = otaSubject.subscribeWith(createOtaCallback())
    }

    /**
     * Behind the "try again" buttons. It returns the state to PENDING and asks the OTA screen
     * found by tag to restart. With no such screen, only the state changes.
     */
    private fun retryOtaUpdate() {
        BleDeviceManager.getInstance()?.otaState = BleDeviceManager.OtaState.PENDING
        val gogglesOtaFragment =
            supportFragmentManager.findFragmentByTag(GogglesOtaFragment.TAG) as? GogglesOtaFragment
        gogglesOtaFragment?.restartUpdate()
    }

    /**
     * Entry to the update chain on the onboarding path, reached from setSubscriptionStatus when an
     * update is available.
     */
    private fun beginPreSync() {
        BleDeviceManager.getInstance()?.otaState = BleDeviceManager.OtaState.PENDING
        startPreSync()
    }

    /**
     * First stage of the chain: it marks PRE_SYNC, then reads the device settings with
     * createSyncCallback, whose completion runs checkBatteryForUpdate.
     */
    private fun startPreSync() {
        getDeviceManagerInstance()?.otaState = BleDeviceManager.OtaState.PRE_SYNC
        // A running BLE operation is awaited before the battery check
        if (BleDeviceManager.isBusy()) {
            listenForBleOperations()
        } else {
            getDeviceManagerInstance()?.sendCommand(SettingKey.GET_DEVICE_SETTINGS, createSyncCallback())
        }
    }

    /**
     * Replaces the container with the fit guide, which is told whether this is onboarding.
     */
    private fun showFitGuide() {
        val fitGuideFragment = FitGuideFragment.newInstance(isFromOnboarding)
        replaceFragment(ViewIds.frame_pairingDevice_container, fitGuideFragment, FitGuideFragment.TAG)
    }

    /**
     * Shows a result dialog only on the standalone path while the manager is not paused. The
     * dialogs are built on the UI thread whatever thread reports the result. A failure with
     * Bluetooth off offers to enable it; any other failure, including a missing helper, offers a
     * retry.
     */
    override fun onOtaFinished(success: Boolean, startOtaInDashboardRoot: Boolean, isOobeUpdate: Boolean) {
        if (!isFromOnboarding && !BleDeviceManager.isPaused()) {
            runOnUiThread {
                if (success) {
                    showDialog(
                        title = getString(StringResourceIds.dialog_update_complete_title),
                        positiveButton = getString(StringResourceIds.generic_okay),
                        isAnimation = true,
                        anchorViewResource = RawIds.checkmark_green_animation
                    )
                } else {
                    val bluetoothHelper = BluetoothHelper.getInstance()
                    if (bluetoothHelper != null && !bluetoothHelper.isBluetoothEnabled()) {
                        showDialog(
                            title = getString(StringResourceIds.dialog_enable_bluetooth_title),
                            message = getString(StringResourceIds.dialog_enable_bluetooth_message),
                            positiveButton = getString(StringResourceIds.dialog_button_enable),
                            negativeButton = getString(StringResourceIds.generic_cancel),
                            onClickListener = View.OnClickListener {
                                // The helper is fetched again at click time, not captured from the
                                // check above.
                                BluetoothHelper.getInstance()?.setBluetoothEnabled(true)
                            },
                            anchorViewResource = DrawableIds.ic_bluetooth_large
                        )
                    } else {
                        showDialog(
                            title = getString(StringResourceIds.dialog_update_failed_title),
                            message = getString(StringResourceIds.dialog_update_failed_message),
                            positiveButton = getString(StringResourceIds.dialog_button_tryAgain),
                            negativeButton = getString(StringResourceIds.generic_cancel),
                            onClickListener = View.OnClickListener { retryOtaUpdate() },
                            anchorViewResource = DrawableIds.ic_alert_orange
                        )
                    }
                }
            }
        }
    }

    /**
     * Also reached from checkBatteryForUpdate when the battery is below 5%. Its try-again button
     * leads to retryOtaUpdate.
     */
    override fun onLowBattery(startOtaInDashboardRoot: Boolean) {
        runOnUiThread {
            showDialog(
                title = getString(StringResourceIds.dialog_update_failed_title),
                message = getString(StringResourceIds.dialog_low_battery_message),
                positiveButton = getString(StringResourceIds.dialog_button_tryAgain),
                negativeButton = getString(StringResourceIds.generic_cancel),
                onClickListener = View.OnClickListener { retryOtaUpdate() },
                anchorViewResource = DrawableIds.ic_alert_orange
            )
        }
    }

    /**
     * True restores normal window fitting, shows the display cutout and uses the grey status bar
     * colour. False lays the content under a transparent, translucent status bar. The insets and
     * colour calls run on API 30 and later; the flag pair below runs on all versions.
     */
    override fun setNavigationEnabled(isVisible: Boolean) {
        val window = window

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(isVisible)

            // insetsController can be null, in which case only the fitting and colour change.
            window.insetsController?.let { controller ->
                if (isVisible) {
                    controller.show(WindowInsets.Type.displayCutout())
                } else {
                    controller.hide(WindowInsets.Type.displayCutout())
                }
            }
            window.statusBarColor = AppResources.getColor(
                if (isVisible) ColorIds.greyStatusBar else ColorIds.transparent
            )
        }

        if (isVisible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Injection runs before super.onCreate, the order Dagger Android requires, so injected fields
     * exist before any restored fragment asks this activity for injection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        pairingDeviceBinding = ActivityPairingDeviceBinding.inflate(layoutInflater)
        rootLayout = pairingDeviceBinding.layout

        setContentView(pairingDeviceBinding.root)

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A missing extra counts as standalone pairing.
        isFromOnboarding = intent.getBooleanExtra("isFromOnboarding", false)

        // Only ACTION_REQUEST_ENABLE intents are acted on, by starting the system Bluetooth enable
        // request; other relayed actions are ignored.
        IntentRelay.observeIntents()
            .subscribe { intent ->
                when (intent.action) {
                    BluetoothAdapter.ACTION_REQUEST_ENABLE -> startActivity(intent)
                }
            }.also {
                disposable = it
            }
    }

    /**
     * Releases the owned handler queue, the OTA observer and the relay subscription before the
     * base class tears down.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        otaObserver?.dispose()
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * On every start it checks Bluetooth permissions, watches the adapter state and reloads the
     * checklist. Turning Bluetooth off disconnects and resets the manager.
     */
    override fun onStart() {
        super.onStart()
        requestBluetoothPermissions()
        addAdapterObserver(object : DisposableObserver<Int>() {
            override fun onComplete() = Unit

            override fun onNext(state: Int) {
                if (state == BluetoothAdapter.STATE_OFF) {
                    AppLogger.logDebug(TAG, "Bluetooth turned OFF")
                    BleDeviceManager.getInstance()?.disconnectAndReset()
                }
            }

            override fun onError(e: Throwable) {
                AppLogger.logDebug(TAG, e.message)
            }
        })

        // Each delivery replaces the local checklist; only the first one routes.
        viewModel.tutorialContent.observe(this) {
            homeTabCheckList = it
            if (firstRun) routeInitialScreen()
        }

        // Requests the checklist. routeInitialScreen runs once tutorialContent first delivers a
        // value.
        viewModel.loadHomeTabCheckList()
    }

    /**
     * URIs are opened directly, "pair_goggles" starts the search and "dismiss" acts like back. Any
     * other value does nothing.
     */
    override fun onCarouselAction(screen: String, linkId: String?) {
        if (NotificationScreen.isUri(screen)) {
            openUri(Uri.parse(screen), null)
        } else if (screen == "pair_goggles") {
            onSetUpNow()
        } else if (screen == "dismiss") {
            handleBack()
        }
    }

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31. Both are
     * requested together if either is missing; older versions request nothing here.
     */
    fun requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val hasScanPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
            val hasConnectPermission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasScanPermission || !hasConnectPermission) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    321
                )
            }
        }
    }

    override fun onPrepareFinished() {
        // Transitions to the premium screen
        val premiumActivationFragment = PremiumActivationFragment.newInstance()
        replaceFragment(
            ViewIds.frame_pairingDevice_container,
            premiumActivationFragment,
            PremiumActivationFragment.TAG
        )
    }

    /**
     * Opens the activation sheet unless one is already open. 100 ms later it attaches a dismiss
     * listener that closes the sheet and, if the status-5 flag is stored, shows the error sheet.
     * Showing a sheet after the state is saved throws IllegalStateException, which is logged
     * instead of crashing.
     */
    override fun onDismissConfirmed() {
        if (supportFragmentManager.findFragmentByTag(SyreNixActivationBottomSheet.TAG) != null) return

        try {
            val duplicatSerialBottomSheetFragment =
                SyreNixActivationBottomSheet.newInstance()
            duplicatSerialBottomSheetFragment.show(
                supportFragmentManager,
                SyreNixActivationBottomSheet.TAG
            )
            UiHandler().postDelayed({
                duplicatSerialBottomSheetFragment.dialog?.setOnDismissListener { dialog ->
                    duplicatSerialBottomSheetFragment.dismissSheet()
                    if (UserPreferences.getInstance().getBoolean(
                            "shouldShowSyreNixScreen",
                            false
                        )
                    ) {
                        showSyreNixErrorSheet()
                    }
                }
            }, 100)
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "SyreNixActivationCodeBottomSheetFragment ${e.message}")
        }
    }

    /**
     * Guarded by tag, so repeated triggers from routing, status 5 or the activation sheet's
     * dismissal show one sheet.
     */
    fun showSyreNixErrorSheet() {
        if (supportFragmentManager.findFragmentByTag(SyreNixErrorBottomSheet.TAG) != null) return

        try {
            val duplicatSerialErrorBottomSheetFragment =
                SyreNixErrorBottomSheet.newInstance()

            duplicatSerialErrorBottomSheetFragment.show(
                supportFragmentManager,
                SyreNixErrorBottomSheet.TAG
            )
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "SyreNixErrorBottomSheetFragment ${e.message}")
        }
    }

    /**
     * A paused manager finishes with GOGGLES_OTA; otherwise it finishes with HAS_GOGGLES.
     */
    override fun onStartUpdate() {
        finishWithGogglesState(
            if (BleDeviceManager.isPaused()) {
                GogglesState.GOGGLES_OTA
            } else {
                GogglesState.HAS_GOGGLES
            }
        )
    }

    /**
     * Tag-guarded like the other sheets, so repeated invalid codes do not stack copies.
     */
    override fun notifyActivationError() {
        if (supportFragmentManager.findFragmentByTag(SyreNixInvalidCodeBottomSheet.TAG) != null) return

        try {
            val bottomSheetFragment = SyreNixInvalidCodeBottomSheet.newInstance()
            bottomSheetFragment.show(
                supportFragmentManager,
                SyreNixInvalidCodeBottomSheet.TAG
            )
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "SyreNixInvalidCodeBottomSheetFragment ${e.message}")
        }
    }

    override fun setMenuVisible(isVisible: Boolean) {
    }

    /**
     * Moves the content above the indicator by setting the root's bottom margin to its height.
     */
    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        MarginUtils.setBottomMargin(rootLayout, indicatorHeight)
    }

    /**
     * The presenter receives this activity as its view.
     */
    override fun setupPresenter() {
        pairingDevicePresenter = PairingDevicePresenterImpl(this)
    }

    /**
     * Adds the checkout page on top of the current screen, so closing it returns to that screen.
     */
    override fun openCheckout(checkoutUrl: String, alreadySubscribed: Boolean) {
        val checkoutFragment = MafWebViewFragment.newInstance(checkoutUrl, alreadySubscribed, isFromOnboarding)
        addFragment(ViewIds.frame_pairingDevice_container, checkoutFragment, MafWebViewFragment.TAG)
    }

    /**
     * The welcome sheet receives the analytics screen name of the fragment currently shown.
     */
    override fun showCheckout() {
        if (supportFragmentManager.findFragmentByTag(GiftingWelcomeSheet.TAG) != null) return

        try {
            GiftingWelcomeSheet.newInstance(getScreenViewName())
                .show(supportFragmentManager, GiftingWelcomeSheet.TAG)
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "showMafActivationBottomSheetDialog ${e.message}")
        }
    }

    /**
     * Opens the completed sheet in its failure mode, with the caller's action attached to
     * dismissal.
     */
    override fun runOnGogglesFailure(onDismissListener: () -> Unit) {
        showMafActivationCompletedSheet(false, true, onDismissListener)
    }

    /**
     * The two flags pass straight to the sheet. Calls from this class use (false, true) for
     * failure and (false, false) for a retry. A sheet already open by tag makes this a no-op, and
     * the caller's callback is then never attached.
     */
    fun showMafActivationCompletedSheet(
        subsActivated: Boolean,
        subsFailActivation: Boolean,
        onDismissListener: (() -> Unit?)?
    ) {
        if (supportFragmentManager.findFragmentByTag(MafCompletedBottomSheetFragment.TAG) != null) return

        try {
            val bottomSheetFragment = MafCompletedBottomSheetFragment
                .newInstance(subsActivated, subsFailActivation)

            bottomSheetFragment.show(supportFragmentManager, MafCompletedBottomSheetFragment.TAG)

            // Posted behind the show's commit, so the listener is on the dialog as soon as it shows.
            // The caller's callback runs before the sheet is dismissed, and only if a dismiss
            // listener was passed.
            onDismissListener?.let {
                UiHandler()
                    .post {
                        bottomSheetFragment.dialog?.setOnDismissListener {
                            onDismissListener.invoke()
                            bottomSheetFragment.dismissSheet()
                        }
                    }
            }
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "mafActivationCompletedBottomSheetDialog ${e.message}")
        }
    }

    /**
     * Clears the retry flag and shows the finished screen, unless the activity is finishing.
     */
    fun onGiftActivated() {
        if (!isFinishing) {
            UserPreferences.getInstance().remove("shouldRetryGiftActivation")
            onGogglesActivated()
        }
    }

    /**
     * Replaces the container with the loading screen for the given key; the callers here pass
     * "goggleSync" or a key from the fit guide page.
     */
    fun openGiftingCheckout(loadingScreenKey: String) {
        val loadingScreenFragment = LoadingScreenFragment.newInstance(loadingScreenKey)
        replaceFragment(ViewIds.frame_pairingDevice_container, loadingScreenFragment, LoadingScreenFragment.TAG)
    }

    /**
     * Replaces the container with the onboarding checklist for the given transition key, for
     * example "gogglesActivationFailed".
     */
    fun showLoadingFor(checklistTransitionKey: String) {
        val checklistScreenFragment = OnboardingChecklistFragment.newInstance(checklistTransitionKey)
        replaceFragment(
            ViewIds.frame_pairingDevice_container,
            checklistScreenFragment,
            OnboardingChecklistFragment.TAG
        )
    }

    /**
     * Replaces the container with the end-of-onboarding screen.
     */
    override fun onGogglesActivated() {
        val onboardingFinishedFragment = OnboardingFinishedFragment.newInstance()
        replaceFragment(
            ViewIds.frame_pairingDevice_container,
            onboardingFinishedFragment,
            OnboardingFinishedFragment.TAG
        )
    }

    /**
     * The sheet is dismissed before the snackbar is created, and the created snackbar is returned
     * to the caller.
     */
    override fun showTopSnackbar(
        title: String,
        duration: Int,
        layoutResource: Int,
        dialog: BottomSheetDialog
    ): Snackbar {
        dialog.dismiss()
        return createSnackbar(title, duration, layoutResource, false)
    }

    /** The fit guide's page passes the next loading screen's key. */
    override fun callJsFunction(script: String) = openGiftingCheckout(script)

    /** A finished loading or premium screen moves on to the checklist for its key. */
    override fun onLoadingComplete(loadingScreenKey: String) = showLoadingFor(loadingScreenKey)

    /** The sign-in step is already behind the pairing screens: its checklist continues to setup. */
    override fun onSignInFinished() = onWantSetUp()

    /** "Profile complete" on the checklist continues to the goggles setup. */
    override fun onProfileCompleteContinue() = onWantSetUp()

    /**
     * "Goggles activated" on the checklist continues to the fit guide and the in-goggle tutorial;
     * once the fit guide is reviewed, to the end of onboarding.
     */
    override fun onGogglesActivatedContinue() = if (homeTabCheckList.hasReviewedFitGuide) onGogglesActivated() else onNextStep()

    /**
     * The setup screen is always created with keepPowered set to false.
     */
    override fun onWantSetUp() {
        val keepPowered = false
        val segmentedGogglesSetupFragment = SegmentedGogglesSetupFragment
            .newInstance(keepPowered)
        replaceFragment(
            ViewIds.frame_pairingDevice_container,
            segmentedGogglesSetupFragment,
            SegmentedGogglesSetupFragment.TAG
        )
    }

    /**
     * Pages come from remote config; existing comments cover the empty-list rule and the
     * close-button rule.
     */
    override fun onWantSetUpCarousel() {
        val carouselList = RemoteConfigUtil.getPairingNotWithMeCarousel(this)
        // An empty remote-config list shows nothing. The first page's showCloseButton decides
        // onlyLastPageDismiss.
        if (carouselList.isNotEmpty()) {
            showCarousel(
                carouselList = carouselList,
                hasSkipOption = false,
                hasHeaderOneTitle = false,
                hasYellowBg = false,
                onlyLastPageDismiss = carouselList.first().showCloseButton,
                isPlanOnboarding = false,
                isScrollable = false,
                screenView = "pre_pair",
                ctaOnClickListener = null,
                secondCtaOnClickListener = null
            )
        }
    }

    /**
     * Same rules as the pre-pair carousel, with the pre-purchase pages and the "pre_purchase"
     * screen view.
     */
    fun onWantPurchaseCarousel() {
        val carouselList = RemoteConfigUtil.getPrePurchaseCarousel(this)
        // An empty remote-config list shows nothing. The first page's showCloseButton decides
        // onlyLastPageDismiss.
        if (carouselList.isNotEmpty()) {
            showCarousel(
                carouselList = carouselList,
                hasSkipOption = false,
                hasHeaderOneTitle = false,
                hasYellowBg = false,
                onlyLastPageDismiss = carouselList.first().showCloseButton,
                isPlanOnboarding = false,
                isScrollable = false,
                screenView = "pre_purchase",
                ctaOnClickListener = null,
                secondCtaOnClickListener = null
            )
        }
    }

    /**
     * If the sync or pair-complete screen is already shown, a repeated success does nothing.
     * Otherwise onboarding gets the goggles sync screen and standalone pairing gets the
     * pair-complete screen.
     */
    override fun navigateToSyncDevice() {
        if (getCurrentFragment() !is PairCompleteFragment && getCurrentFragment() !is GogglesSyncFragment) {
            if (isFromOnboarding) {
                val syncDeviceFragment = GogglesSyncFragment.newInstance()
                replaceFragment(ViewIds.frame_pairingDevice_container, syncDeviceFragment, GogglesSyncFragment.TAG)
            } else {
                val pairCompleteFragment = PairCompleteFragment.newInstance()
                replaceFragment(ViewIds.frame_pairingDevice_container, pairCompleteFragment, PairCompleteFragment.TAG)
            }
        }
    }

    /**
     * Replaces the container with the ObmeNix found screen, which is told whether this is
     * onboarding.
     */
    override fun onSearchRestart() {
        val fragment = ObmeNixFoundFragment.newInstance(isFromOnboarding)
        replaceFragment(ViewIds.frame_pairingDevice_container, fragment, ObmeNixFoundFragment.TAG)
    }

    /**
     * Replaces the container with the device search screen, which is told whether this is
     * onboarding.
     */
    override fun onSetUpNow() {
        val newFragment = PairDeviceSearchFragment.newInstance(isFromOnboarding)
        replaceFragment(ViewIds.frame_pairingDevice_container, newFragment, PairDeviceSearchFragment.TAG)
    }

    /**
     * Opens a fixed support article through openUri.
     */
    override fun onTroubleshootClicked() {
        openUri(Uri.parse("https://support.example/hc/en-us/articles/360023077533"))
    }

    fun onDismissed() {
    }

    /**
     * Despite the name, on the standalone path this returns a result to the caller instead of
     * opening the dashboard.
     */
    override fun navigateToDashboardActivity(gogglesState: GogglesState?, pairingGlassesFinished: Boolean?) =
        finishWithGogglesState(gogglesState, pairingGlassesFinished)

    /**
     * Both paths use the same extras. The state's value is added only when a state is given, and
     * the navigation flag is always added, even when it is null. Example: HAS_GOGGLES on the
     * standalone path sets RESULT_OK with both extras; a call with no arguments on onboarding
     * opens the dashboard with only the flag, false.
     */
    fun finishWithGogglesState(
        gogglesState: GogglesState? = null,
        shouldNavigateToElvoMex: Boolean? = false
    ) {
        if (isFromOnboarding) {
            val dashboardIntent = Intent(this, DashboardActivity::class.java)
                .apply {
                    gogglesState?.let { putExtra("gogglesStateAfterPairing", it.value) }
                    putExtra(
                        "shouldNavigateToMyElvoMex",
                        shouldNavigateToElvoMex
                    )
                }
            startActivity(dashboardIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
            finish()
        } else {
            val returnIntent = Intent()
            gogglesState?.let { returnIntent.putExtra("gogglesStateAfterPairing", it.value) }
            returnIntent.putExtra(
                "shouldNavigateToMyElvoMex",
                shouldNavigateToElvoMex
            )
            // RESULT_OK is set even when no state is passed, so the caller tells outcomes apart by
            // the extra.
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Example, onboarding with an update and status 2: the pre-sync starts, the activated flag is
     * saved once, the service resets and the presenter reattaches with retry off. The failure
     * sheet then opens, and its dismissal opens the "gogglesActivationFailed" checklist. Finally,
     * the session time is sent.
     */
    override fun setSubscriptionStatus(hasAvailableUpdate: Boolean, subscriptionStatus: Int) {
        resetDashboardIntroFlag()

        if (isFromOnboarding) {
            if (hasAvailableUpdate) {
                beginPreSync()
            }
            // Saved only on the first activation, so the view model is not written again on repeat
            // calls.
            if (!homeTabCheckList.hasActivatedGoggles) {
                homeTabCheckList.hasActivatedGoggles = true
                viewModel.updateHomeTabCheckList(homeTabCheckList)
            }
        } else {
            if (hasAvailableUpdate) {
                showSubscriptionFragment(subscriptionStatus)
            } else {
                finishWithGogglesState(GogglesState.HAS_GOGGLES)
            }
        }

        // These three calls run on both paths, after the screen choice above.
        BleDeviceManager.resetService()
        pairingDevicePresenter.setRetryEnabled(false)
        pairingDevicePresenter.onAttached()

        // Statuses outside 0 to 5 add nothing after the steps above.
        when (subscriptionStatus) {
            0, 1 -> {
                if (isFromOnboarding) {
                    showLoadingFor("gogglesActivationFailed")
                }
            }
            2 -> {
                runOnGogglesFailure {
                    if (isFromOnboarding) {
                        showLoadingFor("gogglesActivationFailed")
                    }
                }
            }
            3 -> showCheckout()
            4 -> {
                if (supportFragmentManager.findFragmentByTag(GogglesSubscriptionBottomSheet.TAG) == null) {
                    try {
                        GogglesSubscriptionBottomSheet.newInstance()
                            .show(supportFragmentManager, GogglesSubscriptionBottomSheet.TAG)
                    } catch (e: IllegalStateException) {
                        AppLogger.logError(TAG, "GogglesSubscriptionBottomSheet ${e.message}")
                    }
                }
            }
            // The stored flag makes later routing and activation-sheet dismissals show the error
            // sheet again.
            5 -> {
                UserPreferences.getInstance().putBoolean(
                    "shouldShowSyreNixScreen",
                    true
                )
                if (supportFragmentManager.findFragmentByTag(
                        SyreNixActivationBottomSheet.TAG
                    ) == null
                ) {
                    showSyreNixErrorSheet()
                }
            }
        }
        // Whole seconds, truncated: 12 750 ms gives 12.75 and sends 12.
        val elapsedSeconds = ((System.currentTimeMillis() - startTime) / 1000.0).toInt()
        AnalyticsTracker.sendAnalyticsSessionTime(elapsedSeconds)
    }

    /**
     * Retry turns back on 10 s later. The task sits on the owned handler, so onDestroy cancels it.
     */
    fun enableRetryDelayed() {
        handler.postDelayed({ pairingDevicePresenter.setRetryEnabled(true) }, 10000)
    }

    /**
     * The dialog's title string is also its positive button text, and the cancel button is shown.
     */
    override fun onSignOutRequested() {
        AppLogger.logInfo(TAG, "User Logged out while onboarding")
        val onClickListener = View.OnClickListener { view -> onLogoutDialogClick(view) }
        showDialog(
            title = AppResources.getString(StringResourceIds.cancel_registration_dialog_title),
            message = AppResources.getString(StringResourceIds.cancel_registration_dialog_message),
            positiveButton = AppResources.getString(StringResourceIds.cancel_registration_dialog_title),
            negativeButton = AppResources.getString(StringResourceIds.generic_cancel),
            onClickListener = onClickListener,
            shouldShowCancelButton = true,
            anchorViewResource = DrawableIds.ic_alert_orange
        )
    }

    /**
     * With the manager paused, the fit guide is skipped and the in-goggle tutorial opens directly.
     */
    fun onNextStep() {
        if (!BleDeviceManager.isPaused()) {
            showFitGuide()
        } else {
            onTutorialFinished()
        }
    }

    /**
     * The refresh delivers a new checklist; because firstRun is already false, it does not
     * reroute.
     */
    override fun onTutorialFinished() {
        viewModel.refresh()
        val inGoggleTutorialFragment = InGoggleTutorialFragment.newInstance()
        replaceFragment(
            ViewIds.frame_pairingDevice_container,
            inGoggleTutorialFragment,
            InGoggleTutorialFragment.TAG
        )
    }

    /**
     * Lets fragments hosted here obtain their injector from this activity.
     */
    override fun androidInjector(): AndroidInjector<Any> =
        fragmentDispatchingAndroidInjector

    /**
     * The presenter built in setupPresenter is the one handed out as lifecycle handler.
     */
    override fun getLifecycleHandler(): BasePresenter = pairingDevicePresenter

    /**
     * Fixed names for the OTA and feed screens; any other fragment is named by AnalyticsTracker.
     */
    private fun getScreenViewName() = when {
        getCurrentFragment() is GogglesOtaFragment -> "onboarding_pair_goggles"
        getCurrentFragment() is FeedFragment ||
                getCurrentFragment() is UserActivityFeedFragment -> "feed_all"
        else -> AnalyticsTracker.getScreenName(getCurrentFragment())
    }

    /**
     * Finishes without setting a result, so a calling activity receives RESULT_CANCELED.
     */
    override fun onRescan() {
        finish()
    }

    /** The search screen leaves pairing: the activity ends without a goggles state. */
    override fun exitPairingFlow() = finishWithGogglesState()

    /**
     * Closing "no goggles found", or a sync screen without a connected device, ends pairing with
     * no goggles.
     */
    override fun showPairingError() = finishWithGogglesState(GogglesState.NO_GOGGLES)

    /** A paired device moves on to the sync screen. */
    override fun showPairingSuccess() = navigateToSyncDevice()

    /** The gift activation is tried again: the activation sheet polls the membership until it is active. */
    override fun retryActivation() = showMafActivationCompletedSheet(false, false, null)

    /** "Learn more" on the setup choice shows the pre-purchase pages. */
    override fun onLearnMore() = onWantPurchaseCarousel()

    /** The update screen is the only screen of this container, so nothing changes with it. */
    override fun onRootScreenShown(rootScreen: Boolean) {
    }

    /** The checkout page has closed and this screen shows again; the caller's follow-up runs now. */
    override fun openWithCallback(clearHistory: Boolean, reload: Boolean, callback: () -> Unit) = callback()

    /** forThrowable changes nothing here: every alert uses the standard dialog. */
    override fun showAlertDialog(
        title: String,
        description: CharSequence,
        positiveBtnText: String,
        negativeBtnText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        canCancel: Boolean,
        forThrowable: Boolean
    ): AlertDialog = createAlertDialog(
        title, description, positiveBtnText, negativeBtnText, positiveListener, negativeListener, false, false
    ).apply { setCancelable(canCancel) }

    /**
     * A standard bottom sheet under a header image, or a header animation when isAnimation is set.
     * The positive button runs onClickListener; the negative one, shown while
     * shouldShowCancelButton holds, only closes the sheet.
     */
    private fun showDialog(
        title: String,
        message: CharSequence? = null,
        positiveButton: String,
        negativeButton: String? = null,
        onClickListener: View.OnClickListener? = null,
        shouldShowCancelButton: Boolean = negativeButton != null,
        isAnimation: Boolean = false,
        anchorViewResource: Int
    ): BottomSheetDialog = createStandardBottomSheetFromInteractor(
        title, message, positiveButton, negativeButton?.takeIf { shouldShowCancelButton }, onClickListener, null,
        false, false, isAnimation, null, anchorViewResource, 48f, 48f
    )
}
