/*
 * ProfileView contract that shows loading, shows a dialog by key, and receives a created workout's
 * id.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails;

import authbase.ProfileView;

public interface ZenlaToActionsView extends ProfileView {
    void showLoading();
    void showDialog(String key, boolean data);
    void onCustomWorkoutCreated(String workoutId);
}
