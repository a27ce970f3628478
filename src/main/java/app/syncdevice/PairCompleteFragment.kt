/*
 * Shows the pairing-complete screen. A Lottie animation plays as soon as the view exists, and the
 * sync progress bar appears when it ends. Like the goggles sync screen, it builds a
 * GogglesSyncPresenter around itself, requires the host to implement its SyncDeviceListener, and
 * forwards subscription results to the host. In onStart it either retries the sync after a pause
 * while connected, or asks the host to show its pairing error.
 */
package app.syncdevice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.Presenter
import app.bluetooth.BleDeviceListener
import app.bluetooth2.BleDeviceManager
import app.ui.binding.SyncDeviceBinding
import com.airbnb.lottie.LottieAnimationView
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.view.pairingdevice.PairingDeviceView
import dagger.android.support.AndroidSupportInjection as FragmentInjector

class PairCompleteFragment : BaseFragment(), SyncDeviceView, BaseFragment.BackPressListener {
    interface SyncDeviceListener : BleDeviceListener, PairingDeviceView {
        fun setSubscriptionStatus(activateSubscriptionEnabled:Boolean, subscriptionStatus:Int)
    }

    companion object {
        val TAG = PairCompleteFragment::class.java.simpleName

        val tag: String
            get() = TAG

        /**
         * Returns the fragment with an empty arguments bundle, with no values put into it.
         */
        fun newInstance(): Fragment {
            val args = Bundle()

            val fragment = PairCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The binding and the two views taken from it are lateinit and assigned in onCreateView, so
     * they must not be touched before that callback runs.
     */
    private lateinit var binding: SyncDeviceBinding
    private var presenter: SyncDevicePresenter? = null
    private lateinit var pairCompleteAnimation: LottieAnimationView
    private lateinit var syncProgress: ProgressBar
    private lateinit var syncDeviceInteractor: SyncDeviceListener

    /**
     * Set in onPause and cleared in onResume. On return, onStart runs between the two, so it sees
     * true only after a real pause.
     */
    private var wasPaused = false

    override fun initPresenter() {
        // The presenter calls back into this fragment as its SyncDeviceView, and its results reach
        // the host through onSubscriptionStatusChecked.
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
        // Injected before super.onAttach, as dagger-android's support injector expects for
        // fragments.
        FragmentInjector.inject(this)
        super.onAttach(context)

        // The host activity must be the listener, and attaching to any other context throws.
        if (context is SyncDeviceListener) {
            syncDeviceInteractor = context
        } else {
            throw RuntimeException(
                "Activity does not implement SyncDeviceFragmentInteractorListener"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent set to false because the fragment framework attaches the
        // returned root itself.
        binding = SyncDeviceBinding.inflate(inflater, parent, false)
        pairCompleteAnimation = binding.lottiePairComplete
        syncProgress = binding.progressFirstPairSync

        return binding.root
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

        // A connected device plus a return from a pause restarts the sync. A first start while
        // connected does nothing here. With no connection, the host shows the pairing error.
        if (presenter?.isConnected() == true) {
            if (wasPaused) {
                BleDeviceManager.getInstance()?.device?.let {
                    AppLogger.logVerbose(TAG, "user has minimized the app during syncing")
                    presenter?.retrySync()
                }
            }
        } else {
            AppLogger.logVerbose(TAG, "No Form Device Found")
            syncDeviceInteractor.showPairingError()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pairCompleteAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            // The progress bar stays hidden until the animation finishes. This listener is added
            // before playAnimation starts the animation, so the end event cannot be missed.
            override fun onAnimationEnd(animation: Animator) {
                showView(syncProgress)
            }
        })

        pairCompleteAnimation.playAnimation()
    }

    override fun showSyncError() {

    }
}
