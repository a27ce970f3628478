/*
 * Holds the bytes given to setDescriptorValue and, on each successful descriptor write, logs them
 * and emits a (characteristic UUID, bytes) pair to the manager's write event subject.
 */
package app.bluetooth2

import com.lorvitia.formandroid.util.managers.AppLogger
import java.util.UUID

class DescriptorWriteHandler(private val value: ByteArray) : (UUID) -> Unit {

    override fun invoke(uuid: UUID) {
        onDescriptorWritten(uuid)
    }

    fun onDescriptorWritten(uuid: UUID) {
        AppLogger.logVerbose(
            BleGattCallback.TAG,
            "Descriptor write: $value on char: $uuid"
        )
        BleDeviceManager.getInstance()?.getWriteEventSubject()?.onNext(Pair(uuid, value))
    }
}
