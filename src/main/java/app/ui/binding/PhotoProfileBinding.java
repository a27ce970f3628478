/*
 * Binds the views of the fragment_photo_profile layout to typed fields. inflate builds the tree
 * and passes its root to bind. bind finds two FormButtonPrimary buttons, two images, a
 * UserAvatarView and three text views by id, and uses the root itself as the layout field. It
 * returns a binding when all are present and otherwise throws with the name of the first id it
 * failed to find. The public field names differ from bind's local names, and the private
 * constructor maps one to the other.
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
import com.lorvitia.formandroid.widget.UserAvatarView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class PhotoProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor fills this field from its addPhotoButton parameter, and buttonPhotoProfileSkip
   * from skipButton.
   */
  @NonNull
  public final FormButtonPrimary buttonPhotoProfileAddPhoto;

  @NonNull
  public final FormButtonPrimary buttonPhotoProfileSkip;

  /**
   * The layout field is the root itself, the same object getRoot() returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView addPhotoImage;

  @NonNull
  public final ImageView backImage;

  /**
   * This holds the UserAvatarView found under image_photoProfile_profile. It is passed into the
   * constructor as profileImage.
   */
  @NonNull
  public final UserAvatarView imagePhotoProfileProfile;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is filled from errorText, which bind finds under text_photoProfile_error.
   */
  @NonNull
  public final TextView textPhotoProfileError;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order must follow the call in bind. Both buttons share a type, as do the two
   * images and the three texts, so a swap would compile and bind the wrong view.
   */
  private PhotoProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary addPhotoButton, @NonNull FormButtonPrimary skipButton,
      @NonNull ConstraintLayout layout, @NonNull ImageView addPhotoImage,
      @NonNull ImageView backImage, @NonNull UserAvatarView profileImage,
      @NonNull TextView descriptionText, @NonNull TextView errorText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPhotoProfileAddPhoto = addPhotoButton;
    this.buttonPhotoProfileSkip = skipButton;
    this.layout = layout;
    this.addPhotoImage = addPhotoImage;
    this.backImage = backImage;
    this.imagePhotoProfileProfile = profileImage;
    this.descriptionText = descriptionText;
    this.textPhotoProfileError = errorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than parent while still taking
    // layout params from parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_photo_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path, with id holding the id that was just tried.
    missingId: {
      id = ViewIds.button_photoProfile_addPhoto;
      FormButtonPrimary addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = ViewIds.button_photoProfile_skip;
      FormButtonPrimary skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // This cast comes after the two button lookups. An absent button is therefore reported as a
      // missing id before a non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.image_photoProfile_addPhoto;
      ImageView addPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoImage == null) {
        break missingId;
      }

      id = ViewIds.image_photoProfile_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.image_photoProfile_profile;
      UserAvatarView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ViewIds.text_photoProfile_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_photoProfile_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.text_photoProfile_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PhotoProfileBinding((ConstraintLayout) rootView, addPhotoButton, skipButton,
          layout, addPhotoImage, backImage, profileImage, descriptionText, errorText, titleText);
    }
    // Example: if both buttons and both images are found but the avatar is not, id equals
    // image_photoProfile_profile, and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
