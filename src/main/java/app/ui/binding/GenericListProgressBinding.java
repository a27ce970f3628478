/*
 * Wraps a layout whose root is a RelativeLayout with no child views bound, so bind only checks and
 * casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;

/**
 * R.layout.cell_generic_list_progress
 */
public final class GenericListProgressBinding implements ViewBinding {
    private final RelativeLayout root;

    private GenericListProgressBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static GenericListProgressBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand when attachToParent is true, with a non-null parent
        // then required.
        View root = inflater.inflate(LayoutIds.cell_generic_list_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GenericListProgressBinding bind(View rootView) {
        // Needed because bind has no child lookups: casting null succeeds in Java and would
        // otherwise produce a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new GenericListProgressBinding((RelativeLayout) rootView);
    }
}
