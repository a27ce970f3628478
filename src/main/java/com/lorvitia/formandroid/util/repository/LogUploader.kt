/*
 * Uploads the collected log file contents for this installation and deletes the files after a
 * successful send. The whole batch goes in one request on the io scheduler, with results handled
 * on the main thread. A NetworkAttemptException on a batch of two or more files splits it into
 * halves that are retried recursively, each with its own request, down to single files.
 * uploadMobileDeviceLogs is the entry point and requires a non-blank installation id from
 * UserPreferences.
 */
package com.lorvitia.formandroid.util.repository

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.schedulers.Schedulers

import com.lorvitia.formandroid.util.exception.networkexceptions.NetworkAttemptException
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.network.LogSubmitter
import java.io.File

/**
 * Uploads the mobile device log files and deletes them once uploaded.
 */
object LogUploader {

    private val tag: String = LogUploader::class.java.simpleName

    //region Private
    private val api = LogSubmitter()
    //endregion

    private fun uploadChunks(logFiles: List<Pair<File, String>>, installationId: String) {
        // Pairs with empty content are left out of the request but stay in logFiles, so onComplete
        // deletes their files as well.
        val logContent = logFiles.filter {it.second.isNotEmpty()}.map { it.second }
        api.sendLogs(logContent, installationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object: DisposableCompletableObserver() {
                override fun onError(throwable: Throwable) {
                    // A single log file cannot be split into a smaller chunk
                    if (throwable is NetworkAttemptException && logFiles.size > 1) {
                        AppLogger.logWarn(tag, "onError in uploadMobileDeviceLogChunks(), attempting smaller chunk size: ", throwable)
                        // Split at size / 2: five files become halves of two and three, each of
                        // which may split again on a further network failure.
                        val sublistFillableA = logFiles.subList(0, logFiles.size / 2)
                        if (sublistFillableA.isNotEmpty()) {
                            uploadChunks(sublistFillableA, installationId)
                        }
                        val sublistFillableB = logFiles.subList(logFiles.size / 2, logFiles.size)
                        if (sublistFillableB.isNotEmpty()) {
                            uploadChunks(sublistFillableB, installationId)
                        }
                    } else {
                        // Other errors, or a failure on a single file, are only logged; those
                        // files stay on disk for a later call.
                        AppLogger.logError(tag, "onError in uploadMobileDeviceLogChunks(): ", throwable)
                    }
                    dispose()
                }

                override fun onComplete() {
                    for (logFile in logFiles) {
                        logFile.first.delete()
                    }
                    AppLogger.logVerbose(tag, "onComplete in uploadMobileDeviceLogChunks()")
                    dispose()
                }
            })
    }

    /**
     * Uploads the collected log files when an installation id is known.
     */
    fun uploadMobileDeviceLogs() {
        val userPreferences = UserPreferences.getInstance()
        val uniqueInstallationId = userPreferences.deviceInstallationUniqueId
        // A null id logs a verbose message, while a blank id returns without logging or uploading.
        if (uniqueInstallationId != null) {
            if (!uniqueInstallationId.isBlank()) {
                val appLogger = AppLogger
                val logFiles = appLogger.collectLogFiles()
                uploadChunks(logFiles, uniqueInstallationId)
            }
        } else {
            val appLogger = AppLogger
            appLogger.logVerbose(tag, "uniqueInstallationId null in uploadMobileDeviceLogs()")
        }
    }
}
