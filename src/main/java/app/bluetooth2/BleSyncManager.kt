package app.bluetooth2

import android.content.Intent
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.bluetooth.UserActivityProcessId
import com.lorvitia.formandroid.model.device.AccessoriesInfo
import com.lorvitia.formandroid.util.FileStorageUtil
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.IntentRelay
import com.lorvitia.formandroid.util.managers.UploadScheduler
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subscriber callbacks for file uploads and for accessory and device-info syncs to the server.
 * Each one reports its result through AppLogger.
 */
class BleSyncManager(val bleOperations: BleOperations) {

    /**
     * File uploaded Observable subscriber callback - activities
     */
    internal class FitFilesUploadCallback : MaybeObserver<List<UserActivityProcessId>> {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {
            AppLogger.logInfo(tag, "No files found to upload. Continue")
        }

        override fun onSuccess(fitFilesUploadedId: List<UserActivityProcessId>) {
            onFitFilesUploaded(fitFilesUploadedId)
        }

        override fun onError(e: Throwable) {
            AppLogger.logDebug(tag, "Error uploading fit files: " + e.message)
            // Any failure while uploading activity files cancels every scheduled upload, not only
            // this one.
            UploadScheduler.cancelFitFileUploads()
        }

        fun onFitFilesUploaded(processIds: List<UserActivityProcessId>) {
            AppLogger.logInfo(tag, "Files uploaded: $processIds")
            // The processing broadcast goes out only when exactly one id came back. An empty list
            // or a batch of several sends nothing.
            if (processIds.size == 1) {
                val statusIntent = Intent("broadcastActivityProcessing")
                statusIntent.putExtra(
                        "broadcastActivityProcessing",
                        processIds.firstOrNull()?.id
                )
                IntentRelay.emitIntent(statusIntent)
            }
        }
    }

    /**
     * File uploaded Observable subscriber callback - old activities
     */
    private class OldFitUploadCallback : MaybeObserver<List<UserActivityProcessId>> {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {}
        override fun onSuccess(oldFitFilesUploadedId: List<UserActivityProcessId>) {
            onOldFilesUploaded(oldFitFilesUploadedId)
        }

        override fun onError(e: Throwable) {
            AppLogger.logDebug(tag, "Error uploading old fit files: " + e.message)
            // Old-file upload failures cancel all scheduled uploads too, the same as new activity
            // files.
            UploadScheduler.cancelFitFileUploads()
        }

        fun onOldFilesUploaded(processIds: List<UserActivityProcessId>) {
            AppLogger.logInfo(tag, "Old fit files uploaded: $processIds")
        }
    }

    /**
     * File uploaded Completable subscriber callback
     */
    private inner class FileUploadCallback(
            private val fileName: String,
            private val fileDirectory: String
    ) : DisposableCompletableObserver() {
        override fun onComplete() {
            AppLogger.logInfo(tag, "$fileName uploaded successfully")
            // The local file is deleted only after a successful upload. On error it stays on
            // storage.
            FileStorageUtil.deleteUserFile(fileName, fileDirectory)
            // Only the file named "sensors" marks feature flags as pending.
            if (fileName == "sensors") {
                bleOperations.setFeatureFlagsPending(true)
            }
        }

        /**
         * The cause message is appended because the top-level message can be empty. Null messages
         * are printed as empty strings.
         */
        override fun onError(e: Throwable) {
            AppLogger.logDebug(
                    tag,
                    fileName + " failed to upload: " +
                            (if (e.message != null) e.message else "") + " " +
                            (e.cause?.message ?: "")
            )
        }
    }

    /**
     * Accessories Single subscriber callback
     */
    private class AccessoriesSyncCallback : DisposableSingleObserver<List<AccessoriesInfo>>() {
        override fun onError(e: Throwable) {
            AppLogger.logDebug(
                    tag,
                    "Error syncing accessories info to network: " + e.message
            )
        }

        override fun onSuccess(accessoriesInfo: List<AccessoriesInfo>) {
            onAccessoriesCreated(accessoriesInfo)
        }

        // Update accessories info in current device after it's synced to FORM Server
        fun onAccessoriesCreated(accessoriesInfo: List<AccessoriesInfo>) {
            AppLogger.logVerbose(
                    tag,
                    "Accessories created on FORM server: $accessoriesInfo"
            )
            val deviceManager = BleDeviceManager.getInstance()
            val device = deviceManager?.device
            // With no current device, the accessories are dropped locally. The device-info refresh
            // below still runs.
            if (device != null) {
                device.accessoriesInfo = accessoriesInfo
            }
            // Refresh and sync device info after accessories are updated
            DevicesRepository.getFormDevice()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(CheckSavedDeviceErrorLogger())
                    .doOnSuccess(DeviceInfoSyncAction())
                    .subscribe()
        }

        private class CheckSavedDeviceErrorLogger internal constructor() : Consumer<Throwable> {
            override fun accept(it: Throwable) {
                AppLogger.logFatal(
                        tag,
                        "Could not check saved device " + it.message
                )
            }
        }

        private class DeviceInfoSyncAction internal constructor() : Consumer<FormBleDeviceInfo> {
            override fun accept(info: FormBleDeviceInfo) {
                // Simply save new info to current device
                val deviceManager = BleDeviceManager.getInstance()
                val device = deviceManager?.device
                if (device != null) {
                    device.updateDeviceInfo(info)
                }
                AppLogger.logInfo(
                        tag,
                        "Sync the latest device info with web"
                )
            }
        }
    }

    /**
     * Device settings Single subscriber callback
     */
    inner class DeviceSettingsSyncCallback(queueIsActive: Boolean) : DisposableSingleObserver<FormBleDeviceInfo>() {
        private val isQueueActive = queueIsActive
        override fun onError(e: Throwable) {
            AppLogger.logDebug(tag, "Error syncing device settings to network: " + e.message)
            // The queue is resumed here only if it was not already active when this sync started.
            // This runs on error as well as success, so a failed sync does not stall it.
            if (!isQueueActive) {
                bleOperations.processQueueAfter()
            }
        }

        override fun onSuccess(formBleDeviceInfo: FormBleDeviceInfo) {
            onDeviceInfoSynced(formBleDeviceInfo)
        }

        fun onDeviceInfoSynced(info: FormBleDeviceInfo) {
            AppLogger.logVerbose(tag, "Device created on FORM server: $info")
            val deviceManager = BleDeviceManager.getInstance()
            val device = deviceManager?.device
            if (device != null) {
                device.updateDeviceInfo(info)
            }
            AppLogger.logInfo(
                    tag,
                    "Device info successful sync for " + info.name +
                            ". Current firmware version: " + info.firmwareVersion
            )
            // The queue resumes before user properties are synced. Property sync happens only on
            // success.
            if (!isQueueActive) {
                bleOperations.processQueueAfter()
            }
            UserRepository.syncUserAppProperties().subscribeOn(Schedulers.io()).subscribe()
            // The server now holds the first pair: the stored user is read again, as after
            // processDeviceInfo, so the next start routes from a user who knows it.
            UserRepository.refreshUser()
        }

    }

    companion object {
        /**
         * This tag is shared by all nested callbacks, so their logs are grouped under
         * BleSyncManager.
         */
        val tag: String = BleSyncManager::class.java.simpleName
    }
}
