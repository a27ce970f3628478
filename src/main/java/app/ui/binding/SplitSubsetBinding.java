/*
 * Binds a split-subset content layout whose ConstraintLayout root holds three included sections, a
 * RecyclerView and a title text. For each included section, bind finds the section's root view and
 * passes it to that section's own binding class, so the result nests three child bindings
 * alongside the plain views. Callers use inflate to create and bind the layout in one step, or
 * bind for a view that is already inflated. Every lookup either succeeds or ends the method with a
 * NullPointerException naming the missing id.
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
 * Binds the layout that represents content_split_subset. The instance of
 * SplitSubsetBinding class contains a property for each view that has an id in the layout.
 */
public final class SplitSubsetBinding implements ViewBinding {
    /**
     * Root of the bound layout; the same object is also exposed publicly as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 'R.id.layout_splitSubset_custom_drills'
     */
    @NonNull
    public final SubsetSectionAddNewDrillBinding layoutSplitSubsetCustomDrills;

    /**
     * 'R.id.layout_splitSubset_effort'
     */
    @NonNull
    public final ZenlaToSubsetEffortBinding layoutSplitSubsetEffort;

    /**
     * The root layout itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 'R.id.layout_splitSubset_strokeDrillType'
     */
    @NonNull
    public final StrokeDrillTypeSectionBinding layoutSplitSubsetStrokeDrillType;

    /**
     * 'R.id.recycler_splitSubset_strokeDrillType'
     */
    @NonNull
    public final RecyclerView recyclerSplitSubsetStrokeDrillType;

    /**
     * 'R.id.text_splitSubset_strokeDrillType_title'
     */
    @NonNull
    public final TextView textSplitSubsetStrokeDrillTypeTitle;

    /**
     * bind passes the same object as rootView and contentLayout, so both fields always refer to
     * one view.
     */
    private SplitSubsetBinding(@NonNull ConstraintLayout rootView,
            @NonNull SubsetSectionAddNewDrillBinding customDrillsView,
            @NonNull ZenlaToSubsetEffortBinding effortView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull StrokeDrillTypeSectionBinding strokeDrillTypeView,
            @NonNull RecyclerView strokeDrillRecycler, @NonNull TextView strokeDrillTitle) {
        this.rootView = rootView;
        this.layoutSplitSubsetCustomDrills = customDrillsView;
        this.layoutSplitSubsetEffort = effortView;
        this.contentLayout = contentLayout;
        this.layoutSplitSubsetStrokeDrillType = strokeDrillTypeView;
        this.recyclerSplitSubsetStrokeDrillType = strokeDrillRecycler;
        this.textSplitSubsetStrokeDrillTypeTitle = strokeDrillTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplitSubsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get layout params from parent
        // without adding it; it is added only when attachToParent is true.
        View root = inflater.inflate(app.resources.LayoutIds.content_split_subset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplitSubsetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups and nested binds run in declaration order; a break reaches the throw with id
        // naming the lookup that failed, so if the effort section is absent the message names
        // layout_splitSubset_effort.
        missingId: {
            id = app.resources.ViewIds.layout_splitSubset_custom_drills;
            View customDrills = ViewBindings.findChildViewById(rootView, id);
            if (customDrills == null) {
                break missingId;
            }
            // The included section's root is handed to its own binding at once, before the next id
            // is checked; any exception thrown by that nested bind leaves this method before the
            // remaining lookups run.
            SubsetSectionAddNewDrillBinding customDrillsBinding = SubsetSectionAddNewDrillBinding.bind(customDrills);

            id = app.resources.ViewIds.layout_splitSubset_effort;
            View effort = ViewBindings.findChildViewById(rootView, id);
            if (effort == null) {
                break missingId;
            }
            ZenlaToSubsetEffortBinding effortBinding = ZenlaToSubsetEffortBinding.bind(effort);

            // contentLayout is the root itself rather than a looked-up child, so it needs no null
            // check and can never be the id reported as missing; the root must be a
            // ConstraintLayout or this cast throws.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = app.resources.ViewIds.layout_splitSubset_strokeDrillType;
            View strokeDrillType = ViewBindings.findChildViewById(rootView, id);
            if (strokeDrillType == null) {
                break missingId;
            }
            // The third nested binding, built the same way as the other two, right after its root
            // view is found.
            StrokeDrillTypeSectionBinding strokeDrillTypeBinding = StrokeDrillTypeSectionBinding.bind(strokeDrillType);

            id = app.resources.ViewIds.recycler_splitSubset_strokeDrillType;
            RecyclerView strokeDrillRecycler = ViewBindings.findChildViewById(rootView, id);
            if (strokeDrillRecycler == null) {
                break missingId;
            }

            id = app.resources.ViewIds.text_splitSubset_strokeDrillType_title;
            TextView strokeDrillTitle = ViewBindings.findChildViewById(rootView, id);
            if (strokeDrillTitle == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentLayout, matching the
            // constructor's parameter order.
            return new SplitSubsetBinding((ConstraintLayout) rootView, customDrillsBinding,
                    effortBinding, contentLayout, strokeDrillTypeBinding, strokeDrillRecycler,
                    strokeDrillTitle);
        }
        // getResourceName converts the numeric id into its resource name so the exception message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
