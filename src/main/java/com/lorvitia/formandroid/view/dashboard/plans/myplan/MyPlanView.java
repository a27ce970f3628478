/*
 * Presenter contract extending BaseBookmarkPresenter for plan days, day labels, week totals and
 * loading plan details.
 */
package com.lorvitia.formandroid.view.dashboard.plans.myplan;

import app.bookmarks.BaseBookmarkPresenter;

public interface MyPlanView extends BaseBookmarkPresenter {
    void showWorkoutDay(int day);

    void showDayLabel(int day, String label);

    void showWeek(int total);

    void loadPlanDetails();
}
