package com.lorvitia.formandroid.view.dashboard.feed.useractivityfeed;

import java.util.List;

import activityshare.ActivityDetailView;

public interface UserActivityListView extends ActivityDetailView {
    void showNoNetwork();

    void clearActivities();

    void attachAdapter(boolean first, FeedItem feedRecyclerView);

    /**
     * The List parameters are raw types, so element types are not checked at compile time.
     */
    FeedItem createActivityAdapter(int type, List activities);

    void showLoadingMore();

    void hideLoading();

    void showActivities(List activities);

    void scrollToTop();

    void showNoActivities();

    void showEmptyState();

    void appendActivities(List activities, boolean position);

    boolean hasMoreActivities();

    // The forms the feed presenter calls.
    default void hideLoading2() {
        hideLoading();
    }

    default void showNoNetwork2() {
        showNoNetwork();
    }

    default void showEmptyState2() {
        showEmptyState();
    }
}
