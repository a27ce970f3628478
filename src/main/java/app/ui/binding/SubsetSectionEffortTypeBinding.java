/*
 * Gives typed access to an effort-type section with a ConstraintLayout root, holding build,
 * descend and steady labels plus background and container views. There is no inflate method, so
 * callers hand an existing view to bind. bind finds the five children by ID in order and either
 * builds the binding or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SubsetSectionEffortTypeBinding implements ViewBinding
{
    private final ConstraintLayout rootLayout;

    public final TextView buildText;

    public final TextView descendText;

    public final TextView steadyText;

    /**
     * Background and container are kept as plain View, so any view type under those IDs is
     * accepted.
     */
    public final View backgroundView;

    public final View containerView;

    private SubsetSectionEffortTypeBinding(
        ConstraintLayout rootLayout,
        TextView buildText,
        TextView descendText,
        TextView steadyText,
        View backgroundView,
        View containerView
    ) {
        this.rootLayout = rootLayout;
        this.buildText = buildText;
        this.descendText = descendText;
        this.steadyText = steadyText;
        this.backgroundView = backgroundView;
        this.containerView = containerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run build, descend, steady, background, container. For example, if steady is absent
     * the method stops there and reports text_subsetSection_effortTypeSteady, without checking the
     * two views after it.
     */
    public static SubsetSectionEffortTypeBinding bind(View rootView) {
        int id;
        id = ViewIds.text_subsetSection_effortTypeBuild;
        // The three labels are cast to TextView; a different type under any of those IDs throws
        // ClassCastException instead.
        TextView buildText = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (buildText != null) {
            id = ViewIds.text_subsetSection_effortTypeDescend;
            TextView descendText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (descendText != null) {
                id = ViewIds.text_subsetSection_effortTypeSteady;
                TextView steadyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (steadyText != null) {
                    id = ViewIds.view_subsetSection_effortTypeBackground;
                    View backgroundView = ViewBindings.findChildViewById(rootView, id);
                    if (backgroundView != null) {
                        id = ViewIds.view_subsetSection_effortTypeContainer;
                        View containerView = ViewBindings.findChildViewById(rootView, id);
                        if (containerView != null) {
                            // The root is cast last, so it must be a ConstraintLayout, and that is
                            // checked only after every child is found.
                            return new SubsetSectionEffortTypeBinding((ConstraintLayout)rootView, buildText, descendText, steadyText, backgroundView, containerView
                            );
                        }
                    }
                }
            }
        }

        // Runs only when some lookup returned null; id still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
