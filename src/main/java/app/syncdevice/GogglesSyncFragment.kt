/*
 * Shows the goggles sync loading screen and passes subscription results from a
 * GogglesSyncPresenter to the host activity, which must implement SyncDeviceListener. The host is
 * captured in onAttach. In onStart the fragment asks the presenter whether the BLE device is
 * connected. If it is and the app is returning from a pause, it retries the sync; if it is not, it
 * shows a retry dialog. The presenter reports through onSubscriptionStatusChecked, which forwards
 * both values unchanged to the host.
 */
package app.syncdevice

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth.BleDeviceListener
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceView
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import onboarding.LoadingScreenFragment

class GogglesSyncFragment : LoadingScreenFragment(), SyncDeviceView, BaseFragment.BackPressListener {
    /**
     * Contract the host activity must meet, or onAttach throws. setSubscriptionStatus receives the
     * two values the presenter works out: the firmware-outdated flag and the activation failure
     * type.
     */
    interface SyncDeviceListener : BleDeviceListener, PairingDeviceView {
        fun setSubscriptionStatus(activateSubscriptionEnabled:Boolean, subscriptionStatus:Int)
    }

    companion object {
        val TAG = GogglesSyncFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(): Fragment {
            val args = Bundle()

            val fragment = GogglesSyncFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var presenter: SyncDevicePresenter? = null
    private lateinit var syncDeviceInteractor: SyncDeviceListener

    /**
     * Set in onPause and cleared in onResume. Because onStart runs before onResume, onStart still
     * reads true when the fragment comes back after a pause, and reads false on the first start.
     */
    private var wasPaused = false

    override fun initPresenter() {
        this.presenter = GogglesSyncPresenter(this)
    }

    override fun getLifecycleHelper(): Presenter? {
        return presenter
    }

    override fun onSubscriptionStatusChecked(activateSubscriptionEnabled:Boolean, subscriptionStatus: Int) {
        syncDeviceInteractor.setSubscriptionStatus(activateSubscriptionEnabled, subscriptionStatus)
    }

    override fun consumeBackPress(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as the dagger-android support injector expects for
        // fragments.
        FragmentInjector.inject(this)
        super.onAttach(context)

        if (context is SyncDeviceListener) {
            syncDeviceInteractor = context
        } else {
            throw RuntimeException(
                "Activity does not implement SyncDeviceFragmentInteractorListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadingScreenKey = "goggleSync"
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        wasPaused = false
    }

    override fun onStart() {
        super.onStart()

        if (presenter?.isConnected() == true) {
            if (wasPaused) {
                BleDeviceManager.getInstance()?.device?.let {
                    AppLogger.logInfo(TAG, "user has minimized the app during syncing")
                    presenter?.retrySync()
                }
            }
        } else {
            AppLogger.logDebug(TAG, "No Form Device Found")
            showSyncError()
        }
    }

    override fun showSyncError() {
        // Try Again restarts the whole sync chain through the presenter, and Cancel leaves the
        // screen through goBack.
        showAlertDialog(
            "Unable to sync with your goggles",
            "Make sure your goggles are close by and turned on to sync",
            "Try Again",
            "Cancel",
            { dialog, which ->
                presenter?.retrySync()
            }, { dialog, which ->
                goBack()
            })
    }
}
