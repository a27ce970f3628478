/*
 * Turns on the SDK's instrumentation handlers according to feature flags read through
 * FeatureManager. registerListeners checks the crash, error and ANR report features, and each
 * callback enables its handler only when its flag is on. The exception analyzer, crash shield and
 * thread check are enabled only inside the crash report callback, and each also needs its own
 * feature flag.
 */
package app.crash;

import com.facebook.FacebookSdk;

import com.facebook.internal.FeatureManager;

import com.facebook.internal.instrument.ExceptionAnalyzer;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import com.facebook.internal.instrument.anrreport.ANRHandler;

import com.facebook.internal.instrument.crashreport.CrashHandler;

import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;

public final class CrashReporter {
    /**
     * The private constructor leaves this as the only instance.
     */
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    private static final void handleAnrReport(boolean enabled) {
        if (enabled) {
            ANRHandler.enable();
        }
    }

    private static final void handleCrashReport(boolean enabled) {
        if (enabled) {
            CrashHandler.Companion.enable();
            // Nested inside the crash report branch, so these stay off whenever crash reporting is
            // off, even if their own features are on.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ExceptionAnalyzer.enable();
                CrashShieldHandler.enable();
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckHandler.enable();
            }
        }
    }

    private static final void handleErrorReport(boolean enabled) {
        if (enabled) {
            ErrorReportHandler.enable();
        }
    }

    public static final void registerListeners() {
        // Nothing is registered unless FacebookSdk.getAutoLogAppEventsEnabled() returns true.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, enabled -> handleCrashReport(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, enabled -> handleErrorReport(enabled));
            FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, enabled -> handleAnrReport(enabled));
        }
    }
}
