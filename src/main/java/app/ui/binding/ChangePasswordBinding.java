/*
 * Gives typed access to the thirteen child views of the fragment_profile_change_password layout
 * and to its ConstraintLayout root. inflate builds the view tree from that layout, optionally adds
 * it to a parent, then hands the root to bind; bind can also be called directly on a tree that
 * already exists. bind looks every child up by id and calls the private constructor only when all
 * thirteen are found, so every public field of a returned instance is non-null. The instance holds
 * nothing but these final references, all pointing into the one tree passed to bind.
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

import com.lorvitia.formandroid.widget.PreviewPasswordView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewPasswordView imageChangePasswordPreviewConfirmPw;

  @NonNull
  public final PreviewPasswordView imageChangePasswordPreviewCurrentPw;

  @NonNull
  public final PreviewPasswordView imageChangePasswordPreviewNewPw;

  @NonNull
  public final TextInputEditText inputChangePasswordConfirmPassword;

  @NonNull
  public final TextInputEditText inputChangePasswordCurrentPassword;

  @NonNull
  public final TextInputEditText inputChangePasswordNewPassword;

  @NonNull
  public final TextView textChangePasswordForgotPassword;

  @NonNull
  public final TextView textChangePwCurrentPasswordError;

  @NonNull
  public final TextView textChangePwError;

  @NonNull
  public final TextInputLayout textLayoutChangePasswordConfirmPassword;

  @NonNull
  public final TextInputLayout textLayoutChangePasswordCurrentPassword;

  @NonNull
  public final TextInputLayout textLayoutChangePasswordNewPassword;

  /**
   * Bound to view_changePassword_underline and typed as plain View, so subclass-specific calls on
   * it need a cast.
   */
  @NonNull
  public final View underline;

  /**
   * Reached only from bind, after every argument was found. Many parameters share a type (three
   * previews, three inputs, three layouts), so a swapped argument would still compile and bind the
   * wrong view to a field.
   */
  private ChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewPasswordView confirmPasswordPreview,
      @NonNull PreviewPasswordView currentPasswordPreview,
      @NonNull PreviewPasswordView newPasswordPreview,
      @NonNull TextInputEditText confirmPasswordInput,
      @NonNull TextInputEditText currentPasswordInput,
      @NonNull TextInputEditText newPasswordInput, @NonNull TextView forgotPasswordText,
      @NonNull TextView currentPasswordErrorText, @NonNull TextView errorText,
      @NonNull TextInputLayout confirmPasswordLayout,
      @NonNull TextInputLayout currentPasswordLayout,
      @NonNull TextInputLayout newPasswordLayout, @NonNull View underline) {
    this.rootView = rootView;
    this.imageChangePasswordPreviewConfirmPw = confirmPasswordPreview;
    this.imageChangePasswordPreviewCurrentPw = currentPasswordPreview;
    this.imageChangePasswordPreviewNewPw = newPasswordPreview;
    this.inputChangePasswordConfirmPassword = confirmPasswordInput;
    this.inputChangePasswordCurrentPassword = currentPasswordInput;
    this.inputChangePasswordNewPassword = newPasswordInput;
    this.textChangePasswordForgotPassword = forgotPasswordText;
    this.textChangePwCurrentPasswordError = currentPasswordErrorText;
    this.textChangePwError = errorText;
    this.textLayoutChangePasswordConfirmPassword = confirmPasswordLayout;
    this.textLayoutChangePasswordCurrentPassword = currentPasswordLayout;
    this.textLayoutChangePasswordNewPassword = newPasswordLayout;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while parent is still used
    // to give the root suitable layout parameters; attaching is done in the next step instead.
    View root = inflater.inflate(LayoutIds.fragment_profile_change_password, parent, false);
    // attachToParent must only be true with a non-null parent, since parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attaching, so bind sees the same tree either way.
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it failed
    // on, so the order of lookups decides which absence is reported. For example, if both the
    // current-password preview and the underline are absent, the block stops at the second lookup
    // and image_changePassword_previewCurrentPw is the one named.
    missingId: {
      id = ViewIds.image_changePassword_previewConfirmPw;
      // findChildViewById returns null when no child has this id; a child that exists under the id
      // but has another type fails the assignment with ClassCastException instead of reaching the
      // missing-id report.
      PreviewPasswordView confirmPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordPreview == null) {
        break missingId;
      }

      id = ViewIds.image_changePassword_previewCurrentPw;
      PreviewPasswordView currentPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordPreview == null) {
        break missingId;
      }

      id = ViewIds.image_changePassword_previewNewPw;
      PreviewPasswordView newPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordPreview == null) {
        break missingId;
      }

      id = ViewIds.input_changePassword_confirmPassword;
      TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = ViewIds.input_changePassword_currentPassword;
      TextInputEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = ViewIds.input_changePassword_newPassword;
      TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = ViewIds.text_changePassword_forgotPassword;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = ViewIds.text_changePw_currentPasswordError;
      TextView currentPasswordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordErrorText == null) {
        break missingId;
      }

      id = ViewIds.text_changePw_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.textLayout_changePassword_confirmPassword;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = ViewIds.textLayout_changePassword_currentPassword;
      TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordLayout == null) {
        break missingId;
      }

      id = ViewIds.textLayout_changePassword_newPassword;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = ViewIds.view_changePassword_underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ChangePasswordBinding((ConstraintLayout) rootView, confirmPasswordPreview,
          currentPasswordPreview, newPasswordPreview, confirmPasswordInput, currentPasswordInput,
          newPasswordInput, forgotPasswordText, currentPasswordErrorText, errorText,
          confirmPasswordLayout, currentPasswordLayout, newPasswordLayout, underline);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view; this point is reached only by a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
