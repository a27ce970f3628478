/*
 * Presenter contract combining BaseBookmarkPresenter and WorkoutsSectionView, adding loading,
 * error, empty, retry and refresh calls.
 */
package com.lorvitia.formandroid.view.dashboard.workouts;

import app.bookmarks.BaseBookmarkPresenter;

public interface WorkoutsView extends BaseBookmarkPresenter, WorkoutsSectionView {
    void showError();

    void refreshWorkouts();

    void showLoading();

    void showEmptyWorkouts();

    void showRetry();

    void hideLoading();
}
