package app.crash;

import com.facebook.c0_2;

import p7.n_2;

import app.crash.b_2;

import app.fensatix.a_2;

import v7.e_2;

/**
 * Singleton that ties feature flags to crash, error and ANR reporting setup.
 */
public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    private static final void handleAnrReport(boolean enabled) {
        // A false flag does nothing, and nothing here undoes earlier setup.
        if (enabled) {
            s7.e_2.c();
        }
    }

    private static final void handleCrashReport(boolean enabled) {
        if (enabled) {
            t7.c_2.b.c();
            // Checked only once crash reporting is enabled.
            if (n_2.g(n_2.b_2.FensaTix)) {
                b_2.b();
                a_2.a();
            }
            if (n_2.g(n_2.b_2.ThreadCheck)) {
                w7.a_2.a();
            }
        }
    }

    private static final void handleErrorReport(boolean enabled) {
        if (enabled) {
            e_2.d();
        }
    }

    public static final void registerListeners() {
        // Nothing is registered unless c0_2.p() returns true.
        if (c0_2.p()) {
            n_2.a(n_2.b_2.CrashReport, enabled -> handleCrashReport(enabled));
            n_2.a(n_2.b_2.ErrorReport, enabled -> handleErrorReport(enabled));
            n_2.a(n_2.b_2.AnrReport, enabled -> handleAnrReport(enabled));
        }
    }
}
