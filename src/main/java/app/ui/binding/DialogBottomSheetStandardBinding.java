/*
 * Binds the dialog_bottom_sheet_standard layout to typed fields. inflate loads the layout,
 * attaches it to a parent when asked, and passes the root to bind. bind finds seven required
 * children by ID and returns an instance holding them together with the root. The one-argument
 * inflate uses no parent at all. bind throws on the first child it cannot find, naming it, so an
 * instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomSheetStandardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FormButtonPrimary negativeButton;
    public final FormButtonPrimary positiveButton;
    public final ImageView backgroundImage;
    /**
     * Separate from rootView: it is a ConstraintLayout found by ID among the root's descendants,
     * not the root itself.
     */
    public final ConstraintLayout container;
    public final LottieAnimationView headerAnimation;
    public final TextView descriptionText;
    public final TextView titleText;

    private DialogBottomSheetStandardBinding(ConstraintLayout rootView, FormButtonPrimary negativeButton,
            FormButtonPrimary positiveButton, ImageView backgroundImage, ConstraintLayout container,
            LottieAnimationView headerAnimation, TextView descriptionText, TextView titleText) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.backgroundImage = backgroundImage;
        this.container = container;
        this.headerAnimation = headerAnimation;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in a fixed order from negativeButton to titleText. id is reassigned before each
     * one, so on the first null result the fall-through below reports that ID. The root is cast to
     * ConstraintLayout only after all seven children are found.
     */
    public static DialogBottomSheetStandardBinding bind(View view) {
        int id = ViewIds.bttn_standardBottomSheet_negative;
        FormButtonPrimary negativeButton = (FormButtonPrimary) ViewBindings.findChildViewById(view, id);
        if (negativeButton != null) {
            id = ViewIds.bttn_standardBottomSheet_positive;
            FormButtonPrimary positiveButton = (FormButtonPrimary) ViewBindings.findChildViewById(view, id);
            if (positiveButton != null) {
                id = ViewIds.image_standardBottomSheet_background;
                ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (backgroundImage != null) {
                    id = ViewIds.layout_standardBottomSheet;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = ViewIds.lottie_standardBottomSheet_header;
                        LottieAnimationView headerAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                        if (headerAnimation != null) {
                            id = ViewIds.text_standardBottomSheet_description;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (descriptionText != null) {
                                id = ViewIds.text_standardBottomSheet_title;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    // Reached only when all seven lookups succeeded.
                                    return new DialogBottomSheetStandardBinding((ConstraintLayout) view,
                                            negativeButton, positiveButton, backgroundImage, container, headerAnimation, descriptionText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both buttons and backgroundImage are found but layout_standardBottomSheet is
        // not, id holds that value here and the message ends with its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent and attachToParent false, the view gets no layout params from a parent
     * and is never added to one. The caller then places getRoot wherever it is needed.
     */
    public static DialogBottomSheetStandardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBottomSheetStandardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false here makes inflate return the inflated root itself rather than parent.
        View view = inflater.inflate(LayoutIds.dialog_bottom_sheet_standard, parent, false);
        if (attachToParent) {
            // Needs a non-null parent. The one-argument overload passes false, so it never reaches
            // this call.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
