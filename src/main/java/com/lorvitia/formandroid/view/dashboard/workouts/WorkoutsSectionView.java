/*
 * Presenter contract with one call, showSectionHeader; WorkoutsView and WorkoutDetailsActionsView
 * both extend it.
 */
package com.lorvitia.formandroid.view.dashboard.workouts;

import app.base.Presenter;

public interface WorkoutsSectionView extends Presenter {
    void showSectionHeader();
}
