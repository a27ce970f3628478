/*
 * Downloads a firmware image over HTTP into the app's firmware directory and reports success to
 * the caller as a Boolean. startFirmwareDownload runs the work on an IO thread and delivers the
 * result on the main thread: downloadFirmware clears the directory, downloadAndCheck turns the
 * resulting file into true or false, and downloadFile makes the blocking request and writes the
 * body. Only one caller observer is kept at a time, because disposables is cleared before each new
 * download.
 */
package com.lorvitia.formandroid.util.managers

import android.app.DownloadManager
import android.content.Context
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate
import com.lorvitia.formandroid.util.FileStorageUtil
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.File
import kotlin.math.abs

object FirmwareDownloader : DisposableManager() {
    private val TAG = FirmwareDownloader::class.java.simpleName
    private val downloadManager: DownloadManager = FormAndroid_Application.appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val progressSubject: PublishSubject<Long> = PublishSubject.create()
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun startFirmwareDownload(
        firmwareUpdate: FirmwareUpdate,
        result: DisposableSingleObserver<Boolean>?,
    ) {
        // Without an observer there is nothing to report to, so no download starts.
        if (result == null) {
            return
        }
        // Clearing disposes the observer of any earlier download, so only the latest caller
        // receives a result; the new observer is added so that a later clear can dispose it too.
        disposables.clear()
        disposables.add(result)
        // fromCallable runs the blocking download only when subscribed; an exception from the
        // request or the file write reaches result as an error rather than as false.
        Single.fromCallable {downloadFirmware(firmwareUpdate)}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun downloadFirmware(firmwareUpdate: FirmwareUpdate): Boolean {
        FileStorageUtil.clearDirectory("firmware")
        // The firmware id is used as the file name inside the firmware directory.
        return downloadAndCheck(firmwareUpdate.url, FileStorageUtil.getDirectory("firmware"), firmwareUpdate.firmwareId)
    }

    private fun downloadAndCheck(url: String?, directory:File, fileName: String?): Boolean {
        // True only when a file was returned and it still exists as a regular file, so both a null
        // result and a file deleted by the size check give false.
        return downloadFile(url, directory, fileName)?.isFile == true
    }

    private fun downloadFile(url: String?, directory:File, fileName: String?): File? {
        AppLogger.logVerbose(TAG,"url $url dir ${directory.absolutePath} name $fileName")
        // A missing url or file name yields null without any network request.
        if ( url.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            return null
        }
        val request = Request.Builder()
            .url(url)
            .build()
        val client = OkHttpClient()
        val response = client.newCall(request).execute()
        // A status outside 200..299 closes the body to release the connection and yields null.
        if (!response.isSuccessful) {
            response.body?.close()
            return null
        }
        val outputFile = File(directory, fileName)
        val body = response.body
        val sink = outputFile.sink().buffer()
        // The finally block closes both the body and the sink even if writeAll throws, and the
        // exception still propagates to the caller.
        try {
            body?.source()?.let { sink.writeAll(it) }
        } finally {
            body?.close()
            sink.close()
        }
        // Discard the file when its size differs from the reported length by more than 0.1 MB
        if (body != null && body.contentLength() >= 0 && abs((body.contentLength() - outputFile.length()) /1000000f) > 0.1) {
            outputFile.delete()
        }
        // The File is returned even after deletion; callers tell the cases apart with isFile.
        return outputFile
    }
}
