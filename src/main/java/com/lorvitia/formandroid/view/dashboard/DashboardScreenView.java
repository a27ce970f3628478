/*
 * View contract for the dashboard screen host: callers toggle chrome such as the bottom bar, FAB,
 * spinners, banners and back button, fill content such as plans, workouts, timelines, activity
 * posts and BLE status, and open named screens through the swapTo and show methods. Among the
 * methods declared here, getCurrentFragment and isBookmarked are the only ones that return a
 * value. The nested defaults class lets callers leave arguments out: each bit 1 << i in the mask
 * stands for parameter i of the target, a non-null marker throws UnsupportedOperationException
 * before anything runs, and an omitted value becomes null, "" or false depending on the method.
 */
package com.lorvitia.formandroid.view.dashboard;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.bluetooth2.BleDeviceManager;

import authbase.ProfileView;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import kotlin.jvm.functions.Function0;

import com.lorvitia.formandroid.model.bluetooth.FormBleState;
import com.lorvitia.formandroid.model.paging.ParcelablePage;
import com.lorvitia.formandroid.model.plans.UserPlanDetails;
import com.lorvitia.formandroid.model.user.InviteContactUser;
import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;
import com.lorvitia.formandroid.model.workouts.CollectionConfig;
import com.lorvitia.formandroid.model.workouts.WorkoutDetails;
import com.lorvitia.formandroid.util.GogglesState;
import com.lorvitia.formandroid.util.SwimEnvironment;
import com.lorvitia.formandroid.widget.button.FormButtonInvite;

import contactsearch.ContactMembersSearchFragment;

import java.util.ArrayList;
import java.util.List;

public interface DashboardScreenView extends ProfileView {
    // Default-argument bridges: each set bit in the mask replaces that argument with its default value.
    public abstract class DashboardScreenDefaults {
        /**
         * Bit 1 for firstText is never read; only bit 2 clears secondText, to null. Mask 2 with
         * ("a", "b") calls swapToWorkoutDetails("a", null).
         */
        public static void swapToWorkoutDetails(DashboardScreenView dashboardScreenView, String firstText, String secondText, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToWorkoutDetails");
            }
            if ((mask & 2) != 0) {
                secondText = null;
            }
            dashboardScreenView.swapToWorkoutDetails(firstText, secondText);
        }

