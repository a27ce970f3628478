/*
 * Worker that uploads pending activity files through ActivityUploader. It reports success after
 * uploadAll finishes and also when any exception is caught, so WorkManager does not rerun a failed
 * upload. With no activity files, it returns retry.
 */
package com.lorvitia.formandroid.util.managers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorvitia.formandroid.util.ActivityUploader

/**
 * Manages upload of activity files with a background thread
 */
class FileUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        var result = Result.retry()

        try {
            if (ActivityUploader.hasActivityFiles()) {
                ActivityUploader.uploadAll()
                result = Result.success()
            } else UploadScheduler.getWorkManager()
        } catch (e: Exception) {

            result = Result.success()
        }
        return result
    }
}
