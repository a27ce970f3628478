/*
 * Gives typed access to a bookmarked-workouts list with a ConstraintLayout root, holding a
 * RecyclerView and a FormSwipeRefreshLayout. inflate builds the view and hands it to bind. bind
 * finds the two children by ID, then uses the root as both the root and contentLayout, so those
 * two always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.FormSwipeRefreshLayout;

public final class WorkoutsBookmarkedBinding implements ViewBinding
{
    private final ConstraintLayout rootLayout;

    public final RecyclerView recyclerBookmarkedWorkoutsList;

    public final FormSwipeRefreshLayout refreshBookmarkedWorkoutsList;

    /**
     * Set by bind to the root itself, not to a child found by ID.
     */
    public final ConstraintLayout contentLayout;

    private WorkoutsBookmarkedBinding(
        ConstraintLayout rootLayout,
        RecyclerView list,
        FormSwipeRefreshLayout refreshLayout,
        ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.recyclerBookmarkedWorkoutsList = list;
        this.refreshBookmarkedWorkoutsList = refreshLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WorkoutsBookmarkedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // False keeps the returned view as the new root for bind. A requested attach happens by
        // hand below and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_workouts_bookmarked, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * The list is looked up before the refresh layout, so if both are missing the error names
     * recycler_bookmarkedWorkouts_list.
     */
    public static WorkoutsBookmarkedBinding bind(View rootView) {
        int id;
        id = ViewIds.recycler_bookmarkedWorkouts_list;

        RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = ViewIds.refresh_bookmarkedWorkouts_list;

            FormSwipeRefreshLayout refreshLayout = (FormSwipeRefreshLayout)ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                // Cast only after both children are found. A root that is not a ConstraintLayout
                // is therefore reported only when neither child is missing.
                ConstraintLayout contentLayout = (ConstraintLayout)rootView;
                return new WorkoutsBookmarkedBinding((ConstraintLayout)rootView, list, refreshLayout, contentLayout
                );
            }
        }

        // Reached when either lookup returned null, with id holding the ID that failed.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
