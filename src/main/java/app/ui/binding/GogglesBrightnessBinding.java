/*
 * Gives typed access to the six child views of a brightness setting panel whose root is a
 * ConstraintLayout. The panel must already be inflated elsewhere and is handed to bind. bind looks
 * up each child by id in a fixed order, then calls the private constructor, or it throws a
 * NullPointerException naming the first id it could not find. Some local names in bind differ from
 * the field names; for example, brightnessImage is stored as brightnessIcon and batteryWarning as
 * batteryWarningText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class GogglesBrightnessBinding implements ViewBinding {
    @NonNull
    public final ImageView brightnessIcon;

    @NonNull
    public final ImageView brightnessMinusIcon;

    @NonNull
    public final ImageView brightnessPlusIcon;

    @NonNull
    public final TextView batteryWarningText;

    @NonNull
    public final TextView brightnessText;

    @NonNull
    public final View divider;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Arguments follow bind's lookup order. Each is stored in exactly one final field, so every
     * field points at one view found in the panel.
     */
    private GogglesBrightnessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brightnessIcon,
            @NonNull ImageView brightnessMinusIcon, @NonNull ImageView brightnessPlusIcon,
            @NonNull TextView batteryWarningText, @NonNull TextView brightnessText, @NonNull View divider) {
        this.rootView = rootView;
        this.brightnessIcon = brightnessIcon;
        this.brightnessMinusIcon = brightnessMinusIcon;
        this.brightnessPlusIcon = brightnessPlusIcon;
        this.batteryWarningText = batteryWarningText;
        this.brightnessText = brightnessText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the panel root itself, not its parent, because the lookups search beneath
     * it and the final cast requires the root to be a ConstraintLayout.
     */
    @NonNull
    public static GogglesBrightnessBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If the minus and plus icons are both missing, the block exits after the second lookup
        // with id equal to image_gogglesSetting_brightnessMinus, so only that view is reported.
        missingId: {
            id = ViewIds.image_gogglesSetting_brightnessImage;
            ImageView brightnessImage = ViewBindings.findChildViewById(rootView, id);
            if (brightnessImage == null) {
                break missingId;
            }

            id = ViewIds.image_gogglesSetting_brightnessMinus;
            ImageView brightnessMinus = ViewBindings.findChildViewById(rootView, id);
            if (brightnessMinus == null) {
                break missingId;
            }

            id = ViewIds.image_gogglesSetting_brightnessPlus;
            ImageView brightnessPlus = ViewBindings.findChildViewById(rootView, id);
            if (brightnessPlus == null) {
                break missingId;
            }

            id = ViewIds.text_gogglesSetting_batteryWarning;
            TextView batteryWarning = ViewBindings.findChildViewById(rootView, id);
            if (batteryWarning == null) {
                break missingId;
            }

            id = ViewIds.text_gogglesSetting_brightness;
            TextView brightness = ViewBindings.findChildViewById(rootView, id);
            if (brightness == null) {
                break missingId;
            }

            id = ViewIds.view_gogglesSetting_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and only
            // after all six lookups have passed.
            return new GogglesBrightnessBinding((ConstraintLayout) rootView, brightnessImage, brightnessMinus,
                    brightnessPlus, batteryWarning, brightness, divider);
        }
        // id holds the missing view's id here, because each step writes id before it performs its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
