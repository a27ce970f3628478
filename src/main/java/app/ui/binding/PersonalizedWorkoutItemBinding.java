/*
 * Binds the personalized-workout list item: a ConstraintLayout root holding an included
 * workout-overview card plus description and type texts. inflate uses
 * LayoutIds.cell_personalized_workouts_item. bind resolves the card first and wraps it in
 * WorkoutOverviewCellBinding, then finds the two texts, throwing on the first missing ID.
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

public final class PersonalizedWorkoutItemBinding implements ViewBinding {
    /** The root layout of this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The workout overview card. */
    @NonNull
    public final WorkoutOverviewCellBinding cardWorkoutOverview;

    /** The root layout (same as rootLayout). */
    @NonNull
    public final ConstraintLayout contentLayout;

    /** The description text. */
    @NonNull
    public final TextView textPersonalizedWorkoutDesc;

    /** The type text. */
    @NonNull
    public final TextView textPersonalizedWorkoutType;

    /**
     * rootLayout and contentLayout receive the same ConstraintLayout from bind, so contentLayout
     * and getRoot() are one object.
     */
    private PersonalizedWorkoutItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull WorkoutOverviewCellBinding workoutCard,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView descriptionText,
            @NonNull TextView typeText) {
        this.rootLayout = rootLayout;
        this.cardWorkoutOverview = workoutCard;
        this.contentLayout = contentLayout;
        this.textPersonalizedWorkoutDesc = descriptionText;
        this.textPersonalizedWorkoutType = typeText;
    }

    @NonNull
    public static PersonalizedWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the item root. A true attachToParent
        // needs a non-null parent for the addView.
        View root = inflater.inflate(LayoutIds.cell_personalized_workouts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalizedWorkoutItemBinding bind(@NonNull View rootView) {

        int id;

        missingId: {
            id = ViewIds.card_workoutOverview;
            // The included card is found as a plain View and handed to
            // WorkoutOverviewCellBinding.bind, which resolves the children inside it. This binding
            // only checks that the include is present.
            View card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            WorkoutOverviewCellBinding workoutOverviewCellBinding = WorkoutOverviewCellBinding.bind(card);

            // The root cast comes after the card lookup and its nested bind, so a missing card is
            // reported before a root that is not a ConstraintLayout causes ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Each lookup overwrites id first, so on a break id names the text view that was not
            // found.
            id = ViewIds.text_personalizedWorkout_desc;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.text_personalizedWorkout_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            return new PersonalizedWorkoutItemBinding(contentLayout,
                    workoutOverviewCellBinding,
                    contentLayout,
                    descriptionText,
                    typeText);
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
