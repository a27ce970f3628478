/*
 * View contract for a feed of notifications, extending ProfileView with calls to show pages,
 * toggle empty, retry and refreshing states, and open a workout, plan or user profile. First and
 * later pages arrive through separate calls, showFirstPage and showPage, so implementers can treat
 * the first page differently. Errors come in two forms: a message string or a Throwable.
 */
package com.lorvitia.formandroid.view.dashboard.feed.notification;

import com.lorvitia.formandroid.model.notification.Notification;
import com.lorvitia.formandroid.model.paging.ParcelablePage;
import com.lorvitia.formandroid.model.plans.UserPlanDetails;
import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.workouts.WorkoutDetails;

import authbase.ProfileView;

public interface NotificationFeedView extends ProfileView {
    void hideRefreshing();

    void openWorkout(WorkoutDetails details);

    void showMessage(String message);

    void showEmptyView();

    void openUserProfile(User user);

    void showPage(ParcelablePage<Notification> page);

    void shareWorkout(WorkoutDetails details);

    void hideEmptyView();

    void openPlan(UserPlanDetails details);

    void showError(Throwable error);

    void showFirstPage(ParcelablePage<Notification> page);

    void showRetry();

    void showTitleBanner(String value, boolean gravityCenter);

    void onPageStarted();

    void logDebug(String debugLogMessage);
}
