/*
 * Sends the app's log calls through Timber to two trees, one forwarding to the crash reporter and
 * one appending lines to a daily text file in the logs directory. Both trees drop any priority
 * below the build environment's log level. File writes are queued on one background thread, so the
 * caller never waits on disk. collectLogFiles reads back what those writes produced, gzips each
 * file and Base64-encodes it, and splits a file into 3000-line parts when compressing it whole
 * runs out of memory.
 */
package com.lorvitia.formandroid.util.managers

import android.util.Base64
import android.util.Log as AndroidLog
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.CompressionHelper
import com.lorvitia.formandroid.util.CrashReporter
import com.lorvitia.formandroid.util.FileStorageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

object AppLogger {

    private val TAG = javaClass.simpleName

    /**
     * A single thread runs every file write, so lines are appended in launch order and two writes
     * never open the daily file at once.
     */
    private val dispatcher: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher)

    /**
     * Call once at startup, since Timber drops every log call until trees are planted; each extra
     * call plants another pair, so every line would be sent twice.
     */
    fun plantTrees() {
        Timber.plant(ReleaseLogTree())
        Timber.plant(FileLogTree()) // Writes logs to file
    }

    fun logInfo(tag: String, message: String?) {
        Timber.tag(tag).i(message)
    }

    fun logDebug(tag: String, message: String?) {
        Timber.tag(tag).d(message)
    }

    fun logWarn(tag: String, message: String?, t: Throwable? = null) {
        Timber.tag(tag).w(t, message)
    }

    fun logError(tag: String, message: String?, t: Throwable? = null) {
        Timber.tag(tag).e(t, message)
    }

    fun logVerbose(tag: String, message: String?) {
        Timber.tag(tag).v(message)
    }

    fun logWtf(tag: String, message: String?, t: Throwable) {
        Timber.tag(tag).wtf(t, message)
    }

    fun logTrace(tag: String, message: String?) {
        // Treat THIS level as Verbose
        Timber.tag(tag).v(message)
    }

    /**
     * Both this and logFatal log at Timber's ASSERT priority, like logWtf but without a throwable;
     * FileLogTree writes these lines with the level UNKNOWN.
     */
    fun logAssert(tag: String, message: String?) {
        Timber.tag(tag)
            .wtf(message) // Treated as WTF
    }

    fun logFatal(tag: String, message: String?) {
        Timber.tag(tag).wtf(message)
    }

    /**
     * Returns each file whose name contains "-log", paired with its gzipped data as Base64 text
     * with no line breaks, or an empty string when compression returns null. A missing or
     * unreadable directory gives an empty list.
     */
    fun collectLogFiles(): List<Pair<File, String>> {
        val logsDir = FileStorageUtil.getDirectory("logs")
        val logFiles = logsDir.listFiles() ?: return arrayListOf()
        val finalLogFiles = arrayListOf<Pair<File, String>>()
        logFiles.filter { it.name.contains("-log") }.map { logFile ->
            var gZippedBase64LogFile: String
            try {
                val logData = CompressionHelper.gzipCompress(logFile)
                gZippedBase64LogFile = if (logData != null) {
                    Base64.encodeToString(logData, Base64.NO_WRAP)
                } else {
                    ""
                }
                finalLogFiles.add(Pair(logFile, gZippedBase64LogFile))
            } catch (ex: OutOfMemoryError) {
                logDebug(TAG, ex.message)
                // Too large to compress at once: split it and compress the parts
                val splitLogFiles = splitLogFile(logsDir, logFile)
                for (splitLogFile in splitLogFiles) {
                    val logData = CompressionHelper.gzipCompress(splitLogFile)
                    gZippedBase64LogFile = if (logData != null) {
                        Base64.encodeToString(logData, Base64.NO_WRAP)
                    } else {
                        ""
                    }
                    finalLogFiles.add(Pair(splitLogFile, gZippedBase64LogFile))
                }
            }
        }
        return finalLogFiles
    }

    /**
     * Copies logFile line by line into numbered parts of 3000 lines each; for example, 7000 lines
     * give parts 1 and 2 with 3000 lines and part 3 with 1000. A file with no lines yields no
     * parts: its empty part 1 is deleted and logFile is kept.
     */
    private fun splitLogFile(logsDir: File, logFile: File): List<File>{
        var reader = BufferedWriter(FileWriter(buildSplitPath(logsDir, logFile, 1)))
        val br = BufferedReader(FileReader(logFile))
        var line = ""
        var count = 0
        val files = arrayListOf<File>()
        var splitFileNumber = 1
        var empty = true
        try {
        // The lambda stores each read line in line and yields null at end of file, which ends the
        // loop.
        while ({ br.readLine()?.also { line = it } }() != null) {
            reader.write(line)
            reader.newLine()
            // Starts a new split file every 3000 lines
            if(++count < 3000){
                empty = false
            }else{
                count = 0
                empty = true
                reader.close()
                // The part just closed is listed under its number before the increment, and the
                // next writer opens under the new number.
                files.add(File(buildSplitPath(logsDir, logFile, splitFileNumber++)))
                reader = BufferedWriter(FileWriter(buildSplitPath(logsDir, logFile, splitFileNumber)))
            }
        }
        } finally {
            reader.close()
            br.close()
        }
        // The last part is listed only if at least one line went into it; the empty part 3 in
        // the 6000-line case is left out and removed.
        if(!empty){
            files.add(File(buildSplitPath(logsDir, logFile, splitFileNumber)))
        } else {
            File(buildSplitPath(logsDir, logFile, splitFileNumber)).delete()
        }
        // logFile is deleted only when parts exist, so its lines survive in them.
        if(files.size > 0) {
            logFile.delete()
        }
        return files
    }

    private fun buildSplitPath(logsDir: File, logFile: File, number: Int): String {
        return "${logsDir.absolutePath}/${logFile.nameWithoutExtension}_split_${number}${logFile.extension}"
    }

    /*
    * Release log: Sends logs to the crash reporter. Doesn't write to file.
    */
    private class ReleaseLogTree : Timber.Tree() {

        /**
         * Read once, when plantTrees creates the tree, and compared against Android priorities in
         * isLoggable.
         */
        private val logLevel = FormAndroid_Application.buildEnvironment.logLevel

        override fun isLoggable(tag: String?, priority: Int): Boolean {
            return priority >= logLevel
        }

        override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
            if (!isLoggable(tag, priority)) {
                return
            }
            with(CrashReporter){
                log(priority, tag, message)
                // A throwable is sent as an exception only at ERROR priority; a warning with a
                // throwable sends only the message text.
                throwable?.let { if(priority == AndroidLog.ERROR) logException(it) }
            }
        }
    }

    /*
    * File log: Write logs out to a daily file
    */
    private class FileLogTree : Timber.Tree() {

        private val logLevel = FormAndroid_Application.buildEnvironment.logLevel

        companion object {
            private val TAG = javaClass.simpleName
        }

        private fun formatLine(priority: Int, tag: String?, message: String?): String {
            // A new formatter is built on each call, and the timestamp is taken when the
            // background write runs, not when the log call was made.
            val timestamp = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date())
            val level = when (priority) {
                AndroidLog.VERBOSE -> "VERBOSE"
                AndroidLog.DEBUG -> "DEBUG"
                AndroidLog.INFO -> "INFO"
                AndroidLog.WARN -> "WARN"
                AndroidLog.ERROR -> "ERROR"
                else -> "UNKNOWN"
            }
            return "$timestamp $level $tag: $message"
        }

        override fun isLoggable(tag: String?, priority: Int): Boolean {
            return priority >= logLevel
        }

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (!isLoggable(tag, priority)) {
                return
            }
            // Returns at once; the write waits its turn on the single-thread scope.
            scope.launch {
                writeToFile(priority, tag, message)
            }
        }

        fun writeToFile(priority: Int, tag: String?, message: String) {
            try {
                val logsDir = FileStorageUtil.getDirectory("logs")
                // The name changes with the local date, so each day's lines go to a new file
                // ending in "-log.txt", which collectLogFiles matches by "-log".
                val logFileName =
                    "${SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())}" + "-log.txt"
                val logFile = File(logsDir, logFileName)
                val line = formatLine(priority, tag, message)

                // The file is opened in append mode and closed after each line, so earlier lines
                // stay on disk if a later write fails.
                FileWriter(logFile, true).use {
                    it.append(line)
                    it.append("\n")
                }
            } catch (e: Exception) {
                // Failures go only to Android's log and not through Timber, so they cannot loop
                // back into this tree.
                AndroidLog.d(TAG, "Error while logging into file : ${e}")
            }catch (oOM: OutOfMemoryError){
                AndroidLog.d(TAG, "OutOfMemoryError while logging into file: ${oOM}")
            }
        }
    }
}
