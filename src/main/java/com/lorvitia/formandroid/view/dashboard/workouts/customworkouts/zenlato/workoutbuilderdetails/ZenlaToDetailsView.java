package com.lorvitia.formandroid.view.dashboard.workouts.customworkouts.zenlato.workoutbuilderdetails;

import com.lorvitia.formandroid.model.workouts.CustomWorkoutRequest;
import com.lorvitia.formandroid.model.workouts.WorkoutAttributes;

import app.base.Presenter;

/**
 * Besides the actions, it exposes two getters, for attributes and name, on a Presenter type.
 */
public interface ZenlaToDetailsView extends Presenter {
    WorkoutAttributes getWorkoutAttributes();

    String getWorkoutName();

    void saveWorkoutDraft(String name, String description, String difficulty);

    void showWorkoutPrompt(String confirmationType, String confirmationAction);

    void submitWorkout(CustomWorkoutRequest workoutRequest);

    void showNameError(String error);

    void showMessage(String message);

    /**
     * Unlike submitWorkout, this also takes the workout id and a complete flag.
     */
    void updateWorkout(String workoutId, boolean complete, CustomWorkoutRequest request);
}
