/*
 * Binds the forgot-password layout to typed view references: a back image, a send-email button, an
 * email input, four text views, and the root layout exposed a second time as container. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * layout resource and passes the tree to bind. bind looks up each child in a fixed order and stops
 * at the first missing one, throwing an exception that carries that view's resource name. When all
 * are present it builds the binding through the private constructor, and every field is final, so
 * the binding stays fixed to that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonForgotPasswordBackButton;

  @NonNull
  public final FormButtonPrimary buttonForgotPasswordSendEmailButton;

  /**
   * This is the same object as rootView and getRoot(), not a separate child. bind sets it by
   * casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText inputForgotPasswordEmail;

  @NonNull
  public final TextView textForgotPasswordDescription;

  @NonNull
  public final TextView textForgotPasswordEmail;

  @NonNull
  public final TextView textForgotPasswordErrorText;

  @NonNull
  public final TextView textForgotPasswordTitle;

  /**
   * The constructor takes inputForgotPasswordEmail before container, unlike the field order, so
   * any call must keep this argument order or the two values end up in the wrong fields.
   */
  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonForgotPasswordBackButton,
      @NonNull FormButtonPrimary buttonForgotPasswordSendEmailButton,
      @NonNull EditText inputForgotPasswordEmail, @NonNull ConstraintLayout container,
      @NonNull TextView textForgotPasswordDescription, @NonNull TextView textForgotPasswordEmail,
      @NonNull TextView textForgotPasswordErrorText, @NonNull TextView textForgotPasswordTitle) {
    this.rootView = rootView;
    this.buttonForgotPasswordBackButton = buttonForgotPasswordBackButton;
    this.buttonForgotPasswordSendEmailButton = buttonForgotPasswordSendEmailButton;
    this.container = container;
    this.inputForgotPasswordEmail = inputForgotPasswordEmail;
    this.textForgotPasswordDescription = textForgotPasswordDescription;
    this.textForgotPasswordEmail = textForgotPasswordEmail;
    this.textForgotPasswordErrorText = textForgotPasswordErrorText;
    this.textForgotPasswordTitle = textForgotPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent-derived layout params
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be resolved against it. Attachment
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    // A break from any failed lookup jumps past the return to the code that reports id. The
    // exception therefore names only the first missing view in this order, even when several are
    // absent.
    missingId: {
      id = app.resources.ViewIds.button_forgotPassword_backButton;
      ImageView buttonForgotPasswordBackButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPasswordBackButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.button_forgotPassword_sendEmailButton;
      FormButtonPrimary buttonForgotPasswordSendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPasswordSendEmailButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_forgotPassword_email;
      EditText inputForgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputForgotPasswordEmail == null) {
        break missingId;
      }

      // This step needs no null check because it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources.ViewIds.text_forgotPassword_description;
      TextView textForgotPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPasswordDescription == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_forgotPassword_email;
      TextView textForgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPasswordEmail == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_forgotPassword_errorText;
      TextView textForgotPasswordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPasswordErrorText == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_forgotPassword_title;
      TextView textForgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPasswordTitle == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((ConstraintLayout) rootView, buttonForgotPasswordBackButton,
          buttonForgotPasswordSendEmailButton, inputForgotPasswordEmail, container,
          textForgotPasswordDescription, textForgotPasswordEmail, textForgotPasswordErrorText,
          textForgotPasswordTitle);
    }
    // The stored ID becomes a readable resource name, so the failure points at the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
