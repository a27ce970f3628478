/*
 * Declares what a profile or home screen must display: plans, activity posts, sync state, banner
 * and photo, workouts, goals, stats and a notification badge. Several default methods only forward
 * to a differently named abstract method. For example, showPlanDetails goes to showSavedPlan,
 * showPost to showLastActivity, showPageDetails to openPage and showPrivacy to
 * setNotificationBadgeVisible. Implementers supply the abstract targets, and callers may use
 * either name.
 */
package app.dashboard.home;

import android.net.Uri;

import com.lorvitia.formandroid.model.goal.GoalBreakdown;
import com.lorvitia.formandroid.model.notification.Notification;
import com.lorvitia.formandroid.model.paging.ParcelablePage;
import com.lorvitia.formandroid.model.plans.UserPlanDetails;
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts;
import com.lorvitia.formandroid.model.soltenex.SolteNexMetrics;
import com.lorvitia.formandroid.model.user.UpNext;
import com.lorvitia.formandroid.model.user.UserStats;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;

import java.util.HashMap;
import java.util.List;

import app.bookmarks.BaseBookmarkView;

public interface ProfileDataView extends BaseBookmarkView {
    default void showPlanDetails(UserPlanDetails plans) { showSavedPlan(plans); }

    void showSavedPlan(UserPlanDetails userPlanDetails);

    default void showPost(UserActivityPost post) { showLastActivity(post); }

    void showLastActivity(UserActivityPost userActivityPost);

    void showPosts(List posts);

    /**
     * An empty result only stops the refresh indicator; no empty-state method is called.
     */
    default void showEmptyPosts() { hideRefreshing(); }

    void hideRefreshing();

    /**
     * Passes a raw HashMap to a parameter typed HashMap<String, Object>, so the key and value
     * types are not checked here.
     */
    default void showActivityMap(HashMap activityMap) { updateSyncUiState(activityMap); }

    void updateSyncUiState(HashMap<String, Object> syncUiStateMap);

    void hideProfile();

    void showBanner(Uri banner);

    void showPhoto(Uri photo);

    void showWorkouts(CalvoZoPersonalizedWorkouts workout);

    /**
     * Passes a raw ParcelablePage where a page of Notification is expected, without checking the
     * element type.
     */
    default void showPageDetails(ParcelablePage pageDetails) { openPage(pageDetails); }

    void openPage(ParcelablePage<Notification> notificationPage);

    void showPlans(List<SolteNexMetrics> plans);

    void showNoData();

    void showGoalBreakdown(GoalBreakdown goalDetails);

    void showUpNext(UpNext upNext);

    /**
     * Passes whether the notification badge is to show.
     */
    default void showPrivacy(boolean privacy) { setNotificationBadgeVisible(privacy); }

    void setNotificationBadgeVisible(boolean visible);

    void showGoalCount(int count);

    void showUserStats(UserStats userStats);
}
