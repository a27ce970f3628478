/*
 * Binds the goggles-option row, a ConstraintLayout with arrow, icon, info and red-dot images plus
 * a blue label and a title. inflate builds it from LayoutIds.cell_goggles_option and hands the
 * root to bind. bind resolves the six children in order and throws with the resource name of the
 * first that is absent. getRoot returns the root layout the constructor stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class GogglesOptionBinding implements ViewBinding {
    /** The root layout of this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The arrow image. */
    @NonNull
    public final ImageView imageGogglesOptionsArrow;

    /** The icon image. */
    @NonNull
    public final ImageView imageGogglesOptionsIcon;

    /** The info image. */
    @NonNull
    public final ImageView imageGogglesOptionsInfo;

    /** The red dot image. */
    @NonNull
    public final ImageView imageGogglesOptionsRedDot;

    /** The blue label text. */
    @NonNull
    public final TextView textGogglesOptionsBlueLabel;

    /** The title text. */
    @NonNull
    public final TextView textGogglesOptionsTitle;

    /**
     * Only the root is kept private and exposed through getRoot; the six children become public
     * final fields set once here.
     */
    private GogglesOptionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView arrowImage,
            @NonNull ImageView iconImage,
            @NonNull ImageView infoImage,
            @NonNull ImageView redDotImage,
            @NonNull TextView blueLabelText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageGogglesOptionsArrow = arrowImage;
        this.imageGogglesOptionsIcon = iconImage;
        this.imageGogglesOptionsInfo = infoImage;
        this.imageGogglesOptionsRedDot = redDotImage;
        this.textGogglesOptionsBlueLabel = blueLabelText;
        this.textGogglesOptionsTitle = titleText;
    }

    @NonNull
    public static GogglesOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the row itself. If attachToParent is true
        // the row is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.cell_goggles_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GogglesOptionBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            // id is assigned before each lookup, so when a lookup yields null and the block is
            // left, id still identifies that view for the error message. A view found under the
            // right ID but with an incompatible type throws ClassCastException at the assignment
            // instead.
            id = ViewIds.image_gogglesOptions_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = ViewIds.image_gogglesOptions_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.image_gogglesOptions_info;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = ViewIds.image_gogglesOptions_redDot;
            ImageView redDotImage = ViewBindings.findChildViewById(rootView, id);
            if (redDotImage == null) {
                break missingId;
            }

            id = ViewIds.text_gogglesOptions_blueLabel;
            TextView blueLabelText = ViewBindings.findChildViewById(rootView, id);
            if (blueLabelText == null) {
                break missingId;
            }

            id = ViewIds.text_gogglesOptions_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast happens only after all six children are found, so a missing child is
            // reported before a root that is not a ConstraintLayout fails the cast.
            return new GogglesOptionBinding((ConstraintLayout) rootView,
                    arrowImage,
                    iconImage,
                    infoImage,
                    redDotImage,
                    blueLabelText,
                    titleText);
        }
        // Builds the message from the resource name of the ID that the failed lookup left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
