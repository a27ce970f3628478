/*
 * Shows a goggles firmware-update screen and relays its outcome to the hosting activity. onAttach
 * takes a required interactor and an optional host from the activity, and onCreate reads the
 * arguments and registers a progress observer with the presenter. Progress values then fill a bar,
 * and a value of 100 switches the screen to an applying state after a short delay. When the stream
 * ends or fails while the app is in the background, a push notification is posted. The presenter
 * reports the final result through onUpdateFinished, which routes the host to the next screen and
 * tells the interactor.
 */
package app.goggles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.BaseFragment
import app.base.Presenter
import bluetooth.KeepScreenOnInteractor
import app.bluetooth2.BleDeviceManager
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.DashboardGogglesOtaBinding
import ui.UiHandler
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.PushNotifications
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.view.dashboard.DashboardActivity
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceActivity
import com.lorvitia.formandroid.widget.HorizontalProgressView
import com.lorvitia.formandroid.widget.button.FormButtonPrimary
import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver

class GogglesOtaFragment : BaseFragment() , GogglesOtaView , BaseFragment.BackPressListener {

    /**
     * The attaching activity must implement this, or onAttach throws; it receives the start
     * request, the low-battery signal and the final result.
     */
    interface GogglesOtaInteractor : KeepScreenOnInteractor {
        fun onStartUpdate()
        fun onRootScreenShown(rootScreen : Boolean)
        fun onOtaFinished(isSuccess : Boolean , isRootOta : Boolean , isFirstUpdate : Boolean)
        fun onLowBattery(isRootOta : Boolean)
    }

    /**
     * Optional: when the activity does not implement it, host stays null and every host?. call in
     * this class is skipped.
     */
    interface GogglesOtaHost : DashboardNavigator {
        fun showOtaScreen()
        fun showDashboard()
        fun setGogglesTabState(visible : Boolean = false , isLast : Boolean)
        fun setDeviceType(type : GogglesState)

        fun setBottomNavEnabled(enabled:Boolean)
    }

    companion object {
        val TAG : String = GogglesOtaFragment::class.java.simpleName


        /**
         * The two values are read back in onCreate; a subscriptionStatus of 0 selects the
         * active-subscription texts in bindSubscriptionTexts.
         */
        fun newInstance(rootFragment : Boolean = true , subscriptionStatus : Int = 1) : Fragment {
            val fragment = GogglesOtaFragment()
            val bundle = Bundle()
            bundle.putBoolean("isRootFragment" , rootFragment)
            bundle.putInt("subscriptionStatus" , subscriptionStatus)
            fragment.arguments = bundle
            return fragment
        }

    }

    private var applying = false

    /**
     * Posts nothing while the app is in the foreground. Otherwise four variants follow from two
     * flags; for example, a successful first update passes 4 and "gogglesFirstUpdateSuccessful",
     * and a failed later update passes 7 and "gogglesUpdateFailed". The notification opens the
     * same activity type that hosts this fragment.
     */
    private fun showUpdateNotification(isSuccess : Boolean) {
        if ( FormAndroid_Application.isInForeground ) return
        val destinationActivity : Class<*> = if ( isPairingDevice() ) PairingDeviceActivity::class.java else DashboardActivity::class.java

        if ( !isSuccess ) {
            PushNotifications.showNotification(
                FormAndroid_Application.appContext ,
                AppResources.getString( StringResourceIds.notification_goggles_updateFailed_title ) ,
                AppResources.getString( StringResourceIds.notification_goggles_updateFailed_text ) ,
                if ( getFirstUpdate() ) 5 else 7 ,
                if ( getFirstUpdate() ) "gogglesFirstUpdateFailed" else "gogglesUpdateFailed" ,
                destinationActivity
            )
            return
        }


        if ( getFirstUpdate() ) {
            PushNotifications.showNotification(
                FormAndroid_Application.appContext ,
                AppResources.getString( StringResourceIds.notification_goggles_firstUpdateSuccessful_title ) ,
                AppResources.getString( StringResourceIds.notification_goggles_firstUpdateSuccessful_text ) ,
                4 ,
                "gogglesFirstUpdateSuccessful" ,
                destinationActivity
            )

        } else {
            PushNotifications.showNotification(
                FormAndroid_Application.appContext ,
                AppResources.getString( StringResourceIds.notification_goggles_updateSuccessful_title ) ,
                AppResources.getString( StringResourceIds.notification_goggles_updateSuccessful_text ) ,
                6 ,
                "gogglesUpdateSuccessful" ,
                destinationActivity
            )
        }
    }


