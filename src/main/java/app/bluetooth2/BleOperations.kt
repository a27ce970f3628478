package app.bluetooth2

import com.lorvitia.formandroid.model.bluetooth.FormBleWriteOperation

/**
 * The device I/O that OtaUpdater and the sync manager drive. BleService implements it: one write
 * is outstanding at a time, and a step that waits for the device's answer releases the queue with
 * processQueueAfter once the answer has been handled.
 */
interface BleOperations {

    /** Number of chunks of the firmware being sent; 0 while no firmware is open. */
    val totalOtaChunks: Int

    /** Releases the queue and writes the next operation at once. */
    fun processQueueAfter()

    /** Releases the queue and writes the next operation after delayMs; releaseNext false only releases it. */
    fun processQueueAfter(releaseNext: Boolean, delayMs: Long)

    /** Queues a write to the device. */
    fun enqueue(operation: FormBleWriteOperation)

    fun setFeatureFlagsPending(pending: Boolean)

    /** Records which workouts the last sync put on the device, for the synced-workouts broadcast. */
    fun setSyncedWorkouts(synced: List<String>, new: List<String>, edited: List<String>, imported: List<String>)

    fun rewindOtaStream()

    fun sendOtaTransferStart(resume: Boolean)

    fun beginOtaTransfer(chunkDelay: Long)

    fun resendOtaChunk(chunkId: Int)

    fun resetTransfer()

    fun closeFirmwareStream()
}
