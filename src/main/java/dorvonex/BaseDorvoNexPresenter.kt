/*
 * Starts a micro sync of one setting to the connected BLE device and sends the device's info to
 * the server. startDorvoNex checks the BleDeviceManager singleton: when it reports Connected,
 * syncMicro runs with a new completion observer. With no connection, no manager, or a sync error,
 * finishDorvoNex marks a pending goggles sync in UserPreferences and tells the view it finished.
 * requestDeviceInfo reads the current device info and passes it to interactor.updateDeviceInfo.
 */
package dorvonex

import app.base.BasePresenter
import app.bluetooth2.BleDeviceManager
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences

abstract class BaseDorvoNexPresenter(baseDorvoNexView: BaseDorvoNexView, baseDorvoNexInteractor: DorvoNexInteractor) : BasePresenter(baseDorvoNexInteractor), DorvoNexPresenter {
    private val view: BaseDorvoNexView = baseDorvoNexView
    private val interactor: DorvoNexInteractor = baseDorvoNexInteractor

    companion object {
        private val TAG = BaseDorvoNexPresenter::class.java.simpleName
    }

    /**
     * onSuccess hands the updated device info to onDeviceInfoReceived.
     */
    class LoggingDeviceInfoObserver : DisposableSingleObserver<FormBleDeviceInfo>() {
        /**
         * Errors are only logged, so a caller using this fallback hears nothing about failures.
         */
        override fun onError(e: Throwable) = AppLogger.logInfo(TAG, "updateGogglesSettingsToWeb error : ${e.message}")
        override fun onSuccess(result: FormBleDeviceInfo) = onDeviceInfoReceived(result)
        open fun onDeviceInfoReceived(deviceInfo: FormBleDeviceInfo) = Unit
    }

    override fun startDorvoNex(dorvoNexOption: SettingKey) {
        // A null manager instance falls to the ?: branch and finishes the same way as a
        // disconnected device.
        BleDeviceManager.getInstance()?.run {
            when (bleStatus.connectionState) {
                // Any state other than Connected skips the sync.
                FormBleState.Connected -> syncMicro(dorvoNexOption, dorvoNexCompletionCallback)
                else -> finishDorvoNex()
            }
        } ?: finishDorvoNex()
    }

    /**
     * The getter builds a new observer on every read, so each sync gets its own single-use
     * observer.
     */
    private val dorvoNexCompletionCallback: DisposableCompletableObserver
        get() = object : DisposableCompletableObserver() {
            override fun onError(e: Throwable) {
                AppLogger.logInfo(TAG, "micro sync error: ${e.message}")
                finishDorvoNex()
            }

            override fun onComplete() {
                AppLogger.logInfo(TAG, "micro sync complete")
                view.onDorvoNexComplete()
                // The success path disposes subscriptions. The error path goes through
                // finishDorvoNex, so the sync stays pending.
                dispose()
            }
        }

    // A null callback falls back to an observer that only logs errors
    override fun requestDeviceInfo(callback: DisposableSingleObserver<FormBleDeviceInfo>?) {
        // If any link in the chain is null (manager, device, info or id), nothing is sent and the
        // callback is never called.
        BleDeviceManager.getInstance()?.device?.deviceInfo?.run {
            id?.let {
                interactor.updateDeviceInfo(it, this, callback ?: LoggingDeviceInfoObserver())
            }
        }
    }

    /**
     * Reached on a sync error, with no connection, or with no manager; the pending flag marks the
     * sync as still owed to the goggles.
     */
    private fun finishDorvoNex() {
        UserPreferences.getInstance().markPendingSyncToGoggles()
        view.onDorvoNexFinished()
    }
}
