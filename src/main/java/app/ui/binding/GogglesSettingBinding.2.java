package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * Binds the goggles setting row: orientation label, left and right eye texts, a divider, and the
 * toggle's background and container. There is no inflate method, so the view must already be
 * inflated.
 */
public final class GogglesSettingBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final TextView displayOrientation;
    public final TextView leftEye;
    public final TextView rightEye;
    public final View divider;
    public final View orientationToggleBackground;
    public final View orientationToggleContainer;

    private GogglesSettingBinding(
            ConstraintLayout root,
            TextView displayOrientation,
            TextView leftEye,
            TextView rightEye,
            View divider,
            View orientationToggleBackground,
            View orientationToggleContainer
    ) {
        this.root = root;
        this.displayOrientation = displayOrientation;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.divider = divider;
        this.orientationToggleBackground = orientationToggleBackground;
        this.orientationToggleContainer = orientationToggleContainer;
    }

    /**
     * Six required lookups run in field order. The first missing view is the one reported. The
     * root is cast to ConstraintLayout only after all six exist.
     */
    public static GogglesSettingBinding bind(View view) {
        int id = ViewIds.text_gogglesSetting_displayOrientation;
        TextView displayOrientation = ViewBindings.findChildViewById(view, id);
        if (displayOrientation != null) {
            id = ViewIds.text_gogglesSetting_leftEye;
            TextView leftEye = ViewBindings.findChildViewById(view, id);
            if (leftEye != null) {
                id = ViewIds.text_gogglesSetting_rightEye;
                TextView rightEye = ViewBindings.findChildViewById(view, id);
                if (rightEye != null) {
                    id = ViewIds.view_gogglesSetting_divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = ViewIds.view_gogglesSetting_orientationToggleBackground;
                        View orientationToggleBackground = ViewBindings.findChildViewById(view, id);
                        if (orientationToggleBackground != null) {
                            id = ViewIds.view_gogglesSetting_orientationToggleContainer;
                            View orientationToggleContainer = ViewBindings.findChildViewById(view, id);
                            if (orientationToggleContainer != null) {
                                // The three TextViews and three Views each share a type. Passing
                                // them out of constructor order compiles silently and misbinds.
                                return new GogglesSettingBinding((ConstraintLayout) view, displayOrientation, leftEye, rightEye, divider, orientationToggleBackground, orientationToggleContainer);
                            }
                        }
                    }
                }
            }
        }
        // id is the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
