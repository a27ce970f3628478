/*
 * Binds a CardView layout whose only required child is an included step tile, and wraps that tile
 * in its own WorkoutStepTileBinding. bind finds the child by id and throws a NullPointerException
 * naming the id if it is absent. Otherwise it passes the found view to WorkoutStepTileBinding.bind
 * and stores the result. inflate builds the card and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutIxrilinBinding implements ViewBinding {

    /**
     * Holds a nested binding rather than a view; the tile's root view is reached through it.
     */
    @NonNull
    public final WorkoutStepTileBinding layoutWorkoutStepTile;

    @NonNull
    private final CardView root;

    private WorkoutIxrilinBinding(@NonNull CardView root, @NonNull WorkoutStepTileBinding content) {
        this.root = root;
        this.layoutWorkoutStepTile = content;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static WorkoutIxrilinBinding bind(@NonNull View rootView) {
        int id = ViewIds.layout_workoutStepTile;
        View content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind runs against the tile view only, so its lookups search that subtree. Any
        // exception it throws propagates out of this method unchanged.
        WorkoutStepTileBinding binding_content = WorkoutStepTileBinding.bind(content);

        // rootView must be a CardView, or this cast throws ClassCastException after the tile was
        // already bound.
        return new WorkoutIxrilinBinding((CardView) rootView, binding_content);
    }

    @NonNull
    public static WorkoutIxrilinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutIds.card_workout_ixrilin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
