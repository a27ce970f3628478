package app.bluetooth2

import android.content.Intent
import app.bluetooth3.GattChannel
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.lorvitia.formandroid.database.CacheSource.CachePolicy
import com.lorvitia.formandroid.database.CacheSource.ExpiryPeriod
import com.lorvitia.formandroid.model.analytics.DorvoNexAnalytics
import com.lorvitia.formandroid.model.analytics.SyncAnalytics
import com.lorvitia.formandroid.model.bluetooth.FormBleDeviceInfo
import com.lorvitia.formandroid.model.bluetooth.FormBleWriteOperation
import com.lorvitia.formandroid.model.bluetooth.FormFile
import com.lorvitia.formandroid.model.bluetooth.UserActivityProcessId
import com.lorvitia.formandroid.model.device.AccessoriesInfo
import com.lorvitia.formandroid.model.device.formdevice.FormDeviceRequest
import com.lorvitia.formandroid.model.protobuf.CommandMessage
import com.lorvitia.formandroid.model.protobuf.DataMessage
import com.lorvitia.formandroid.model.protobuf.FileTransferAckMessage
import com.lorvitia.formandroid.model.protobuf.FileTransferChunkIdRequestMessage
import com.lorvitia.formandroid.model.protobuf.FileTransferInfoRequestMessage
import com.lorvitia.formandroid.model.protobuf.FileTransferRequestMessage
import com.lorvitia.formandroid.model.protobuf.FileTransferStartMessage
import com.lorvitia.formandroid.model.protobuf.FormFileMessage
import com.lorvitia.formandroid.model.protobuf.v2.DeviceDashboardsV2Message
import com.lorvitia.formandroid.model.protobuf.v2.DeviceSettingsV2Message
import com.lorvitia.formandroid.model.protobuf.v2.UserProfileV2Message
import com.lorvitia.formandroid.model.protobuf.v2.WorkoutsInfoMessage
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.model.workouts.WorkoutSyncStatus
import com.lorvitia.formandroid.util.ActivityUploader
import com.lorvitia.formandroid.util.FileStorageUtil
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.exception.bluetooth.FormBleSyncError
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.IntentRelay
import com.lorvitia.formandroid.util.managers.UploadScheduler
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.DashboardRepository
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.PlansRepository
import com.lorvitia.formandroid.util.repository.UserRepository
import com.lorvitia.formandroid.util.repository.WorkoutsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Instant
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command
import workouts.CommandProto.Command.CommandType
import workouts.DeviceStateProto.DeviceState
import workouts.FileRecordProto.FileRecord.FileRecordType
import workouts.FileTransferProto.FileChunk
import workouts.FileTransferProto.FileChunk.FileChunkDataType

/**
 * The sync engine. A sync is a list of steps run one after another; a step writes to the device
 * and ends when the device's answer has been handled. Full sync: SYNC_START, device settings
 * (goggles new to the server are registered with them), swims pulled from the device and handed
 * to the uploader, device settings and workouts sent as form files, SYNC_COMPLETE. A micro sync runs only the steps of its SettingKey.
 * syncStatusObservable emits status 1 per step and 2 when the sync is done; a failed step ends the
 * sync with an error.
 *
 * Subscriber callbacks for file uploads and for accessory and device-info syncs to the server.
 * Each one reports its result through AppLogger.
 */
class BleSyncManager(val bleOperations: BleOperations) {

    class SyncStatus(val status: Int, val step: String = "") {
        override fun toString(): String = "SyncStatus(status=$status, step=$step)"
    }

    var syncAnalytics: SyncAnalytics? = null
    var dorvoNexAnalytics: DorvoNexAnalytics? = null

    private var statusSubject: PublishSubject<SyncStatus> = PublishSubject.create()
    private val steps = ArrayDeque<Pair<String, () -> Unit>>()
    private var notifications: Disposable? = null

    /** The answer the current step waits for: the command type, or the data type of a chunk. */
    private var awaitedCommand: CommandType? = null
    private var awaitedData: FileChunkDataType? = null

    private var incomingFile: FormFile? = null
    private var incomingFileName = ""
    private var outgoingChunks: List<ByteString> = emptyList()
    /** The newest lastUpdatedAt of the workouts file sent, kept as the synced one once the goggles take it. */
    private var workoutsUpdatedAt: Instant? = null

