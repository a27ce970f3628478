/*
 * Presenter contract for one workout's actions, combining BaseBookmarkPresenter and
 * WorkoutsSectionView: load, save, remove, delete, report, show a rating, and attach or detach.
 * The nested Defaults helpers let callers omit trailing arguments: they pass a bit mask, masked
 * arguments get defaults, and the call is forwarded to the given view.
 */
package com.lorvitia.formandroid.view.dashboard.workouts.workoutdetails;

import com.lorvitia.formandroid.model.workouts.WorkoutDetails;
import com.segment.analytics.Properties;

import app.bookmarks.BaseBookmarkPresenter;
import com.lorvitia.formandroid.view.dashboard.workouts.WorkoutsSectionView;

public interface WorkoutDetailsActionsView extends BaseBookmarkPresenter, WorkoutsSectionView {
    void removeFromGoggles(String workoutId, boolean deleteWorkout);

    void setUseElvoMexCache(boolean useElvoMexCache);

    void showRating(Integer rating);

    void saveToGoggles(String workoutId, String replaceWorkoutId, Properties originScreen);

    void setWorkoutSaved(boolean saved);

    void loadWorkoutDetails(String workoutId, boolean refresh);

    void deleteWorkout(String workoutId);

    void detachView();

    void attachWorkout(WorkoutDetails details, boolean usesPlan);

    void setEditing(boolean isEditing);

    void subscribe();

    void reportWorkout(String workoutId);

    void retrySync();

    // Default-argument bridges: bits set in the mask select the default value.
    abstract class Defaults {
        /**
         * Only bit 2 is read, and it covers the boolean; the id always passes through. Mask 2
         * becomes removeFromGoggles(id, false), while mask 0 keeps the given boolean.
         */
        public static void removeFromGoggles(WorkoutDetailsActionsView view, final String workoutId, boolean animate, int mask, Object marker){
            // A non-null marker fails before any argument is changed.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeFromGoggles");
            }
            if ((mask & 2) != 0) {
                animate = false;
            }

            view.removeFromGoggles(workoutId, animate);
        }

        /**
         * Bit 2 nulls the second string and bit 4 the Properties; mask 6 nulls both, and mask 4
         * only the Properties.
         */
        public static void saveToGoggles(WorkoutDetailsActionsView view, final String workoutId, String workoutName,
                                       Properties defaultTitleRes, int mask, Object marker){
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveToGoggles");
            }
            if ((mask & 2) != 0) {
                workoutName = null;
            }

            if ((mask & 4) != 0) {
                defaultTitleRes = null;
            }
            view.saveToGoggles(workoutId, workoutName, defaultTitleRes);
        }
    }
}
