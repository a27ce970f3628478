/*
 * Polls on one background thread every 500 ms for this app's process being reported as not
 * responding, and saves an instrument record holding the main thread's stack when that thread is
 * SDK related. start schedules checkAnrState, which gets the ActivityManager from the SDK's
 * application context and hands it to reportAnrs. lastReportedState carries over between polls, so
 * an unchanged stack is saved only once.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import app.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrDetector {

    /**
     * Scheduled polls run one at a time on this single thread.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val myUid = Process.myUid()
    private val checkRunnable = Runnable { checkAnrState() }
    /**
     * Stack of the last saved record. Each new stack is compared with it, so a hang that lasts
     * across several polls is saved only once.
     */
    private var lastReportedState: String? = ""

    private fun checkAnrState() {
        if (CrashShieldHandler.isIgnored(AnrDetector::class.java)) {
            return
        }
        try {
            val service = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnrs(service)
        } catch (e: Exception) {
            // Ordinary exceptions end this poll silently; only other Throwables are passed to
            // CrashShieldHandler.
            return
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun reportAnrs(activityManager: ActivityManager?) {
        if (CrashShieldHandler.isIgnored(AnrDetector::class.java)) {
            return
        }
        try {
            if (activityManager == null) {
                return
            }
            // A null list means no process is in an error state, so there is nothing to check.
            val processes = activityManager.processesInErrorState ?: return
            for (process in processes) {
                // Only not-responding entries with this app's uid count; crash entries and other
                // apps' processes are skipped.
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == myUid) {
                    val thread = Looper.getMainLooper().thread
                    val stack = InstrumentUtility.getStackTrace(thread)
                    // lastReportedState changes only when a record is saved, so a stack that is
                    // not SDK related is examined again on the next poll.
                    if (stack != lastReportedState) {
                        if (InstrumentUtility.isSDKRelatedThread(thread)) {
                            lastReportedState = stack
                            InstrumentData.Builder.build(process.shortMsg, stack).save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isIgnored(AnrDetector::class.java)) {
            return
        }
        try {
            // Zero delay runs the first check at once; at a fixed rate, a check that runs long
            // delays the next one rather than overlapping it.
            executor.scheduleAtFixedRate(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrDetector::class.java)
        }
    }
}
