/*
 * View contract for choosing drills, extending ProfileView: it shows a list of CustomDrill entries
 * or an empty state, toggles loading, shows one custom drill, and receives WorkoutDrill values
 * through setDrill and setEndDrillType.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.subsetdetails;

import com.lorvitia.formandroid.model.workouts.CustomDrill;
import com.lorvitia.formandroid.model.workouts.WorkoutDrill;

import java.util.ArrayList;

import authbase.ProfileView;

public interface WorkoutDrillSelectionView extends ProfileView {
    void showDrills(ArrayList<CustomDrill> workoutDrill);

    void showLoading();

    void hideLoading();

    void showCustomDrill(CustomDrill drill, boolean isExternal);

    void setDrill(WorkoutDrill workoutDrill);

    void showEmptyDrills();

    void setEndDrillType(WorkoutDrill requestEndDrillBlankState);
}
