/*
 * Binds a layout whose ConstraintLayout root holds one required TextView; bind looks it up by id
 * and, if found, wraps both so that emptyText and getRoot expose them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListEmptyTextBinding implements ViewBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    private final ConstraintLayout root;

    private ListEmptyTextBinding(@NonNull ConstraintLayout root, @NonNull TextView emptyText) {
        this.root = root;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListEmptyTextBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed; a missing view throws at once, and
        // getResourceName names the id in the message.
        int id = ViewIds.text_list_emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a ConstraintLayout, or this cast throws ClassCastException after the
        // lookup has succeeded.
        return new ListEmptyTextBinding((ConstraintLayout) rootView, emptyText);
    }
}
