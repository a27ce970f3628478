/*
 * Stand-in for the Garmin Connect phone app and the watches paired with it, for Robolectric runs, where neither
 * can be had and the Connect IQ SDK (served) never gets ready. Not the maker's code: a ConnectIQ of that SDK whose
 * initialize reports ready at once, whose devices are the watches it is given, which tells for any app id whether a
 * watch has the data field, and which hands each message the app sends, decoded by the SDK's own serializer, to the
 * data field of the watch it is sent to. Set as GarminConnectManager.connectIq by launch.LaunchApplication.
 */
package stubs.garmin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garmin.android.connectiq.ConnectIQ
import com.garmin.android.connectiq.IQApp
import com.garmin.android.connectiq.IQDevice
import com.garmin.monkeybrains.serialization.MonkeyType
import com.garmin.monkeybrains.serialization.Serializer

class GarminConnectStandIn(
    val watches: List<Watch> = listOf(Watch(3_401_234_567, "Forerunner 965"), Watch(3_409_876_543, "fenix 7")),
) : ConnectIQ() {

    /** A watch paired with Garmin Connect: in reach or not, with the data field (at [dataFieldVersion]) or not, and what its data field received. */
    class Watch(id: Long, name: String, var connected: Boolean = true, var hasDataField: Boolean = true, val dataFieldVersion: Int = 210) {
        val device = IQDevice(id, name)
        val messages = mutableListOf<Map<Any?, Any?>>()
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun watch(device: IQDevice) = watches.firstOrNull { it.device.deviceIdentifier == device.deviceIdentifier }

    override fun initialize(context: Context, autoUI: Boolean, listener: ConnectIQListener) {
        super.initialize(context, autoUI, listener)
        handler.post { listener.onSdkReady() }
    }

    override fun getKnownDevices(): List<IQDevice> = watches.map { it.device }

    override fun getConnectedDevices(): List<IQDevice> = watches.filter { it.connected }.map { it.device }

    override fun getLinkedCompanionDevices(): List<IQDevice> = getConnectedDevices()

    override fun getDeviceStatus(device: IQDevice): IQDevice.IQDeviceStatus = when (watch(device)?.connected) {
        true -> IQDevice.IQDeviceStatus.CONNECTED
        false -> IQDevice.IQDeviceStatus.NOT_CONNECTED
        null -> IQDevice.IQDeviceStatus.NOT_PAIRED
    }

    override fun getDevicePartNumber(device: IQDevice): String = ""

    override fun getApplicationInfo(applicationId: String, device: IQDevice, listener: IQApplicationInfoListener) {
        val watch = watch(device)
        handler.post {
            if (watch?.connected == true && watch.hasDataField) {
                listener.onApplicationInfoReceived(IQApp(applicationId, IQApp.IQAppStatus.INSTALLED, "Goggles data field", watch.dataFieldVersion))
            } else {
                listener.onApplicationNotInstalled(applicationId)
            }
        }
    }

    override fun sendMessageProtocol(device: IQDevice, app: IQApp, message: ByteArray, listener: IQSendMessageListener?, autoUI: Boolean) {
        val watch = watch(device)
        val status = when {
            watch == null -> IQMessageStatus.FAILURE_INVALID_DEVICE
            !watch.connected -> IQMessageStatus.FAILURE_DEVICE_NOT_CONNECTED
            !watch.hasDataField -> IQMessageStatus.FAILURE_UNKNOWN
            else -> {
                @Suppress("UNCHECKED_CAST")
                Serializer.deserialize(message).forEach { watch.messages += java(it) as Map<Any?, Any?> }
                IQMessageStatus.SUCCESS
            }
        }
        handler.post { listener?.onMessageStatus(device, app, status) }
    }

    /** A received value as plain Java values (strings, numbers, lists and maps). */
    private fun java(value: Any?): Any? = when (value) {
        is MonkeyType<*> -> java(value.toJava())
        is Map<*, *> -> value.entries.associate { (key, item) -> java(key) to java(item) }
        is List<*> -> value.map { java(it) }
        else -> value
    }

    override fun sendImageProtocol(device: IQDevice, app: IQApp, image: ByteArray, listener: IQSendImageListener?) {}

    override fun registerForRemoteAppEvents(app: IQApp) {}

    override fun unregisterForRemoteAppEvents(app: IQApp) {}

    override fun registerAppWithBindingService(applicationId: String) {}

    override fun unregisterAppWithBindingService(applicationId: String) {}
}
