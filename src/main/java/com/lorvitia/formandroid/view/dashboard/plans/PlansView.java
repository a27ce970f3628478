/*
 * Presenter contract extending BaseBookmarkPresenter that shows a plan title, PlanDetails, a
 * message, a network error and a section header, and toggles loading and empty states.
 */
package com.lorvitia.formandroid.view.dashboard.plans;

import com.lorvitia.formandroid.model.plans.PlanDetails;

import app.bookmarks.BaseBookmarkPresenter;

public interface PlansView extends BaseBookmarkPresenter {
    void showPlanTitle(String title);

    void showPlanDetails(PlanDetails details);

    void hideEmptyPlans();

    void showNetworkError();

    void hideLoading();

    void showPlanMessage(String message);

    void showLoading();

    void showEmptyPlans();

    void showSectionHeader();
}