        /**
         * Bit 1 clears the only argument to null, so mask 1 and an explicit null reach
         * swapToWeeklyGoal identically.
         */
        public static void swapToWeeklyGoal(DashboardScreenView dashboardScreenView, String text, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToWeeklyGoal");
            }
            if ((mask & 1) != 0) {
                text = null;
            }
            dashboardScreenView.swapToWeeklyGoal(text);
        }

        /**
         * Same rule as swapToWorkoutDetails: only bit 2 matters, and its default is null rather
         * than "".
         */
        public static void swapToViewGarbeNor(DashboardScreenView dashboardScreenView, String firstText, String secondText, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToViewGarbeNor");
            }
            if ((mask & 2) != 0) {
                secondText = null;
            }
            dashboardScreenView.swapToViewGarbeNor(firstText, secondText);
        }

        /**
         * Only bit 4, text's position, is read; collectionConfig and flag always pass through. The
         * default is "", so with mask 4 the target never gets a null text from this bridge.
         */
        public static void swapToDalleRen(DashboardScreenView dashboardScreenView, CollectionConfig collectionConfig, boolean flag, String text, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToDalleRen");
            }
            if ((mask & 4) != 0) {
                text = "";
            }
            dashboardScreenView.swapToDalleRen(collectionConfig, flag, text);
        }

        /**
         * Unlike swapToWeeklyGoal and swapToBookmarkedWorkouts, bit 1 here defaults text to ""
         * rather than null, so the target gets a non-null string whenever the bit is set.
         */
        public static void swapToElvoMex(DashboardScreenView dashboardScreenView, String text, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToElvoMex");
            }
            if ((mask & 1) != 0) {
                text = "";
            }
            dashboardScreenView.swapToElvoMex(text);
        }

        /**
         * Bit 2 sets secondText to "", not null as in swapToWorkoutDetails and
         * swapToViewGarbeNor. Callers comparing against null will see different results.
         */
        public static void swapToPlanDetails(DashboardScreenView dashboardScreenView, String firstText, String secondText, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToPlanDetails");
            }
            if ((mask & 2) != 0) {
                secondText = "";
            }
            dashboardScreenView.swapToPlanDetails(firstText, secondText);
        }

        /**
         * Bit 1 clears text to null, matching swapToWeeklyGoal rather than swapToElvoMex.
         */
        public static void swapToBookmarkedWorkouts(DashboardScreenView dashboardScreenView, String text, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: swapToBookmarkedWorkouts");
            }
            if ((mask & 1) != 0) {
                text = null;
            }
            dashboardScreenView.swapToBookmarkedWorkouts(text);
        }

        /**
         * All three arguments have defaults: bits 1 and 2 reset the flags to false and bit 4 sets
         * the callback to null. Mask 7 with (true, true, cb) calls
         * showMafActivationCompletedBottomSheetDialog(false, false, null), so the target has to
         * cope with a null callback.
         */
        public static void showMafActivationCompletedBottomSheetDialog(DashboardScreenView dashboardScreenView, boolean firstFlag, boolean secondFlag, Function0 function0Callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMafActivationCompletedBottomSheetDialog");
            }
            if ((mask & 1) != 0) {
                firstFlag = false;
            }
            if ((mask & 2) != 0) {
                secondFlag = false;
            }
            if ((mask & 4) != 0) {
                function0Callback = null;
            }
            dashboardScreenView.showMafActivationCompletedBottomSheetDialog(firstFlag, secondFlag, function0Callback);
        }

        /**
         * user is never replaced; bit 2 clears text to null, so mask 2 with (u, "x") becomes
         * viewUserProfile(u, null).
         */
        public static void viewUserProfile(DashboardScreenView dashboardScreenView, User user, String text, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewUserProfile");
            }
            if ((mask & 2) != 0) {
                text = null;
            }
            dashboardScreenView.viewUserProfile(user, text);
        }
    }

    void clearFilters();

    void clearSearch();

    Fragment getCurrentFragment();

    void hideCategory();

    void hideBookmarks();

    void hideBottomBar();

    void hideFab();

    void hideInviteSheet();

    void hideNoNetwork();

    void hideSpinner();

    void hideBackButton();

    void hideBanner();

    void hideEmptyPlans();

    void hideGoalsEmpty();

    void hidePlans();

    void hideProfile();

    void hideSettings();

    void hideWeekPicker();

    boolean isBookmarked(String text);

    void setBottomNavEnabled(boolean enabled);

    void setFabVisible(boolean visible);

    void setLoadingIndicator(boolean loading);

    void setMenuEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void setRefreshEnabled(boolean enabled);

    void setSearchEnabled(boolean enabled);

    void setSortOrder(SwimEnvironment swimEnvironment, boolean flag);

    /**
     * setSubtitle and setTitle take the flag first and the text second, so callers moving
     * arguments between these and text-first methods must reorder them.
     */
    void setSubtitle(boolean flag, String subtitle);

    void setSwipeRefresh(boolean refreshing);

    void setTitle(boolean flag, String title);

    void showActivityPost(UserActivityPost userActivityPost);

    void showBackButton();

    void showBookmarks();

    void showBottomBar();

    void showCategory(String category);

    void showCollectionName(String name);

    void showEmail(String email);

    void showEmailError(String error);

    /**
     * Takes the same sheet, search fragment, invite button and contact as
     * DashboardInviteView.showInviteSheet, without that method's leading String.
     */
    void showInviteSheet(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, ContactMembersSearchFragment contactMembersSearchFragment, FormButtonInvite formButtonInvite, InviteContactUser inviteContactUser);

    void showNoNetwork();

    void showOfflineBanner();

    /**
     * Receives the same GogglesState type that DashboardPageHandler.setPageState takes and
     * DashboardPageHost.getPageState returns.
     */
    void showPageContent(GogglesState gogglesState);

    void showPlanDetails(UserPlanDetails userPlanDetails);

    void showFeed();

    void showPlanProgress(UserPlanDetails userPlanDetails, int index, String text);

    void showPlans();

    void showProfile();

    void showRetry();

    void showSearchHint(String hint);

    void showSettings();

    void showSpinner();

    /**
     * Parameter order is text, flag, int, int, text, so swapping the two ints or the two strings
     * still compiles; callers must keep positions straight.
     */
    void showTimeline(String firstText, boolean flag, int first, int second, String secondText);

    void showTitle(String title);

    void showWeekPicker();

    /**
     * Full-argument target of the swapToDalleRen bridge; a bridge-omitted text arrives as "".
     */
    void swapToDalleRen(CollectionConfig collectionConfig, boolean flag, String text);

    void showWorkoutDetails(boolean flag, WorkoutDetails workoutDetails, String text);

    /**
     * items is a raw ArrayList and both callbacks are raw Function0, so element and result types
     * go unchecked at compile time; the six booleans and the two callbacks are told apart only by
     * position.
     */
    void showWorkoutFilter(ArrayList items, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, String text, Function0 firstCallback, Function0 secondCallback);

    /**
     * Both lists are raw, so callers can pass lists of any element type without a compile error.
     */
    void showWorkoutList(List firstList, List secondList, String text, boolean firstFlag, boolean secondFlag);

    void showPage(ParcelablePage parcelablePage);

    /**
     * Pairs FormBleState with the device manager's DeviceState, while updateBleState pairs the
     * same FormBleState type with a BleOperation instead.
     */
    void showBleStatus(FormBleState formBleState, BleDeviceManager.DeviceState deviceState);

    void showError(Throwable throwable);

    /**
     * The observer is an RxJava 3 DisposableCompletableObserver, so whoever holds it can dispose
     * it to stop it receiving completion or error.
     */
    void showImage(Uri uri, DisposableCompletableObserver browserCompletable);

    /**
     * Target of the bridge above; a caller that omits the callback there sends null here.
     */
    void showMafActivationCompletedBottomSheetDialog(boolean firstFlag, boolean secondFlag, Function0 function0Callback);

    void showEmptyPlans();

    void showGoalsEmpty();

    void showEmptyState();

    void showNoResults();

    void swapToBookmarkedWorkouts(String text);

    void swapToPlanDetails(String firstText, String secondText);

    void swapToElvoMex(String text);

    void swapToViewGarbeNor(String firstText, String secondText);

    void swapToWeeklyGoal(String text);

    /**
     * An omitted secondText arrives here as null through the bridge.
     */
    void swapToWorkoutDetails(String firstText, String secondText);

    void viewUserProfile(User user, String text);

    // Called by DashboardPresenter (screens opened by name or from a notification).
    void updateBleState(FormBleState bleState, BleDeviceManager.BleOperation bleOperation);

    /**
     * The screen-opening methods from here on have no entry in DashboardScreenDefaults, so every
     * argument, such as cameFrom or fromNotification, must be given explicitly.
     */
    void onUnauthorized(String message);

    void dismissScreen();

    void openFeed(boolean onlyMe);

    void showHome();

    void showWorkouts();

    void showAbout();

    void showAllPlans(String cameFrom);

    void showAllWorkouts();

    void showBelviNix(boolean resync);

    void showCustomWorkouts(boolean isDuplicating);

    void showDorneTec();

    void showEvnoTor(boolean isFromAccessories);

    void showFirstSwimFeedback();

    void showMelnoTra();

    void showNotificationSettings();

    void showPairGoggles();

    void showPaywall();

    void showPrivacySettings();

    void showProfileSettings();

    void showSolraVexData(boolean exportSwims, String id);

    void showStats(String userId);

    void showUserGuide();

    void showWeeklyGoals(String cameFrom);

    void showWorkoutTextParser();

    void showZenlaTo();

    /**
     * DashboardNavigator and DashboardInviteView declare the same void hideProgress(), so a class
     * implementing more than one of these interfaces satisfies all of them with one method.
     */
    void hideProgress();

    void showGogglesDashboards();

    void showSwimDashboard(SwimEnvironment swimEnvironment, boolean fromNotification);

    void showExternalServices();

    void showCoaching(String linkId);

    void showSearch(boolean isFromViewFriendsFragment);

    void showConnectedDevices(boolean fromNotification);

    void showSwimHistory();

    void showAllGoals();

    void showGiftActivation();

    void openPlanDetails(String planId, String cameFrom);

    void showSwimStraightEducation();

    void showSwimStraightOnboarding();

    void showSwimStraightPaywall();

    void showTriDotSetup();

    void showTrainingPeaksSetup();
}
