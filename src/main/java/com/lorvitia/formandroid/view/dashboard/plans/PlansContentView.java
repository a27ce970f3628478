/*
 * View contract extending BaseBookmarkView with loading, refreshing, empty, retry and content
 * states, a plan summary, day and plan selection, and navigation. showPaywall takes a
 * DisposableObserver, and navigateTo takes a screen name and a link id as strings.
 */
package com.lorvitia.formandroid.view.dashboard.plans;

import com.lorvitia.formandroid.model.plans.PlanDetails;

import app.bookmarks.BaseBookmarkView;
import io.reactivex.rxjava3.observers.DisposableObserver;

public interface PlansContentView extends BaseBookmarkView {
    void hideEmptyState();

    void showRetry();

    void showUpgradeBanner(Boolean checked);

    void hideContent();

    void showLoading();

    void showPaywall(DisposableObserver observer);

    void showPlanDays(int selected, boolean from, boolean days);

    void showRefreshing(boolean refreshing);

    void showPlanSummary(PlanDetails details);

    void showEmptyState();

    void selectPlan(int index);

    void navigateTo(String screen, String linkId);

    void retryPlanLoad();
}
