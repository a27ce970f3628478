/*
 * Binds the subset effort cell, a ConstraintLayout root holding a Group, two text views and two
 * included sections that are each wrapped in their own nested binding. bind looks up children by
 * id in a fixed order and builds each nested binding as soon as its view is found. The first
 * missing id aborts with a NullPointerException naming it. inflate builds the cell and calls bind,
 * and getRoot returns the root cast from rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ZenlaToSubsetEffortBinding implements ViewBinding {

    /**
     * bind passes only checked, non-null values, so every field is set once an instance exists.
     */
    public final Group groupSubsetSectionEffort;

    /**
     * A nested binding built from the included effort selection view, not a view itself.
     */
    public final SubsetSectionEffortSelectionBinding layoutSubsetSectionEffortSelection;

    public final SubsetSectionEffortTypeBinding effortType;

    public final TextView descriptionText;

    public final TextView textSubsetSectionEffortTitle;

    private final ConstraintLayout root;

    /**
     * Private; bind is the only caller, after every lookup and both nested binds have succeeded.
     */
    private ZenlaToSubsetEffortBinding(@NonNull ConstraintLayout root, @NonNull Group effortGroup,
            @NonNull SubsetSectionEffortSelectionBinding effortSelection, @NonNull SubsetSectionEffortTypeBinding effortType,
            @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.root = root;
        this.groupSubsetSectionEffort = effortGroup;
        this.layoutSubsetSectionEffortSelection = effortSelection;
        this.effortType = effortType;
        this.descriptionText = descriptionText;
        this.textSubsetSectionEffortTitle = titleText;
    }

    @NonNull
    public static ZenlaToSubsetEffortBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // Every break jumps to the throw with id holding the id of the view just searched; success
        // leaves through the return.
        missingId: {
            id = ViewIds.group_subsetSection_effort;
            Group effortGroup = ViewBindings.findChildViewById(rootView, id);
            if (effortGroup == null) {
                break missingId;
            }

            id = ViewIds.layout_subsetSection_effortSelection;
            View effortSelection = ViewBindings.findChildViewById(rootView, id);
            if (effortSelection == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups, so if it throws, the effort type
            // and both texts are never checked, and the caller sees its exception instead of the
            // missing-view error below.
            SubsetSectionEffortSelectionBinding binding_effortSelection = SubsetSectionEffortSelectionBinding.bind(effortSelection);

            id = ViewIds.layout_subsetSection_effortType;
            View effortType = ViewBindings.findChildViewById(rootView, id);
            if (effortType == null) {
                break missingId;
            }
            // Same order rule: a failure inside this nested bind surfaces before the description
            // and title are searched.
            SubsetSectionEffortTypeBinding binding_effortType = SubsetSectionEffortTypeBinding.bind(effortType);

            id = ViewIds.text_subsetSection_effortDescription;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Example: if only the title is missing, both nested bindings have already been built
            // when the break runs with id equal to text_subsetSection_effortTitle, and they are
            // dropped along with the throw.
            id = ViewIds.text_subsetSection_effortTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException
            // after every lookup and nested bind has passed.
            return new ZenlaToSubsetEffortBinding((ConstraintLayout) rootView, effortGroup,
                    binding_effortSelection, binding_effortType, descriptionText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZenlaToSubsetEffortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached with parent's layout params; when attachToParent is true, parent must
        // be non-null, since addView is called on it before bind runs.
        View root = inflater.inflate(LayoutIds.cell_workout_builder_subset_effort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout and returns the rootView that bind
     * was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
