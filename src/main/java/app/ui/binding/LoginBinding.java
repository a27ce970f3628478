/*
 * Gives typed access to the twenty-seven required child views of the fragment_auth_login layout,
 * whose root must be a ConstraintLayout. These are five FormButtonPrimary buttons, four Groups,
 * three ImageViews, a PreviewPasswordView, two EditTexts, three FrameLayouts, a Facebook SDK
 * LoginButton, a Spinner and seven TextViews. inflate creates the layout and passes its root to
 * bind, which also works on a root inflated elsewhere. bind checks ids one at a time in a fixed
 * order and either returns a binding with every field set or throws for the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.facebook.login.widget.LoginButton;
import com.lorvitia.formandroid.widget.PreviewPasswordView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormButtonPrimary emailLoginButton;

  /**
   * This is a FormButtonPrimary, separate from facebookLoginButton below, which is the Facebook
   * SDK LoginButton. Both are bound, and neither depends on the other here.
   */
  @NonNull
  public final FormButtonPrimary facebookButton;

  @NonNull
  public final FormButtonPrimary forgotPasswordButton;

  @NonNull
  public final FormButtonPrimary googleButton;

  @NonNull
  public final FormButtonPrimary signInButton;

  /**
   * The four Group fields are ConstraintLayout helpers whose visibility setting applies to every
   * view they reference.
   */
  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final Group emailGroup;

  @NonNull
  public final Group emailErrorGroup;

  @NonNull
  public final Group passwordErrorGroup;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView emailErrorImage;

  @NonNull
  public final ImageView passwordErrorImage;

  /**
   * Bound by the same id lookup as the ImageViews above, under the id image_login_previewPassword.
   */
  @NonNull
  public final PreviewPasswordView previewPasswordView;

  /**
   * The two EditText fields are exposed as final references. The binding stores no text or other
   * state of its own.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final FrameLayout emailLayout;

  @NonNull
  public final FrameLayout facebookLayout;

  @NonNull
  public final FrameLayout googleLayout;

  /**
   * The Facebook SDK LoginButton, found under the id login_button rather than a bttn_login_ id
   * like the other buttons.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  /**
   * Only the reference is held here. The binding sets no adapter or selection on this Spinner.
   */
  @NonNull
  public final Spinner environmentSpinner;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView passwordErrorText;

  @NonNull
  public final TextView passwordHintText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes all twenty-eight views in declaration order, root first, and the call in bind must pass
   * them in this same order. Many parameters share a type, so a swapped pair of TextViews or
   * FormButtonPrimary buttons would still compile.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormButtonPrimary emailLoginButton, @NonNull FormButtonPrimary facebookButton,
      @NonNull FormButtonPrimary forgotPasswordButton,
      @NonNull FormButtonPrimary googleButton, @NonNull FormButtonPrimary signInButton,
      @NonNull Group buttonGroup, @NonNull Group emailGroup, @NonNull Group emailErrorGroup,
      @NonNull Group passwordErrorGroup, @NonNull ImageView backImage,
      @NonNull ImageView emailErrorImage, @NonNull ImageView passwordErrorImage,
      @NonNull PreviewPasswordView previewPasswordView, @NonNull EditText emailInput,
      @NonNull EditText passwordInput, @NonNull FrameLayout emailLayout,
      @NonNull FrameLayout facebookLayout, @NonNull FrameLayout googleLayout,
      @NonNull LoginButton facebookLoginButton, @NonNull Spinner environmentSpinner,
      @NonNull TextView descriptionText, @NonNull TextView emailText,
      @NonNull TextView emailErrorText, @NonNull TextView passwordText,
      @NonNull TextView passwordErrorText, @NonNull TextView passwordHintText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailLoginButton = emailLoginButton;
    this.facebookButton = facebookButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.googleButton = googleButton;
    this.signInButton = signInButton;
    this.buttonGroup = buttonGroup;
    this.emailGroup = emailGroup;
    this.emailErrorGroup = emailErrorGroup;
    this.passwordErrorGroup = passwordErrorGroup;
    this.backImage = backImage;
    this.emailErrorImage = emailErrorImage;
    this.passwordErrorImage = passwordErrorImage;
    this.previewPasswordView = previewPasswordView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.facebookLayout = facebookLayout;
    this.googleLayout = googleLayout;
    this.facebookLoginButton = facebookLoginButton;
    this.environmentSpinner = environmentSpinner;
    this.descriptionText = descriptionText;
    this.emailText = emailText;
    this.emailErrorText = emailErrorText;
    this.passwordText = passwordText;
    this.passwordErrorText = passwordErrorText;
    this.passwordHintText = passwordHintText;
    this.titleText = titleText;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the same object that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_auth_login without attaching, so parent only supplies layout params, then
   * adds the root by hand when attachToParent is true. parent must be non-null in that case.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so the failure path after the block can name the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, buttons first and TextViews last, and stop at the first
      // null result. A layout missing several views therefore reports only the earliest one in
      // this sequence.
      id = ViewIds.bttn_login_email;
      FormButtonPrimary emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_facebook;
      FormButtonPrimary facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_forgotPassword;
      FormButtonPrimary forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_google;
      FormButtonPrimary googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_signIn;
      FormButtonPrimary signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Groups are found the same way as ordinary views, since a Group is itself a View child of
      // the ConstraintLayout.
      id = ViewIds.group_login_button;
      Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = ViewIds.group_login_email;
      Group emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = ViewIds.group_login_email_error;
      Group emailErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorGroup == null) {
        break missingId;
      }

      id = ViewIds.group_login_password_error;
      Group passwordErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorGroup == null) {
        break missingId;
      }

      id = ViewIds.image_login_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.image_login_emailError;
      ImageView emailErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorImage == null) {
        break missingId;
      }

      id = ViewIds.image_login_passwordError;
      ImageView passwordErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorImage == null) {
        break missingId;
      }

      // Assigning to PreviewPasswordView makes the generic lookup cast to that class. A view of
      // another type under this id fails with a ClassCastException rather than returning null.
      id = ViewIds.image_login_previewPassword;
      PreviewPasswordView previewPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (previewPasswordView == null) {
        break missingId;
      }

      id = ViewIds.input_login_email;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.input_login_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.layout_login_emailLayout;
      FrameLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_login_facebookLayout;
      FrameLayout facebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_login_googleLayout;
      FrameLayout googleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }

      id = ViewIds.login_button;
      LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = ViewIds.spinner_login_env;
      Spinner environmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (environmentSpinner == null) {
        break missingId;
      }

      id = ViewIds.text_login_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.text_login_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ViewIds.text_login_emailError;
      TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorText == null) {
        break missingId;
      }

      id = ViewIds.text_login_password;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = ViewIds.text_login_passwordError;
      TextView passwordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorText == null) {
        break missingId;
      }

      id = ViewIds.text_login_passwordHint;
      TextView passwordHintText = ViewBindings.findChildViewById(rootView, id);
      if (passwordHintText == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all twenty-seven children exist.
      id = ViewIds.text_login_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child was found. A root of the wrong
      // type therefore fails with a ClassCastException rather than the missing-view message.
      return new LoginBinding((ConstraintLayout) rootView, emailLoginButton, facebookButton,
          forgotPasswordButton, googleButton, signInButton, buttonGroup, emailGroup,
          emailErrorGroup, passwordErrorGroup, backImage, emailErrorImage, passwordErrorImage,
          previewPasswordView, emailInput, passwordInput, emailLayout, facebookLayout,
          googleLayout, facebookLoginButton, environmentSpinner, descriptionText, emailText,
          emailErrorText, passwordText, passwordErrorText, passwordHintText, titleText);
    }
    // For example, if the five buttons are present but group_login_button is not, the block is
    // left at that lookup. id still equals ViewIds.group_login_button, and its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
