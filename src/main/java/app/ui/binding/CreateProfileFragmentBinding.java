/*
 * Wraps the create-profile layout so callers reach its fourteen child views through typed final
 * fields instead of repeated id lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, then hands it to bind. bind finds every required child by id in
 * a fixed order, and only when all are present does it call the private constructor. If a child is
 * missing, the lookups stop and a NullPointerException naming that id is thrown, so every field of
 * an existing binding is filled. getRoot returns the ConstraintLayout that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CreateProfileFragmentBinding implements ViewBinding {

    @NonNull
    public final FormButtonPrimary buttonCreateProfileContinue;

    /**
     * Both error groups are ConstraintLayout Group helpers, looked up like any other child; the
     * views a group controls are set in the layout, not by this binding.
     */
    @NonNull
    public final Group groupCreateProfileFirstNameError;

    @NonNull
    public final Group groupCreateProfileLastNameError;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView firstNameErrorImage;

    @NonNull
    public final ImageView lastNameErrorImage;

    @NonNull
    public final EditText inputCreateProfileFirstName;

    @NonNull
    public final EditText inputCreateProfileLastName;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView firstNameTitleText;

    @NonNull
    public final TextView textCreateProfileFirstNameError;

    @NonNull
    public final TextView lastNameTitleText;

    @NonNull
    public final TextView textCreateProfileLastNameError;

    @NonNull
    public final TextView titleText;

    /**
     * The same object bind received as rootView, stored under its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so instances only come from bind or inflate, and those pass each parameter only
     * after it has been checked for null. The constructor just stores references and does no
     * lookups of its own.
     */
    private CreateProfileFragmentBinding(@NonNull ConstraintLayout root,
            @NonNull FormButtonPrimary continueButton, @NonNull Group firstNameErrorGroup,
            @NonNull Group lastNameErrorGroup, @NonNull ImageView backImage, @NonNull ImageView firstNameErrorImage,
            @NonNull ImageView lastNameErrorImage, @NonNull EditText firstNameInput,
            @NonNull EditText lastNameInput, @NonNull TextView descriptionText,
            @NonNull TextView firstNameTitleText, @NonNull TextView firstNameErrorText,
            @NonNull TextView lastNameTitleText, @NonNull TextView lastNameErrorText,
            @NonNull TextView titleText) {
        this.root = root;
        this.buttonCreateProfileContinue = continueButton;
        this.groupCreateProfileFirstNameError = firstNameErrorGroup;
        this.groupCreateProfileLastNameError = lastNameErrorGroup;
        this.backImage = backImage;
        this.firstNameErrorImage = firstNameErrorImage;
        this.lastNameErrorImage = lastNameErrorImage;
        this.inputCreateProfileFirstName = firstNameInput;
        this.inputCreateProfileLastName = lastNameInput;
        this.descriptionText = descriptionText;
        this.firstNameTitleText = firstNameTitleText;
        this.textCreateProfileFirstNameError = firstNameErrorText;
        this.lastNameTitleText = lastNameTitleText;
        this.textCreateProfileLastNameError = lastNameErrorText;
        this.titleText = titleText;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which yields null when no view
     * under rootView carries the id. The result is cast to the local's declared type, so a child
     * with the right id but another class fails with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static CreateProfileFragmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        // The labeled block gives all failures one exit. Every break jumps past the return to the
        // throw below, and id still holds whichever value was assigned last. On success the block
        // ends in a return, so control never falls through to the throw.
        missingId: {
            // Lookups run top to bottom and stop at the first missing view. If several views are
            // absent, only the earliest in this order is reported and the later ones are never
            // searched.
            id = ViewIds.button_createProfile_continue;
            FormButtonPrimary continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // Example: if the button is found but this group is missing, id equals
            // group_createProfile_firstNameError when the break runs, so the message names that
            // resource.
            id = ViewIds.group_createProfile_firstNameError;
            Group firstNameErrorGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstNameErrorGroup == null) {
                break missingId;
            }

            id = ViewIds.group_createProfile_lastNameError;
            Group lastNameErrorGroup = ViewBindings.findChildViewById(rootView, id);
            if (lastNameErrorGroup == null) {
                break missingId;
            }

            id = ViewIds.image_createProfile_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = ViewIds.image_createProfile_firstNameError;
            ImageView firstNameErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (firstNameErrorImage == null) {
                break missingId;
            }

            id = ViewIds.image_createProfile_lastNameError;
            ImageView lastNameErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (lastNameErrorImage == null) {
                break missingId;
            }

            id = ViewIds.input_createProfile_firstName;
            EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = ViewIds.input_createProfile_lastName;
            EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = ViewIds.text_createProfile_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ViewIds.text_createProfile_firstName;
            TextView firstNameTitleText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameTitleText == null) {
                break missingId;
            }

            id = ViewIds.text_createProfile_firstNameError;
            TextView firstNameErrorText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameErrorText == null) {
                break missingId;
            }

            id = ViewIds.text_createProfile_lastName;
            TextView lastNameTitleText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameTitleText == null) {
                break missingId;
            }

            id = ViewIds.text_createProfile_lastNameError;
            TextView lastNameErrorText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameErrorText == null) {
                break missingId;
            }

            id = ViewIds.text_createProfile_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout. Any other type throws ClassCastException
            // here, after all fourteen lookups have already succeeded.
            return new CreateProfileFragmentBinding((ConstraintLayout) rootView, continueButton,
                    firstNameErrorGroup, lastNameErrorGroup, backImage, firstNameErrorImage, lastNameErrorImage,
                    firstNameInput, lastNameInput, descriptionText, firstNameTitleText, firstNameErrorText,
                    lastNameTitleText, lastNameErrorText, titleText);
        }
        // getResourceName turns the numeric id back into its full resource name, in Android's
        // package:type/entry form, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CreateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false while still passing parent lets the inflater build
        // layout params suited to that parent without attaching the view, so bind always starts
        // from the detached tree.
        View root = inflater.inflate(LayoutIds.fragment_auth_create_profile, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        // The view is added before bind runs, so if bind throws, the view is already in the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
