/*
 * Uploads each gzip-compressed file from the "activities" storage directory as a user activity and
 * deletes each one whose upload succeeds, returning the process ids the server sent back.
 * uploadActivities reads and compresses every file and writes two preferences as soon as it is
 * called, but the network requests run only once the returned Maybe is subscribed. uploadAll does
 * that subscription on the io scheduler and only logs the outcome. A failed upload is turned into
 * a placeholder result instead of an error, so one failure never fails the whole batch.
 */
package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.model.bluetooth.UserActivityProcessId
import com.lorvitia.formandroid.model.request.UserActivity
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.util.repository.UserActivityRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TimeZone

/**
 * Responsible for handling activity uploads to the server.
 */
abstract class ActivityUploader private constructor() {
    companion object {
        /**
         * The tag used to identify the source of a log message. It usually identifies
         * the class in which the log call occurs.
         */
        val TAG = ActivityUploader::class.java.simpleName

        /**
         * uploadAll passes this result to uploadActivities, which returns an empty Maybe right
         * away when it is false.
         */
        fun hasActivityFiles(): Boolean {
            val activitiesStr = "activities"
            return FileStorageUtil.listFiles(activitiesStr).isNotEmpty()
        }

        @Suppress("unused")
        fun hasLogFiles(): Boolean {
            val logStr = "logs"
            val files = FileStorageUtil.getDirectory(logStr).listFiles()
            // File.listFiles returns null when the path is not a readable directory, and that case
            // is treated as having no logs.
            return if (files != null) files.isNotEmpty() else false
        }

        /**
         * Uploads all activity files to the server and deletes the uploaded ones.
         */
        fun uploadActivities(hasActivityFiles: Boolean): Maybe<List<UserActivityProcessId>> {
            if (!hasActivityFiles) {
                AppLogger.logVerbose(TAG, "No files to upload")
                return Maybe.empty()
            }

            val userPrefs = UserPreferences.getInstance()
            // The preference is only ever set to true here, and nothing in this method clears it.
            if (userPrefs.featureFlags?.autoUpdate == true) {
                userPrefs.putBoolean(
                    "shouldAllowAutoUpdate",
                    true
                )
            }
            val activitiesStr = "activities"
            // "uploadingExactlyOneSwim" is true only when exactly one file is listed, even if that
            // file later fails to read or compress.
            val existingFiles = FileStorageUtil.listFiles(activitiesStr)
            userPrefs.putBoolean(
                "uploadingExactlyOneSwim",
                existingFiles.size == 1
            )

            // Files that cannot be found or compressed are dropped by mapNotNull, so they never
            // reach the zip and are not deleted. The compression runs on the calling thread, not
            // on the io scheduler used by uploadAll.
            val fitFileSingles =
                existingFiles.mapNotNull { fitFileName ->
                    val file = FileStorageUtil.findUserFile(
                        directoryType = activitiesStr,
                        fileName = fitFileName
                    )
                    file?.let { CompressionHelper.gzipCompress(it) }?.let { array ->
                        AppLogger.logVerbose(TAG, "File size: ${array.size} $fitFileName")
                        val tz = TimeZone.getDefault().id
                        UserActivityRepository.createUserActivity(
                            UserActivity(
                                fit = array,
                                timeZone = tz
                            )
                        )
                            .map {
                                AppLogger.logInfo(TAG, "$fitFileName uploaded successfully")
                                // Deleting inside map removes a file only after its upload has
                                // emitted a result, so a failed upload leaves the file for the
                                // next call.
                                FileStorageUtil.deleteUserFile(activitiesStr, fitFileName)
                                it
                            }
                            .onErrorReturn {
                                AppLogger.logInfo(TAG, "File $fitFileName failed to upload: $it")
                                // Returning a value instead of the error keeps Single.zip from
                                // failing as a whole. The fold below keeps a result only when its
                                // isValid is true.
                                UserActivityProcessId("", "", 0, "")
                            }
                    }
                }

            // Results arrive as Array<out Any>, so each one is type-checked before isValid is
            // read. Example: 3 files listed and 2 valid results give uploadedCount 2 and the log
            // "2 out of 3".
            return Single.zip(fitFileSingles) { results: Array<out Any> ->
                val (uploadedCount, validResults) = results.fold(Pair(0, listOf<UserActivityProcessId>())) { (count, list), result ->
                    if (result is UserActivityProcessId && result.isValid) {
                        Pair(count + 1, list + result)
                    } else {
                        Pair(count, list)
                    }
                }
                AppLogger.logVerbose(TAG, "Activity files uploaded. $uploadedCount out of ${existingFiles.size} files uploaded")

                validResults
            }.flatMapMaybe { processIds ->
                if (processIds.isEmpty()) {
                    Maybe.empty()
                } else {
                    Maybe.just(processIds)
                }
            }
        }

        // Convenience method
        fun uploadAll() {
            // The Disposable passed to onSubscribe is not kept, so this upload cannot be cancelled
            // from here.
            uploadActivities(this.hasActivityFiles())
                .subscribeOn(Schedulers.io())
                .subscribe(object:MaybeObserver<List<UserActivityProcessId?>> {
                    override fun onComplete() {
                        AppLogger.logVerbose(TAG, "No files found to upload. Continue")
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onSuccess(t: List<UserActivityProcessId?>) {
                        AppLogger.logVerbose(TAG, "Old fit files uploaded: $t")
                    }
                    override fun onError(e: Throwable) {
                        AppLogger.logDebug(TAG, "Error uploading old fit files: ${e.message}")
                    }
                })
        }
    }
}
