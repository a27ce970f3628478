/*
 * Binds an existing swolf bar view: a Group, stroke, time and total texts, and a drill view under
 * a ConstraintLayout root. There is no inflate, so callers pass a view they already inflated to
 * bind. bind finds the five children in order and fails on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class SwolfBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Group. Setting its visibility changes the visibility of the views it
     * references, not of a view of its own.
     */
    @NonNull
    public final Group groupSwolfBar;

    @NonNull
    public final TextView textSwolfBarStrokes;

    @NonNull
    public final TextView textSwolfBarTime;

    @NonNull
    public final TextView textSwolfBarTotal;

    @NonNull
    public final View viewSwolfBarDrill;

    private SwolfBarBinding(@NonNull ConstraintLayout root, @NonNull Group swolfGroup,
            @NonNull TextView strokes, @NonNull TextView time, @NonNull TextView total,
            @NonNull View drillView) {
        this.root = root;
        this.groupSwolfBar = swolfGroup;
        this.textSwolfBarStrokes = strokes;
        this.textSwolfBarTime = time;
        this.textSwolfBarTotal = total;
        this.viewSwolfBarDrill = drillView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwolfBarBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the first id that was not found.
        int id;
        missingId: {
            id = ViewIds.group_swolfBar;
            Group swolfGroup = ViewBindings.findChildViewById(rootView, id);
            if (swolfGroup == null) {
                break missingId;
            }

            id = ViewIds.text_swolfBar_strokes;
            TextView strokes = ViewBindings.findChildViewById(rootView, id);
            if (strokes == null) {
                break missingId;
            }

            id = ViewIds.text_swolfBar_time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = ViewIds.text_swolfBar_total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = ViewIds.view_swolfBar_drill;
            View drillView = ViewBindings.findChildViewById(rootView, id);
            if (drillView == null) {
                break missingId;
            }

            // Reached only when all five lookups return views. The root is cast here, so a root of
            // another type throws ClassCastException.
            return new SwolfBarBinding((ConstraintLayout) rootView, swolfGroup, strokes, time,
                    total, drillView);
        }
        // Example: with the group, strokes and time found but no total, id equals
        // text_swolfBar_total, and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
