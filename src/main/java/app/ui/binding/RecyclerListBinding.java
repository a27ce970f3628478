/*
 * Wraps an existing view that must itself be a RecyclerView and exposes it as both root and
 * recycler. No inflate is offered, so callers create the view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    private final RecyclerView root;
    public final RecyclerView recycler;

    private RecyclerListBinding(RecyclerView root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    public static RecyclerListBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recycler = (RecyclerView) root;
        return new RecyclerListBinding(recycler, recycler);
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }
}
