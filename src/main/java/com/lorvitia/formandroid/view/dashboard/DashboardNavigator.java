/*
 * Navigation and chrome contract for the dashboard host: screens use it for the toolbar title and
 * navigation listener, bottom bar, tabs, progress and refresh indicators, messages, snackbars, the
 * firmware update popup, profiles and workout details. The many default methods are aliases that
 * each forward to one abstract method or to one inherited from the extended interfaces, so
 * overriding the target changes every alias at once. The nested defaults class rebuilds omitted
 * arguments from a bit mask, where bit 1 << i stands for parameter i, before calling the
 * full-argument method.
 */
package com.lorvitia.formandroid.view.dashboard;

import androidx.fragment.app.Fragment;

import app.base.BaseProfileEditFragment;

import authbase.AuthSessions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorvitia.formandroid.model.device.firmware.FirmwareUpdate;
import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.workouts.WorkoutDetails;

import java.time.Instant;

public interface DashboardNavigator extends BaseProfileEditFragment.BaseProfileEditFragmentInteractor, AuthSessions {
    // Default-argument bridges: each set bit in the mask replaces that argument with its default value.
    public abstract class DashboardNavigatorDefaults {
        /**
         * Only bit 8, flag's position, is read; bits 1, 2 and 4 for message, first and second are
         * ignored, so those values always pass through unchanged. A non-null marker throws before
         * anything is called. Example: mask 8 with flag true calls showSnackbar(message, first,
         * second, false).
         */
        public static void showSnackbar(DashboardNavigator navigator, String message, int first, int second, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSnackbar");
            }
            if ((mask & 8) != 0) {
                flag = false;
            }
            navigator.showSnackbar(message, first, second, flag);
        }

