/*
 * View contract for an activity list, extending ActivityDetailView. Rows are FeedItem values:
 * createActivityAdapter builds one from a type code and a list of User, attachAdapter attaches one
 * along with a first flag, and showActivities replaces the shown rows. appendActivities instead
 * adds UserActivityPost entries with a boolean flag. hasMoreActivities is the only member that
 * returns a boolean.
 */
package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed;

import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost;

import java.util.List;

import activityshare.ActivityDetailView;

public interface UserActivityListView extends ActivityDetailView {
    void showNoNetwork();

    void clearActivities();

    void attachAdapter(boolean first, FeedItem feedRecyclerView);

    /**
     * The rows of suggested users, built from the users to suggest.
     */
    FeedItem createActivityAdapter(int type, List<User> activities);

    void showLoadingMore();

    void hideLoading();

    void showActivities(List<FeedItem> activities);

    void scrollToTop();

    void showNoActivities();

    void showEmptyState();

    void appendActivities(List<UserActivityPost> activities, boolean position);

    boolean hasMoreActivities();

    // The members the feed screen declares as overrides.
    void loadMoreIfNeeded();

    void onPostLikeUpdated(UserActivityPost userActivityPost);

    void onSuggestedUsersShown();

    void showPostDeletedSnackbar(String userActivityPostId);

    void trackPlanFilters();
}
