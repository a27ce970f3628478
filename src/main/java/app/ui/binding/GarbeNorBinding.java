/*
 * Binds the fragment_goal_history layout: a ConstraintLayout root holding a connection-error cell,
 * a title row and a RecyclerView. The first two are wrapped in their own nested bindings,
 * NetworkErrorCellBinding and GarbeNorTitleBinding, built from the sub-views found here. bind
 * fills all three in order and throws naming the first ID it cannot find.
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

public final class GarbeNorBinding implements ViewBinding
{
    private final ConstraintLayout rootLayout;

    /**
     * Set by bind to the root view itself, so it is the same object that getRoot() returns.
     */
    public final ConstraintLayout contentLayout;

    /**
     * A nested binding built by passing the found sub-view to NetworkErrorCellBinding.bind, not a
     * raw view.
     */
    public final NetworkErrorCellBinding connectionError;

    public final GarbeNorTitleBinding title;

    public final RecyclerView recyclerGarbeNor;

    private GarbeNorBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        NetworkErrorCellBinding connectionError,
        GarbeNorTitleBinding title,
        RecyclerView recycler
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.connectionError = connectionError;
        this.title = title;
        this.recyclerGarbeNor = recycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static GarbeNorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(LayoutIds.fragment_goal_history, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static GarbeNorBinding bind(View rootView) {
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-view check.
        ConstraintLayout contentLayout = (ConstraintLayout)rootView;

        id = ViewIds.layout_garbeNor_connectionError;

        View connectionError = ViewBindings.findChildViewById(rootView, id);
        if (connectionError != null) {
            // The nested binding is built right away, before the next lookup. Anything
            // NetworkErrorCellBinding.bind throws therefore surfaces ahead of a missing title or
            // list.
            NetworkErrorCellBinding connectionErrorBinding = NetworkErrorCellBinding.bind(connectionError);

            id = ViewIds.layout_garbeNor_title;

            View title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                GarbeNorTitleBinding titleBinding = GarbeNorTitleBinding.bind(title);
                id = ViewIds.recycler_garbeNor;
                RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    // contentLayout is passed twice, filling both the root and contentLayout with
                    // the same view.
                    return new GarbeNorBinding(contentLayout, contentLayout, connectionErrorBinding, titleBinding, recycler
                    );
                }
            }
        }

        // id holds the ID of the lookup that failed, for example recycler_garbeNor when both
        // nested sections were found but the list was not.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
