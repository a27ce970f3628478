/*
 * Gives typed access to the add-set button and the max-sets text of a workout builder's bottom
 * cell, whose root is a ConstraintLayout. inflate builds the tree and passes its root to bind.
 * bind resolves both children by id, throws a NullPointerException naming the first id not found,
 * then casts the root and builds the instance. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

// View binding for the cell_workout_builder_bottom layout.
public final class ZenlaToBottomBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * addSetButton keeps its FormButtonPrimary type, so callers use that class's members without
     * casting.
     */
    public final FormButtonPrimary addSetButton;
    public final TextView maxSetsText;

    private ZenlaToBottomBinding(
        ConstraintLayout root,
        FormButtonPrimary addSetButton,
        TextView maxSetsText
    ) {
        this.root = root;
        this.addSetButton = addSetButton;
        this.maxSetsText = maxSetsText;
    }

    public static ZenlaToBottomBinding bind(View rootView) {
        int id;

        id = ViewIds.button_zenlaToBottom_addSet;
        FormButtonPrimary addSetButton = ViewBindings.findChildViewById(rootView, id);
        // The button is checked first, so a layout lacking both views reports only the button's
        // id.
        if (addSetButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = ViewIds.text_zenlaToBottom_maxSets;
        TextView maxSetsText = ViewBindings.findChildViewById(rootView, id);
        if (maxSetsText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        return new ZenlaToBottomBinding(
            (ConstraintLayout) rootView,
            addSetButton,
            maxSetsText
        );
    }

    /**
     * The layout is inflated unattached, so bind receives the cell root itself. The root is added
     * to parent only when attachToParent is true, and that case needs a non-null parent.
     */
    public static ZenlaToBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(LayoutIds.cell_workout_builder_bottom, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