    private var binding : DashboardGogglesOtaBinding? = null
    private var presenter : OtaPresenterContract? = null
    /**
     * Assigned in onAttach; any method that reaches it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBaseGogglesOtaFragmentInteractor : GogglesOtaInteractor
    private var host : GogglesOtaHost? = null

    /**
     * These views are assigned in onCreateView; only mOtaProgress is checked with isInitialized
     * before use.
     */
    private lateinit var otaTitleTopText : TextView
    private lateinit var otaDescriptionTopText : TextView
    private lateinit var otaTitleBottomText : TextView
    private lateinit var otaDescriptionBottomText : TextView
    private lateinit var mOtaProgress : ProgressBar

    private lateinit var otaApplyingProgress : HorizontalProgressView

    private lateinit var otaCtaButton : FormButtonPrimary
    private lateinit var otaCancelCtaButton : FormButtonPrimary

    private lateinit var otaRootLayout : ConstraintLayout
    private lateinit var gogglesImage : ImageView


    /**
     * Set by the presenter through the view contract; it picks the notification variant and is
     * passed on to onOtaFinished.
     */
    private var firstUpdate = false
    fun getFirstUpdate() = firstUpdate
    override fun setFirstUpdate(firstUpdate: Boolean) {
        this.firstUpdate = firstUpdate
    }




    override fun initPresenter() {
        presenter = GogglesOtaPresenter(this)
    }

    private var rootFragment = true
    fun isRootFragment() = rootFragment

    /**
     * Null until initPresenter has run.
     */
    override fun getLifecycleHelper() : Presenter? = presenter
    fun releasePresenter(){ presenter?.disposeSubscriptions() }

    /**
     * Runs the update again from the state the device manager holds (PENDING after a retry).
     */
    fun restartUpdate() {
        presenter?.resumeOtaFlow()
    }




    override fun setKeepScreenOn(keepScreenOn : Boolean) {
        mBaseGogglesOtaFragmentInteractor.setKeepScreenOn(keepScreenOn)
    }

    /**
     * Screen-on is turned off whenever the screen becomes visible; screen-on control always goes
     * through the interactor.
     */
    override fun onScreenVisible() {
        setKeepScreenOn( false )
        mBaseGogglesOtaFragmentInteractor.onRootScreenShown(rootFragment)
    }

    override fun showLowBattery() {
        mBaseGogglesOtaFragmentInteractor.onLowBattery( isRootFragment() )
    }

    override fun consumeBackPress() = true

    /**
     * In the root case the host marks that goggles are present, re-enables the bottom navigation
     * and shows the OTA screen; otherwise it returns to the dashboard. The interactor hears the
     * result only when isRootOta is true, and its isRootOta parameter receives isRootFragment().
     */
    override fun onUpdateFinished(isSuccess : Boolean , isRootOta : Boolean) {
        postToInteractor {
            applying = true
            if ( isRootFragment() ) {
                host?.apply {
                    setDeviceType(GogglesState.HAS_GOGGLES)
                    setBottomNavEnabled(true)
                    showOtaScreen()
                }
            } else {
                host?.showDashboard()
            }
            if ( isRootOta ) {
                mBaseGogglesOtaFragmentInteractor.onOtaFinished( isSuccess , isRootFragment() , getFirstUpdate() )
            }
            setKeepScreenOn( false )
        }
    }


