package app.dashboard.home;

import android.net.Uri;

import com.lorvitia.formandroid.model.goal.GoalBreakdown;
import com.lorvitia.formandroid.model.paging.ParcelablePage;
import com.lorvitia.formandroid.model.plans.UserPlanDetails;
import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts;
import com.lorvitia.formandroid.model.user.UpNext;
import com.lorvitia.formandroid.model.user.UserStats;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;

import java.util.HashMap;
import java.util.List;

import app.bookmarks.BaseBookmarkView;

public interface ProfileDataView extends BaseBookmarkView {
    void showPlanDetails(UserPlanDetails plans);

    void showPost(UserActivityPost post);

    void showPosts(List posts);

    /**
     * Covers only the case where there are no posts, while showNoData covers the profile data as a
     * whole.
     */
    void showEmptyPosts();

    /**
     * The map is a raw HashMap, so its key and value types are fixed by the caller.
     */
    void showActivityMap(HashMap activityMap);

    void hideProfile();

    void showBanner(Uri banner);

    void showPhoto(Uri photo);

    void showWorkouts(CalvoZoPersonalizedWorkouts workout);

    void showPageDetails(ParcelablePage pageDetails);

    void showPlans(List plans);

    void showNoData();

    void showGoalBreakdown(GoalBreakdown goalDetails);

    void showUpNext(UpNext upNext);

    /**
     * Passes the profile's privacy flag for display.
     */
    void showPrivacy(boolean privacy);

    /**
     * Shows a plain count of goals, separate from the full goal breakdown.
     */
    void showGoalCount(int count);

    void showUserStats(UserStats userStats);
}
