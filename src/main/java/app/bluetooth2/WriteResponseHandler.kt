/*
 * Reports a finished characteristic write using the bytes stored at setWriteValue time, not the
 * bytes read from the characteristic.
 */
package app.bluetooth2

import com.lorvitia.formandroid.model.bluetooth.FormBleState
import com.lorvitia.formandroid.util.managers.AppLogger
import java.util.UUID

class WriteResponseHandler(private val value: ByteArray) : (UUID, Int, Int) -> Unit {
    override fun invoke(uuid: UUID, status: Int, writeType: Int) {
        AppLogger.logVerbose(
            BleGattCallback.TAG,
            "Characteristic: $uuid Write: $value size ${value.size} status $status"
        )

        // A write of type 1 goes only to the descriptor event subject and skips the test-message
        // check below.
        if (writeType == 1) {
            BleDeviceManager.getInstance()?.getDescriptorEventSubject()?.onNext(
                Pair(uuid, value)
            )
            return
        }

        BleDeviceManager.getInstance()?.getCharEventInfoSubject()?.onNext(
            Pair(uuid, value)
        )

        // Only a write whose stored bytes match the test message byte for byte completes the
        // connection. Status 13 also clears the protocol version, and Connected is set in either
        // case; any other write stops after the char event.
        val testMessage = BleDeviceManager.createTestMessage()?.toByteArray()
        if (testMessage?.contentEquals(value) == true) {
            if (status == 13) {
                AppLogger.logFatal(
                    BleGattCallback.TAG,
                    "negotiated mtu is not supported, use default size for message chunk"
                )
                BleDeviceManager.getInstance()?.setProtocolVersion(null)
            }
            BleDeviceManager.getInstance()?.setConnectionState(FormBleState.Connected)
        }
    }
}
