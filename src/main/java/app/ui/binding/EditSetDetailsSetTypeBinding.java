/*
 * Wraps an inflated set-type cell, a ConstraintLayout holding a RecyclerView and a TextView, so
 * callers reach those views through typed fields instead of repeated lookups. Callers either call
 * inflate, which inflates the layout and hands its root to bind, or call bind on a view that is
 * already inflated. bind looks up each required child by id and either returns a binding that
 * holds both views or throws a NullPointerException naming the first id it could not find.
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
 * Binds the layout that represents cell_edit_set_details_set_type. The instance of
 * EditSetDetailsSetTypeBinding class contains a property for each view that has an id in the layout.
 */
public final class EditSetDetailsSetTypeBinding implements ViewBinding {
    /**
     * Root of the bound layout; every public field refers to a view found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.recycler_editSetDetails_setType_options'
     */
    @NonNull
    public final RecyclerView recyclerEditSetDetailsSetTypeOptions;

    /**
     * 'R.id.text_editSetDetails_setType'
     */
    @NonNull
    public final TextView setTypeText;

    /**
     * Private, so instances only come from bind, after every child lookup has succeeded.
     */
    private EditSetDetailsSetTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView setTypeText) {
        this.rootView = rootView;
        this.recyclerEditSetDetailsSetTypeOptions = recyclerView;
        this.setTypeText = setTypeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditSetDetailsSetTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent without adding it; the root is added only below, when attachToParent
        // asks for it.
        View root = inflater.inflate(app.resources.LayoutIds.cell_edit_set_details_set_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditSetDetailsSetTypeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A break out of this labeled block skips the return and reaches the throw below with id
        // still set to the failed lookup; for example, if the RecyclerView is found but the
        // TextView is not, the message names text_editSetDetails_setType.
        missingId: {
            id = app.resources.ViewIds.recycler_editSetDetails_setType_options;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_editSetDetails_setType;
            TextView setTypeText = ViewBindings.findChildViewById(rootView, id);
            if (setTypeText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new EditSetDetailsSetTypeBinding((ConstraintLayout) rootView, recyclerView,
                    setTypeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