    fun syncStatusObservable(): Observable<SyncStatus> = statusSubject

    fun startFullSync() {
        start(listOf(
            "sync start" to { sendCommand(CommandType.SYNC_START, null) },
            "device settings" to { requestDeviceSettings() },
            "device info" to { registerDevice() },
            "activities" to { requestNextFile("activities") },
            "device settings v2" to { sendDeviceSettings() },
            "workouts" to { sendWorkouts() },
            "sync complete" to { sendCommand(CommandType.SYNC_COMPLETE, null) },
        ))
    }

    fun startDorvoNex(option: SettingKey) {
        val step: Pair<String, () -> Unit> = when (option) {
            SettingKey.GET_DEVICE_SETTINGS -> "device settings" to { requestDeviceSettings() }
            SettingKey.MAX_HEART_RATE -> "user profile" to { sendUserProfile() }
            SettingKey.DASHBOARD -> "dashboards" to { sendDashboards() }
            SettingKey.WORKOUT -> "workouts" to { sendWorkouts() }
            else -> "device settings v2" to { sendDeviceSettings() }
        }
        // ALL follows an OTA too (needsPostOtaSync): the settings held are the old firmware's, so
        // they are read again and the server's device info follows them.
        val reread: List<Pair<String, () -> Unit>> = if (option == SettingKey.ALL) {
            listOf("device settings" to { requestDeviceSettings() }, "device info" to { registerDevice() })
        } else {
            emptyList()
        }
        // ALL also follows a sync refused while another ran (pendingSync), so the workouts saved
        // meanwhile go with it.
        val workouts: List<Pair<String, () -> Unit>> = if (option == SettingKey.ALL) listOf("workouts" to { sendWorkouts() }) else emptyList()
        start(reread + listOf(step) + workouts + listOf("sync complete" to { sendCommand(CommandType.SYNC_COMPLETE, null) }))
    }

    fun cancel() {
        if (steps.isNotEmpty() || awaitedCommand != null || awaitedData != null) {
            fail(FormBleSyncError("Sync canceled"))
        }
    }

    private fun start(stepList: List<Pair<String, () -> Unit>>) {
        notifications?.dispose()
        steps.clear()
        steps.addAll(stepList)
        workoutsUpdatedAt = null
        notifications = BleDeviceManager.getInstance()?.getNotificationEventSubject()?.subscribe { event ->
            val pair = event as? Pair<*, *> ?: return@subscribe
            if (pair.first == GattChannel.firstCharUuid) {
                (pair.second as? ByteArray)?.let { onDeviceMessage(it) }
            }
        }
        nextStep()
    }

    private fun nextStep() {
        awaitedCommand = null
        awaitedData = null
        val (name, step) = steps.removeFirstOrNull() ?: return finish()
        AppLogger.logInfo(tag, "Sync step: $name")
        statusSubject.onNext(SyncStatus(1, name))
        step()
    }

    private fun finish() {
        notifications?.dispose()
        statusSubject.onNext(SyncStatus(2))
    }

    private fun fail(error: Throwable) {
        AppLogger.logDebug(tag, "Sync failed: ${error.message}")
        steps.clear()
        awaitedCommand = null
        awaitedData = null
        notifications?.dispose()
        // The subject ends with the error; the next sync of this reused manager gets a fresh one.
        val subject = statusSubject
        statusSubject = PublishSubject.create()
        subject.onError(error)
    }

    /** A write with no answer to wait for: the step ends at once, the queue keeps the order. */
    private fun sendCommand(type: CommandType, message: CommandMessage2?) {
        val data = (message ?: CommandMessage.generateGenericCommandMessage(type))?.toByteArray() ?: return nextStep()
        write(data, FormBleResponseType(1))
        nextStep()
    }

    private fun write(data: ByteArray, expected: FormBleResponseType) {
        bleOperations.enqueue(FormBleWriteOperation(data = data, expectedResponse = expected, withResponse = true))
    }

    private fun await(message: CommandMessage2?, command: CommandType? = null, data: FileChunkDataType? = null) {
        awaitedCommand = command
        awaitedData = data
        val bytes = message?.toByteArray() ?: return nextStep()
        write(bytes, if (data != null) FormBleResponseType(3, dataType = data) else FormBleResponseType(4, command))
    }