    /**
     * The host check is lenient but the interactor check is strict, so a missing host only
     * disables navigation calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if ( context is GogglesOtaHost ) host = context
        if ( context !is GogglesOtaInteractor ) {
            throw RuntimeException("Activity does not implement BaseGogglesOtaFragmentInteractor")
        }
        mBaseGogglesOtaFragmentInteractor = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These run before super.onCreate. With no arguments the defaults are true and 1, but if
        // the Bundle lacks a key, Bundle returns false and 0 instead.
        rootFragment = arguments?.getBoolean("isRootFragment") ?: true
        subscriptionStatus = arguments?.getInt("subscriptionStatus") ?: 1
        super.onCreate(savedInstanceState)
        // The provider is tied to this fragment at RESUMED, so it is active only while the
        // fragment is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            // Runs on each menu preparation: sets the goggles title, shows the updating toast,
            // starts the refresh indicator and calls navigateBack on the host.
            override fun onPrepareMenu(menu : Menu) {
                super.onPrepareMenu(menu)

                host?.apply {
                    hideKeyboard()
                    setNavigationVisible(true)
                        setToolBarTitle(StringResourceIds.toolbar_title_goggles)
                        showToast(AppResources.getString( StringResourceIds.ota_goggles_toolbar_desc_updating))
                        setRefreshing(true)
                        navigateBack()

                }
            }

            override fun onMenuItemSelected( menuItem : MenuItem ) = false

            // Clearing leaves the menu empty, so onMenuItemSelected always returns false.
            override fun onCreateMenu( menu : Menu , menuInflater : MenuInflater ) {
                menu.clear()
                tintMenuIcons( menu )
            }
        } , this , Lifecycle.State.RESUMED)


        // If presenter is still null here, no observer is registered and the progress bar never
        // moves.
        presenter?.apply {
            observeOtaProgress(getOtaProgressObserver())
        }
    }


    /**
     * Its initializer runs during construction, so it does not overwrite the value onCreate
     * assigns later.
     */
    private var subscriptionStatus = 1

    override fun onCreateView(inflater : LayoutInflater , container : ViewGroup? , savedInstanceState : Bundle?) : View? {
        // Each view is cached in a lateinit field, and the binding is kept in the property that
        // shadows this local.
        val binding = DashboardGogglesOtaBinding.inflate(inflater , container , false)
        with(binding) {
            otaTitleTopText = textGogglesOtaTitleTop
            otaDescriptionTopText = textGogglesOtaDescriptionTop
            otaTitleBottomText = textGogglesOtaTitleBottom
            otaDescriptionBottomText = textGogglesOtaDescriptionBottom

            mOtaProgress         = progressGogglesOta
            otaApplyingProgress    = progressGogglesApply

            otaCancelCtaButton =   bttnGogglesOtaCtaCancel
            otaCtaButton       =   bttnGogglesOtaCta

            otaRootLayout = main
            gogglesImage    = imageGogglesOta

            this@GogglesOtaFragment.binding = this
        }

        return binding.root
    }

    /**
     * onDestroy undoes what onResume and onPrepareMenu set, clearing the last-tab state and the
     * refresh indicator.
     */
    override fun onDestroy() {
        super.onDestroy()

        host?.setGogglesTabState( isLast = false )

        host?.navigateBack()
        host?.setRefreshing(false)
    }

    override fun onResume() {
        super.onResume()

        // The tab is marked as last only while the OTA is not paused; onViewCreated repeats this
        // check.
        if ( !BleDeviceManager.isOtaPaused() ) {
            host?.setGogglesTabState( isLast = true )
        }
    }

    override fun onViewCreated(view : View , savedInstanceState : Bundle?) {
        super.onViewCreated(view , savedInstanceState)

        // In the pairing activity the screen offers a start button and subscription texts.
        // Elsewhere a cancel button appears only when the "applyAllowAutoUpdate" preference key
        // exists.
        if ( isPairingDevice() ) {

            hideView(otaCancelCtaButton)
            hideView(mOtaProgress)
            showView(otaCtaButton)

            otaCtaButton.setOnClickListener { onCtaClicked( it ) }
            otaRootLayout.setBackgroundColor( AppResources.getColor( ColorIds.elevation9 ) )
            bindSubscriptionTexts()
        } else {
            if ( UserPreferences.getInstance().containsKey( "applyAllowAutoUpdate" ) ) {
                hideView(otaCtaButton)
                showView(otaCancelCtaButton)

                otaCancelCtaButton.setOnClickListener { onCancelClicked( it ) }
            } else {
                hideView(otaCtaButton)
                hideView(otaCancelCtaButton)
            }
        }

        // A null device manager falls through to the dory image.
        gogglesImage.setImageResource( if ( BleDeviceManager.getInstance()?.isNemo() == true ) DrawableIds.ota_goggles else DrawableIds.ota_goggles_dory )

        if ( !BleDeviceManager.isOtaPaused() ) {
            host?.setGogglesTabState( isLast = true )
        }
    }


