/*
 * Navigation contract for the splash screen covering progress display, opening a link, and routing
 * to home, the dashboard or a base profile screen. The openX default methods forward to the
 * navigateTo methods with the source fixed to "notificationBundle". NavigationDefaults offers
 * static helpers that replace the arguments flagged in a bit mask before calling the same
 * navigateTo methods.
 */
package app.splash2;

import android.os.Bundle;

import app.base.BaseView;

public interface SplashNavigator extends BaseView {
    void showProgress();

    void hideProgress();

    void openLink(String link);

    void navigateToHome();

    void navigateToDashboardActivity(Bundle notificationBundle, String source);

    void navigateToBaseProfileActivity(Bundle notificationBundle, String source);

    /**
     * The presenter's names for the two routes; a missing bundle is null and the source is the
     * default that NavigationDefaults gives.
     */
    default void openDashboardActivity() {
        openDashboardActivity(null);
    }

    default void openDashboardActivity(Bundle notificationBundle) {
        navigateToDashboardActivity(notificationBundle, "notificationBundle");
    }

    default void openBaseProfileActivity() {
        openBaseProfileActivity(null);
    }

    default void openBaseProfileActivity(Bundle notificationBundle) {
        navigateToBaseProfileActivity(notificationBundle, "notificationBundle");
    }

    public static abstract class NavigationDefaults {
        public static void navigateToDashboardActivityDefaults(SplashNavigator $this, Bundle notificationBundle, String source, int mask, Object handler) {
            // A non-null handler aborts with UnsupportedOperationException before any navigation
            // happens.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToDashboardActivity");
            }
            // Bit 1 of the mask replaces the bundle with null and bit 2 replaces the source. For
            // example, mask 3 calls navigateToDashboardActivity(null, "notificationBundle")
            // whatever was passed in, while mask 0 passes both arguments through.
            if ((mask & 1) != 0) {
                notificationBundle = null;
            }
            if ((mask & 2) != 0) {
                source = "notificationBundle";
            }
            $this.navigateToDashboardActivity(notificationBundle, source);
        }

        public static void navigateToBaseProfileActivityDefaults(SplashNavigator $this, Bundle notificationBundle, String source, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToBaseProfileActivity");
            }
            // The mask rules match the dashboard helper. Mask 2, for example, keeps the given
            // bundle but resets the source.
            if ((mask & 1) != 0) {
                notificationBundle = null;
            }
            if ((mask & 2) != 0) {
                source = "notificationBundle";
            }
            $this.navigateToBaseProfileActivity(notificationBundle, source);
        }
    }
}
