/*
 * Binds the views of the LayoutIds.cell_activity_swolf_chart_row layout, which has a
 * ConstraintLayout root, into final fields. bind checks eight children by ID and wraps the one
 * under layout_activitySwolfRow_bar in a SwolfBarBinding. It builds the object only when all eight
 * are present. inflate creates a new row and then calls bind; bind can also be called directly on
 * a view inflated elsewhere. A missing child ends bind with a NullPointerException that names the
 * first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwolfRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SwolfBarBinding layoutActivitySwolfRowBar;

    public final TextView textActivitySwolfRowLengthCount;

    public final TextView textActivitySwolfRowStrokeType;

    /**
     * The five plain View fields carry no widget type, so the compiler cannot tell them apart;
     * only the IDs used in bind distinguish them.
     */
    public final View viewActivitySwolfRowBottomDiv;

    public final View viewActivitySwolfRowBottomSpace;

    public final View viewActivitySwolfRowEndDiv;

    public final View viewActivitySwolfRowStartDiv;

    public final View viewActivitySwolfRowTopDiv;

    /**
     * The five trailing View parameters have the same static type, so their order here and in the
     * return statement must match by hand.
     */
    private SwolfRowBinding(ConstraintLayout rootView, SwolfBarBinding layoutActivitySwolfRowBar,
            TextView textActivitySwolfRowLengthCount, TextView textActivitySwolfRowStrokeType,
            View viewActivitySwolfRowBottomDiv, View viewActivitySwolfRowBottomSpace,
            View viewActivitySwolfRowEndDiv, View viewActivitySwolfRowStartDiv,
            View viewActivitySwolfRowTopDiv) {
        this.rootView = rootView;
        this.layoutActivitySwolfRowBar = layoutActivitySwolfRowBar;
        this.textActivitySwolfRowLengthCount = textActivitySwolfRowLengthCount;
        this.textActivitySwolfRowStrokeType = textActivitySwolfRowStrokeType;
        this.viewActivitySwolfRowBottomDiv = viewActivitySwolfRowBottomDiv;
        this.viewActivitySwolfRowBottomSpace = viewActivitySwolfRowBottomSpace;
        this.viewActivitySwolfRowEndDiv = viewActivitySwolfRowEndDiv;
        this.viewActivitySwolfRowStartDiv = viewActivitySwolfRowStartDiv;
        this.viewActivitySwolfRowTopDiv = viewActivitySwolfRowTopDiv;
    }

    public static SwolfRowBinding bind(View rootView) {

        int id;
        missingId: {

            id = ViewIds.layout_activitySwolfRow_bar;
            View layoutActivitySwolfRowBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivitySwolfRowBar == null) {
                break missingId;
            }

            // Only the SwolfBarBinding is stored; the raw View found for
            // layout_activitySwolfRow_bar is not kept in any field here.
            SwolfBarBinding binding_layoutActivitySwolfRowBar = SwolfBarBinding.bind(layoutActivitySwolfRowBar);

            id = ViewIds.text_activitySwolfRow_lengthCount;
            TextView textActivitySwolfRowLengthCount = ViewBindings.findChildViewById(rootView, id);
            if (textActivitySwolfRowLengthCount == null) {
                break missingId;
            }

            id = ViewIds.text_activitySwolfRow_strokeType;
            TextView textActivitySwolfRowStrokeType = ViewBindings.findChildViewById(rootView, id);
            if (textActivitySwolfRowStrokeType == null) {
                break missingId;
            }

            // Lookups run in field order, so the first missing ID in that order is the one
            // reported. For example, if both bottomSpace and topDiv are absent, id stops at
            // ViewIds.view_activitySwolfRow_bottomSpace and topDiv is never checked.
            id = ViewIds.view_activitySwolfRow_bottomDiv;
            View viewActivitySwolfRowBottomDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewActivitySwolfRowBottomDiv == null) {
                break missingId;
            }

            id = ViewIds.view_activitySwolfRow_bottomSpace;
            View viewActivitySwolfRowBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewActivitySwolfRowBottomSpace == null) {
                break missingId;
            }

            id = ViewIds.view_activitySwolfRow_endDiv;
            View viewActivitySwolfRowEndDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewActivitySwolfRowEndDiv == null) {
                break missingId;
            }

            id = ViewIds.view_activitySwolfRow_startDiv;
            View viewActivitySwolfRowStartDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewActivitySwolfRowStartDiv == null) {
                break missingId;
            }

            id = ViewIds.view_activitySwolfRow_topDiv;
            View viewActivitySwolfRowTopDiv = ViewBindings.findChildViewById(rootView, id);
            if (viewActivitySwolfRowTopDiv == null) {
                break missingId;
            }

            return new SwolfRowBinding((ConstraintLayout) rootView, binding_layoutActivitySwolfRowBar,
                    textActivitySwolfRowLengthCount, textActivitySwolfRowStrokeType, viewActivitySwolfRowBottomDiv,
                    viewActivitySwolfRowBottomSpace, viewActivitySwolfRowEndDiv, viewActivitySwolfRowStartDiv,
                    viewActivitySwolfRowTopDiv);
        }
        // id is always assigned here, because every break follows an assignment to it. The name
        // comes from the root view's own Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The returned binding's root is this same view. With attachToParent false, the caller must
     * add getRoot to a parent itself for it to appear.
     */
    public static SwolfRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cell_activity_swolf_chart_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
