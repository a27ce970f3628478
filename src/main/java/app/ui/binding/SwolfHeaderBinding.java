/*
 * Inflates or wraps the swolf column header cell and exposes seven required children: a Group,
 * four TextViews and two plain Views. inflate builds the tree and hands the root to bind. bind
 * searches for the children in a fixed order and keeps each in a local until all seven exist, then
 * casts the root and builds the instance. It holds no state beyond these final references. The
 * first missing child ends bind with a NullPointerException whose message names that child's
 * resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.cell_activity_swolf_column_header
 */
public final class SwolfHeaderBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Typed as the ConstraintLayout Group helper, so the view under this ID must be a Group.
     */
    public final Group legend;

    public final TextView length;

    public final TextView stroke;

    public final TextView strokeLegend;

    public final TextView timeLegend;

    /**
     * Found under ViewIds.view_activitySwolfHeader_stroke, a different ID from the stroke
     * TextView. Held as a plain View, so any class is accepted.
     */
    public final View strokeView;

    /**
     * Found under ViewIds.view_activitySwolfHeader_time, and like strokeView it accepts any view
     * class.
     */
    public final View timeView;

    private SwolfHeaderBinding(ConstraintLayout root, Group legend, TextView length,
            TextView stroke, TextView strokeLegend, TextView timeLegend,
            View strokeView, View timeView) {
        this.root = root;
        this.legend = legend;
        this.length = length;
        this.stroke = stroke;
        this.strokeLegend = strokeLegend;
        this.timeLegend = timeLegend;
        this.strokeView = strokeView;
        this.timeView = timeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SwolfHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated without attaching, and added to parent only when attachToParent is true.
        // parent must then be non-null.
        View root = inflater.inflate(LayoutIds.cell_activity_swolf_column_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwolfHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            // First of seven lookups. The order matters only for which ID is reported when several
            // are missing.
            id = ViewIds.group_activitySwolfHeader_legend;
            Group legend = ViewBindings.findChildViewById(rootView, id);
            if (legend != null) {
                id = ViewIds.text_activitySwolfHeader_length;
                TextView length = ViewBindings.findChildViewById(rootView, id);
                if (length != null) {
                    // Each assignment to id comes before its lookup, so a null result leaves that
                    // lookup's ID for the exception message.
                    id = ViewIds.text_activitySwolfHeader_stroke;
                    TextView stroke = ViewBindings.findChildViewById(rootView, id);
                    if (stroke != null) {
                        id = ViewIds.text_activitySwolfHeader_strokeLegend;
                        TextView strokeLegend = ViewBindings.findChildViewById(rootView, id);
                        if (strokeLegend != null) {
                            id = ViewIds.text_activitySwolfHeader_timeLegend;
                            TextView timeLegend = ViewBindings.findChildViewById(rootView, id);
                            if (timeLegend != null) {
                                // The stroke and time Views come after all four TextViews in the
                                // search order.
                                id = ViewIds.view_activitySwolfHeader_stroke;
                                View strokeView = ViewBindings.findChildViewById(rootView, id);
                                if (strokeView != null) {
                                    id = ViewIds.view_activitySwolfHeader_time;
                                    View timeView = ViewBindings.findChildViewById(rootView, id);
                                    if (timeView != null) {
                                        // Cast happens only after all seven children are found. A
                                        // root that is not a ConstraintLayout then fails with
                                        // ClassCastException.
                                        return new SwolfHeaderBinding((ConstraintLayout) rootView, legend, length, stroke, strokeLegend, timeLegend, strokeView, timeView);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if both legend TextViews are found but ViewIds.view_activitySwolfHeader_stroke
        // is not, id holds that ID. The timeView lookup never runs, and the message names the
        // stroke View's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
