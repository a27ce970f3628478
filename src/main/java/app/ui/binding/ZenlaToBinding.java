package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.FormEditText;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.ViewIds;

/**
 * Binding for the workout builder layout. It offers only bind, so the caller must supply a root
 * view that is already inflated.
 */
public final class ZenlaToBinding implements ViewBinding {
    /** The root layout of this binding. */
    @NonNull
    private final ConstraintLayout rootLayout;

    /** The edit button. */
    @NonNull
    public final FormButtonPrimary buttonZenlaToEdit;

    /** The same view as buttonZenlaToEdit, under the name some screens read. */
    public final FormButtonPrimary editButton;

    /** The description arrow image. */
    @NonNull
    public final ImageView imageZenlaToDescriptionArrow;

    /** The same view as imageZenlaToDescriptionArrow, under the name some screens read. */
    public final ImageView descriptionArrowImage;

    /** The description error image. */
    @NonNull
    public final ImageView imageZenlaToDescriptionError;

    /** The same view as imageZenlaToDescriptionError, under the name some screens read. */
    public final ImageView descriptionErrorImage;

    /** Form edit text for the description. */
    @NonNull
    public final FormEditText inputZenlaToDesc;

    /** The same view as inputZenlaToDesc, under the name some screens read. */
    public final FormEditText descriptionInput;

    /** The description text. */
    @NonNull
    public final TextView textZenlaToDesc;

    /** The same view as textZenlaToDesc, under the name some screens read. */
    public final TextView descriptionText;

    /** Text showing the description count. */
    @NonNull
    public final TextView textZenlaToDescCount;

    /** The same view as textZenlaToDescCount, under the name some screens read. */
    public final TextView descriptionCountText;

    private ZenlaToBinding(@NonNull ConstraintLayout rootLayout,
                          @NonNull FormButtonPrimary editButton,
                          @NonNull ImageView descriptionArrowImage,
                          @NonNull ImageView descriptionErrorImage,
                          @NonNull FormEditText descriptionInput,
                          @NonNull TextView descriptionText,
                          @NonNull TextView descriptionCountText) {
        this.rootLayout = rootLayout;
        this.buttonZenlaToEdit = editButton;
        this.editButton = editButton;
        this.imageZenlaToDescriptionArrow = descriptionArrowImage;
        this.descriptionArrowImage = descriptionArrowImage;
        this.imageZenlaToDescriptionError = descriptionErrorImage;
        this.descriptionErrorImage = descriptionErrorImage;
        this.inputZenlaToDesc = descriptionInput;
        this.descriptionInput = descriptionInput;
        this.textZenlaToDesc = descriptionText;
        this.descriptionText = descriptionText;
        this.textZenlaToDescCount = descriptionCountText;
        this.descriptionCountText = descriptionCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZenlaToBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out with id holding the ID tried, so the exception names the
        // first missing view. Reaching the return requires all six views.
        missingId: {
            id = ViewIds.button_zenlaTo_edit;
            // Searches only the root's descendants and returns null if the ID is absent.
            FormButtonPrimary editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = ViewIds.image_zenlaTo_descriptionArrow;
            ImageView descriptionArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (descriptionArrowImage == null) {
                break missingId;
            }

            id = ViewIds.image_zenlaTo_descriptionError;
            ImageView descriptionErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (descriptionErrorImage == null) {
                break missingId;
            }

            id = ViewIds.input_zenlaTo_desc;
            FormEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = ViewIds.text_zenlaTo_desc;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.text_zenlaTo_descCount;
            TextView descriptionCountText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCountText == null) {
                break missingId;
            }

            // The root type is checked only at this cast. A root other than ConstraintLayout
            // throws ClassCastException after every lookup has passed.
            return new ZenlaToBinding((ConstraintLayout) rootView,
                    editButton,
                    descriptionArrowImage,
                    descriptionErrorImage,
                    descriptionInput,
                    descriptionText,
                    descriptionCountText);
        }

        // Resolved to a resource name so the message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
