/*
 * Wraps the platform Bluetooth adapter and LE scanner so that RxJava observers can follow scan
 * state and receive devices found during a scan. Each scan result goes through the ScanCallback,
 * is wrapped in a FormBleDevice, and is filtered against a set of names already seen. New devices
 * are emitted through a PublishSubject, and scanning state is held in a BehaviorSubject that
 * starts at false. startScan clears the name set and sets the state to true, while stopScan
 * completes and drops the result subject, so scan observers must be added again before the next
 * scan.
 */
package app.bluetooth2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.bluetooth.FormBleDevice
import com.lorvitia.formandroid.util.BluetoothPermissions
import com.lorvitia.formandroid.util.exception.InvalidBleAdvertiseException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.DisposableManager
import com.lorvitia.formandroid.util.managers.IntentRelay
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale

class BleScanManager(context: Context?) : DisposableManager() {
  private var bluetoothManager: BluetoothManager? = null
  private var bluetoothAdapter: BluetoothAdapter? = null
  private var bleScanner: BluetoothLeScanner? = null
  private var scanningState: BehaviorSubject<Boolean>
  private var scanResults: PublishSubject<FormBleDevice>? = null
  /**
   * Holds the device names already emitted in the current scan; startScan clears it, so a name can
   * be emitted again in a later scan.
   */
  private var foundDeviceNames: HashSet<String>
  private val scanCallback: ScanCallback
  fun getFoundDevices(): Set<String> {
    return foundDeviceNames
  }

  /**
   * The subject is created lazily because stopScan sets it to null; a PublishSubject replays
   * nothing, so devices emitted before this call are not delivered to the observer.
   */
  fun addScanObserver(observer: DisposableObserver<FormBleDevice>) {
    if (scanResults == null) {
      scanResults = PublishSubject.create()
    }
    scanResults?.subscribe(observer)
    addDisposable(observer)
  }

  fun addStateObserver(observer: DisposableObserver<Boolean>) {
    scanningState.subscribe(observer)
    addDisposable(observer)
  }

  /**
   * The state becomes true only after permissions are granted, the adapter is enabled and a
   * scanner is obtained; any other path logs and leaves the state unchanged.
   */
  fun startScan() {
    foundDeviceNames.clear()
    val canScan = BluetoothPermissions.hasPermissions()
    if (canScan) {
      if (isBluetoothEnabled()) {
        bleScanner = bluetoothAdapter?.bluetoothLeScanner
        if (bleScanner == null) {
          AppLogger.logDebug(TAG, "Ble Scanner is null during scanning")
          return
        } else {
          AppLogger.logInfo(TAG, "Start scanning")
          bleScanner?.startScan(scanCallback)
          scanningState.onNext(true)
        }
      } else {
        AppLogger.logDebug(TAG, "BT does not turn on before scan")
      }
    } else {
      AppLogger.logInfo(TAG, "Bluetooth permission is not granted")
      return
    }
  }

  /**
   * Once permissions are granted, the state is set to false and the results are completed even if
   * Bluetooth is off or no scanner was obtained.
   */
  fun stopScan() {
    val canScan = BluetoothPermissions.hasPermissions()
    if (canScan) {
      if (isBluetoothEnabled()) {
        if (bleScanner != null) {
          bleScanner?.stopScan(scanCallback)
        } else {
          AppLogger.logDebug(TAG, "Ble Scanner is null during stop scan")
        }
      }
      bluetoothAdapter?.cancelDiscovery()
      scanningState.onNext(false)
      // Completing ends every current scan observer's subscription, and the null forces
      // addScanObserver to create a fresh subject for the next scan.
      scanResults?.onComplete()
      scanResults = null
    } else {
      AppLogger.logVerbose(TAG, "Bluetooth permission is not granted")
    }
  }

  /**
   * Passing false does nothing; on API 33 and above an ACTION_REQUEST_ENABLE intent is relayed
   * instead of calling enable() directly.
   */
  fun enableBluetooth(enable: Boolean) {
    if (enable && bluetoothAdapter?.isEnabled == false) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        IntentRelay.emitIntent(intent)
      } else {
        bluetoothAdapter?.enable()
      }
    }
  }

  fun isBluetoothEnabled(): Boolean {
    return bluetoothAdapter?.isEnabled == true
  }

  fun isScanning(): Boolean {
    // The init block seeds false, so this reads the last emitted state.
    return scanningState.value ?: false
  }

  fun getBondedDevices(): Set<BluetoothDevice>? {
    return bluetoothAdapter?.bondedDevices
  }

  init {
    scanningState = BehaviorSubject.create()
    foundDeviceNames = HashSet()
    scanningState.onNext(false)
    // When no context is passed, the application instance supplies the system service.
    bluetoothManager = (context ?: FormAndroid_Application.getInstance()).getSystemService(
      Context.BLUETOOTH_SERVICE
    ) as BluetoothManager
    if (bluetoothManager != null) {
      bluetoothAdapter = bluetoothManager?.adapter
    } else {
      AppLogger.logDebug(TAG, "Could not get Bluetooth Manager")
      instance = null
    }
    scanCallback = object : ScanCallback() {
      override fun onScanResult(callbackType: Int, result: ScanResult) {
        super.onScanResult(callbackType, result)
        try{
          val formBleDevice = FormBleDevice(result.device, result.rssi, result.scanRecord?.getBytes())
          // HashSet.add returns false for a name seen earlier in this scan, so two devices sharing
          // one name yield only the first result.
          if (foundDeviceNames.add(formBleDevice.mBleDeviceName)) {
            scanResults?.onNext(formBleDevice)
            AppLogger.logVerbose(TAG, "onScanResult ${result.device.name} ${formBleDevice.mBleDeviceName} ${formBleDevice.mBluetoothDevice?.name}")
          }
        } catch (error: InvalidBleAdvertiseException){
          // advertisements that cannot be parsed are skipped
        }
      }
    }
  }

  fun getRemoteDevice(macAddress: String): BluetoothDevice? {
    // Lowercase hex letters are uppercased with Locale.ROOT, so the conversion does not depend on
    // the device's language settings.
    return bluetoothAdapter?.getRemoteDevice(macAddress.uppercase(Locale.ROOT))
  }


  companion object InstanceProvider {
    private val TAG: String = BleScanManager::class.java.simpleName
    private var instance: BleScanManager? = null

    fun getInstance(): BleScanManager?
    {
      return getInstanceFor(null)
    }
    /**
     * The context is used only when an instance is created; later calls return the cached instance
     * and ignore the context.
     */
    fun getInstanceFor(context: Context?): BleScanManager?
    {
      if(instance == null){
        instance = BleScanManager(context)
      }
      // no usable instance without a Bluetooth adapter
      if(instance?.bluetoothAdapter == null){
        instance = null
      }
      return instance
    }
  }
}
