/*
 * Gives typed access to the initial profile-setup screen, which has a ConstraintLayout root.
 * Besides a continue button, an inner ConstraintLayout, a back image and title and description
 * texts, it holds four form rows, each wrapped in a nested binding. Birthdate and gender use
 * EditProfileDialogBinding, while height and weight use EditProfileBinding. inflate builds the
 * view and passes it to bind, which resolves every child in a fixed order or throws for the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class InitialProfileSetupBinding implements ViewBinding
{
    private final ConstraintLayout rootLayout;

    public final FormButtonPrimary buttonInitialProfileContinue;

    /**
     * A child found by the ID constraintLayout_initialProfile, stored separately from the private
     * root reference.
     */
    public final ConstraintLayout constraintLayoutInitialProfile;

    public final ImageView backImage;

    /**
     * Birthdate and gender share EditProfileDialogBinding, while height and weight use
     * EditProfileBinding. The two row layouts must therefore match those binding classes.
     */
    public final EditProfileDialogBinding layoutInitialProfileBirthdate;

    public final EditProfileDialogBinding layoutInitialProfileGender;

    public final EditProfileBinding layoutInitialProfileHeight;

    public final EditProfileBinding layoutInitialProfileWeight;

    public final TextView descriptionText;

    public final TextView titleText;

    /**
     * Argument order follows the lookup order in bind. Birthdate comes before gender and height
     * before weight, and since each pair shares a type, swapping them would still compile but
     * mislabel the rows.
     */
    private InitialProfileSetupBinding(
        ConstraintLayout rootLayout,
        FormButtonPrimary continueButton,
        ConstraintLayout constraintLayout,
        ImageView backImage,
        EditProfileDialogBinding birthdateRow,
        EditProfileDialogBinding genderRow,
        EditProfileBinding heightRow,
        EditProfileBinding weightRow,
        TextView descriptionText,
        TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.buttonInitialProfileContinue = continueButton;
        this.constraintLayoutInitialProfile = constraintLayout;
        this.backImage = backImage;
        this.layoutInitialProfileBirthdate = birthdateRow;
        this.layoutInitialProfileGender = genderRow;
        this.layoutInitialProfileHeight = heightRow;
        this.layoutInitialProfileWeight = weightRow;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static InitialProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // False keeps the returned view as the screen root for bind. A requested attach happens by
        // hand below and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_initial_profile_setup, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each step runs only when the one before it found its view. id is updated before every
     * lookup, so the final throw reports the first ID that came back null.
     */
    public static InitialProfileSetupBinding bind(View rootView) {
        int id;
        id = ViewIds.button_initialProfile_continue;

        FormButtonPrimary continueButton = (FormButtonPrimary)ViewBindings.findChildViewById(rootView, id);
        if (continueButton != null) {
            id = ViewIds.constraintLayout_initialProfile;

            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = ViewIds.image_initialProfile_back;

                ImageView backImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (backImage != null) {
                    id = ViewIds.layout_initialProfile_birthdate;


                    // The row is fetched as a plain View and then wrapped by
                    // EditProfileDialogBinding.bind. Any failure inside that nested bind
                    // propagates from here before the later rows are looked up.
                    View birthdate = ViewBindings.findChildViewById(rootView, id);
                    if (birthdate != null) {
                        EditProfileDialogBinding birthdateBinding = EditProfileDialogBinding.bind(birthdate);

                        id = ViewIds.layout_initialProfile_gender;


                        View gender = ViewBindings.findChildViewById(rootView, id);
                        if (gender != null) {
                            EditProfileDialogBinding genderBinding = EditProfileDialogBinding.bind(gender);

                            id = ViewIds.layout_initialProfile_height;

                            // Height and weight rows go through EditProfileBinding.bind instead of
                            // the dialog variant used for birthdate and gender.
                            View layoutInitialProfileHeight = ViewBindings.findChildViewById(rootView, id);
                            if (layoutInitialProfileHeight != null) {
                                EditProfileBinding heightBinding = EditProfileBinding.bind(layoutInitialProfileHeight);
                                id = ViewIds.layout_initialProfile_weight;
                                View layoutInitialProfileWeight = ViewBindings.findChildViewById(rootView, id);
                                if (layoutInitialProfileWeight != null) {
                                    EditProfileBinding weightBinding = EditProfileBinding.bind(layoutInitialProfileWeight);
                                    id = ViewIds.text_initialProfile_description;

                                    TextView descriptionText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionText != null) {
                                        id = ViewIds.text_initialProfile_title;

                                        TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            // The root is cast rather than looked up, so the
                                            // layout root must be a ConstraintLayout.
                                            return new InitialProfileSetupBinding((ConstraintLayout)rootView, continueButton, constraintLayout, backImage, birthdateBinding, genderBinding, heightBinding, weightBinding, descriptionText, titleText
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if every row binds but the title is absent, id is text_initialProfile_title
        // and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
