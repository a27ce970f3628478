/*
 * Schedules background uploads of log and FIT files with WorkManager and cancels them by tag. The
 * WorkManager is held in a companion field that obtainWorkManager must set first, because both
 * enqueue methods and both cancel methods do nothing while it is null. Uploads are only queued
 * while the app is not in the foreground, and each waits for a connected network.
 */
package com.lorvitia.formandroid.util.managers

import android.content.Context
import com.lorvitia.formandroid.FormAndroid_Application
import java.util.concurrent.TimeUnit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

 abstract class UploadScheduler {
    companion object {
        private var workManager: WorkManager? =  null
        fun getWorkManager():WorkManager? {
            return workManager
        }

        fun setWorkManager(mgr:WorkManager?) {
            workManager = mgr
        }

        fun cancelFitFileUploads() {
            getWorkManager()?.cancelAllWorkByTag("attempt_uploading_fit_file")
        }

        fun cancelLogFileUploads() {
            getWorkManager()?.cancelAllWorkByTag("attempt_uploading_log_file")
        }

         /**
          * Caches the first instance obtained from the context and returns that cached one on
          * every later call.
          */
         fun obtainWorkManager(context: Context):WorkManager? {
             if (getWorkManager() == null) {
                 setWorkManager(WorkManager.getInstance(context))
             }
             return getWorkManager()
         }

        fun enqueueLogFileUpload() {
            getWorkManager() ?: return
            // Nothing is queued while the app is in the foreground.
            if (FormAndroid_Application.isInForeground) {
                return
            }
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val uploadWorkRequest = OneTimeWorkRequestBuilder<LogFileUploadWorker>()
                .setConstraints(constraints)
                .addTag("attempt_uploading_log_file")
                .build()
            // APPEND_OR_REPLACE chains this request after any pending uploadLogFileWork, or starts
            // a fresh chain when the existing one failed or was cancelled, so log uploads run one
            // after another.
            getWorkManager()?.enqueueUniqueWork("uploadLogFileWork", ExistingWorkPolicy.APPEND_OR_REPLACE, uploadWorkRequest)
        }

        fun enqueueFitFileUpload() {
            getWorkManager() ?: return
            if (FormAndroid_Application.isInForeground) {
                return
            }
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Fifteen minutes is WorkManager's minimum repeat interval; this work repeats rather
            // than running once.
            val uploadWorkRequest = PeriodicWorkRequestBuilder<FileUploadWorker>(
                15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("attempt_uploading_fit_file")
                .build()

            // CANCEL_AND_REENQUEUE cancels any existing uploadFitFileWork and enqueues this
            // request in its place, so at most one periodic FIT upload exists.
            getWorkManager()
                ?.enqueueUniquePeriodicWork("uploadFitFileWork", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, uploadWorkRequest)
        }

    }
}
