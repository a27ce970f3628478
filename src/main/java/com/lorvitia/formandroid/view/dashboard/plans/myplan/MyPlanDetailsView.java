/*
 * View contract for one user plan: it shows UserPlanDetails and a start Instant, selects a plan
 * day by index, and handles retry, loading and errors.
 */
package com.lorvitia.formandroid.view.dashboard.plans.myplan;

import com.lorvitia.formandroid.model.plans.UserPlanDetails;

import java.time.Instant;

import app.bookmarks.BaseBookmarkView;

public interface MyPlanDetailsView extends BaseBookmarkView {
    void hideContent();

    void showPlanDetails(UserPlanDetails details);

    void showRetry();

    void hideLoading();

    void selectPlanDay(int selectedFromTo);

    void showStartDate(Instant startDate);

    void showError(String debugLogMessage);
}
