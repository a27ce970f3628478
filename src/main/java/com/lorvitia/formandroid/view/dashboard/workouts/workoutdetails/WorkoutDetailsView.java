/*
 * View contract for one workout's detail screen, extending BaseBookmarkView. Besides workout
 * details, author, exercises and stats, it covers like and rating state, completion progress,
 * offline and error states, a sync reminder dialog, and analytics tracking with Segment
 * Properties. There are two error calls: showError with a loading flag and the argument-free
 * showGenericError.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails;

import com.lorvitia.formandroid.model.user.User;
import com.lorvitia.formandroid.model.workouts.WorkoutDetails;
import com.lorvitia.formandroid.model.workouts.WorkoutReplacementItem;
import com.segment.analytics.Properties;

import java.util.HashMap;
import java.util.List;

import app.bookmarks.BaseBookmarkView;
import io.reactivex.rxjava3.observers.DisposableObserver;

public interface WorkoutDetailsView extends BaseBookmarkView {
    void hideContent();

    void showAuthor(User creator);

    void onCloseRequested();

    void onHostActionRequested();

    void showLikeState(Boolean isLiked, boolean animate);

    void showExercises(List<WorkoutReplacementItem> list);

    void trackWorkoutView(String workoutId, Properties properties);

    void showWorkoutSyncReminderDialog();

    void showCompletion(int lastCompleteIndex, boolean withAnimation, boolean includeRatingState);

    void showProgress();

    void showOfflineMessage();

    void hideEmptyState();

    void selectRating(int selectedRating);

    void observeConnectivity(DisposableObserver<Integer> observer);

    void showReportSuccess();

    void showWorkoutDetails(WorkoutDetails details, boolean isOffline);

    /**
     * Stats are String keys to Integer values, so a missing key reads back as null from
     * HashMap.get.
     */
    void showWorkoutStats(HashMap<String, Integer> stats);

    void dismissSyncReminder();

    void showError(boolean isLoadingError);

    void showGenericError();
}
