/*
 * Applies the always-on heart rate toggle. The cached device info is set at once, then fresh
 * device info is requested. On success the reported value replaces the cached one and a DorvoNex
 * run starts with the AUTO_SYNC key. On failure only a log line is written, and the toggled value
 * stays in the cache.
 */
package advancedsettings

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import dorvonex.BaseDorvoNexPresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class AdvancedSettingsPresenter(advanceSettingsView: AdvancedSettingsView) : BaseDorvoNexPresenter(advanceSettingsView, AdvancedSettingsInteractor()), AdvancedSettingsPresenterContract {

    companion object {
        private val TAG = AdvancedSettingsPresenter::class.java.simpleName
    }

    private val view: AdvancedSettingsView = advanceSettingsView
    private val interactor: AdvancedSettingsInteractor = getInteractor() as AdvancedSettingsInteractor

    override fun setAlwaysOnHeartRateEnabled(enabled: Boolean) {
        // Each ?. link skips the assignment when the manager, the device or its info is null.
        BleDeviceManager.getInstance()?.device?.deviceInfo?.isAlwaysOnHeartRateEnabled = enabled

        requestDeviceInfo(object : DisposableSingleObserver<FormBleDeviceInfo>() {
            override fun onSuccess(deviceInfo: FormBleDeviceInfo) {
                BleDeviceManager.getInstance()?.device?.deviceInfo?.isAlwaysOnHeartRateEnabled = deviceInfo.isAlwaysOnHeartRateEnabled
                startDorvoNex(SettingKey.AUTO_SYNC)
            }

            override fun onError(error: Throwable) {
                AppLogger.logInfo(TAG, "setHeartRateSensor error : ${error.message}")
            }
        })
    }

}