    /**
     * Swaps the download bar for the applying bar and removes cancel, so no cancel can be issued
     * during the apply phase.
     */
    private fun showApplyingState() {
        showView(otaApplyingProgress)
        hideView(mOtaProgress)
        hideView(otaCancelCtaButton)


        host?.showToast(AppResources.getString( StringResourceIds.ota_goggles_toolbar_desc_applying))
    }



    override fun onProgressComplete() {
        // The view may not have been created yet
        if ( !::mOtaProgress.isInitialized ) return
        // Sets the bar to 100 even when onNext skipped updates in the pairing activity, where the
        // bar is hidden; the applying state follows 300 ms later via UiHandler.
        mOtaProgress.progress = 100
        UiHandler().postDelayed({
            showApplyingState()
        } , 300)
    }

    /**
     * The stream drives both the screen and the notifications: onComplete means success and
     * onError means failure, each ending in showUpdateNotification.
     */
    private fun getOtaProgressObserver() : ActionDisposableObserver<Int> {
        return object : ActionDisposableObserver<Int>() {
            override fun onError(e: Throwable) { showUpdateNotification( false ) }
            override fun onComplete() { showUpdateNotification( true ) }

            override fun onNext(p: Int) {
                AppLogger.logVerbose( TAG, "getOtaProgressObserver onNext $p" )

                // Skipped in the pairing activity and before onCreateView, where the lateinit bar
                // would not exist yet.
                if ( !isPairingDevice() && ::mOtaProgress.isInitialized ) {
                    mOtaProgress.progress = p
                }

                if ( p == 100 ) onProgressComplete()
            }
        }
    }

    /**
     * A detached fragment has a null activity, which counts as not pairing.
     */
    private fun isPairingDevice() = activity is PairingDeviceActivity

    private fun onCtaClicked(view : View) {
        mBaseGogglesOtaFragmentInteractor.onStartUpdate()
    }

    /**
     * The preferences are removed before the guard, so a cancel that is ignored still turns off
     * auto-update.
     */
    private fun onCancelClicked(view : View) {
        // clear the preferences
        UserPreferences.getInstance().remove( "applyAllowAutoUpdate" )
        UserPreferences.getInstance().remove( "shouldAllowAutoUpdate" )

        // Example: progress is 100 and the applying bar is showing, so the return skips cancelOta;
        // at progress 60 the cancel reaches the presenter.
        if ( ( mOtaProgress.progress == 100 ) && isViewVisible( otaApplyingProgress ) ) return
        presenter?.cancelOta()
    }

    /**
     * A status of 0 fills all four texts and reveals two of them; any other value changes only the
     * top title.
     */
    private fun bindSubscriptionTexts() {
        // Subscription is active
        if ( subscriptionStatus == 0 ) {
            otaTitleTopText.setText( StringResourceIds.ota_subscriptionActivated_titleTop )
            otaDescriptionTopText.setText( StringResourceIds.ota_subscriptionActivated_descriptionTop)

            otaTitleBottomText.setText( StringResourceIds.ota_subscriptionActivated_titleBottom)
            otaDescriptionBottomText.setText( StringResourceIds.ota_subscriptionActivated_descriptionBottom)

            otaDescriptionTopText.visibility = View.VISIBLE
            otaTitleBottomText.visibility = View.VISIBLE

            return
        }
        
        // Goggles first pair
        otaTitleTopText.setText( StringResourceIds.ota_gogglesFirstPair_title )
    }
}
