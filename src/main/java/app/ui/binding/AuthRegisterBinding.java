/*
 * Wraps one inflated layout whose root is a ScrollView and exposes 29 of its descendants as typed,
 * non-null final fields, so callers reach each view without their own lookups or casts. inflate
 * builds the view tree from LayoutIds.fragment_auth_register, optionally adds it to a parent, and
 * hands it to bind. bind finds every view by its ViewIds constant and calls the private
 * constructor only when all of them are present. When any lookup fails, no binding is created and
 * a NullPointerException names the resource of the first absent id. An instance holds no other
 * state, and its references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.lorvitia.formandroid.widget.PreviewPasswordView;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Instances exist only through bind or inflate, since the constructor is private; every public
 * field refers to a view inside the tree that getRoot returns.
 */
public final class AuthRegisterBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot typed as ScrollView; bind casts the view it receives
   * to this type, so a root of another class fails with ClassCastException, but only after all 29
   * lookups have succeeded.
   */
  @NonNull private final ScrollView rootView;

  /**
   * Fields are declared in alphabetical order of name, which is also the lookup order in bind and
   * the constructor's parameter order. Keeping the three in step matters because the constructor
   * is positional and many parameters share a type (four FormButtonPrimary, eight TextView), so
   * swapped arguments would still compile.
   */
  @NonNull public final FormButtonPrimary bttnRegisterCreateAcct;

  @NonNull public final FormButtonPrimary bttnRegisterEmail;

  @NonNull public final FormButtonPrimary bttnRegisterFacebook;

  @NonNull public final FormButtonPrimary bttnRegisterGoogle;

  @NonNull public final AppCompatCheckBox checkboxRegisterMarketing;

  /**
   * Group is a ConstraintLayout helper that is itself a View, which is why findChildViewById can
   * return it like the other fields; all four groups must exist in the layout for bind to succeed.
   */
  @NonNull public final Group groupRegisterButton;

  @NonNull public final Group groupRegisterEmail;

  @NonNull public final Group groupRegisterEmailError;

  @NonNull public final Group groupRegisterPasswordError;

  @NonNull public final ImageView imageRegisterBack;

  @NonNull public final ImageView imageRegisterEmailError;

  @NonNull public final ImageView imageRegisterPasswordError;

  @NonNull public final PreviewPasswordView imageRegisterPreviewPassword;

  @NonNull public final EditText inputRegisterEmail;

  @NonNull public final EditText inputRegisterPassword;

  @NonNull public final FrameLayout layoutRegisterEmailLayout;

  @NonNull public final FrameLayout layoutRegisterFacebookLayout;

  @NonNull public final FrameLayout layoutRegisterGoogleLayout;

  @NonNull public final ConstraintLayout layoutRegisterRoot;

  @NonNull public final ProgressBar progressBarRegister;

  /**
   * LoginButton is a library widget type, and it is looked up and cast like the others, so the
   * layout must declare a view of that class or a subclass under this id.
   */
  @NonNull public final LoginButton registerButton;

  @NonNull public final TextView textRegisterDescription;

  @NonNull public final TextView textRegisterDisclaimerAgree;

  @NonNull public final TextView textRegisterEmail;

  @NonNull public final TextView textRegisterEmailError;

  @NonNull public final TextView textRegisterPassword;

  @NonNull public final TextView textRegisterPasswordCharacters;

  @NonNull public final TextView textRegisterPasswordError;

  @NonNull public final TextView textRegisterTitle;

  private AuthRegisterBinding(@NonNull ScrollView rootView,
      @NonNull FormButtonPrimary bttnRegisterCreateAcct,
      @NonNull FormButtonPrimary bttnRegisterEmail,
      @NonNull FormButtonPrimary bttnRegisterFacebook,
      @NonNull FormButtonPrimary bttnRegisterGoogle,
      @NonNull AppCompatCheckBox checkboxRegisterMarketing, @NonNull Group groupRegisterButton,
      @NonNull Group groupRegisterEmail, @NonNull Group groupRegisterEmailError,
      @NonNull Group groupRegisterPasswordError, @NonNull ImageView imageRegisterBack,
      @NonNull ImageView imageRegisterEmailError, @NonNull ImageView imageRegisterPasswordError,
      @NonNull PreviewPasswordView imageRegisterPreviewPassword, @NonNull EditText inputRegisterEmail,
      @NonNull EditText inputRegisterPassword, @NonNull FrameLayout layoutRegisterEmailLayout,
      @NonNull FrameLayout layoutRegisterFacebookLayout,
      @NonNull FrameLayout layoutRegisterGoogleLayout,
      @NonNull ConstraintLayout layoutRegisterRoot, @NonNull ProgressBar progressBarRegister,
      @NonNull LoginButton registerButton, @NonNull TextView textRegisterDescription,
      @NonNull TextView textRegisterDisclaimerAgree, @NonNull TextView textRegisterEmail,
      @NonNull TextView textRegisterEmailError, @NonNull TextView textRegisterPassword,
      @NonNull TextView textRegisterPasswordCharacters,
      @NonNull TextView textRegisterPasswordError, @NonNull TextView textRegisterTitle) {
    this.rootView = rootView;
    this.bttnRegisterCreateAcct = bttnRegisterCreateAcct;
    this.bttnRegisterEmail = bttnRegisterEmail;
    this.bttnRegisterFacebook = bttnRegisterFacebook;
    this.bttnRegisterGoogle = bttnRegisterGoogle;
    this.checkboxRegisterMarketing = checkboxRegisterMarketing;
    this.groupRegisterButton = groupRegisterButton;
    this.groupRegisterEmail = groupRegisterEmail;
    this.groupRegisterEmailError = groupRegisterEmailError;
    this.groupRegisterPasswordError = groupRegisterPasswordError;
    this.imageRegisterBack = imageRegisterBack;
    this.imageRegisterEmailError = imageRegisterEmailError;
    this.imageRegisterPasswordError = imageRegisterPasswordError;
    this.imageRegisterPreviewPassword = imageRegisterPreviewPassword;
    this.inputRegisterEmail = inputRegisterEmail;
    this.inputRegisterPassword = inputRegisterPassword;
    this.layoutRegisterEmailLayout = layoutRegisterEmailLayout;
    this.layoutRegisterFacebookLayout = layoutRegisterFacebookLayout;
    this.layoutRegisterGoogleLayout = layoutRegisterGoogleLayout;
    this.layoutRegisterRoot = layoutRegisterRoot;
    this.progressBarRegister = progressBarRegister;
    this.registerButton = registerButton;
    this.textRegisterDescription = textRegisterDescription;
    this.textRegisterDisclaimerAgree = textRegisterDisclaimerAgree;
    this.textRegisterEmail = textRegisterEmail;
    this.textRegisterEmailError = textRegisterEmailError;
    this.textRegisterPassword = textRegisterPassword;
    this.textRegisterPasswordCharacters = textRegisterPasswordCharacters;
    this.textRegisterPasswordError = textRegisterPasswordError;
    this.textRegisterTitle = textRegisterTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failure share the one throw that follows it; the only normal
    // exit is the return inside, so reaching the code after the block always means a lookup
    // returned null.
    missingId: {
      // Assigning id before the lookup, not after it, is what leaves the failing id in place when
      // the break runs.
      id = ViewIds.bttn_register_createAcct;
      // findChildViewById takes its result type from the variable it is assigned to, so a view of
      // the wrong class under this id raises ClassCastException here instead of returning null.
      FormButtonPrimary bttnRegisterCreateAcct = ViewBindings.findChildViewById(rootView, id);
      if (bttnRegisterCreateAcct == null) {
        break missingId;
      }

      id = ViewIds.bttn_register_email;
      FormButtonPrimary bttnRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (bttnRegisterEmail == null) {
        break missingId;
      }

      id = ViewIds.bttn_register_facebook;
      FormButtonPrimary bttnRegisterFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bttnRegisterFacebook == null) {
        break missingId;
      }

      id = ViewIds.bttn_register_google;
      FormButtonPrimary bttnRegisterGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bttnRegisterGoogle == null) {
        break missingId;
      }

      id = ViewIds.checkbox_register_marketing;
      AppCompatCheckBox checkboxRegisterMarketing = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRegisterMarketing == null) {
        break missingId;
      }

      id = ViewIds.group_register_button;
      Group groupRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (groupRegisterButton == null) {
        break missingId;
      }

      id = ViewIds.group_register_email;
      Group groupRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupRegisterEmail == null) {
        break missingId;
      }

      id = ViewIds.group_register_emailError;
      Group groupRegisterEmailError = ViewBindings.findChildViewById(rootView, id);
      if (groupRegisterEmailError == null) {
        break missingId;
      }

      id = ViewIds.group_register_passwordError;
      Group groupRegisterPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (groupRegisterPasswordError == null) {
        break missingId;
      }

      id = ViewIds.image_register_back;
      ImageView imageRegisterBack = ViewBindings.findChildViewById(rootView, id);
      if (imageRegisterBack == null) {
        break missingId;
      }

      id = ViewIds.image_register_emailError;
      ImageView imageRegisterEmailError = ViewBindings.findChildViewById(rootView, id);
      if (imageRegisterEmailError == null) {
        break missingId;
      }

      id = ViewIds.image_register_passwordError;
      ImageView imageRegisterPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (imageRegisterPasswordError == null) {
        break missingId;
      }

      id = ViewIds.image_register_previewPassword;
      PreviewPasswordView imageRegisterPreviewPassword = ViewBindings.findChildViewById(rootView, id);
      if (imageRegisterPreviewPassword == null) {
        break missingId;
      }

      id = ViewIds.input_register_email;
      EditText inputRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterEmail == null) {
        break missingId;
      }

      id = ViewIds.input_register_password;
      EditText inputRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputRegisterPassword == null) {
        break missingId;
      }

      id = ViewIds.layout_register_emailLayout;
      FrameLayout layoutRegisterEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterEmailLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_register_facebookLayout;
      FrameLayout layoutRegisterFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterFacebookLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_register_googleLayout;
      FrameLayout layoutRegisterGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterGoogleLayout == null) {
        break missingId;
      }

      id = ViewIds.layout_register_root;
      ConstraintLayout layoutRegisterRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterRoot == null) {
        break missingId;
      }

      id = ViewIds.progressBar_register;
      ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegister == null) {
        break missingId;
      }

      id = ViewIds.register_button;
      LoginButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = ViewIds.text_register_description;
      TextView textRegisterDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterDescription == null) {
        break missingId;
      }

      id = ViewIds.text_register_disclaimerAgree;
      TextView textRegisterDisclaimerAgree = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterDisclaimerAgree == null) {
        break missingId;
      }

      id = ViewIds.text_register_email;
      TextView textRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterEmail == null) {
        break missingId;
      }

      id = ViewIds.text_register_emailError;
      TextView textRegisterEmailError = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterEmailError == null) {
        break missingId;
      }

      id = ViewIds.text_register_password;
      TextView textRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterPassword == null) {
        break missingId;
      }

      id = ViewIds.text_register_passwordCharacters;
      TextView textRegisterPasswordCharacters = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterPasswordCharacters == null) {
        break missingId;
      }

      id = ViewIds.text_register_passwordError;
      TextView textRegisterPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterPasswordError == null) {
        break missingId;
      }

      id = ViewIds.text_register_title;
      TextView textRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterTitle == null) {
        break missingId;
      }

      // Reached only after all lookups return non-null. The cast of rootView to ScrollView happens
      // here, last, so a root of the wrong class is reported only when every child exists.
      // Arguments follow the constructor's positional order exactly.
      return new AuthRegisterBinding((ScrollView) rootView, bttnRegisterCreateAcct,
          bttnRegisterEmail, bttnRegisterFacebook, bttnRegisterGoogle, checkboxRegisterMarketing,
          groupRegisterButton, groupRegisterEmail, groupRegisterEmailError, groupRegisterPasswordError,
          imageRegisterBack, imageRegisterEmailError, imageRegisterPasswordError,
          imageRegisterPreviewPassword, inputRegisterEmail, inputRegisterPassword,
          layoutRegisterEmailLayout, layoutRegisterFacebookLayout, layoutRegisterGoogleLayout,
          layoutRegisterRoot, progressBarRegister, registerButton, textRegisterDescription,
          textRegisterDisclaimerAgree, textRegisterEmail, textRegisterEmailError, textRegisterPassword,
          textRegisterPasswordCharacters, textRegisterPasswordError, textRegisterTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; if the id
    // is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AuthRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, and makes inflate return the layout's own root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(LayoutIds.fragment_auth_register, parent, false);
    // Attaching is done separately so the returned view is the layout root in both cases; addView
    // runs before bind, so a failed lookup leaves the view already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree here is freshly inflated, so a missing id means the layout resource and the lookups
    // in bind do not agree.
    return bind(root);
  }
}
