/*
 * Presenter contract for a workout being built: getters return its WorkoutAttributes and name,
 * setters and updateAttribute change single values, and saveWorkoutDraft takes category, intensity
 * and description. submitWorkout takes a CustomWorkoutRequest, while updateWorkout takes one for
 * an existing id with a completion flag.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails;

import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest;
import com.lorvitia.formandroid.model.workouts.WorkoutAttributes;

import app.base.Presenter;

public interface ZenlaToDetailsView extends Presenter {
    WorkoutAttributes getWorkoutAttributes();

    String getWorkoutName();

    void saveWorkoutDraft(String category, String intensity, String description);

    void updateAttribute(String attributeType, String attributeItemKey);

    void submitWorkout(CustomWorkoutRequest workoutRequest);

    void setWorkoutName(String workoutName);

    void setDescription(String description);

    void updateWorkout(String workoutId, boolean complete, CustomWorkoutRequest request);
}
