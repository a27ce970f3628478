/*
 * Binds a workout attribute option cell: a ConstraintLayout root holding a RecyclerView of options
 * and a title text, exposed as typed fields. inflate creates the layout and passes its root to
 * bind, while bind can be called directly on a view that is already inflated. bind finds both
 * children by id or throws a NullPointerException that names the one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the layout that represents cell_workout_attributes_option. The instance of
 * WorkoutAttributesOptionBinding class contains a property for each view that has an id in the layout.
 */
public final class WorkoutAttributesOptionBinding implements ViewBinding {
    /**
     * Root of the bound cell; both public fields are views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.recycler_workoutAttributeOption_options'
     */
    @NonNull
    public final RecyclerView recyclerWorkoutAttributeOptionOptions;

    /**
     * 'R.id.text_workoutAttributeOption_title'
     */
    @NonNull
    public final TextView textWorkoutAttributeOptionTitle;

    /**
     * Private, so a binding can only be made by bind once both views are found.
     */
    private WorkoutAttributesOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView optionsRecycler, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerWorkoutAttributeOptionOptions = optionsRecycler;
        this.textWorkoutAttributeOptionTitle = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutAttributesOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater takes layout params from parent but does not add
        // the root; adding happens just below and only on request.
        View root = inflater.inflate(app.resources.LayoutIds.cell_workout_attributes_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutAttributesOptionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The options RecyclerView is looked up before the title; a break skips the return, so if
        // only the title is absent the exception names text_workoutAttributeOption_title.
        missingId: {
            id = app.resources.ViewIds.recycler_workoutAttributeOption_options;
            // The assignment casts the looked-up view, so this id must belong to a RecyclerView or
            // a subclass.
            RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (optionsRecycler == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_workoutAttributeOption_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new WorkoutAttributesOptionBinding((ConstraintLayout) rootView, optionsRecycler,
                    titleText);
        }
        // getResourceName turns the failed numeric id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
