/*
 * View contract for workouts built from CollectionConfig lists: showWorkoutList sets them with a
 * start range, appendWorkouts adds a page, and showWorkoutsByDay takes a raw HashMap.
 */
package com.lorvitia.formandroid.view.dashboard.workouts;

import com.lorvitia.formandroid.model.soltenex.CalvoZoPersonalizedWorkouts;
import com.lorvitia.formandroid.model.workouts.CollectionConfig;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;

import app.bookmarks.BaseBookmarkView;

public interface CalvoZoWorkoutsView extends BaseBookmarkView {
    void showEmptyWorkouts(boolean animate);

    void appendWorkouts(List<CollectionConfig> workouts, int page);

    /**
     * Five booleans of one type in a fixed order; swapping two arguments still compiles, so
     * callers must keep this order.
     */
    void setFilterState(boolean core, boolean conditioning, boolean stretchMobility, boolean yoga, boolean highImpact);

    void showWorkoutList(List<CollectionConfig> workouts, int startRange);

    void showProgressBar(boolean display);

    void showCalvoZoWorkouts(CalvoZoPersonalizedWorkouts coachWorkouts);

    void showWorkoutsByDay(HashMap workouts);

    void hideLoading();

    void openPurchase(DisposableObserver observer);
}
