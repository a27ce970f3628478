/*
 * Binds a profile statistics cell for swim workouts: three dividers and three title/content text
 * pairs for longest workout, recent workout and workouts completed, all under a ConstraintLayout
 * root. inflate creates the cell without attaching it, optionally adds it to parent, and passes
 * the root to bind. bind looks up nine children in a fixed order and throws on the first one it
 * cannot find. Callers therefore get either a complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SwimStatsWorkoutsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The three dividers are bound to the ids divider_stroke1 to divider_stroke3 in that order,
     * matching the field numbers.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * Content texts and their titles are separate fields. The content fields map to the content
     * ids and the title fields to the title ids.
     */
    @NonNull
    public final TextView textViewStatsContentLongestWorkout;

    @NonNull
    public final TextView textViewStatsContentRecentWorkout;

    @NonNull
    public final TextView textViewStatsContentWorkoutCompleted;

    @NonNull
    public final TextView longestWorkoutTitle;

    @NonNull
    public final TextView recentWorkoutTitle;

    @NonNull
    public final TextView workoutCompletedTitle;

    /**
     * Parameters follow the lookup order in bind: dividers, then the three content texts, then the
     * three titles. Swapping two TextView arguments would still compile but would bind the wrong
     * views.
     */
    private SwimStatsWorkoutsBinding(@NonNull ConstraintLayout root, @NonNull View divider1,
            @NonNull View divider2, @NonNull View divider3,
            @NonNull TextView longestWorkoutContent, @NonNull TextView recentWorkoutContent,
            @NonNull TextView workoutCompletedContent, @NonNull TextView longestWorkoutTitle,
            @NonNull TextView recentWorkoutTitle, @NonNull TextView workoutCompletedTitle) {
        this.root = root;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.textViewStatsContentLongestWorkout = longestWorkoutContent;
        this.textViewStatsContentRecentWorkout = recentWorkoutContent;
        this.textViewStatsContentWorkoutCompleted = workoutCompletedContent;
        this.longestWorkoutTitle = longestWorkoutTitle;
        this.recentWorkoutTitle = recentWorkoutTitle;
        this.workoutCompletedTitle = workoutCompletedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwimStatsWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout parameters. The addView below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.cell_profile_swim_stats_workouts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwimStatsWorkoutsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that the code after the labeled block can report
        // it.
        int id;
        missingId: {
            id = ViewIds.divider_stroke1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ViewIds.divider_stroke2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = ViewIds.divider_stroke3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            // From here the six text lookups run contents first, then titles. With all dividers
            // present and no longest-workout content, the exception names
            // text_viewStats_contentLongestWorkout.
            id = ViewIds.text_viewStats_contentLongestWorkout;
            TextView longestWorkoutContent = ViewBindings.findChildViewById(rootView, id);
            if (longestWorkoutContent == null) {
                break missingId;
            }

            id = ViewIds.text_viewStats_contentRecentWorkout;
            TextView recentWorkoutContent = ViewBindings.findChildViewById(rootView, id);
            if (recentWorkoutContent == null) {
                break missingId;
            }

            id = ViewIds.text_viewStats_contentWorkoutCompleted;
            TextView workoutCompletedContent = ViewBindings.findChildViewById(rootView, id);
            if (workoutCompletedContent == null) {
                break missingId;
            }

            id = ViewIds.text_viewStats_titleLongestWorkout;
            TextView longestWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (longestWorkoutTitle == null) {
                break missingId;
            }

            id = ViewIds.text_viewStats_titleRecentWorkout;
            TextView recentWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (recentWorkoutTitle == null) {
                break missingId;
            }

            id = ViewIds.text_viewStats_titleWorkoutCompleted;
            TextView workoutCompletedTitle = ViewBindings.findChildViewById(rootView, id);
            if (workoutCompletedTitle == null) {
                break missingId;
            }

            // The root cast happens only after all nine lookups succeed, so a root of the wrong
            // type fails with ClassCastException rather than a missing-id error.
            return new SwimStatsWorkoutsBinding((ConstraintLayout) rootView, divider1, divider2,
                    divider3, longestWorkoutContent, recentWorkoutContent, workoutCompletedContent,
                    longestWorkoutTitle, recentWorkoutTitle, workoutCompletedTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
