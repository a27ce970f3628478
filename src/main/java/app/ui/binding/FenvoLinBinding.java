/*
 * Wraps the auth landing layout. inflate builds the layout from its resource, and bind resolves
 * eighteen child views plus the root and stores them in public final fields. The children include
 * five buttons of one type, two constraint groups, three frame layouts, a LoginButton, a spinner
 * and a StyledPlayerView. Lookups run in a fixed order, and the first missing id ends binding with
 * a NullPointerException naming its resource. bind can also be used on its own with a tree
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.facebook.login.widget.LoginButton;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FenvoLinBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; the public container field refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View authBottomGradient;

  /**
   * This is one of five FormButtonPrimary fields that share a type, so the compiler cannot catch a
   * mix-up among them in the constructor call.
   */
  @NonNull
  public final FormButtonPrimary bttnLoginCreateAccount;

  @NonNull
  public final FormButtonPrimary bttnLoginEmail;

  @NonNull
  public final FormButtonPrimary bttnLoginFacebook;

  @NonNull
  public final FormButtonPrimary bttnLoginGoogle;

  @NonNull
  public final FormButtonPrimary bttnLoginSignIn;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so each of the
   * two groups switches a whole set of views at once.
   */
  @NonNull
  public final Group groupFenvoLinCreateAccount;

  @NonNull
  public final Group groupFenvoLinSignIn;

  @NonNull
  public final ImageView imageFenvoLinLogo;

  @NonNull
  public final ImageView imageFenvoLinSpeaker;

  @NonNull
  public final FrameLayout layoutLoginEmail;

  @NonNull
  public final FrameLayout layoutLoginFacebook;

  @NonNull
  public final FrameLayout layoutLoginGoogle;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final Spinner spinnerLoginEnv;

  @NonNull
  public final TextView textFenvoLinBack;

  @NonNull
  public final TextView textSignUpDisclaimer;

  @NonNull
  public final StyledPlayerView videoFenvoLin;

  /**
   * Parameter order differs from field order: container comes after the two image views. Arguments
   * are positional, so bind's call must follow this list exactly, and with five FormButtonPrimary
   * and three FrameLayout parameters, a swap within those runs still compiles.
   */
  private FenvoLinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View authBottomGradient, @NonNull FormButtonPrimary bttnLoginCreateAccount,
      @NonNull FormButtonPrimary bttnLoginEmail, @NonNull FormButtonPrimary bttnLoginFacebook,
      @NonNull FormButtonPrimary bttnLoginGoogle, @NonNull FormButtonPrimary bttnLoginSignIn,
      @NonNull Group groupFenvoLinCreateAccount, @NonNull Group groupFenvoLinSignIn,
      @NonNull ImageView imageFenvoLinLogo, @NonNull ImageView imageFenvoLinSpeaker,
      @NonNull ConstraintLayout container, @NonNull FrameLayout layoutLoginEmail,
      @NonNull FrameLayout layoutLoginFacebook,
      @NonNull FrameLayout layoutLoginGoogle, @NonNull LoginButton loginButton,
      @NonNull Spinner spinnerLoginEnv, @NonNull TextView textFenvoLinBack,
      @NonNull TextView textSignUpDisclaimer,
      @NonNull StyledPlayerView videoFenvoLin) {
    this.rootView = rootView;
    this.authBottomGradient = authBottomGradient;
    this.bttnLoginCreateAccount = bttnLoginCreateAccount;
    this.bttnLoginEmail = bttnLoginEmail;
    this.bttnLoginFacebook = bttnLoginFacebook;
    this.bttnLoginGoogle = bttnLoginGoogle;
    this.bttnLoginSignIn = bttnLoginSignIn;
    this.groupFenvoLinCreateAccount = groupFenvoLinCreateAccount;
    this.groupFenvoLinSignIn = groupFenvoLinSignIn;
    this.imageFenvoLinLogo = imageFenvoLinLogo;
    this.imageFenvoLinSpeaker = imageFenvoLinSpeaker;
    this.container = container;
    this.layoutLoginEmail = layoutLoginEmail;
    this.layoutLoginFacebook = layoutLoginFacebook;
    this.layoutLoginGoogle = layoutLoginGoogle;
    this.loginButton = loginButton;
    this.spinnerLoginEnv = spinnerLoginEnv;
    this.textFenvoLinBack = textFenvoLinBack;
    this.textSignUpDisclaimer = textSignUpDisclaimer;
    this.videoFenvoLin = videoFenvoLin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenvoLinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenvoLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_auth_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenvoLinBinding bind(@NonNull View rootView) {
    // The labelled block lets every failed lookup jump to one error path. For example, if the
    // first five lookups succeed and bttn_login_signIn is missing, id still holds that id when the
    // block is left, and the message names it.
    int id;
    missingId: {
      id = ViewIds.auth_bottom_gradient;
      View authBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (authBottomGradient == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_createAccount;
      FormButtonPrimary bttnLoginCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (bttnLoginCreateAccount == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_email;
      FormButtonPrimary bttnLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (bttnLoginEmail == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_facebook;
      FormButtonPrimary bttnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bttnLoginFacebook == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_google;
      FormButtonPrimary bttnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bttnLoginGoogle == null) {
        break missingId;
      }

      id = ViewIds.bttn_login_signIn;
      FormButtonPrimary bttnLoginSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bttnLoginSignIn == null) {
        break missingId;
      }

      id = ViewIds.group_fenvoLin_createAccount;
      Group groupFenvoLinCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupFenvoLinCreateAccount == null) {
        break missingId;
      }

      id = ViewIds.group_fenvoLin_signIn;
      Group groupFenvoLinSignIn = ViewBindings.findChildViewById(rootView, id);
      if (groupFenvoLinSignIn == null) {
        break missingId;
      }

      id = ViewIds.image_fenvoLin_logo;
      ImageView imageFenvoLinLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageFenvoLinLogo == null) {
        break missingId;
      }

      id = ViewIds.image_fenvoLin_speaker;
      ImageView imageFenvoLinSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imageFenvoLinSpeaker == null) {
        break missingId;
      }

      // The container is the root, so it is cast rather than looked up. The cast sits
      // mid-sequence, so a root of another type throws ClassCastException before the frame layouts
      // and later views are checked.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.layout_login_emailLayout;
      FrameLayout layoutLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginEmail == null) {
        break missingId;
      }

      id = ViewIds.layout_login_facebookLayout;
      FrameLayout layoutLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginFacebook == null) {
        break missingId;
      }

      id = ViewIds.layout_login_googleLayout;
      FrameLayout layoutLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginGoogle == null) {
        break missingId;
      }

      id = ViewIds.login_button;
      // The result is implicitly cast to LoginButton at assignment, so a different widget under
      // login_button fails with ClassCastException rather than the missing-view error.
      LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.spinner_login_env;
      Spinner spinnerLoginEnv = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoginEnv == null) {
        break missingId;
      }

      id = ViewIds.text_fenvoLin_back;
      TextView textFenvoLinBack = ViewBindings.findChildViewById(rootView, id);
      if (textFenvoLinBack == null) {
        break missingId;
      }

      id = ViewIds.text_sign_up_disclaimer;
      TextView textSignUpDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.video_fenvoLin;
      StyledPlayerView videoFenvoLin = ViewBindings.findChildViewById(rootView, id);
      if (videoFenvoLin == null) {
        break missingId;
      }

      // The order here must match the constructor's parameters, not the field declarations;
      // container is passed after imageFenvoLinSpeaker.
      return new FenvoLinBinding((ConstraintLayout) rootView, authBottomGradient,
          bttnLoginCreateAccount, bttnLoginEmail, bttnLoginFacebook, bttnLoginGoogle,
          bttnLoginSignIn, groupFenvoLinCreateAccount, groupFenvoLinSignIn,
          imageFenvoLinLogo, imageFenvoLinSpeaker, container, layoutLoginEmail,
          layoutLoginFacebook, layoutLoginGoogle, loginButton, spinnerLoginEnv,
          textFenvoLinBack, textSignUpDisclaimer, videoFenvoLin);
    }
    // Resolves the last assigned id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
