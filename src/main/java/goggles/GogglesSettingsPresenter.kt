/*
 * Drives the goggles settings screen from the state held by BleDeviceManager. loadDeviceSettings
 * reads the cached deviceInfo and binds it to the view. unlinkGoggles and replaceGoggles both send
 * the same removal request through GogglesSettingsInteractor; on success they disconnect Bluetooth
 * and clear crash-report device info before telling the view. Brightness and orientation edits
 * change deviceInfo in place, stamp the change time and call requestDeviceInfo(null). Between
 * onStart and onStop two observers watch connection state and BLE operations to refresh the
 * firmware button; they share the bleState field and live in disposables.
 */
package goggles

import app.bluetooth2.BleDeviceManager
import io.reactivex.rxjava3.observers.DisposableObserver as ActionDisposableObserver
import io.reactivex.rxjava3.observers.DisposableCompletableObserver as CompletionCallback
import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import dorvonex.BaseDorvoNexPresenter
import java.time.Instant

class GogglesSettingsPresenter(gogglesSettingsView: GogglesSettingsView)
    : BaseDorvoNexPresenter(gogglesSettingsView, GogglesSettingsInteractor()), GogglesSettingsPresenterContract {

    companion object {
        val tag: String = GogglesSettingsPresenter::class.java.simpleName
    }

    private val view: GogglesSettingsView = gogglesSettingsView
    /**
     * The cast assumes getInteractor returns the GogglesSettingsInteractor passed to the base
     * constructor; any other type would throw ClassCastException at construction.
     */
    private val gogglesSettingsInteractor: GogglesSettingsInteractor = getInteractor() as GogglesSettingsInteractor

    /**
     * Last connection state seen by the state observer, null before the first emission; the
     * operations observer reads it to decide whether the goggles count as connected.
     */
    var bleState: FormBleState? = null
    /**
     * Holds only the two BLE observers; kept apart from the interactor's compositeDisposable so
     * onStop can drop them while the presenter stays reusable.
     */
    private val disposables = CompositeDisposable()

    override fun loadDeviceSettings() {
        // Binding happens only inside the runWhenReady block; if there is no manager instance,
        // device or deviceInfo, the view is left unbound, and the manual firmware version may be
        // passed as null.
        BleDeviceManager.runWhenReady {
            BleDeviceManager.getInstance()?.device?.deviceInfo?.let { deviceInfo ->
                view.bindGogglesSettings(
                    BleDeviceManager.getInstance()?.manualFirmwareUpdate?.version,
                    deviceInfo.firmwareVersion,
                    deviceInfo.serialNumber,
                    deviceInfo.name,
                    deviceInfo.orientation,
                    deviceInfo.brightness,
                    BleDeviceManager.isOobeDone(),
                    deviceInfo.isEffortlessSyncEnabled
                )
            }
        }
    }

    /**
     * Shows the loading indicator first; on success the loader is dismissed and onGogglesUnpaired
     * is called, while on error the loader is dismissed but no unpair or failure callback reaches
     * the view.
     */
    override fun unlinkGoggles(deviceId: String) {
        view.showLoadingIndicator()

        gogglesSettingsInteractor.unlinkGoggles(deviceId, object : CompletionCallback() {
            override fun onComplete() {
                // Emits false and disconnects before the view hears of success, so the screen it
                // moves to no longer sees a live connection.
                BleDeviceManager.getInstance()?.emitBoolean(false)
                BleDeviceManager.getInstance()?.disconnect()
                view.dismissProgress()
                view.onGogglesUnpaired()

                // The goggles are gone, so crash reports stop carrying their device info.
                CrashReporter.setDeviceInfo(null, null, null)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(tag, "unlink goggles received an error ", e)
                view.dismissProgress()

                // Only an AuthErrorException is passed on, as a debug log of its message or an
                // empty string; every other error ends here after logging.
                when (e) {
                    is AuthErrorException -> view.logDebug(e.message ?: "")
                    else -> return
                }
            }
        })
    }

    /**
     * Sends the same removal request as unlinkGoggles; only the log text and the final view call,
     * onGogglesReplaced, differ.
     */
    override fun replaceGoggles(deviceId: String) {
        view.showLoadingIndicator()

        gogglesSettingsInteractor.unlinkGoggles(deviceId, object : CompletionCallback() {
            override fun onComplete() {
                BleDeviceManager.getInstance()?.emitBoolean(false)
                BleDeviceManager.getInstance()?.disconnect()
                view.dismissProgress()
                view.onGogglesReplaced()

                CrashReporter.setDeviceInfo(null, null, null)
            }

            override fun onError(e: Throwable) {
                AppLogger.logWtf(tag, "replace goggles received an error ", e)
                view.dismissProgress()

                when (e) {
                    is AuthErrorException -> view.logDebug(e.message ?: "")
                    else -> return
                }
            }
        })
    }

    override fun setBrightness(brightness: Int) {
        // Changes the locally held device info, stamps the change time and sends it to the server,
        // which keeps the cached copy. Nothing happens when no device info is known.
        BleDeviceManager.getInstance()?.device?.deviceInfo?.apply {
            this.brightness = brightness
            brightnessUpdatedAt = Instant.now()
        }
        // Runs after the apply block whether or not deviceInfo was found, so the request is made
        // even when nothing was changed locally.
        requestDeviceInfo(null)
    }

    override fun setOrientation(newOrientation: String) {
        // Same pattern as setBrightness: the orientation and its timestamp change together inside
        // apply, so the timestamp moves only when the value does.
        BleDeviceManager.getInstance()?.device?.deviceInfo?.apply {
            orientation = newOrientation
            deviceOrientationUpdatedAt = Instant.now()
        }
        requestDeviceInfo(null)
    }

    override fun onStart() {
        // Calls the base presenter's onStart explicitly before the BLE subscriptions are made.
        super<BaseDorvoNexPresenter>.onStart()
        observeBleState()
        observeBleOperations()
    }

    override fun onStop() {
        super<BaseDorvoNexPresenter>.onStop()
        // CompositeDisposable.clear disposes both observers but keeps the container usable, so the
        // next onStart can add fresh ones.
        disposables.clear()
    }

    /**
     * Each operation event refreshes the firmware button; completion and errors are ignored, so a
     * failed stream simply stops updating it.
     */
    private fun observeBleOperations() {
        val operationsObserver = object : ActionDisposableObserver<BleDeviceManager.BleOperation>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(bleOperation: BleDeviceManager.BleOperation) {
                onBleOperation(bleOperation)
            }

            private fun onBleOperation(bleOperation: BleDeviceManager.BleOperation) {
                view.updateFirmwareButton(
                    bleState == FormBleState.Connected,
                    BleDeviceManager.getInstance()?.isFirmwareOutdated() ?: false,
                    BleDeviceManager.isSyncInProgress(),
                    BleDeviceManager.getInstance()?.manualFirmwareUpdate?.version
                )
            }
        }

        // With no manager instance the observer is never subscribed and just sits in disposables
        // until cleared.
        BleDeviceManager.getInstance()?.subscribeOperation(operationsObserver)

        disposables.add(operationsObserver)
    }

    private fun observeBleState() {
        val bleObserver = object : ActionDisposableObserver<FormBleState>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(state: FormBleState) {
                onBleState(state)
            }

            // Only a change into or out of the connected state refreshes the view
            private fun onBleState(state: FormBleState) {
                when {
                    // Example: bleState null and state Connected refreshes the button with
                    // connected true; Connected then Connected only reassigns; moving between two
                    // non-connected states only reassigns; Connected to anything else refreshes
                    // with false. bleState is set after the refresh in every branch.
                    bleState != state && (bleState == FormBleState.Connected || state == FormBleState.Connected) -> view.updateFirmwareButton(
                        state == FormBleState.Connected,
                        BleDeviceManager.getInstance()?.isFirmwareOutdated() ?: false,
                        BleDeviceManager.isSyncInProgress(),
                        BleDeviceManager.getInstance()?.manualFirmwareUpdate?.version
                    ).also { bleState = state }
                    else -> bleState = state
                }
            }
        }

        // The connection observer is added to disposables even when no manager exists, so onStop
        // handles both cases alike.
        BleDeviceManager.getInstance()?.subscribeConnectionState(bleObserver)

        disposables.add(bleObserver)
    }
}