    private fun requestDeviceSettings() {
        await(CommandMessage.generateDeviceSettingsRequestMessage(), data = FileChunkDataType.DEVICE_SETTINGS)
    }

    /**
     * Goggles the server does not know yet (just paired), or whose firmware changed (an OTA), are
     * registered with the settings they sent. DeviceSettingsSyncCallback keeps the server's device
     * info and frees the queue, which ends the step, whether the server answered or failed.
     */
    private fun registerDevice() {
        val device = BleDeviceManager.getInstance()?.device
        val settings = device?.basicDeviceSettings
        val known = device?.deviceInfo
        if (device == null || settings == null || (known?.id != null && known.firmwareVersion == settings.softwareVersion)) {
            return nextStep()
        }
        val request = FormDeviceRequest(settings.softwareVersion, device.mBleDeviceName, device.mBluetoothDevice?.address,
            settings.serialNumber, settings.isOobeDone)
        DevicesRepository.pairDevice(request, known?.id == null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BleSyncManager(object : BleOperations by bleOperations {
                override fun processQueueAfter() {
                    bleOperations.processQueueAfter()
                    nextStep()
                }
            }).DeviceSettingsSyncCallback(false))
    }

    /** Asks for the next file of a type; the device answers FILE_TRANSFER_START, or FILE_TRANSFER_DONE when it has none. */
    private fun requestNextFile(fileType: String) {
        incomingFile = null
        await(FileTransferInfoRequestMessage.generateFileTransferInfoRequestMessage(fileType), CommandType.FILE_TRANSFER_START)
    }

    private fun sendDeviceSettings() {
        sendFormFile(FileRecordType.DEVICE_SETTINGS_V2, DeviceSettingsV2Message.generateDeviceSettingsMessage().toByteString())
    }

