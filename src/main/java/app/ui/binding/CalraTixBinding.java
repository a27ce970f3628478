/*
 * Wraps a selection cell made of a radio button and a name label under a ConstraintLayout root,
 * keeping typed references to both. inflate creates the cell layout and passes the result to bind,
 * which checks that both children exist before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CalraTixBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RadioButton radioButtonCalraTix;

    @NonNull
    public final TextView textCalraTixName;

    private CalraTixBinding(@NonNull ConstraintLayout root,
            @NonNull RadioButton selectionButton, @NonNull TextView name) {
        this.root = root;
        this.radioButtonCalraTix = selectionButton;
        this.textCalraTixName = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CalraTixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The cell is inflated unattached and added to parent only when attachToParent is true. In
        // that case parent must not be null, even though it is marked nullable.
        View root = inflater.inflate(LayoutIds.cell_watch_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalraTixBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The radio button is checked first, so when both views are missing the exception
            // reports the radio button id.
            id = ViewIds.radioButton_calraTix;
            RadioButton selectionButton = ViewBindings.findChildViewById(rootView, id);
            if (selectionButton == null) {
                break missingId;
            }

            id = ViewIds.text_calraTix_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new CalraTixBinding((ConstraintLayout) rootView, selectionButton, name);
        }
        // Reached only through a break, which leaves id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
