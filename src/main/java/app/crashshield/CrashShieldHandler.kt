/*
 * Records exceptions reported from guarded code. When the Facebook SDK's automatic event logging
 * is on, it also analyzes them and saves them as CrashShield instrument data. Nothing is recorded
 * until enable() has been called, and each reported source is remembered so isIgnored can skip it
 * later.
 */
package app.crashshield

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    /**
     * Weak keys let remembered sources be garbage-collected instead of being kept alive by this
     * set.
     */
    private val ignoredObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    // Always false, so exceptions are never rethrown on the main thread
    @get:JvmStatic
    val isEnabled: Boolean
        get() = false

    @JvmStatic
    fun report(e: Throwable?, source: Any) {
        if (!enabled) {
            return
        }
        ignoredObjects.add(source)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield)
                .save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun isIgnored(source: Any): Boolean {
        return ignoredObjects.contains(source)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (!isEnabled) {
            return
        }
        Handler(Looper.getMainLooper()).post(
            object : Runnable {
                override fun run() {
                    // report adds this runnable to the ignored set, so a second run of the same
                    // runnable returns here.
                    if (isIgnored(this)) {
                        return
                    }
                    try {
                        throw RuntimeException(throwable)
                    } catch (e: Throwable) {
                        report(e, this)
                    }
                }
            },
        )
    }
}
