package com.lorvitia.formandroid.util.managers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorvitia.formandroid.util.ActivityUploader
import com.lorvitia.formandroid.util.repository.LogUploader

/**
 * Manages upload of log files
 */
class LogFileUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        var result: Result = Result.retry()

        try {
            if (ActivityUploader.hasLogFiles()) {
                LogUploader.uploadMobileDeviceLogs()
                result = Result.success()
            } else {
                // With no log files, there is nothing to upload and this run ends.
                result = Result.success()
            }
        } catch (e: Exception) {
            // Any exception ends the work as success, so it is not retried.
            result = Result.success()
        }
        return result
    }
}