        /**
         * Bit 2 resets flag to false, the same default the one-argument setToolBarTitle(int) uses;
         * titleRes is never replaced. Mask 2 with (7, true) becomes setToolBarTitle(7, false).
         */
        public static void setToolBarTitle(DashboardNavigator navigator, int titleRes, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setToolBarTitle");
            }
            if ((mask & 2) != 0) {
                flag = false;
            }
            navigator.setToolBarTitle(titleRes, flag);
        }

        /**
         * String overload with the same rule: bit 2 forces flag to false and the title passes
         * through as given, even when null.
         */
        public static void setToolBarTitle(DashboardNavigator navigator, String title, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setToolBarTitle");
            }
            if ((mask & 2) != 0) {
                flag = false;
            }
            navigator.setToolBarTitle(title, flag);
        }

        /**
         * workoutDetails has no default and is always passed as given. Bits 2, 4, 16, 64 and 512
         * reset the five texts to "", bits 8, 128 and 256 reset the three flags to false, bit 32
         * sets index to -1 and bit 1024 sets instant to null. Example: mask 1056 (32 + 1024) keeps
         * every text and flag but passes index -1 and a null instant.
         */
        public static void navigateToWorkoutDetails(DashboardNavigator navigator, WorkoutDetails workoutDetails, String firstText, String secondText, boolean firstFlag, String thirdText, int index, String fourthText, boolean secondFlag, boolean thirdFlag, String fifthText, Instant instant, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToWorkoutDetails");
            }
            navigator.navigateToWorkoutDetails(workoutDetails, (mask & 2) != 0 ? "" : firstText, (mask & 4) != 0 ? "" : secondText, (mask & 8) != 0 ? false : firstFlag, (mask & 16) != 0 ? "" : thirdText, (mask & 32) != 0 ? -1 : index, (mask & 64) != 0 ? "" : fourthText, (mask & 128) != 0 ? false : secondFlag, (mask & 256) != 0 ? false : thirdFlag, (mask & 512) != 0 ? "" : fifthText, (mask & 1024) != 0 ? null : instant);
        }

        /**
         * Defaults differ per flag: bits 2 and 8 force firstFlag and thirdFlag to false, but bit 4
         * forces secondFlag to true. firmwareUpdate is never replaced. Example: mask 14 with (u,
         * false, false, true) calls showSoftwareUpdatePopup(u, false, true, false).
         */
        public static void showSoftwareUpdatePopup(DashboardNavigator navigator, FirmwareUpdate firmwareUpdate, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSoftwareUpdatePopup");
            }
            navigator.showSoftwareUpdatePopup(firmwareUpdate, (mask & 2) != 0 ? false : firstFlag, (mask & 4) == 0 ? secondFlag : true, (mask & 8) != 0 ? false : thirdFlag);
        }
    }

    int getCurrentTab();

    void hideKeyboard();

    void hideProgress();

    boolean isFragmentVisible(Fragment fragment);

    void navigateBack();

    /**
     * Full-argument form reached by the defaults bridge; when those arguments are omitted there,
     * index arrives as -1 and instant as null.
     */
    void navigateToWorkoutDetails(WorkoutDetails workoutDetails, String firstText, String secondText, boolean firstFlag, String thirdText, int index, String fourthText, boolean secondFlag, boolean thirdFlag, String fifthText, Instant instant);

    void setBadgeCount(int count);

    void setBottomBarEnabled(boolean enabled);

    /**
     * Takes a raw Function1, so the listener's argument and return types aren't checked at compile
     * time.
     */
    void setClickListener(Function1 clickListener);

    /** The toolbar's navigation (back) button runs the listener. */
    void setNavigationClickListener(Function0<Unit> listener);

    void setDescriptionClickListener(boolean enabled, Function1 clickListener);

    void setLoading(boolean loading);

    void setNavigationVisible(boolean visible);

    void setOfflineMode(boolean offline);

    void setPageIndex(int index);

    void setProgressValue(int value);

    void setRefreshing(boolean refreshing);

    void setSelectedTab(int tab);

    void setSwipeEnabled(boolean enabled);

    void setTitleRes(int titleRes);

    /**
     * Both overloads receive the flag that the bridge and the one-argument forms fill with false,
     * so an omitted flag and an explicit false look the same here.
     */
    void setToolBarTitle(int titleRes, boolean flag);

    void setToolBarTitle(String title, boolean flag);

    /**
     * second is a boxed Integer, so callers may pass null for it, while first must be a plain int.
     */
    void showErrorMessage(String message, int first, Integer second);

    void showMessage(String message, int value);

    void showProgress();

    void showSnackbar(String message, int first, int second, boolean flag);

    void showSoftwareUpdatePopup(FirmwareUpdate firmwareUpdate, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    void showToast(String message);

    void showUserProfile(User user, String label);

    void dismissDialog();

    // The forms the screens call; each defaults as DashboardNavigatorDefaults does.
    default void setToolBarTitle(int titleRes) {
        setToolBarTitle(titleRes, false);
    }

    default void setToolBarTitle(String title) {
        setToolBarTitle(title, false);
    }

    /**
     * showDebugLog, logDebug and showDebugMessage are three names for one call to the inherited
     * logDebugMessage; overriding logDebugMessage changes all three.
     */
    default void showDebugLog(String debugLogMessage) {
        logDebugMessage(debugLogMessage);
    }

    default void logDebug(String debugLogMessage) {
        logDebugMessage(debugLogMessage);
    }

    default void showDebugMessage(String debugLogMessage) {
        logDebugMessage(debugLogMessage);
    }

    default void handleAuthError(String debugLogMessage) {
        onAuthError(debugLogMessage);
    }

    default void logOut() {
        logout();
    }

    default void openUserProfile(User user, String label) {
        showUserProfile(user, label);
    }

    default void showTitleRes(int titleRes) {
        setToolBarTitle(titleRes, false);
    }

    default void setRefreshingEnabled(boolean refreshing) {
        setRefreshing(refreshing);
    }

    default void setBackNavigationEnabled(boolean enabled) {
        setNavigationVisible(enabled);
    }

    /**
     * Maps visible onto setBottomBarEnabled's enabled argument, so both names reach one
     * implementation.
     */
    default void setBottomNavigationVisible(boolean visible) {
        setBottomBarEnabled(visible);
    }

    default void setToolbarNavIcon(int iconRes) {
        setSelectedTab(iconRes);
    }

    /**
     * setBackClickListener and the seven other listener aliases down to
     * setToolbarNavigationClickListener all funnel into setNavigationClickListener, so an
     * implementation handles every one of them in a single method.
     */
    default void setBackClickListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    default void setOnNavigationClickListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    default void setNavigationOnClickListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    default void setNavigationOnClick(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    default void setNavigateBackClickListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    default void setNavClickListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    default void setToolbarNavigationListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }

    /**
     * Lower-case-b spelling that behaves exactly like setToolBarTitle(int), sending flag false;
     * the String form below mirrors setToolBarTitle(String) the same way.
     */
    default void setToolbarTitle(int titleRes) {
        setToolBarTitle(titleRes, false);
    }

    default void setToolbarTitle(String title) {
        setToolBarTitle(title, false);
    }

    // The toolbar's navigation icon is the one setSelectedTab sets.
    default void setToolbarNavigationIcon(int iconRes) {
        setSelectedTab(iconRes);
    }

    default void setToolbarNavigationClickListener(Function0<Unit> listener) {
        setNavigationClickListener(listener);
    }
}
