/*
 * Binds a horizontal workout collection cell: a RecyclerView plus header, title, description and
 * see-all texts under a ConstraintLayout root that is also exposed as container. inflate builds
 * cell_workout_collection_horizontal, adds it to parent on request, and calls bind. bind casts the
 * root first, then resolves the recycler and the four texts in a fixed order, throwing with the
 * resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class WorkoutSysaRoBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Same object as root, since both come from the single cast in bind.
     */
    public final ConstraintLayout container;
    public final RecyclerView recyclerWorkoutSysaRo;
    public final TextView textWorkoutSysaRoDescription;
    public final TextView textWorkoutSysaRoHeader;
    public final TextView textWorkoutSysaRoSeeAll;
    public final TextView textWorkoutSysaRoTitle;

    private WorkoutSysaRoBinding(
            ConstraintLayout root,
            ConstraintLayout container,
            RecyclerView recycler,
            TextView description,
            TextView header,
            TextView seeAll,
            TextView title
    ) {
        this.root = root;
        this.container = container;
        this.recyclerWorkoutSysaRo = recycler;
        this.textWorkoutSysaRoDescription = description;
        this.textWorkoutSysaRoHeader = header;
        this.textWorkoutSysaRoSeeAll = seeAll;
        this.textWorkoutSysaRoTitle = title;
    }

    public static WorkoutSysaRoBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if every child is present.
        ConstraintLayout container = (ConstraintLayout) view;
        int id = ViewIds.recycler_workoutSysaRo;
        // The recycler is checked first, then the texts in the order description, header, seeAll,
        // title.
        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
        if (recycler != null) {
            id = ViewIds.text_workoutSysaRo_description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
                id = ViewIds.text_workoutSysaRo_header;
                TextView header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = ViewIds.text_workoutSysaRo_seeAll;
                    TextView seeAll = ViewBindings.findChildViewById(view, id);
                    if (seeAll != null) {
                        id = ViewIds.text_workoutSysaRo_title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            return new WorkoutSysaRoBinding(container, container, recycler, description, header, seeAll, title);
                        }
                    }
                }
            }
        }
        // id tracks the latest lookup. With the recycler, description and header found but seeAll
        // missing, the message names text_workoutSysaRo_seeAll.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WorkoutSysaRoBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached during inflation, so the view passed to bind is the cell root rather than
        // parent.
        View root = inflater.inflate(LayoutIds.cell_workout_collection_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
