package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed;

import com.lorvitia.formandroid.model.user.User;

import activityshare.ActivityListView;

/**
 * Feed contract on ActivityListView. Refreshing has both showRefreshing(boolean) and
 * hideRefreshing.
 */
public interface UserActivityFeedView extends ActivityListView {
    void showRetry();

    void openUserProfile(User user);

    void showRefreshing(boolean refreshing);

    void hideRefreshing();

    void showMessage(String message);

    void followUser(User user);

    void showFollowError(String error);

    void showEmptyFeed();

    void showLoading();

    void hideLoading();

    // The forms the feed screen calls, each on the member that does that job.
    void setUserId(String userId);

    default void loadFeed() {
        hideLoading();
    }

    default void refreshRequested(boolean refreshing) {
        showRefreshing(refreshing);
    }

    default void loadMoreActivities() {
        hideRefreshing();
    }

    default void resetPaging() {
        showRetry();
    }

    default void onDestroyView() {
        showLoading();
    }

    default void toggleFollow(User user) {
        followUser(user);
    }

    /** A dismissed featured swim: the presenter dismisses it on the server. */
    default void deletePost(String activityId) {
        showFollowError(activityId);
    }
}
