package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails;

import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.workouts.WorkoutDetails;
import com.segment.analytics.Properties;

import java.util.HashMap;
import java.util.List;

import app.bookmarks.BaseBookmarkView;
import io.reactivex.rxjava3.observers.DisposableObserver;

public interface WorkoutDetailsView extends BaseBookmarkView {
    void hideContent();

    void showAuthor(User creator);

    void showUnavailable();

    void hideLoading();

    /**
     * isLiked is a boxed Boolean and may be null. animate is primitive and cannot be.
     */
    void showLikeState(Boolean isLiked, boolean animate);

    void showExercises(List list);

    void trackEvent(String event, Properties properties);

    void showEmptyState();

    void showCompletion(int lastCompleteIndex, boolean withAnimation, boolean includeRatingState);

    void showProgress();

    void showOfflineMessage();

    void hideEmptyState();

    void selectRating(int selectedRating);

    void showPaywall(DisposableObserver observer);

    void showRetry();

    void showWorkoutDetails(WorkoutDetails details, boolean isOffline);

    /**
     * Raw HashMap, so stats keys and values are not type-checked.
     */
    void showWorkoutStats(HashMap stats);

    void showDeleteConfirm();

    void showRefreshing(boolean isRefreshing);
}
