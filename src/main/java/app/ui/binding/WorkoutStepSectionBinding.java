/*
 * Binds a section cell whose ConstraintLayout root holds a rounds text, a title text and a plain
 * View with an accessibility id; the root is also exposed as layoutWorkoutStepSection. inflate
 * builds the cell and calls bind. bind checks the three children by id in order and throws a
 * NullPointerException naming the first missing one.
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

public final class WorkoutStepSectionBinding implements ViewBinding {

    /**
     * Not looked up by id: bind sets it to rootView itself, so this field and getRoot refer to the
     * same object.
     */
    @NonNull
    public final ConstraintLayout layoutWorkoutStepSection;

    @NonNull
    public final TextView textWorkoutStepSectionRounds;

    @NonNull
    public final TextView textWorkoutStepSectionTitle;

    @NonNull
    public final View viewWorkoutStepSectionAccessibility;

    @NonNull
    private final ConstraintLayout root;

    private WorkoutStepSectionBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
            @NonNull TextView roundsText, @NonNull TextView titleText, @NonNull View accessibilityView) {
        this.root = root;
        this.layoutWorkoutStepSection = content;
        this.textWorkoutStepSectionRounds = roundsText;
        this.textWorkoutStepSectionTitle = titleText;
        this.viewWorkoutStepSectionAccessibility = accessibilityView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WorkoutStepSectionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // A break sends control past the return to the throw, with id still naming the view that
        // was not found.
        missingId: {
            // The cast comes before any lookup, so a root of the wrong type fails with
            // ClassCastException even when every child is present.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = ViewIds.text_workoutStepSection_rounds;
            TextView roundsText = ViewBindings.findChildViewById(rootView, id);
            if (roundsText == null) {
                break missingId;
            }

            id = ViewIds.text_workoutStepSection_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Typed as View, so any class with this id passes and only absence fails.
            id = ViewIds.view_workoutStepSection_accessibility;
            View accessibilityView = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityView == null) {
                break missingId;
            }

            // The first two arguments are the same object; the constructor stores it as both root
            // and content.
            return new WorkoutStepSectionBinding((ConstraintLayout) rootView, content, roundsText, titleText,
                    accessibilityView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WorkoutStepSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached with parent's layout params; parent must be non-null when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(LayoutIds.cell_workout_step_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
