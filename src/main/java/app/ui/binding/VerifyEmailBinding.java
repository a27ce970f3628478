/*
 * Binds the four child views of the fragment_verify_email layout to typed fields: two
 * FormButtonPrimary buttons, a LottieAnimationView and a description text. inflate builds the tree
 * and passes the root to bind. bind looks each child up by id in order. It either returns a
 * binding holding them with the ConstraintLayout root, or throws NullPointerException naming the
 * first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class VerifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary changeEmailButton;

  @NonNull
  public final FormButtonPrimary resendVerificationButton;

  @NonNull
  public final LottieAnimationView sentAnimation;

  @NonNull
  public final TextView descriptionText;

  /**
   * Both buttons share a type, so the argument order must match the call in bind or the
   * change-email and resend buttons would be swapped.
   */
  private VerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary changeEmailButton,
      @NonNull FormButtonPrimary resendVerificationButton,
      @NonNull LottieAnimationView sentAnimation, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.resendVerificationButton = resendVerificationButton;
    this.sentAnimation = sentAnimation;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than parent, and parent still
    // provides layout params. Attaching by hand requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyEmailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break from this block leaves id on the view that failed.
    missingId: {
      id = ViewIds.bttn_verifiedEmail_changeEmail;
      FormButtonPrimary changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_verifiedEmail_resendVerification;
      FormButtonPrimary resendVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (resendVerificationButton == null) {
        break missingId;
      }

      id = ViewIds.lottie_verifiedEmail_sent;
      // The result is cast to LottieAnimationView. A different class under this id gives
      // ClassCastException rather than the missing-id message.
      LottieAnimationView sentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (sentAnimation == null) {
        break missingId;
      }

      id = ViewIds.text_verifiedEmail_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed. A non-ConstraintLayout root fails
      // here.
      return new VerifyEmailBinding((ConstraintLayout) rootView, changeEmailButton,
          resendVerificationButton, sentAnimation, descriptionText);
    }
    // Example: if both buttons are found but lottie_verifiedEmail_sent is absent, id holds that
    // value, and getResourceName supplies its full name for the message. The description lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
