/*
 * Wraps a layout whose root view is itself a RecyclerView and exposes it as both the root and the
 * recycler field. inflate builds the layout and hands it to bind, which only checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class EditSetDetailsBinding implements ViewBinding {
    private final RecyclerView root;
    public final RecyclerView recycler;

    private EditSetDetailsBinding(RecyclerView root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    public static EditSetDetailsBinding bind(View root) {
        // A null root is rejected with an explicit exception. A non-null view that is not a
        // RecyclerView fails at the cast below instead.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recycler = (RecyclerView) root;
        return new EditSetDetailsBinding(recycler, recycler);
    }

    public static EditSetDetailsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.fragment_edit_set_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }
}
