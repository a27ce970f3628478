/*
 * Presents BLE discovery and device selection for a search screen. startScan subscribes a per-scan
 * observer to the shared BleScanManager, collects found devices into devicesByName by advertised
 * name, and posts a 20-second stop on a UI handler. onDeviceSelected looks up that map, checks the
 * adapter and bond state, and may hand a bond observer to the view. It then initialises
 * BleDeviceManager, subscribes to connection state, stops the scan and starts connecting. Every
 * observer goes into one CompositeDisposable that onStop clears, and the scanning flag is fed by a
 * state observer registered at construction.
 */
package app.bluetooth.search

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import app.base.BaseInteractor
import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import app.bluetooth2.BleScanManager
import app.bluetooth.BluetoothActivity.BondState
import ui.UiHandler
import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver
import com.lorvitia.formandroid.model.bluetooth.FormBleDevice
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.BluetoothPermissions
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * SearchDevicePresenter is responsible for the business logic of discovering Ble devices,
 * discovery continues for 20 seconds then stops,
 * devices found get added into the devices list which will be updated on the UI
 * selecting one of the devices during discovery will attempt to connect and bond
 */
class SearchDevicePresenter(searchDeviceView: SearchDeviceView) :
  BasePresenter(object : BaseInteractor() {}), SearchDeviceContract {

  // Written only through setScanning, which the scan manager's state observer calls; if the
  // manager instance is null it stays false.
  private var scanning = false
  private val view: SearchDeviceView = searchDeviceView
  private val discoveryManager: BleScanManager? = BleScanManager.getInstance()
  private val disposables = CompositeDisposable()
  // Keyed by mBleDeviceName, so two devices advertising the same name (or both a null name) share
  // one entry, and the later one replaces the earlier.
  val devicesByName: MutableMap<String?, FormBleDevice> = HashMap()
  // Carries only the delayed stop posted by startScan; removeCallbacksAndMessages(null) drops that
  // pending stop.
  private var handler: Handler = UiHandler()

  init {
    val scanStateObserver: ActionDisposableObserver<Boolean> =
      object : ActionDisposableObserver<Boolean>() {
        override fun onComplete() {}

        override fun onNext(value: Boolean) {
          setScanning(value)
        }

        override fun onError(e: Throwable) {
          AppLogger.logFatal(TAG, "scan device error " + e.message)
        }
      }

    discoveryManager?.addStateObserver(scanStateObserver)
    disposables.add(scanStateObserver)
    devicesByName.clear()
  }

  fun setScanning(value: Boolean) {
    scanning = value
  }

  companion object {
    private val TAG = SearchDevicePresenter::class.java.simpleName
  }

  // A new observer is built for each scan so that disposing one scan's callback leaves later scans
  // unaffected.
  private fun createScanCallback(): ActionDisposableObserver<FormBleDevice> {
    return object : ActionDisposableObserver<FormBleDevice>() {
      override fun onComplete() {
        AppLogger.logInfo(TAG, "Done bluetooth scanning. empty list " + devicesByName.isEmpty())
        // An empty map at completion means nothing was seen, so the view is told the first search
        // failed; with devices found nothing is sent.
        if (devicesByName.isEmpty()) {
          view.completeFirstSearch(false)
        }
        dispose()
      }

      override fun onNext(device: FormBleDevice) {
        val originalDevice: BluetoothDevice? = device.mBluetoothDevice
        AppLogger.logInfo(
          TAG, "device.mBleDeviceName " + device.mBleDeviceName + " name " + originalDevice?.name
        )
        // put returns the previous entry, so only the first sighting of a name reaches the view;
        // later sightings silently replace the stored device. A missing rssi is shown as
        // Int.MIN_VALUE.
        if (devicesByName.put(device.mBleDeviceName, device) == null) {
          val rssi = device.rssi
          view.onDeviceFound(device.mBleDeviceName, rssi ?: Int.MIN_VALUE)
        }
      }

      override fun onError(e: Throwable) {
        AppLogger.logDebug(TAG, e.message)
        reportError()
      }
    }
  }

  // Returns false when the name is unknown or no manager exists, otherwise checks the manager's
  // bonded set for the stored BluetoothDevice.
  private fun isDeviceBonded(name: String): Boolean {
    val bleDevice = devicesByName[name] ?: return false
    val bondedDevices = discoveryManager?.getBondedDevices() ?: return false
    return bondedDevices.contains(bleDevice.mBluetoothDevice)
  }

  private fun reportError() {
    AnalyticsTracker.setState("error")
  }

  override fun resetSearch() {
    stopScan()
    devicesByName.clear()
  }

  override fun cancelSearchTimeout() {
    handler.removeCallbacksAndMessages(null)
  }

  override fun stopScan() {
    if (BluetoothPermissions.hasPermissions()) {
      stopDiscovery(discoveryManager)
    } else {
      AppLogger.logDebug(
        TAG,
        "bluetooth permission BLUETOOTH_SCAN and BLUETOOTH_CONNECT is not granted!"
      )
    }

    // Runs even without permissions, so the pending 20-second stop is always cancelled.
    handler.removeCallbacksAndMessages(null)
  }

  private fun stopDiscovery(manager: BleScanManager?) {
    manager?.stopScan()
  }

  override fun onStop() {
    super<BasePresenter>.onStop()
    // clear disposes every held observer but keeps the composite usable, so a later startScan can
    // add to it again.
    disposables.clear()
  }

  override fun isScanning(): Boolean {
    return scanning
  }

  override fun onBluetoothNotReady() {
    AppLogger.logVerbose(TAG, "Bluetooth adapter not ready")
    // Given to the view. STATE_ON calls onComplete itself, which tells the view Bluetooth is
    // enabled and disposes the observer; STATE_OFF is only logged and it keeps listening.
    val bluetoothStateScanner = object : ActionDisposableObserver<Int>() {
      override fun onComplete() {
        view.onBluetoothEnabled()
        dispose()
      }

      override fun onNext(value: Int) {
        if (value == BluetoothAdapter.STATE_ON) {
          AppLogger.logVerbose(TAG, "Bluetooth is on")
          onComplete()
        } else if (value == BluetoothAdapter.STATE_OFF) {
          AppLogger.logVerbose(TAG, "Bluetooth is off")
        }
      }

      override fun onError(e: Throwable) {
        AppLogger.logDebug(TAG, "Error turning on the bluetooth: " + e.message)
      }
    }
    disposables.add(bluetoothStateScanner)
    view.requestEnableBluetooth(bluetoothStateScanner)
  }

  override fun enableBluetooth() {
    discoveryManager?.enableBluetooth(true)
  }

  // Order matters: the device must be in the map, Bluetooth must be on, and the bond check decides
  // whether the bond observer is needed before connecting starts.
  override fun onDeviceSelected(name: String) {
    val device = devicesByName[name]
    if (device == null) {
      AppLogger.logInfo(TAG, "No device found")
      view.completeFirstSearch(false)
      return
    }

    val manager: BleScanManager? = BleScanManager.getInstance()
    if (manager == null || !manager.isBluetoothEnabled()) {
      view.showBluetoothDialog()
      return
    }
    var needBonding: Boolean = true
    // An already bonded device skips the bond observer; the connection listener alone completes
    // the search when Connected arrives.
    if (isDeviceBonded(name)) {
      needBonding = false
    }

    if (needBonding) {
      // Listen for bond state changes while pairing
      val bondObserver: ActionDisposableObserver<BondState> = object :
        ActionDisposableObserver<BondState>() {
        override fun onComplete() {
          AppLogger.logVerbose(TAG, "Bond state finished")
          dispose()
        }

        override fun onNext(state: BondState) {
          when (state) {
            BondState.BONDED -> {
              AppLogger.logInfo(
                TAG,
                "Bluetooth bonded successfully " + (BleDeviceManager.getInstance()?.getConnectionStateSubject()?.value as FormBleState?)
              )
              // In the ConnectedWithoutNotification state the view is not notified, though the
              // observer still completes.
              if ((BleDeviceManager.getInstance()?.getConnectionStateSubject()?.value as FormBleState?) !== FormBleState.ConnectedWithoutNotification) {
                view.completeFirstSearch(BleDeviceManager.getInstance()?.isConnected() == true)
                BleDeviceManager.getInstance()?.emitBoolean(true)
              }
              onComplete()
            }

            // A failed bond clears the manager's reconnecting state and shows the timeout dialog.
            BondState.NONE -> {
              AppLogger.logInfo(TAG, "Bluetooth bond fail")
              BleDeviceManager.getInstance()?.let {
                it.clearReconnecting()
              }
              view.showTimeoutDialog()
              onComplete()
            }

            else -> {}
          }
        }

        override fun onError(e: Throwable) {
          AppLogger.logDebug(TAG, "Bonding error: " + e.message)
          reportError()
        }
      }
      disposables.add(bondObserver)
      view.addObserver(bondObserver)
    }

    // Attempting connecting to bluetooth
    BleDeviceManager.initDeviceManager(device)
    val connectionListener: ActionDisposableObserver<FormBleState> = object :
      ActionDisposableObserver<FormBleState>() {
      override fun onComplete() {
        dispose()
      }

      override fun onNext(stateForm: FormBleState) {
        when (stateForm) {
          FormBleState.Connected -> {
            // A connection to an unbonded device is not reported; for that case the bond observer
            // finishes the flow once BONDED arrives.
            if (isDeviceBonded(name)) {
              view.completeFirstSearch(BleDeviceManager.getInstance()?.isConnected() == true)
              BleDeviceManager.getInstance()?.emitBoolean(true)
            } else {
              AppLogger.logVerbose(TAG, "Connect successful! Waiting to bond")
            }
          }
          else -> AppLogger.logInfo(TAG, "Ble state: " + stateForm.name)
        }
      }

      override fun onError(e: Throwable) {
        AppLogger.logDebug(TAG, "Connection error: " + e.message)
        reportError()
        // Errors end the listener by disposing it through onComplete.
        onComplete()
      }
    }
    disposables.add(connectionListener)
    BleDeviceManager.getInstance()?.subscribeConnectionState(connectionListener)
    // Stopping the scan here also cancels the 20-second timeout, so it cannot fire while
    // connecting.
    stopScan()
    AppLogger.logInfo(TAG, "Device Selected: " + device.mBleDeviceName + " " + needBonding)
    BleDeviceManager.getInstance()?.let { it.beginConnectToDevice() }
  }

  override fun startScan() {
    val manager = discoveryManager
    if (manager == null) {
      AppLogger.logDebug(TAG, "No bluetooth discovery manager found.")
      return
    }
    // Prevents a second scan observer and a second timeout from being registered while a scan is
    // running.
    if (manager.isScanning()) {
      AppLogger.logInfo(TAG, "Bluetooth discovery manager already scanning")
      return
    }
    val scanCallback = createScanCallback()
    disposables.add(scanCallback)
    manager.addScanObserver(scanCallback)
    manager.startScan()

    // Stop scanning after 20 seconds. With no goggles found the view hears that the scan stopped (its
    // "no goggles found" step); the scan's own end, which would only reset the screen, is not waited for.
    handler.postDelayed({
      if (devicesByName.isEmpty()) {
        scanCallback.dispose()
        view.onStopScan()
      } else {
        // With devices found, only the manager's scan is stopped and the scan callback stays
        // subscribed.
        stopDiscovery(manager)
      }
    }, 20000)
  }
}
