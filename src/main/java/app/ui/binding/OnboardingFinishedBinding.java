/*
 * Binds a screen layout rooted in a ConstraintLayout to six typed children: a FormButtonPrimary,
 * two ImageViews and three TextViews. inflate builds the tree from the layout resource and may add
 * it to a parent before calling bind. bind looks up the six IDs one at a time and stops at the
 * first that is absent. A missing view produces a NullPointerException whose message carries that
 * ID's resource name, so a layout edit that drops or renames a view fails on first bind rather
 * than later on use.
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
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class OnboardingFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView toolbarText;

  private OnboardingFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary button, @NonNull ImageView image,
      @NonNull ImageView emailImage, @NonNull TextView emailText, @NonNull TextView headerText,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.emailImage = emailImage;
    this.emailText = emailText;
    this.headerText = headerText;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the inflated view and not the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.fragment_onboarding_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFinishedBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the ID of the first missing view.
    int id;
    missingId: {
      id = ViewIds.button_onboardingFinished;
      // findChildViewById is generic, so a view under this ID that is not a FormButtonPrimary
      // throws ClassCastException instead of the missing-view error.
      FormButtonPrimary button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image_onboardingFinished;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.image_onboardingFinished_email;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = ViewIds.text_onboardingFinished_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // Suppose the button, both images and the email text are found but the header is not. Then
      // id still holds the header's ID when the block is left, and the message names that
      // resource.
      id = ViewIds.text_onboardingFinished_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.text_onboardingFinished_toolbar;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      return new OnboardingFinishedBinding((ConstraintLayout) rootView, button, image, emailImage,
          emailText, headerText, toolbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
