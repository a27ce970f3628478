/*
 * Handles the auto-sync toggle. The new value is written into the cached BLE device info at once.
 * Then the device info is requested. On success the cache is overwritten with what the device
 * reports, and a DorvoNex run keyed on AUTO_SYNC is started. On error the failure is only logged,
 * and the value written at the start stays in the cache.
 */
package db

import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import dorvonex.BaseDorvoNexPresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class AutoSyncSettingPresenter(private val autoSyncSettingView: AutoSyncSettingView) :
    BaseDorvoNexPresenter(autoSyncSettingView, AutoSyncSettingInteractor()), AutoSyncSettingContract {
    private val interactor: AutoSyncSettingInteractor = getInteractor() as AutoSyncSettingInteractor

    override fun setAutoSyncEnabled(enabled: Boolean) {
        // Update the cached device info right away
        val deviceManager = BleDeviceManager.getInstance()
        // Does nothing if there is no manager, device or device info.
        deviceManager?.device?.deviceInfo?.setEffortlessSyncEnabled(enabled)

        // Request the device info, then start a micro sync for this setting
        requestDeviceInfo(object : DisposableSingleObserver<FormBleDeviceInfo>() {
            override fun onSuccess(deviceInfo: FormBleDeviceInfo) {
                // Copy the returned value into the cached device info
                val deviceManager = BleDeviceManager.getInstance()
                // Uses the device's reported value, so the cache follows the device even if it
                // differs from what was requested.
                deviceManager?.device?.deviceInfo?.setEffortlessSyncEnabled(deviceInfo.isEffortlessSyncEnabled)
                startDorvoNex(SettingKey.AUTO_SYNC)
            }

            override fun onError(e: Throwable) {
                AppLogger.logInfo(
                    TAG,
                    "setAutoSyncSetting error : ${e.message}"
                )
            }
        })
    }

    companion object {
        private val TAG = AutoSyncSettingPresenter::class.java.simpleName
    }
}
