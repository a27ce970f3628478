/*
 * Base activity that turns system Bluetooth broadcasts into Rx streams for its subclasses and
 * their presenters. While the activity is started, one receiver listens for adapter state changes,
 * bond state changes and pairing requests. Adapter states are pushed into adapterState and bond
 * outcomes into bondStateObservable. Observers attached through the contract methods are collected
 * in one CompositeDisposable. onStop unregisters the receiver, disposes every collected observer
 * and pushes -1 as the adapter state, and onStart registers the receiver again.
 */
package app.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.WindowManager
import app.bluetooth2.BleDeviceManager
import authbase.BaseAuthActivity
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject

abstract class BluetoothActivity: BaseAuthActivity(), BluetoothContract {

    private var bondReceiver: BroadcastReceiver? = null
    private val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays its latest value, so an observer added later still receives the
     * current adapter state at once.
     */
    private val adapterState: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Pushed into adapterState in onStop, so a subscriber that attaches after the activity stopped
     * first sees -1 rather than a stale adapter state.
     */
    private val disconnectedValue = -1
    private val bondStateObservable: BehaviorSubject<BondState> = BehaviorSubject.create()

    enum class BondState {
        IDLE,
        BONDED,
        NONE
    }

    private fun registerBondReceiver() {
        // The receiver is built only when none exists; onStop sets the field back to null, so each
        // start creates a fresh receiver.
        if (this.bondReceiver == null ) {
            this.bondReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        BluetoothAdapter.ACTION_STATE_CHANGED -> intent.apply {
                            // Int.MIN_VALUE is the fallback when the broadcast carries no state
                            // extra, and it is forwarded unchanged.
                            getIntExtra(
                                BluetoothAdapter.EXTRA_STATE,
                                Int.MIN_VALUE
                            ).also {
                                adapterState.onNext(it)
                            }
                        }
                        BluetoothDevice.ACTION_BOND_STATE_CHANGED -> intent.apply {
                            val state = getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
                            when (state) {
                                BluetoothDevice.BOND_BONDED -> {
                                    AppLogger.logInfo(getTag(), "ACTION_BOND_STATE_CHANGED state: $state")
                                    bondStateObservable.onNext(BondState.BONDED)
                                    // A completed bond also resets the connected state kept by the
                                    // shared BleDeviceManager instance.
                                    BleDeviceManager.getInstance()?.resetConnectedState()
                                }
                                BluetoothDevice.BOND_NONE -> {
                                    // Without a bond, emit NONE followed by IDLE
                                    AppLogger.logInfo(getTag(), "ACTION_BOND_STATE_CHANGED state: $state")
                                    bondStateObservable.onNext(BondState.NONE)
                                    bondStateObservable.onNext(BondState.IDLE)
                                }
                            }
                        }
                        // The pairing request intent is handed on to start an activity, then the
                        // broadcast is aborted. If starting the activity throws, the abort is
                        // skipped and the failure is only logged.
                        BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                            try {
                                this@BluetoothActivity.startActivity(intent)
                                this.abortBroadcast()
                            }
                            catch (e: SecurityException) {
                                AppLogger.logFatal(getTag(), "BluetoothDevice.ACTION_PAIRING_REQUEST SecurityException ${e.message}")
                            }
                            catch (e: ActivityNotFoundException) {
                                AppLogger.logDebug(getTag(), "There is no activity to handle the intent ${e.message} Intent: $intent")
                            }
                        }
                    }
                }
            }
        }
        IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        }.also { intentFilter ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the three-argument overload takes an export flag. Exported
                // lets broadcasts sent by the system Bluetooth stack reach this receiver, and
                // older releases use the two-argument form.
                registerReceiver(this.bondReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(this.bondReceiver, intentFilter)
            }
        }
    }

    /**
     * Adding the observer to disposables first means onStop's clear disposes it. Subscribing to
     * the BehaviorSubject delivers the latest state immediately.
     */
    override fun addAdapterObserver(observer: DisposableObserver<Int>) {
        disposables.add(observer)
        adapterState.subscribe(observer)
    }

    override fun addBondStateObserver(observer: DisposableObserver<BondState>) {
        disposables.add(observer)
        bondStateObservable.subscribe(observer)
    }

    fun getAdapterState() = adapterState

    fun getBondState() = bondStateObservable

    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        // Window flags are changed on the UI thread, so contract callers may invoke this from any
        // thread.
        runOnUiThread { keepScreenOn(keepScreenOn) }
    }

    override fun onStart() {
        super.onStart()
        registerBondReceiver()
    }

    /**
     * clear disposes the observers but leaves the container reusable for the next start. The -1 is
     * emitted after clear, so already attached observers never receive it; only later subscribers
     * see it through replay.
     */
    override fun onStop() {
        super.onStop()
        bondReceiver?.also {
            unregisterReceiver(it)
            bondReceiver = null
        }
        disposables.clear()
        adapterState.onNext(disconnectedValue)
    }

    companion object {
        val TAG: String = BluetoothActivity::class.java.simpleName
        fun getTag() = TAG

        /*
         * getWindow may return null, in which case nothing is changed
         */
        private fun Activity.keepScreenOn(screenOn: Boolean) =
            window?.apply {
                if (screenOn) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
    }
}
