/*
 * View contract with one call that hands a WorkoutDetails to the implementer for display.
 */
package com.lorvitia.formandroid.view.dashboard.calrator;

import com.lorvitia.formandroid.model.workouts.WorkoutDetails;

import app.base.BaseView;

public interface CalraTorWorkoutView extends BaseView {
    void showWorkout(WorkoutDetails workout);
}
