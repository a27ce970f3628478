/*
 * Wraps the email-change layout so callers get typed references to its four child views instead of
 * looking each one up by ID. inflate builds the view tree from the layout resource and hands it to
 * bind. bind resolves every required child by ID and either returns a binding holding all of them
 * or throws, naming the first ID it could not find. The references are final and set once, so a
 * binding always reflects the tree it was built from, and a new tree needs a new call to bind.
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

public final class ChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChangeEmailClearButton;

  @NonNull
  public final ImageView imageChangeEmailErrorEmail;

  @NonNull
  public final EditText inputChangeEmailChangeEmail;

  @NonNull
  public final TextView textChangeEmailError;

  /**
   * Private, so every instance comes from bind, which only reaches this call after each lookup has
   * returned a non-null view.
   */
  private ChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChangeEmailClearButton, @NonNull ImageView imageChangeEmailErrorEmail,
      @NonNull EditText inputChangeEmailChangeEmail, @NonNull TextView textChangeEmailError) {
    this.rootView = rootView;
    this.imageChangeEmailClearButton = imageChangeEmailClearButton;
    this.imageChangeEmailErrorEmail = imageChangeEmailErrorEmail;
    this.inputChangeEmailChangeEmail = inputChangeEmailChangeEmail;
    this.textChangeEmailError = textChangeEmailError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent,
    // which bind needs. Attaching is then done by the explicit addView below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(app.resources.LayoutIds.fragment_profile_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEmailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    // Any lookup that fails breaks out of this labeled block, skipping the constructor and falling
    // through to the throw, so only a fully resolved binding is ever returned.
    missingId: {
      id = app.resources.ViewIds.image_changeEmail_clearButton;
      ImageView imageChangeEmailClearButton = ViewBindings.findChildViewById(rootView, id);
      if (imageChangeEmailClearButton == null) {
        break missingId;
      }

      id = app.resources.ViewIds.image_changeEmail_errorEmail;
      ImageView imageChangeEmailErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageChangeEmailErrorEmail == null) {
        break missingId;
      }

      id = app.resources.ViewIds.input_changeEmail_changeEmail;
      EditText inputChangeEmailChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputChangeEmailChangeEmail == null) {
        break missingId;
      }

      id = app.resources.ViewIds.text_changeEmail_error;
      TextView textChangeEmailError = ViewBindings.findChildViewById(rootView, id);
      if (textChangeEmailError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ChangeEmailBinding((ConstraintLayout) rootView, imageChangeEmailClearButton,
          imageChangeEmailErrorEmail, inputChangeEmailChangeEmail, textChangeEmailError);
    }
    // getResourceName turns the remembered integer ID into its full resource name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