    /** The swimmer's profile with their heart-rate zones (the server's; automatic zones come with the user). */
    private fun sendUserProfile() {
        UserRepository.getEvnoTor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ zones ->
                val profile = UserProfileV2Message.generateUserProfileMessage(UserManager.getInstance().currentUser, zones)
                sendFormFile(FileRecordType.USER_PROFILE_V2, profile.toByteString())
            }, { fail(it) })
    }

    /** The goggle-screen dashboards: those the device holds (the dashboard editors keep them there), else the saved ones. */
    private fun sendDashboards() {
        val held = BleDeviceManager.getInstance()?.device?.deviceDashboardSettings
        (held?.let { Single.just(it) } ?: DashboardRepository.getDashboards(CachePolicy.CacheElseNetwork, ExpiryPeriod.ONE_WEEK))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sendFormFile(FileRecordType.DEVICE_DASHBOARDS_V2, DeviceDashboardsV2Message.generateDeviceDashboardsMessage(it).toByteString()) }, { fail(it) })
    }

    /**
     * Sends the workouts info file: the saved own and sample workouts, the followed plan's
     * workouts, the imported workouts (the first page that the imports list shows) and the
     * personalized ones that the app keeps; and records them for the synced-workouts broadcast.
     * The synced ids carry the followed plan's id too, under which its save-to-goggles state is
     * kept. A workout is new while the goggles are not known to hold it, and edited when they hold
     * it and it was updated after the newest update that they took.
     */
    private fun sendWorkouts() {
        val plan = PlansRepository.getActivePlan().flatMap { active ->
            if (active.isInvalidPlan() || active.isCompleted) {
                Single.just(emptyList<String>() to emptyList<WorkoutDetails>())
            } else {
                PlansRepository.getPlansByWorkoutStates(active.userPlanId)
                    .map { status -> listOf(active.planId) to status.weeks.flatMap { week -> week.workouts.map { it.details } }.distinctBy { it.id } }
            }
        }
        // The saved workouts as the server holds them (the cache only offline): a list read before a save, answered after
        // it, may have left the cache without the workout just saved.
        Single.zip(
            WorkoutsRepository.getElvoMex(),
            plan,
            WorkoutsRepository.getWorkoutsPage(30, 1, false)
        ) { saved, followed, imported -> Triple(saved, followed, imported.data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (saved, followed, imported) ->
                val (planIds, planWorkouts) = followed
                val own = saved.filter { !it.isSample }
                val samples = saved.filter { it.isSample }
                val personalized = UserPreferences.getInstance().getPersonalizedWorkoutIds()
                val info = WorkoutsInfoMessage.generateWorkoutsInfoMessage(
                    own.map { it.id }, own.map { it.duration?.expectedDuration ?: 0 },
                    samples.map { it.id }, samples.map { it.duration?.expectedDuration ?: 0 },
                    planWorkouts.map { it.id }, planWorkouts.map { it.duration?.expectedDuration ?: 0 },
                    imported.map { it.id }, imported.map { it.duration?.expectedDuration ?: 0 },
                    personalized, null
                )
                val workouts = saved + planWorkouts + imported
                val synced = (workouts.map { it.id } + personalized + planIds).distinct()
                val onGoggles = WorkoutSyncStatus.getSyncStatusFromSharedPref().addedList
                val edited = workouts.filter { it.isEditedAfterLastSync && it.id in onGoggles }.map { it.id }.distinct()
                bleOperations.setSyncedWorkouts(synced, synced.filter { it !in onGoggles }, edited, imported.map { it.id })
                workoutsUpdatedAt = workouts.mapNotNull { it.lastUpdatedAt }.maxOrNull()
                sendFormFile(FileRecordType.WORKOUTS_INFO, info.toByteString())
            }, { fail(it) })
    }

    /**
     * Phone-to-device transfer: FILE_TRANSFER_START with the size, the device's
     * FILE_TRANSFER_READY_TO_RECEIVE, the chunks, FILE_TRANSFER_DONE, and the device's
     * FILE_TRANSFER_SUCCESS (or a chunk id request for a chunk it misses).
     */
    private fun sendFormFile(type: FileRecordType, data: ByteString) {
        val record = FormFileMessage.generateFormFileMessage(type, data).toByteString()
        val chunkSize = BleDeviceManager.getMtuSize()
        outgoingChunks = (0 until record.size() step chunkSize).map { record.substring(it, minOf(it + chunkSize, record.size())) }
        await(FileTransferStartMessage.generateFormFileFileTransferMessage(chunkSize, record.size()), CommandType.FILE_TRANSFER_READY_TO_RECEIVE)
    }

    private fun sendOutgoingChunks() {
        outgoingChunks.forEachIndexed { index, chunk ->
            DataMessage.generateFileTransferDataMessage(chunk, index + 1)?.let { write(it.toByteArray(), FormBleResponseType(1)) }
        }
        awaitedCommand = CommandType.FILE_TRANSFER_SUCCESS
        CommandMessage.generateGenericCommandMessage(CommandType.FILE_TRANSFER_DONE)?.let {
            write(it.toByteArray(), FormBleResponseType(4, CommandType.FILE_TRANSFER_SUCCESS))
        }
    }

    private fun onDeviceMessage(value: ByteArray) {
        val message = try {
            CommandMessage2.parseFrom(value)
        } catch (e: Exception) {
            AppLogger.logDebug(tag, "Unreadable device message: ${e.message}")
            return
        }
        try {
            if (message.isCommandMessage) {
                onCommand(Command.parseFrom(message.data))
            } else {
                onChunk(FileChunk.parseFrom(message.data))
            }
        } catch (e: InvalidProtocolBufferException) {
            AppLogger.logDebug(tag, "Unreadable device message: ${e.message}")
        }
    }

    private fun onCommand(command: Command) {
        AppLogger.logVerbose(tag, "Device command ${command.commandType}")
        when (command.commandType) {
            CommandType.FILE_TRANSFER_START -> if (awaitedCommand == CommandType.FILE_TRANSFER_START) {
                // The device offers a file: its index, size and chunk size. It sends the chunks once asked.
                incomingFile = FormFile(command)
                incomingFileName = command.fileName.ifEmpty { "file_${command.fileIndex}" }
                awaitedCommand = null
                awaitedData = FileChunkDataType.FILE_TRANSFER
                bleOperations.processQueueAfter()
                FileTransferRequestMessage.generateFileTransferRequestMessage(command.fileIndex)?.let {
                    write(it.toByteArray(), FormBleResponseType(3, dataType = FileChunkDataType.FILE_TRANSFER))
                }
            }
            CommandType.FILE_TRANSFER_DONE -> if (awaitedCommand == CommandType.FILE_TRANSFER_START) {
                // No more swims on the device: the ones received go to the uploader.
                bleOperations.processQueueAfter()
                uploadActivities()
                nextStep()
            }
            CommandType.FILE_TRANSFER_READY_TO_RECEIVE -> if (awaitedCommand == CommandType.FILE_TRANSFER_READY_TO_RECEIVE) {
                bleOperations.processQueueAfter()
                sendOutgoingChunks()
            }
            CommandType.FILE_TRANSFER_CHUNK_ID_REQUEST -> {
                bleOperations.processQueueAfter()
                outgoingChunks.getOrNull(command.chunkId - 1)?.let { chunk ->
                    DataMessage.generateFileTransferDataMessage(chunk, command.chunkId)?.let {
                        write(it.toByteArray(), FormBleResponseType(4, CommandType.FILE_TRANSFER_SUCCESS))
                    }
                }
            }
            CommandType.FILE_TRANSFER_SUCCESS -> if (awaitedCommand == CommandType.FILE_TRANSFER_SUCCESS) {
                bleOperations.processQueueAfter()
                workoutsUpdatedAt?.let { UserPreferences.getInstance().putString("latestSyncedUpdatedAt", it.toString()) }
                workoutsUpdatedAt = null
                nextStep()
            }
            CommandType.FILE_TRANSFER_FAIL, CommandType.UNSUPPORTED_FORM_FILE_TYPE, CommandType.UNSUPPORTED_DATA_MESSAGE -> {
                bleOperations.processQueueAfter()
                fail(FormBleSyncError("Device refused the transfer: ${command.commandType}"))
            }
            else -> {}
        }
    }

    private fun onChunk(chunk: FileChunk) {
        when (chunk.dataType) {
            FileChunkDataType.DEVICE_SETTINGS -> if (awaitedData == FileChunkDataType.DEVICE_SETTINGS) {
                val settings = DeviceSettings.fromDeviceStateProto(DeviceState.parseFrom(chunk.data))
                BleDeviceManager.getInstance()?.device?.basicDeviceSettings = settings
                AppLogger.logInfo(tag, "Device settings: $settings")
                bleOperations.processQueueAfter()
                nextStep()
            }
            FileChunkDataType.FILE_TRANSFER -> if (awaitedData == FileChunkDataType.FILE_TRANSFER) {
                val file = incomingFile ?: return
                file.appendData(chunk.chunkId, chunk.data)
                if (chunk.chunkId >= file.fileInfo.numChunks || file.isReceivingMissingChunks) {
                    onIncomingFileChunksIn(file)
                }
            }
            else -> {}
        }
    }

    /**
     * After the last chunk: a missing chunk is asked for again; a complete swim is stored where
     * the uploader reads it, acknowledged, and the next file is asked for.
     */
    private fun onIncomingFileChunksIn(file: FormFile) {
        if (!file.isFileValid()) {
            file.missedChunkList.firstOrNull()?.let { missing ->
                FileTransferChunkIdRequestMessage.generateFileTransferChunkIdRequestMessage(missing)?.let {
                    write(it.toByteArray(), FormBleResponseType(3, dataType = FileChunkDataType.FILE_TRANSFER))
                }
            }
            bleOperations.processQueueAfter()
            return
        }
        FileStorageUtil.saveFile("activities", incomingFileName, file.fileData ?: ByteArray(0))
        bleOperations.processQueueAfter()
        FileTransferAckMessage.generateFileTransferAckMessage(file.fileInfo.fileIndex, true)?.let {
            write(it.toByteArray(), FormBleResponseType(1))
        }
        requestNextFile("activities")
    }

    private fun uploadActivities() {
        ActivityUploader.uploadActivities(ActivityUploader.hasActivityFiles())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BleSyncManager.FitFilesUploadCallback())
    }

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
         * This tag is shared by the sync engine and all nested callbacks, so their logs are grouped
         * under BleSyncManager.
         */
        val tag: String = BleSyncManager::class.java.simpleName
    }
}
