/*
 * Starts ANR handling once: the first start call uploads stored ANR reports when automatic app
 * event logging is on, then starts AnrDetector polling. sendReports loads saved records, keeps the
 * valid ones, sorts them and sends at most five in one request. handleUploadResponse removes
 * stored records after a response that reports success.
 */
package app.anr

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import app.crashshield.CrashShieldHandler
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

// Handles ANR detection and uploading reports to the server.
@Suppress("MemberVisibilityCanBePrivate")
object AnrReporter {

    /**
     * Set by the first start call and never reset, so later calls return at once.
     */
    private val started = AtomicBoolean()

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashShieldHandler.isIgnored(AnrReporter::class.java)) {
            return
        }
        try {
            // getAndSet returns the previous value, so only the first caller sees false and goes
            // on; @Synchronized also makes concurrent callers wait until that call finishes.
            if (started.getAndSet(true)) {
                return
            }
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isIgnored(AnrReporter::class.java)) {
            return
        }
        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val files = InstrumentUtility.listAnrReportFiles()
            // Records failing isValid are dropped before sorting and counting.
            val reports = files.map(InstrumentData.Builder::load).filter(
                InstrumentData::isValid,
            )

            val uploadable = reports.sortedWith { first, second -> compareReports(first, second) }

            // Caps the upload at five: eight valid reports send five, three send all three, and
            // none sends an empty array.
            val numToUpload = minOf(uploadable.size, 5)
            val json = JSONArray()
            for (i in 0 until numToUpload) {
                json.put(uploadable[i])
            }

            InstrumentUtility.sendReports("anr_reports", json, GraphRequest.Callback { response ->
                handleUploadResponse(uploadable, response)
            })
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }

    /**
     * Falls back to 0, treating the pair as equal, when the handler ignores this class or
     * compareTo throws, so one bad pair does not abort the sort.
     */
    private fun compareReports(first: InstrumentData, second: InstrumentData): Int {
        if (CrashShieldHandler.isIgnored(AnrReporter::class.java)) {
            return 0
        }

        return try {
            first.compareTo(second)
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
            0
        }
    }

    private fun handleUploadResponse(
        validReports: List<InstrumentData>,
        response: GraphResponse,
    ) {
        if (CrashShieldHandler.isIgnored(AnrReporter::class.java)) {
            return
        }
        try {
            // Cleanup uploaded reports on success.
            try {
                // Records are cleared only when there is no request error and the JSON body has
                // success set to true. A missing or non-boolean success key makes getBoolean throw
                // JSONException, which is swallowed, so the records stay stored; a null body also
                // leaves them.
                if (response.error == null) {
                    val result = response.jsonObject
                    if (result?.getBoolean("success") == true) {
                        for (report in validReports) {
                            report.clear()
                        }
                    }
                }
            } catch (e: JSONException) {
                // nop
            }
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }
}
