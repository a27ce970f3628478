/*
 * Binds an already inflated edit-profile layout rooted at a ConstraintLayout, giving typed access
 * to its primary button, two text inputs, error group, error icon, error text and hint text. There
 * is no inflate method here, so callers get the view elsewhere and pass it to bind. bind looks up
 * each child by ID in a fixed order and either builds the binding or throws, naming the first ID
 * it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FormButtonPrimary bttnEditProfileUnit;

    @NonNull
    public final EditText editTextEditProfilePrimaryText;

    @NonNull
    public final EditText editTextEditProfileSecondaryText;

    @NonNull
    public final Group groupEditProfileError;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView textEditProfileError;

    @NonNull
    public final TextView textEditProfileTextHint;

    /**
     * Only stores the views; bind is the single place that finds and checks them, and it is the
     * only caller of this private constructor.
     */
    private EditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull FormButtonPrimary primaryButton, @NonNull EditText primaryText,
            @NonNull EditText secondaryText, @NonNull Group errorGroup,
            @NonNull ImageView errorIcon, @NonNull TextView errorText,
            @NonNull TextView textHint) {
        this.rootView = rootView;
        this.bttnEditProfileUnit = primaryButton;
        this.editTextEditProfilePrimaryText = primaryText;
        this.editTextEditProfileSecondaryText = secondaryText;
        this.groupEditProfileError = errorGroup;
        this.errorIcon = errorIcon;
        this.textEditProfileError = errorText;
        this.textEditProfileTextHint = textHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing child view so its ID can be reported.
        int id;
        missingId: {
            // IDs are checked in this order, so when several children are missing the message
            // names the earliest; with both the secondary text and the hint absent, for example,
            // the secondary text's ID is reported.
            id = ViewIds.bttn_editProfile_unit;
            FormButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.editText_editProfile_primaryText;
            EditText primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.editText_editProfile_secondaryText;
            EditText secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ViewIds.group_editProfile_error;
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = ViewIds.image_editProfile_error;
            ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
            if (errorIcon == null) {
                break missingId;
            }

            id = ViewIds.text_editProfile_error;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ViewIds.text_editProfile_textHint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than with the
            // missing-ID message.
            return new EditProfileBinding((ConstraintLayout) rootView, primaryButton, primaryText, secondaryText,
                    errorGroup, errorIcon, errorText, textHint);
        }
        // Reached only through a break, with id still holding the ID whose lookup returned null;
        // the resource name makes the message show the layout's name for the view rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
