/*
 * Wraps the Garmin Connect IQ SDK: it starts the SDK on the main thread, tracks whether the SDK is
 * ready, and sends a pairing message carrying a serial number to a known watch. Readiness is held
 * twice, in readySubject for observers and in sdkReady for the send check, and GarminSdkListener
 * updates both on every SDK callback. initializeGarminSdk must run and the SDK must report ready
 * before sendPairMessageToWatch does anything.
 */
package com.lorvitia.formandroid.util.managers

import android.os.Handler
import android.os.Looper
import com.lorvitia.formandroid.FormAndroid_Application
import com.garmin.android.connectiq.ConnectIQ
import com.garmin.android.connectiq.IQApp
import com.garmin.android.connectiq.IQDevice
import io.reactivex.rxjava3.subjects.BehaviorSubject

object GarminConnectManager {
    val TAG = GarminConnectManager::class.java.simpleName
    var connectIq: ConnectIQ = ConnectIQ.getInstance()
    /**
     * A BehaviorSubject replays its latest value, so a new subscriber learns the current readiness
     * at once; init seeds it with false.
     */
    var readySubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var sdkReady: Boolean = false

    init {
        readySubject.onNext(false)
    }

    private fun initializeSdk() {
        // Readiness is reported later through GarminSdkListener, not through this call.
        connectIq.initialize(FormAndroid_Application.appContext, false, GarminSdkListener())
    }

    private fun onPairMessageSent(
        watchId: String,
        serialNumber: String,
        device: IQDevice,
        app: IQApp,
        status: ConnectIQ.IQMessageStatus,
    ) {
        AppLogger.logInfo(
            TAG,
            "sendPairMessageToWatch watchId $watchId goggles serial $serialNumber $status"
        )
    }

    fun initializeGarminSdk() {
        AppLogger.logVerbose(TAG, "initializeGarminSdk")
        // Skips re-initialising once the SDK has reported ready; an error or shutdown sets false
        // again, so a later call retries.
        if (readySubject.value == true) {
            return
        }
        // Posting to the main looper makes initialization run on the main thread whatever thread
        // calls this.
        val handler = Handler(Looper.getMainLooper())
        handler.post { initializeSdk() }
    }

    fun sendPairMessageToWatch(watchId: String, serialNumber: String) {
        // Nothing is sent before onSdkReady or for an empty watch id.
        if (!sdkReady || watchId.isEmpty()) {
            return
        }
        try {
            // first throws when no known device has a matching identifier; that exception, like
            // any other from the SDK calls here, is caught below and only logged.
            val device = connectIq.knownDevices.first { it.deviceIdentifier.toString() == watchId }
            val app = IQApp("YOUR_CONNECT_IQ_APP_ID")
            val messageMap = mapOf("addFormSerialNumber" to serialNumber)

            // The callback only logs the delivery status; the caller gets no result back.
            connectIq.sendMessage(
                device,
                app,
                messageMap
            ) { sentDevice, sentApp, status ->
                onPairMessageSent(
                    watchId,
                    serialNumber,
                    sentDevice,
                    sentApp,
                    status
                )
            }
        } catch (e: Exception) {
            AppLogger.logDebug(TAG, "sendPairMessageToWatch error ${e.message}")
        }
    }

    private class GarminSdkListener : ConnectIQ.ConnectIQListener {
        override fun onSdkReady() {
            AppLogger.logVerbose(TAG, "onSdkReady")
            readySubject.onNext(true)
            sdkReady = true
        }

        override fun onInitializeError(errStatus: ConnectIQ.IQSdkErrorStatus?) {
            AppLogger.logDebug(TAG, "onInitializeError ${errStatus?.name}")
            readySubject.onNext(false)
            sdkReady = false
        }

        override fun onSdkShutDown() {
            AppLogger.logVerbose(TAG, "onSdkShutDown")
            readySubject.onNext(false)
            sdkReady = false
        }
    }
}
