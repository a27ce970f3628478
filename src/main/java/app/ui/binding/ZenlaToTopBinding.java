/*
 * Binds the top cell of a workout builder screen: a ConstraintLayout root with a learn-more label
 * and a set-list label. inflate creates the cell and passes its root to bind. bind casts the root,
 * finds the two labels by id, and builds the binding, or it throws a NullPointerException naming
 * the first missing label's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ZenlaToTopBinding implements ViewBinding {
    /**
     * The root view itself, not a child, so layout and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView learnMoreText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView setListText;

    private ZenlaToTopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull TextView learnMoreText, @NonNull TextView setListText) {
        this.rootView = rootView;
        this.layout = layout;
        this.learnMoreText = learnMoreText;
        this.setListText = setListText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZenlaToTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, inflate returns the cell root for bind, and a true
        // attachToParent then calls addView on a parent that must be non-null.
        View root = inflater.inflate(LayoutIds.cell_workout_builder_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZenlaToTopBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before the labels are checked. This cast cannot trigger a break.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // If both labels are missing, the block exits here with id equal to
            // text_zenlaToTop_learnMore.
            id = ViewIds.text_zenlaToTop_learnMore;
            TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreText == null) {
                break missingId;
            }

            id = ViewIds.text_zenlaToTop_setList;
            TextView setListText = ViewBindings.findChildViewById(rootView, id);
            if (setListText == null) {
                break missingId;
            }

            return new ZenlaToTopBinding((ConstraintLayout) rootView, layout, learnMoreText, setListText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message carries the full resource name of the missing label's id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
