package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails;

import com.lorvitia.formandroid.model.workouts.WorkoutDetails;
import com.segment.analytics.Properties;

import app.bookmarks.BaseBookmarkPresenter;

public interface WorkoutDetailsActionsView extends BaseBookmarkPresenter {
    void removeWorkout(String workoutId, boolean animate);

    void showPublicState(boolean isPublic);

    void showRating(Integer rating);

    void saveWorkout(String id, String name, Properties markText);

    void showFavoriteState(boolean favorite);

    void showNotice(String message, boolean error);

    void showWarning(String warning);

    void hideLoading();

    void showWorkout(WorkoutDetails details, boolean isOffline);

    void showSaveProgress(boolean isEnabled);

    void showErrorMessage();

    void showSnackbar(String s);

    void showLoading();

    // Default-argument bridges: bits set in the mask select the default value.
    abstract class Defaults {
        /**
         * workoutId has no default. Only mask bit 2 matters here, and it selects animate = false.
         */
        public static void removeWorkout(WorkoutDetailsActionsView view, final String workoutId, boolean animate, int i, Object o){
            // The trailing Object must be null. Any other value throws before a default is
            // applied.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeWorkout");
            }
            // For example, mask 2 forces animate to false even when true was passed.
            if ((i & 2) != 0) {
                animate = false;
            }

            view.removeWorkout(workoutId, animate);
        }

        public static void saveWorkout(WorkoutDetailsActionsView view, final String workoutId, String workoutName,
                                       Properties defaultTitleRes, int i, Object o){
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveWorkout");
            }
            // Mask 2 nulls only the name, mask 4 only the Properties, and mask 6 nulls both.
            if ((i & 2) != 0) {
                workoutName = null;
            }

            if ((i & 4) != 0) {
                defaultTitleRes = null;
            }
            view.saveWorkout(workoutId, workoutName, defaultTitleRes);
        }
    }
}
